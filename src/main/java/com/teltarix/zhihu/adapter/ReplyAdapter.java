/*
 * Binds a list of answers to reply rows: each bind fills avatar, name, plain reply text, approval
 * count and date, and shows the tv_author marker only when the answer's userId equals the
 * question's userId. The answer list is held by reference and read by position on every bind.
 * setQuestionData supplies the question used for that match; rows bound while it is unset hide the
 * marker.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.QuestionDataBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

/**
 * 帖子详情的回帖列表：头像、名字、回帖文字、赞同数、日期；帖子作者的回帖标为楼主。
 */
public class ReplyAdapter extends BaseAdapter {

    private final List<QuestionDataBean.AnswerBean> data;
    private final Context mContext;
    /**
     * Null until setQuestionData is called; while it is null, or its userId is null, no row shows
     * the author marker.
     */
    private QuestionDataBean.QuestionBean questionBean;

    public ReplyAdapter(Context mContext, List<QuestionDataBean.AnswerBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setQuestionData(QuestionDataBean.QuestionBean questionBean) {
        this.questionBean = questionBean;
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
        // A recycled row already carries its ViewHolder as its tag, so the six findViewById
        // lookups run once per inflated row, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // initializeViews rewrites every view on each bind, so nothing shown for a recycled row's
        // earlier position is left behind.
        initializeViews(data.get(position), viewHolder);
        return convertView;
    }

    private void initializeViews(QuestionDataBean.AnswerBean answer, ViewHolder holder) {
        // The avatar URL goes to ImageLoaderUtil together with R.mipmap.person as the default
        // image resource for the circular head view.
        ImageLoaderUtil.loadImage(mContext, answer.getImg(), holder.ivHead, R.mipmap.person);
        holder.tvName.setText(answer.getShowName());
        // The content is HTML; the row shows its text only.
        holder.tvContent.setText(TextUtils.isEmpty(answer.getContent()) ? "" : Html.fromHtml(answer.getContent()).toString().trim());
        // A null approval count shows as 赞同0; any other value is appended as it is, e.g. "12"
        // gives 赞同12.
        holder.tvZanNum.setText("赞同" + (answer.getApproval() == null ? "0" : answer.getApproval()));
        holder.tvDate.setText(answer.getCreateDate());
        // Both branches are needed because rows are recycled: a row that showed the marker for the
        // author must hide it again for another answer. equals on the question's non-null userId
        // is false for an answer whose userId is null, so such answers never get the marker.
        if (questionBean != null && questionBean.getUserId() != null && questionBean.getUserId().equals(answer.getUserId())) {
            holder.tvAuthor.setVisibility(View.VISIBLE);
        } else {
            holder.tvAuthor.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the six child views of one item_reply row, looked up once when the row is inflated.
     */
    protected class ViewHolder {
        private CircularImage ivHead;
        private TextView tvName;
        private TextView tvAuthor;
        private TextView tvContent;
        private TextView tvZanNum;
        private TextView tvDate;

        public ViewHolder(View view) {
            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvZanNum = (TextView) view.findViewById(R.id.tv_zan_num);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
