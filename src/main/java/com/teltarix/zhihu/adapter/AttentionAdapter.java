/*
 * Binds an activity feed of NewDataBean entries into item_attention rows, using one view type and
 * a cached holder for every entry. Counts, title, tag and avatar are filled the same way for every
 * entry. The header wording, the body text source and the person line depend on the entry's model
 * string.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.NewDataBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewDataBean.DataBean> data;

    public AttentionAdapter(Context mContext, List<NewDataBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Rows are reached only by position, so no item object or stable id is exposed.
     */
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attention, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Fields common to every model are set first. The model chain below then fills the header, the
     * body and the person line.
     */
    private void initializeViews(int position, ViewHolder holder) {
        holder.tvAttention.setText(data.get(position).getAttention());
        holder.tvReply.setText(data.get(position).getAnswer());
        holder.tv_read_num.setText(data.get(position).getRead());
        holder.tvTag.setText(data.get(position).getType());
        holder.tvTitle.setText(data.get(position).getTitle());
        // Every row shares one layout, so each branch sets tvPerson's visibility itself and a
        // recycled row never keeps a stale person line. A model outside these five leaves
        // tvContent, tvHead and tvPerson as the previous bind set them. getModel() must be
        // non-null.
        if (data.get(position).getModel().equals("answer")) {//回复了帖子
            holder.tvContent.setText(data.get(position).getWords());
            holder.tvHead.setText(data.get(position).getShowName() + "发布了回帖");
            holder.tvPerson.setText(data.get(position).getShowName());
            holder.tvPerson.setVisibility(View.VISIBLE);
        } else if (data.get(position).getModel().equals("question")) {
            // Post-level models (question, attention, questionApproval) take the body from
            // getContent. Reply-level models (answer, approval) take it from getWords.
            holder.tvContent.setText(data.get(position).getContent());
            holder.tvHead.setText(data.get(position).getShowName() + "发布了帖子");
            holder.tvPerson.setVisibility(View.GONE);
        } else if (data.get(position).getModel().equals("attention")) {//关注了帖子
            holder.tvContent.setText(data.get(position).getContent());
            holder.tvHead.setText(data.get(position).getShowName() + "关注了帖子");
            holder.tvPerson.setVisibility(View.GONE);
        } else if (data.get(position).getModel().equals("approval")) {//点赞了回帖
            holder.tvContent.setText(data.get(position).getWords());
            holder.tvHead.setText(data.get(position).getShowName() + "点赞了回帖");
            // For a like on a reply, the person line names the reply's author through
            // getAnswerName, not the user who liked it.
            holder.tvPerson.setText(data.get(position).getAnswerName());
            holder.tvPerson.setVisibility(View.VISIBLE);
        } else if (data.get(position).getModel().equals("questionApproval")) {//点赞了帖子
            holder.tvContent.setText(data.get(position).getContent());
            holder.tvHead.setText(data.get(position).getShowName() + "点赞了帖子");
            holder.tvPerson.setVisibility(View.GONE);
        }
        // The avatar loads after every branch, with R.mipmap.person as the fallback image.
        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivHead, R.mipmap.person);
    }

    protected class ViewHolder {
        private CircularImage ivHead;
        private TextView tvHead;
        private TextView tvTitle;
        private TextView tvTag;
        private TextView tvContent;
        private TextView tvAttention;
        private TextView tvReply;
        private TextView tvPerson;
        private TextView tv_read_num;

        public ViewHolder(View view) {
            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvHead = (TextView) view.findViewById(R.id.tv_head);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvAttention = (TextView) view.findViewById(R.id.tv_attention);
            tvReply = (TextView) view.findViewById(R.id.tv_reply);
            tvPerson = (TextView) view.findViewById(R.id.tv_person);
            tv_read_num = (TextView) view.findViewById(R.id.tv_read_num);
        }
    }
}
