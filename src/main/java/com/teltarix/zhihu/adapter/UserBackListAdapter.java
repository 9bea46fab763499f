/*
 * Shows blocked users as avatar-and-name rows, reusing the item_visit_friend layout with its
 * tv_visit view hidden. Rows are recycled through a ViewHolder kept as the view's tag, and the
 * list is held by reference and read by position on each bind.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.BackListBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

/**
 * 类描述：屏蔽的用户
 */
public class UserBackListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BackListBean.DataBean> data;

    public UserBackListAdapter(Context mContext, List<BackListBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visit_friend, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The user's image URL is loaded into the circular head view, and R.mipmap.person is
        // passed along as the default image resource.
        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivHead, R.mipmap.person);
        holder.tvName.setText(data.get(position).getName());
        // tv_visit is hidden on every bind, so no row of this list shows it, whether it is new or
        // recycled.
        holder.tvVisit.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds the head image and the two TextViews of one row, found once when the row is inflated.
     */
    protected class ViewHolder {
        private CircularImage ivHead;
        private TextView tvName;
        private TextView tvVisit;

        public ViewHolder(View view) {
            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvVisit = (TextView) view.findViewById(R.id.tv_visit);
        }
    }
}
