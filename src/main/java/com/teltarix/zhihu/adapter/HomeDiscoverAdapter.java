/*
 * Lists discover sections by name and greys out those the user may not browse. getItem and
 * getItemId return no data, so click handlers have to index their own copy of the list by
 * position.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.DiscoverListBean;

import java.util.List;

/**
 * 类描述：发现板块列表；无权浏览的板块显示为锁定
 */
public class HomeDiscoverAdapter extends BaseAdapter {
    private Context mContext;
    private List<DiscoverListBean.DataBean> data;

    public HomeDiscoverAdapter(Context mContext, List<DiscoverListBean.DataBean> data) {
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
            // Each new row stores a ViewHolder in its tag, so recycled rows skip the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_discover, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvName.setText(data.get(position).getName());
        // A liulanFlag of "0" gives a normal row; any other value, including null, shows the tag
        // at half opacity. Both branches set visibility and alpha because a recycled row may carry
        // the other state.
        if ("0".equals(data.get(position).getLiulanFlag())) {
            holder.tvTag.setVisibility(View.GONE);
            convertView.setAlpha(1f);
        } else {//无权浏览
            holder.tvTag.setVisibility(View.VISIBLE);
            convertView.setAlpha(0.5f);
        }
        return convertView;
    }

    protected class ViewHolder {
        private TextView tvName;
        private TextView tvTag;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
