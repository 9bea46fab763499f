/*
 * Fills a list with a person's activity rows. Each row shows the item's title and avatar, plus a
 * headline and body whose source fields depend on the type given to the constructor. Type 3 rows
 * are posts and type 2 rows are replies. Type 1 is a mixed feed in which each item's model string
 * picks the text and wording. Rows are recycled through a ViewHolder kept in the view's tag.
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

public class PersonInfodapter extends BaseAdapter {
    /**
     * Held by reference and never copied. getCount reads its size on each call, so a null list
     * throws.
     */
    private List<PersonQuestionInfoBean.DataBean> data;
    private Context mContext;
    /**
     * Handled values are 3, 2 and 1. Any other value sets only the title and avatar, leaving the
     * content, headline and tv_person as the recycled view last had them.
     */
    private int type;

    public PersonInfodapter(Context context, List<PersonQuestionInfoBean.DataBean> data, int type) {
        this.mContext = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or stable id is exposed (ids are all 0), so row content is reachable only
        // through the data list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so layout params declared on the row's root element are
            // not applied.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_person_info, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Runs for new and recycled rows alike, so each branch must set every view it uses, or
        // stale values from an earlier row stay visible.
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        holder.tvTitle.setText(this.data.get(position).getTitle());
        ImageLoaderUtil.loadImage(this.mContext, this.data.get(position).getImg(), holder.ivHead, R.mipmap.person);
        if (this.type == 3) {
            holder.tvContent.setText(this.data.get(position).getContent());
            holder.tvHead.setText(this.data.get(position).getName() + "发布了帖子");
            // Only "answer" and "approval" rows show tv_person.
            holder.tv_person.setVisibility(View.GONE);
        } else if (this.type == 2) {
            holder.tvContent.setText(this.data.get(position).getWords());
            holder.tvHead.setText(this.data.get(position).getName() + "发布了回帖");
            holder.tv_person.setVisibility(View.GONE);
        } else if (this.type == 1) {
            // getModel() must be non-null or equals throws. A model outside the four handled
            // strings keeps the recycled row's old text and tv_person state.
            if (this.data.get(position).getModel().equals("answer")) {
                holder.tvContent.setText(this.data.get(position).getWords());
                holder.tvHead.setText(this.data.get(position).getName() + "发布了回帖");
                holder.tv_person.setVisibility(View.VISIBLE);
                holder.tv_person.setText(this.data.get(position).getShowName());
            } else if (this.data.get(position).getModel().equals("question")) {
                holder.tvContent.setText(this.data.get(position).getContent());
                holder.tvHead.setText(this.data.get(position).getName() + "发布了帖子");
                holder.tv_person.setVisibility(View.GONE);
            } else if (this.data.get(position).getModel().equals("attention")) {
                holder.tvContent.setText(this.data.get(position).getContent());
                holder.tvHead.setText(this.data.get(position).getName() + "关注了帖子");
                holder.tv_person.setVisibility(View.GONE);
            } else if (this.data.get(position).getModel().equals("approval")) {
                holder.tvContent.setText(this.data.get(position).getWords());
                holder.tvHead.setText(this.data.get(position).getName() + "点赞了回帖");
                holder.tv_person.setVisibility(View.VISIBLE);
                holder.tv_person.setText(this.data.get(position).getShowName());
            }
        }
    }

    /**
     * Caches the row's child views once per inflated row, so getView avoids repeated findViewById
     * lookups.
     */
    protected class ViewHolder {
        private CircularImage ivHead;
        private TextView tvContent;
        private TextView tvHead;
        private TextView tvTitle;
        private TextView tv_person;

        public ViewHolder(View convertView) {
            this.ivHead = (CircularImage) convertView.findViewById(R.id.iv_head);
            this.tvHead = (TextView) convertView.findViewById(R.id.tv_head);
            this.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            this.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            this.tv_person = (TextView) convertView.findViewById(R.id.tv_person);
        }
    }
}
