/*
 * Adapts one of two lists to the same row layout: names from secondDatas, or names from
 * courtsDatas with a person icon. getCount picks the list by comparing sizes and records the
 * choice in isSecond, which initializeViews then reads. getCount therefore has to run before rows
 * are drawn, as a ListView does.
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
import com.teltarix.zhihu.http.bean.OtherLinkBean;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

/**
 * Leaf level of the nested contact list: the sub-units of a row, or its people.
 */
public class OtherContactAdapter4 extends BaseAdapter {

    private Context mContext;

    /**
     * Either list may be null; getCount treats null as absent.
     */
    private List<OtherLinkBean.DataBean> secondDatas;
    private List<OtherLinkBean.DataBean> courtsDatas;

    /**
     * Set by getCount, read by getView: true shows secondDatas, false shows the people.
     */
    private Boolean isSecond;

    public OtherContactAdapter4(Context context, List<OtherLinkBean.DataBean> secondDatas, List<OtherLinkBean.DataBean> courtsDatas) {
        this.mContext = context;
        this.secondDatas = secondDatas;
        this.courtsDatas = courtsDatas;
    }

    /**
     * Shows whichever list is longer; a tie goes to secondDatas.
     */
    @Override
    public int getCount() {
        // Example: 3 people and 2 sub-units shows the 3 people; 2 and 2 shows the sub-units; both
        // null gives 0 rows and leaves isSecond unset.
        if (courtsDatas != null) {
            if (secondDatas == null || courtsDatas.size() > secondDatas.size()) {
                isSecond = false;
                return courtsDatas.size();
            } else {
                isSecond = true;
                return secondDatas.size();
            }
        } else {
            if (secondDatas == null) {
                return 0;
            } else {
                isSecond = true;
                return secondDatas.size();
            }
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The same item_fayuan3 row layout serves both lists.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan3, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, ViewHolder holder) {
        // Reads the choice getCount made, so both calls see the same list as long as neither list
        // changes between them.
        if (isSecond) {
            holder.tvName.setText(secondDatas.get(position).getName());
        } else {
            holder.tvName.setText(courtsDatas.get(position).getName());
            holder.iv_head.setImageResource(R.mipmap.person);
        }
    }

    protected class ViewHolder {
        private TextView tvName;
        private ImageView ivOk;
        private CircularImage iv_head;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivOk = (ImageView) view.findViewById(R.id.iv_ok);
            iv_head = (CircularImage) view.findViewById(R.id.iv_head);
        }
    }

}
