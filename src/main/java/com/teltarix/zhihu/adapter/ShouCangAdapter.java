/*
 * Shows the user's followed posts as rows of type tag, title and words, and hides the person line
 * that item_shoucang carries. Rows are recycled through a ViewHolder stored as the view's tag. The
 * list is held by reference and indexed by position on each bind.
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
 * 类描述：我的收藏（关注的帖子）
 */
public class ShouCangAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewDataBean.DataBean> data;

    public ShouCangAdapter(Context mContext, List<NewDataBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoucang, null);
            // The holder is attached only when a row is first inflated; recycled views keep it,
            // and the next line reads it back in both cases.
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Each bind reads the position's bean again for every field, so a recycled row shows none of
     * its previous content.
     */
    private void initializeViews(int position, ViewHolder holder) {
        holder.tvTag.setText(data.get(position).getType());
        holder.tvTitle.setText(data.get(position).getTitle());
        // tv_person is hidden on every bind, so no row of this list shows it, whether it is new or
        // recycled.
        holder.tvPerson.setVisibility(View.GONE);
        holder.tvContent.setText(data.get(position).getWords());
    }

    /**
     * Holds the four TextViews of one item_shoucang row, found once at inflation.
     */
    protected class ViewHolder {
        private TextView tvTitle;
        private TextView tvTag;
        private TextView tvPerson;
        private TextView tvContent;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvPerson = (TextView) view.findViewById(R.id.tv_person);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
