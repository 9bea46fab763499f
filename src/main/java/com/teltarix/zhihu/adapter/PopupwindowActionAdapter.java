/*
 * Shows a fixed array of menu labels, one text row each; getItem returns the label and getItemId
 * the position, so a click handler can use either.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;

/**
 * 弹出菜单的选项：每项一行文字，点击由调用者按位置处理。
 */
public class PopupwindowActionAdapter extends BaseAdapter {

    private final Context mContext;
    private final String[] param;

    public PopupwindowActionAdapter(Context mContext, String[] param) {
        this.mContext = mContext;
        this.param = param;
    }

    @Override
    public int getCount() {
        return param.length;
    }

    @Override
    public Object getItem(int position) {
        return param[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row's XML layout params apply
            // while the list adds the view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_action, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_action)).setText(param[position]);
        return convertView;
    }
}
