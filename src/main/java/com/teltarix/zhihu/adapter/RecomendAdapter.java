/*
 * Binds post summaries to a ListView: title, type tag, text excerpt and the attention, answer and
 * read values, each taken straight from the bean's getter. getView inflates a row once, keeps its
 * views in a ViewHolder tag, and initializeViews rewrites all fields for the given position.
 * getItem and getItemId carry no data, so callers index their own list.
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

import java.util.List;

/**
 * 类描述：首页帖子列表（最新、推荐、搜索结果）
 */
public class RecomendAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewDataBean.DataBean> data;

    public RecomendAdapter(Context mContext, List<NewDataBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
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
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recomend, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Every field is set again on each bind because the holder may come from a recycled row.
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        holder.tvAttention.setText(data.get(position).getAttention());
        holder.tvReply.setText(data.get(position).getAnswer());
        holder.tv_read_num.setText(data.get(position).getRead());
        holder.tvTag.setText(data.get(position).getType());
        holder.tvTitle.setText(data.get(position).getTitle());
        // The poster line is hidden on every bind, so these rows never show it, even after
        // recycling.
        holder.tvPerson.setVisibility(View.GONE);
        holder.tvContent.setText(data.get(position).getWords());
    }

    protected class ViewHolder {
        private TextView tvTitle;
        private TextView tvTag;
        private TextView tvContent;
        private TextView tvAttention;
        private TextView tvReply;
        private TextView tvPerson;
        private TextView tv_read_num;

        public ViewHolder(View view) {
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
