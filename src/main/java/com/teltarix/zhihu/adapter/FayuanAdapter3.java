/*
 * Second level of the region tree: each row shows a region name with a nested FayuanAdapter4 that
 * lists either sub-regions or people for that row. Per-row children live in secondDatas and
 * courtsDatas, with one cached FayuanAdapter4 per row. setFayuanDatas and setCourtDatas rebuild
 * all of this and fill one row, so only one row shows children at a time. Tapping a person in a
 * nested list opens that person's page.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe  法院地址列表3
 */

public class FayuanAdapter3 extends BaseNetAdapter {

    /**
     * Kept by reference; when FayuanAdapter2 builds this adapter, this is that row's own
     * sub-region list, and its length sizes every per-row structure here.
     */
    private List<FayuanBean.DataBean> fayuanDatas;
    private List<List<FayuanBean.DataBean>> secondDatas;
    /**
     * One cached leaf adapter per row; both lists handed to it come from the same row slot, and it
     * compares their sizes to choose between showing regions and showing people.
     */
    private FayuanAdapter4[] fayuanAdapter4s;
    private List<List<CourtsBean.DataBean>> courtsDatas;

    /**
     * -1 marks no row; FayuanAdapter2 compares this value with the tapped index, together with
     * isExpand, to decide whether a tap collapses.
     */
    private int selectPositon = -1;
    //是否展开
    private boolean isExpand;

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Clears every row's children and cached adapter, then redraws; FayuanAdapter2 passes -1 here
     * to collapse.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }

        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
        notifyDataSetChanged();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public FayuanAdapter3(Context context, List<FayuanBean.DataBean> data) {
        super(context);
        fayuanDatas = data;
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }

        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
    }

    /**
     * Resizes the per-row state to data.size() without replacing the displayed rows or notifying.
     */
    public void fayuanDatasChange(List<FayuanBean.DataBean> data) {

        fayuanAdapter4s = new FayuanAdapter4[data.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }

        courtsDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }

    }

    /**
     * Resets all rows, then copies data into positon's sub-region list and marks that row
     * selected. Example: with row 0 showing people, setFayuanDatas(2, list) leaves row 0 empty and
     * row 2 listing the regions.
     */
    public void setFayuanDatas(int positon, List<FayuanBean.DataBean> data) {
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }

        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }

        this.selectPositon = positon;
        secondDatas.get(positon).clear();
        secondDatas.get(positon).addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Same reset, but fills positon's people list; that row's FayuanAdapter4 then shows people
     * because this list is longer than the now-empty region list. With empty data the row shows
     * nothing.
     */
    public void setCourtDatas(int positon, List<CourtsBean.DataBean> data) {
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }

        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
        this.selectPositon = positon;
        courtsDatas.get(positon).clear();
        courtsDatas.get(positon).addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fayuanDatas.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, ViewHolder holder) {

        holder.tvName.setText(fayuanDatas.get(position).getName());
        if (selectPositon == position) {
            holder.ivTag.setSelected(true);
        } else {
            holder.ivTag.setSelected(false);
        }
        // Rebuilt on the first bind after a reset, from the row's current lists.
        if (fayuanAdapter4s[position] == null) {
            fayuanAdapter4s[position] = new FayuanAdapter4(mContext, secondDatas.get(position), courtsDatas.get(position));
        }
        holder.lv_content.setAdapter(fayuanAdapter4s[position]);
        // The listener is set on every bind because row views are recycled. index maps into this
        // row's courtsDatas; a row showing sub-regions has no people there to open.
        holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (index >= courtsDatas.get(position).size()) {
                    return;
                }
                //跳转
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                intent.putExtra("userId", courtsDatas.get(position).get(index).getId());
                mContext.startActivity(intent);
            }
        });
    }

    protected class ViewHolder {
        private TextView tvName;
        private ImageView ivTag;
        private ListViewForScrollView lv_content;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivTag = (ImageView) view.findViewById(R.id.iv_tag);
            lv_content = (ListViewForScrollView) view.findViewById(R.id.lv_content);
        }
    }

}
