/*
 * Binds discover-list posts into item_discover rows through a holder cached in each view's tag.
 * Each bind fills the title, body and counts, then shows or hides two badges from the post's flag
 * strings.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.DiscoverDetailBean;

import java.util.List;

public class DiscoverAdapter extends BaseAdapter {
    private Context mContext;
    private List<DiscoverDetailBean.DataBean> data;

    public DiscoverAdapter(Context mContext, List<DiscoverDetailBean.DataBean> data) {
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
            // The layout is inflated with no parent, so its root's layout_ attributes are not
            // applied. The holder is created only for a new view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discover, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        holder.tvContent.setText(data.get(position).getWords());
        holder.tv_read_num.setText(data.get(position).getRead());
        holder.tvAttention.setText(data.get(position).getAttention());
        holder.tvReply.setText(data.get(position).getAnswer());
        holder.tvTitle.setText(data.get(position).getTitle());
        // Only the exact string "1" shows the top badge, and any other value hides it. Both
        // branches set visibility so a recycled row does not keep a badge. A null flag throws
        // NullPointerException from equals.
        if (data.get(position).getTop().equals("1")) holder.tvTop.setVisibility(View.VISIBLE);
        else holder.tvTop.setVisibility(View.GONE);
        // The marrow flag drives tvJinghua by the same rule: "1" shows it and anything else hides
        // it.
        if (data.get(position).getMarrow().equals("1"))
            holder.tvJinghua.setVisibility(View.VISIBLE);
        else holder.tvJinghua.setVisibility(View.GONE);
    }

    protected class ViewHolder {
        private TextView tvTitle;
        private TextView tvTop;
        private TextView tvJinghua;
        private TextView tvContent;
        private TextView tvAttention;
        private TextView tvReply;
        private TextView tv_read_num;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTop = (TextView) view.findViewById(R.id.tv_top);
            tvJinghua = (TextView) view.findViewById(R.id.tv_jinghua);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvAttention = (TextView) view.findViewById(R.id.tv_attention);
            tvReply = (TextView) view.findViewById(R.id.tv_reply);
            tv_read_num = (TextView) view.findViewById(R.id.tv_read_num);
        }
    }
}
