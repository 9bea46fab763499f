/*
 * Builds a dropdown popup whose content is a ListView of the given names. Item clicks go straight
 * to the caller's listener with the row position, which indexes names and icons alike.
 */
package com.teltarix.zhihu.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 下拉选择菜单: 每项一个名称, 可带左侧图标(icons为null时不带)
 */
public class SelectWithImagePopupWindow extends PopupWindow {

    public SelectWithImagePopupWindow(Context context, AdapterView.OnItemClickListener itemsOnClick,
                                      final int[] icons, String[] names) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (icons != null) {
                    // icons must hold a drawable resource id for each row, at least as many as
                    // there are names. The zeros mean no drawable on the top, right or bottom.
                    view.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                }
                return view;
            }
        });
        listView.setOnItemClickListener(itemsOnClick);
        setContentView(listView);
        // A fixed width of 150dp in pixels; the height follows the list.
        setWidth((int) (150 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key and back events. Together with outside touch and a
        // background, a tap outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
