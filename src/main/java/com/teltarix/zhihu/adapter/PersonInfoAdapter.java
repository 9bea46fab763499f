/*
 * Fills one activity-feed row for each entry of data with a title, a round head image, a content
 * text, a head line naming the actor and an optional name line. type picks how the texts are
 * filled: 3 shows posts, 2 shows replies, and 1 chooses per entry from its model field among
 * answer, question, attention and approval. Row views are recycled through a ViewHolder tag, so
 * each branch sets tv_person's visibility itself.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.PersonQuestionInfoBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

public class PersonInfoAdapter extends BaseAdapter {


    /**
     * Entries as given by the caller; getCount reads the size at each call.
     */
    private final List<PersonQuestionInfoBean.DataBean> data;
    private final Context mContext;
    /**
     * Chooses the text layout in initializeViews; values other than 1, 2 and 3 set only the title
     * and the image.
     */
    private final int type;

    public PersonInfoAdapter(Context mContext, List<PersonQuestionInfoBean.DataBean> data, int type) {
        this.mContext = mContext;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_person_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, viewHolder);
        return convertView;

    }

    /**
     * The title and the head image are set for every entry, whatever the type.
     */
    private void initializeViews(int position, ViewHolder holder) {
        holder.tvTitle.setText(data.get(position).getTitle());
        ImageLoaderUtil.loadImage(mContext,data.get(position).getImg(),holder.ivHead,R.mipmap.person);
        // Posts show content, and the head line is the name followed by a fixed "posted a post"
        // phrase; for a name X it reads X发布了帖子. tv_person is hidden.
        if(type==3){
            holder.tvContent.setText(data.get(position).getContent());
            holder.tvHead.setText(String.format("%s发布了帖子", data.get(position).getName()));
            holder.tv_person.setVisibility(View.GONE);
        }else if(type==2){
            holder.tvContent.setText(data.get(position).getWords());
            holder.tvHead.setText(String.format("%s发布了回帖", data.get(position).getName()));
            holder.tv_person.setVisibility(View.GONE);
        }else if(type==1){
            if(data.get(position).getModel().equals("answer")){
                holder.tvContent.setText(data.get(position).getWords());
                holder.tvHead.setText(String.format("%s发布了回帖", data.get(position).getName()));
                holder.tv_person.setVisibility(View.VISIBLE);
                holder.tv_person.setText(data.get(position).getShowName());
            }else if(data.get(position).getModel().equals("question")){
                holder.tvContent.setText(data.get(position).getContent());
                holder.tvHead.setText(String.format("%s发布了帖子", data.get(position).getName()));
                holder.tv_person.setVisibility(View.GONE);
            }else if(data.get(position).getModel().equals("attention")){
                holder.tvContent.setText(data.get(position).getContent());
                holder.tvHead.setText(String.format("%s关注了帖子", data.get(position).getName()));
                holder.tv_person.setVisibility(View.GONE);
            }else if(data.get(position).getModel().equals("approval")){
                holder.tvContent.setText(data.get(position).getWords());
                holder.tvHead.setText(String.format("%s点赞了回帖", data.get(position).getName()));
                holder.tv_person.setVisibility(View.VISIBLE);
                holder.tv_person.setText(data.get(position).getShowName());
            }
        }
    }

    /**
     * Holds the five row views, found once per inflated row.
     */
    protected class ViewHolder {

        private final CircularImage ivHead;
        private final TextView tvHead;
        private final TextView tvTitle;
        private final TextView tvContent;
        private final TextView tv_person;

        public ViewHolder(View view) {
            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvHead = (TextView) view.findViewById(R.id.tv_head);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tv_person = (TextView) view.findViewById(R.id.tv_person);

        }

    }
}
