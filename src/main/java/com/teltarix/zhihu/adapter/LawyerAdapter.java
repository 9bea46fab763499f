/*
 * Renders case rows for a ListView from a caller-owned list: title, creation date, a status label
 * and an image. getView inflates a row once and keeps its views in a ViewHolder tag, then
 * initializeViews fills it for the position. getItem and getItemId carry no data.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.CaseBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;

import java.util.List;

/**
 * 类描述：律师合作案件列表
 */
public class LawyerAdapter extends BaseAdapter {
    private Context mContext;
    private List<CaseBean.DataBean> data;

    public LawyerAdapter(Context mContext, List<CaseBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lawyer, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Every field is rewritten on each call, since the holder may belong to a recycled row
        // from another position.
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        holder.tvName.setText(data.get(position).getTitle());
        holder.tvTime.setText(data.get(position).getCreateDate());
        // State "0" reads 征集中; every other value, including null, reads 已关闭.
        holder.tvTag.setText("0".equals(data.get(position).getState()) ? "征集中" : "已关闭");
        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivIcon);
    }

    protected class ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvTag;

        public ViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
