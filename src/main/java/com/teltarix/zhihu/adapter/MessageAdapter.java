/*
 * Binds a list of message records to list rows and turns a tap on a row's text into two actions:
 * marking the message read on the server and opening a screen chosen by the message's type code.
 * getView recycles row views through a ViewHolder kept in the view tag, and initializeViews fills
 * that holder from the record at the row's position. The adapter keeps the caller's list itself,
 * so the read flag it flips after a successful request is visible to the caller and is redrawn by
 * notifyDataSetChanged.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AdviceActivity1;
import com.teltarix.zhihu.activity.CooperateDetailActivity;
import com.teltarix.zhihu.activity.CooperateDetailActivity1;
import com.teltarix.zhihu.activity.IdentityActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.PersonHomeActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.MessageBean;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;

public class MessageAdapter extends BaseNetAdapter {

    /**
     * Caller's list, held by reference; its size is the row count, and the click handler reads it
     * again by position at tap time, so it should not shrink between a bind and a tap on that row.
     */
    private List<MessageBean.DataBean> data;

    public MessageAdapter(Context context, List<MessageBean.DataBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getCount() {

        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows are bound straight from data by position rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row inflates the layout and looks up its child views; recycled rows reuse
        // the holder stored in the tag, which is why the tag is read on both paths.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(position, viewHolder);
        return convertView;
    }

    private void initializeViews(final int position, ViewHolder holder) {

        // Type is a string code and must be non-null, because a switch on a String dereferences
        // it. Codes 0 to 4, 6 and any unlisted code all get the same label; only 5, 7 and 8 get
        // their own.
        switch (data.get(position).getType()) {
            case "0": //主页
                holder.tvType.setText("系统提示");
                break;
            case "1": //添加律师
                holder.tvType.setText("系统提示");
                break;
            case "2": //评论律师回复
                holder.tvType.setText("系统提示");
                break;
            case "3": //回复留言
                holder.tvType.setText("系统提示");
                break;
            case "4": //帖子回复
                holder.tvType.setText("系统提示");
                break;
            case "5": //律师添加好友
                holder.tvType.setText("好友通知");
                break;
            case "6": //回复律师
                holder.tvType.setText("系统提示");
                break;
            case "7": //寻找律师详情
                holder.tvType.setText("律师合作");
                break;
            case "8":
                holder.tvType.setText("反馈通知");
                break;
            default:
                holder.tvType.setText("系统提示");
                break;
        }
        holder.tvDate.setText(data.get(position).getCreateDate());
        // A read flag of "0" means unread, and any other value shows the read icon; the flag must
        // be non-null because equals is called on it.
        if (data.get(position).getReadFlag().equals("0")) {
            holder.ivTag.setImageResource(R.mipmap.weidu);
        } else {
            holder.ivTag.setImageResource(R.mipmap.yidu);
        }

        // The red suffix is appended as HTML markup, so the message body is rendered as HTML too.
        holder.tvContent.setHtml(data.get(position).getContent() + "<font color='red'>" + "点击查看" + "</font>");
        // A new listener is set on every bind, so a recycled row always acts on the position it
        // currently shows, not the one it was first created for.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unread messages send the read request. The local flag changes only after
                // the server call succeeds, and notifyDataSetChanged then rebinds the row with the
                // read icon.
                if (data.get(position).getReadFlag().equals("0")) {
                    Call call = getApiService().readMessage(data.get(position).getId());
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(BaseCallModel model) {
                            data.get(position).setReadFlag("1");
                            notifyDataSetChanged();
                        }
                    });
                }

                // Navigation starts at once, without waiting for the read request. Each type
                // passes getDataId under its own key: "detailId" for 2 and 3, "questionid" for 4
                // and 6, "userId" for 5, "detialId" for 7. Types 0, 1 and 8 pass nothing, and an
                // unlisted type opens nothing.
                switch (data.get(position).getType()) {
                    case "0": //主页
                        Intent intent = new Intent(mContext, PersonHomeActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "1": //添加律师
                        intent = new Intent(mContext, IdentityActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "2": //评论律师回复
                        intent = new Intent(mContext, ReplyDetailActivity.class);
                        intent.putExtra("detailId", data.get(position).getDataId());
                        mContext.startActivity(intent);
                        break;
                    case "3": //回复留言
                        intent = new Intent(mContext, ReplyDetailActivity.class);
                        intent.putExtra("detailId", data.get(position).getDataId());
                        mContext.startActivity(intent);
                        break;
                    case "4": //帖子回复
                        intent = new Intent(mContext, TieziDetailActivity.class);
                        intent.putExtra("questionid", data.get(position).getDataId());
                        mContext.startActivity(intent);
                        break;
                    case "5"://律师添加好友
                        intent = new Intent(mContext, OtherPersonHomeActivity.class);
                        intent.putExtra("userId", data.get(position).getDataId());
                        mContext.startActivity(intent);
                        break;
                    case "6": //回复律师
                        intent = new Intent(mContext, TieziDetailActivity.class);
                        intent.putExtra("questionid", data.get(position).getDataId());
                        mContext.startActivity(intent);
                        break;
                    case "7": //寻找律师
                        // With the constant on the left, a null model is allowed. For example,
                        // model "0" opens CooperateDetailActivity, while "1", any other value or
                        // null opens CooperateDetailActivity1.
                        if ("0".equals(data.get(position).getModel())) {
                            intent = new Intent(mContext, CooperateDetailActivity.class);
                            intent.putExtra("detialId", data.get(position).getDataId());
                            mContext.startActivity(intent);
                        } else {
                            intent = new Intent(mContext, CooperateDetailActivity1.class);
                            intent.putExtra("detialId", data.get(position).getDataId());
                            mContext.startActivity(intent);
                        }
                        break;
                    case "8": //意见反馈
                        intent = new Intent(mContext, AdviceActivity1.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    protected class ViewHolder {
        private RelativeLayout rlHead;
        private TextView tvType;
        private TextView tvDate;
        private ImageView ivTag;
        private HtmlTextView tvContent;

        public ViewHolder(View view) {
            rlHead = (RelativeLayout) view.findViewById(R.id.rl_head);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            ivTag = (ImageView) view.findViewById(R.id.iv_tag);
            tvContent = (HtmlTextView) view.findViewById(R.id.tv_content);
        }
    }
}
