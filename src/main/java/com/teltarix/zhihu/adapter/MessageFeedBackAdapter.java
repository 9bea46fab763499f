/*
 * Binds feedback records to rows that hold two alternative blocks, one for type "1" records and
 * one for type "0" records, and shows only the block that matches each record's type. getView
 * recycles rows through a ViewHolder stored in the view tag, and initializeViews fills the visible
 * block with the record's date and text and an avatar loaded through ImageLoaderUtil.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.bean.FeedbackBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

public class MessageFeedBackAdapter extends BaseNetAdapter{
    /**
     * Caller's list, held by reference; its size is the row count.
     */
    private List<FeedbackBean.DataBean> messageBeans;

    public MessageFeedBackAdapter(Context context, List<FeedbackBean.DataBean> messageBeans) {
        super(context);
        this.messageBeans = messageBeans;
    }

    @Override
    public int getCount() {
        return messageBeans.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_feedback, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(position, viewHolder);
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        // Type must be non-null, since equals is called on it, and only "1" and "0" are handled.
        // Each branch sets all four visibilities because a recycled row may still show the other
        // block from its previous record.
        if (messageBeans.get(position).getType().equals("1")){
            holder.llReplay.setVisibility(View.GONE);
            holder.tvReplaydate.setVisibility(View.GONE);
            holder.tvMessagedate.setVisibility(View.VISIBLE);
            holder.llUer.setVisibility(View.VISIBLE);
            holder.tvMessagedate.setText(messageBeans.get(position).getCreateDate());
            holder.tvUserContent.setText(messageBeans.get(position).getContent());
            // Type "1" rows load the avatar from the record's own img, with R.mipmap.person as the
            // placeholder.
            ImageLoaderUtil.loadImage(mContext,messageBeans.get(position).getImg(),holder.ivUserImg, R.mipmap.person);
        }else if(messageBeans.get(position).getType().equals("0")){
            holder.llReplay.setVisibility(View.VISIBLE);
            holder.tvReplaydate.setVisibility(View.VISIBLE);
            holder.tvMessagedate.setVisibility(View.GONE);
            holder.llUer.setVisibility(View.GONE);
            holder.tvReplaydate.setText(messageBeans.get(position).getCreateDate());
            holder.tvReplayContent.setText(messageBeans.get(position).getContent());
            // Type "0" rows take their avatar from readUserImg on the shared tool rather than from
            // the record, so every such row shows the same picture.
            ImageLoaderUtil.loadImage(mContext, getSharedToolInstance().readUserImg(),holder.ivReplayImg, R.mipmap.person);
        }
    }

    /**
     * Holds the child views of both blocks so that one inflated row can switch between them on
     * each bind.
     */
    protected class  ViewHolder {
        private TextView tvMessagedate;
        private LinearLayout llUer;
        private CircularImage ivUserImg;
        private TextView tvUserContent;
        private TextView tvReplaydate;
        private LinearLayout llReplay;
        private TextView tvReplayContent;
        private CircularImage ivReplayImg;

        public ViewHolder(View convertView) {
            tvMessagedate = (TextView) convertView.findViewById(R.id.tv_messagedate);
            llUer = (LinearLayout) convertView.findViewById(R.id.ll_uer);
            ivUserImg = (CircularImage) convertView.findViewById(R.id.iv_user_img);
            tvUserContent = (TextView) convertView.findViewById(R.id.tv_user_content);
            tvReplaydate = (TextView) convertView.findViewById(R.id.tv_replaydate);
            llReplay = (LinearLayout) convertView.findViewById(R.id.ll_replay);
            tvReplayContent = (TextView) convertView.findViewById(R.id.tv_replay_content);
            ivReplayImg = (CircularImage) convertView.findViewById(R.id.iv_replay_img);
        }
    }
}
