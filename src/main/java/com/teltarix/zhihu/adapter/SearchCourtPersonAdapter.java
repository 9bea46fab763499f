/*
 * Shows court search results as rows, each with a name, a selection tag and a nested list of that
 * court's people. Each row has a FayuanAdapter4, made on first bind and kept in fayuanAdapter4s,
 * and a people list in courtsDatas; both are indexed by row position and sized to fayuanDatas.
 * Every method that swaps data or selection rebuilds both structures from scratch, so earlier
 * nested adapters and people lists are dropped, and setCourtDatas then fills only the selected
 * row. Tapping a person in a nested list opens OtherPersonHomeActivity with that person's id.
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
import com.teltarix.zhihu.http.bean.SearchCourtBean;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：法院人员搜索结果
 */
public class SearchCourtPersonAdapter extends BaseNetAdapter {

    private List<SearchCourtBean.DataBean> fayuanDatas;
    /**
     * One nested adapter per court row, made on first bind; its length must equal
     * fayuanDatas.size(), since initializeViews indexes it by row position.
     */
    private FayuanAdapter4[] fayuanAdapter4s;
   private List<List<CourtsBean.DataBean>> courtsDatas;
    /**
     * -1 means no court is selected, so no row's tag is drawn selected.
     */
    private int selectPositon=-1;
    public int getSelectPositon() {
        return selectPositon;
    }
    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;

    }

    /**
     * Unlike setSelectPositon, this also empties every court's people list and redraws, so
     * selecting row 2 after row 0 was loaded leaves both rows with empty nested lists.
     */
    public void setSelectPositonAndData(int position){
        selectPositon = position;
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
        notifyDataSetChanged();
    }

    private boolean isExpand;
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }



    /**
     * Does not call notifyDataSetChanged, so the list redraws only when the caller asks for it.
     */
    public void fayuanDatasChange(List<SearchCourtBean.DataBean> fayuanDatas){
        this.fayuanDatas=fayuanDatas;
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }

    }

    /**
     * selectPositon must be below fayuanDatas.size(), since courtsDatas holds exactly one list per
     * court; all other courts lose their people here.
     */
    public void setCourtDatas(int selectPositon,List<CourtsBean.DataBean>list){
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }


        this.selectPositon=selectPositon;
        courtsDatas.get(selectPositon).clear();
        // addAll puts the entries into the row's own list, so later changes to the caller's list
        // do not show in it.
        courtsDatas.get(selectPositon).addAll(list);

        notifyDataSetChanged();
    }

    public SearchCourtPersonAdapter(Context context, List<SearchCourtBean.DataBean> fayuanDatas) {
        super(context);
        this.fayuanDatas = fayuanDatas;
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < this.fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan1, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, final ViewHolder holder) {
        holder.tvName.setText(fayuanDatas.get(position).getName());

        // Clearing the selected state on other rows matters because a recycled row may still carry
        // it from the position it showed before.
        if (selectPositon == position) {
            holder.ivTag.setSelected(true);
        } else {
            holder.ivTag.setSelected(false);
        }

        // The nested adapter is made once per position and reused on later binds; it wraps that
        // position's courtsDatas list and sees changes to it until the list is replaced.
        if (fayuanAdapter4s[position] == null) {
            fayuanAdapter4s[position] = new FayuanAdapter4(mContext, null, courtsDatas.get(position));
        }
        holder.lv_content.setAdapter(fayuanAdapter4s[position]);
        // Set on every bind, so a recycled row opens people from its current court. The child
        // index picks an entry from that court's list.
        holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                intent.putExtra("userId",courtsDatas.get(position).get(index).getId());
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
