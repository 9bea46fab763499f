/*
 * Lists group members with a checkbox each and tracks which ones the user picked. Picks are held
 * in a set of member beans that selectPosition toggles. Every bind recomputes the checkbox from
 * that set, and getSelect returns the current picks as an array.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.GroupUserBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Describe
 * 群成员选择
 */

public class GroupMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<GroupUserBean.DataBean> data;
    /**
     * Membership relies on the bean's equals and hashCode, so list entries that compare equal
     * share one pick; picks follow the beans rather than positions, so they last through
     * reordering.
     */
    private Set<GroupUserBean.DataBean> selectMembers;

    public GroupMemberAdapter(Context context, List<GroupUserBean.DataBean> list) {
        this.mContext = context;
        this.data = list;
        selectMembers = new HashSet<>();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        holder.tvName.setText(data.get(position).getShowName());
        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivHead, R.mipmap.person);
        // Set both ways on every bind, because a recycled row view would otherwise keep the
        // previous row's check state.
        if (selectMembers.contains(data.get(position))) {
            holder.ivSelect.setChecked(true);
        } else {
            holder.ivSelect.setChecked(false);
        }
    }

    /**
     * Toggles the member at position, turning a pick off or on, then redraws so the checkbox
     * follows.
     */
    public void selectPosition(int position) {
        if (selectMembers.contains(data.get(position))) {
            selectMembers.remove(data.get(position));
        } else {
            selectMembers.add(data.get(position));
        }

        notifyDataSetChanged();
    }

    /**
     * The array's order follows the set's iteration order, not the list order; the array is empty
     * when nothing is picked.
     */
    public GroupUserBean.DataBean[] getSelect() {
        return selectMembers.toArray(new GroupUserBean.DataBean[selectMembers.size()]);
    }

    protected class ViewHolder {
        private CheckBox ivSelect;
        private CircularImage ivHead;
        private TextView tvName;

        public ViewHolder(View view) {
            ivSelect = (CheckBox) view.findViewById(R.id.iv_select);
            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

}
