/*
 * Lists court search results, one name per row in the tv_name view of item_search_court. The list
 * is held by reference; getItem returns the DataBean at that position, and the position itself
 * serves as the item id.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.SearchCourtBean;

import java.util.List;

/**
 * 法院搜索结果：每行一个法院名称。
 */
public class SearchCourtAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SearchCourtBean.DataBean> data;

    public SearchCourtAdapter(Context mContext, List<SearchCourtBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the row keeps its layout's own
            // params while the list attaches it. No holder is kept, so tv_name is looked up again
            // on each bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_court, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.get(position).getName());
        return convertView;
    }
}
