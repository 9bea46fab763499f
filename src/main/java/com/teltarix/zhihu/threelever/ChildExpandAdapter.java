/*
 * Feeds an ExpandableListView whose groups are a fixed FayuanBean list and whose children start
 * empty. The constructor makes one empty child list per group, so getChildrenCount is 0 until
 * setChildData fills that group. setChildData does not call notifyDataSetChanged, so the caller
 * must call it. Group and child rows share one layout through bindName; child labels are indented
 * by four spaces.
 */
package com.teltarix.zhihu.threelever;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.FayuanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Second level of the nested court list. Each group is one entry of fayuanDatas; its children are
 * the entries set by setChildData, and tapping one broadcasts its name as "SelectSuccess".
 */
public class ChildExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<FayuanBean.DataBean> fayuanDatas;
    /**
     * Runs parallel to fayuanDatas: index i holds the children of group i. For example, 3 groups
     * give 3 inner lists here.
     */
    List<List<FayuanBean.DataBean>> childrenDatas;

    public ChildExpandAdapter(Context context, List<FayuanBean.DataBean> fayuanDatas) {
        this.context = context;
        this.fayuanDatas = fayuanDatas;
        childrenDatas = new ArrayList<>();
        // Sized from fayuanDatas once, at construction. Groups added to fayuanDatas later get no
        // child list.
        for (int i = 0; i < fayuanDatas.size(); i++) {
            childrenDatas.add(new ArrayList<FayuanBean.DataBean>());
        }
    }

    @Override
    public int getGroupCount() {
        return fayuanDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must be below the size fayuanDatas had when the adapter was built.
        return childrenDatas.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fayuanDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenDatas.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow an item when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindName(convertView, fayuanDatas.get(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // final so the click listener below can capture the name.
        final String name = childrenDatas.get(groupPosition).get(childPosition).getName();
        convertView = bindName(convertView, "    " + name);
        // A new listener replaces the old one on each bind, so a recycled row always broadcasts
        // the name it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 广播选中的部门名称
                context.sendBroadcast(new Intent("SelectSuccess").setPackage(context.getPackageName()).putExtra("depart", name));
            }
        });
        return convertView;
    }

    /**
     * Inflates partent_item only when there is no row to reuse, then sets the label. Both group
     * and child rows use it.
     */
    private View bindName(View convertView, String name) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.partent_item, null);
        }
        ((TextView) convertView.findViewById(R.id.label_group_normal)).setText(name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the group's children in place, keeping the same inner list object. list must be
     * non-null, because addAll throws on null.
     */
    public void setChildData(int groupPosition, List<FayuanBean.DataBean> list) {
        childrenDatas.get(groupPosition).clear();
        childrenDatas.get(groupPosition).addAll(list);
    }

    /**
     * Returns the live nested list, not a copy, so changes made through it alter the adapter's
     * data directly.
     */
    public List<List<FayuanBean.DataBean>> getChildrenDatas() {
        return childrenDatas;
    }
}
