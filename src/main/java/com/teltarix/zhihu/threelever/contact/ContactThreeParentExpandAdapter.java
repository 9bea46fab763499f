/*
 * Groups come from a fixed FayuanBean list, and each group's children are CourtsBean person
 * entries that start empty. The constructor makes one empty child list per group.
 * setChildCourtData fills a group later, and the caller must then call notifyDataSetChanged. Group
 * rows show the group name. Child rows show the person's user name and image, loaded through
 * ImageLoaderUtil with R.mipmap.person passed along.
 */
package com.teltarix.zhihu.threelever.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Third level of the contact tree. Each group is a court; its children are the court's contacts,
 * set by setChildCourtData. Tapping a contact opens that person's home page.
 */
public class ContactThreeParentExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<FayuanBean.DataBean> fayuanDatas;
    /**
     * Index i holds the people of group i, so this list and fayuanDatas line up by position.
     */
    List<List<CourtsBean.DataBean>> courtDatas;

    public ContactThreeParentExpandAdapter(Context context, List<FayuanBean.DataBean> fayuanDatas) {
        this.context = context;
        this.fayuanDatas = fayuanDatas;
        courtDatas = new ArrayList<>();
        // One empty list per group, made once; for example, 4 groups give 4 empty lists. Groups
        // added to fayuanDatas later get no entry.
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
    }

    @Override
    public int getGroupCount() {
        return fayuanDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must be below the group count fixed at construction.
        return courtDatas.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fayuanDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return courtDatas.get(groupPosition).get(childPosition);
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
        // Ids are positions, so they do not follow an item when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.partent_item, null);
        }
        ((TextView) convertView.findViewById(R.id.label_group_normal)).setText(fayuanDatas.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fayuan3, null);
        }
        // final so the click listener captures this row's person.
        final CourtsBean.DataBean person = courtDatas.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(person.getUserName());
        ImageLoaderUtil.loadImage(context, person.getImg(), (CircularImage) convertView.findViewById(R.id.iv_head), R.mipmap.person);
        // The listener is reset on every bind, so a recycled row opens the person it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherPersonHomeActivity.class);
                // The person's id goes into the Intent under the key "userId".
                intent.putExtra("userId", person.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Copies list into the existing inner list. list must be non-null, because addAll throws on
     * null.
     */
    public void setChildCourtData(int groupPosition, List<CourtsBean.DataBean> list) {
        courtDatas.get(groupPosition).clear();
        courtDatas.get(groupPosition).addAll(list);
    }
}
