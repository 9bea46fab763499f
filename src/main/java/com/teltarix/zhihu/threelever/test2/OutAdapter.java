/*
 * Builds a three-level tree from two nested two-level adapters. The outer adapter gives each
 * CountyEntity one group and exactly one child. That child row inflates a layout holding a
 * CustomExpandableListview and attaches a new InAdapter over the entity's provinces. nameView
 * serves all three levels, which differ only in the leading spaces of their labels.
 */
package com.teltarix.zhihu.threelever.test2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.threelever.CustomExpandableListview;

import java.util.List;

/**
 * Outer level: one group per country, whose single child row hosts an expandable list of its
 * provinces, each expanding to its cities.
 */
public class OutAdapter extends BaseExpandableListAdapter {
    private List<CountyEntity> countyEntities;
    private Context context;

    public OutAdapter(List<CountyEntity> countyEntities, Context context) {
        this.countyEntities = countyEntities;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return countyEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always exactly one child, the row that hosts the inner list, whatever the number of
        // provinces.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return countyEntities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole province list as the item of that single child.
        return countyEntities.get(groupPosition).getProvinces();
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return nameView(context, convertView, countyEntities.get(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_expand_group_child, null);
        }
        CustomExpandableListview listview = (CustomExpandableListview) convertView.findViewById(R.id.expand_group_item);
        // A new InAdapter is set on every bind, even on a recycled row. The inner list therefore
        // always matches the entity at this position, but any inner expansion is reset when the
        // row is rebound.
        listview.setAdapter(new InAdapter(countyEntities.get(groupPosition).getProvinces(), context));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Inflates partent_item only when nothing can be reused, then sets the label. It is static so
     * InAdapter can share it.
     */
    static View nameView(Context context, View convertView, String name) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.partent_item, null);
        }
        ((TextView) convertView.findViewById(R.id.label_group_normal)).setText(name);
        return convertView;
    }

    /**
     * Inner level: one group per province, one child per city.
     */
    static class InAdapter extends BaseExpandableListAdapter {
        /**
         * Used as given, not copied, so changes to the entity's province list show on the next
         * bind.
         */
        private List<CountyEntity.Province> provinces;
        private Context context;

        InAdapter(List<CountyEntity.Province> provinces, Context context) {
            this.provinces = provinces;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return provinces.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // getCities() must be non-null here, or this throws NullPointerException.
            return provinces.get(groupPosition).getCities().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return provinces.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return provinces.get(groupPosition).getCities().get(childPosition);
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
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Four leading spaces indent provinces under their country; cities below get eight.
            return nameView(context, convertView, "    " + provinces.get(groupPosition).getName());
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return nameView(context, convertView, "        " + provinces.get(groupPosition).getCities().get(childPosition).getName());
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
