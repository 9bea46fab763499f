/*
 * Shows blocked posts as item_backlist rows with only the title visible. Subclasses call this
 * getView first, which inflates or recycles the row, hides tv_content and sets the title, and then
 * adjust the returned view. They index the same protected data list by position.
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

import java.util.List;

/**
 * 类描述：屏蔽的帖子
 */
public class TieziBackListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Protected so subclasses such as ReplyBackListAdapter read the same entries by position; the
     * list is held by reference.
     */
    protected List<BackListBean.DataBean> data;

    public TieziBackListAdapter(Context mContext, List<BackListBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_backlist, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Hidden on every bind so a recycled row never keeps old content and a subclass always
        // starts from a hidden tv_content.
        holder.tvContent.setVisibility(View.GONE);
        holder.tvTitle.setText(data.get(position).getTitle());
        return convertView;
    }

    protected class ViewHolder {
        private TextView tvContent;
        private TextView tvTitle;

        public ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
