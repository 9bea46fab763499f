/*
 * Shows a list of court regions in which each row carries a nested list, either a FayuanAdapter3
 * of sub-regions or a FayuanAdapter4 of people, chosen per row by isPerson. Per-row state lives in
 * parallel structures indexed by row position: the cached nested adapters, secondDatas for
 * sub-region lists, courtsDatas for people lists, and isPerson. The load and clear methods rebuild
 * all of these together, so only the most recently loaded row shows children. A tap inside a
 * nested FayuanAdapter3 toggles it open or closed. When it opens, the tap fetches either
 * sub-regions or linked people for the tapped item and pushes the result into that nested adapter.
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
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Describe  法院地址列表2
 */

public class FayuanAdapter2 extends BaseNetAdapter {

    /**
     * The row list, kept by reference; getCount and every per-row structure below are sized from
     * its length.
     */
    private List<FayuanBean.DataBean> fayuanDatas;
    /**
     * One list per row, empty until setFayuanDatas fills one; each list object is handed to that
     * row's nested adapter, so the adapter caches are rebuilt whenever these lists are replaced.
     */
    private List<List<FayuanBean.DataBean>> secondDatas;
    /**
     * Per-row people lists; a people row's click handler indexes the same list its FayuanAdapter4
     * displays, so the tap index and the person line up.
     */
    private List<List<CourtsBean.DataBean>> courtsDatas;
    /**
     * Cached per row so a recycled row view gets the same nested adapter back; a null slot means
     * it is built on the next bind from the current per-row lists.
     */
    private FayuanAdapter3[] fayuanAdapter3s;
    private FayuanAdapter4[] fayuanAdapter4s;

    /**
     * -1 marks no row; the row whose index equals this value gets its ivTag in the selected state.
     */
    private int selectPositon = -1;
    //是否展开
    private boolean isExpand;

    /**
     * Per-row mode: true renders children as people through FayuanAdapter4, false (the value after
     * every reset) as sub-regions through FayuanAdapter3.
     */
    private boolean isPerson[];

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Besides setting the index, drops every row's cached adapters, children and mode, so all rows
     * bind again with empty nested lists; -1 clears everything.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        fayuanAdapter3s = new FayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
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

    /**
     * An empty list gives zero-length arrays and a count of 0.
     */
    public FayuanAdapter2(Context context, List<FayuanBean.DataBean> data) {
        super(context);
        fayuanDatas = data;

        fayuanAdapter3s = new FayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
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
     * Resizes the per-row state to data.size() but keeps fayuanDatas and does not notify, so data
     * and the displayed list must be the same length for getView's indexing to stay in range.
     */
    public void fayuanDatasChange(List<FayuanBean.DataBean> data) {

        fayuanAdapter3s = new FayuanAdapter3[data.size()];
        fayuanAdapter4s = new FayuanAdapter4[data.size()];
        isPerson = new boolean[data.size()];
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
     * Every row is reset first and then only positon gets the sub-region list, so opening one row
     * closes the others. Example: with row 1 open, setFayuanDatas(3, list) empties row 1, fills
     * row 3, marks row 3 selected and re-binds both. positon must lie within fayuanDatas.
     */
    public void setFayuanDatas(int positon, List<FayuanBean.DataBean> data) {

        fayuanAdapter3s = new FayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }

        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }

        this.selectPositon = positon;
        isPerson[positon] = false;
        secondDatas.get(positon).clear();
        // The items go into the fresh per-row list, so adding to or removing from the caller's
        // list later does not change what the row shows.
        secondDatas.get(positon).addAll(data);
        if (fayuanAdapter3s[positon] != null){
            fayuanAdapter3s[positon].fayuanDatasChange(data);
            fayuanAdapter3s[positon].notifyDataSetChanged();
        }

        notifyDataSetChanged();
    }

    /**
     * Same reset as setFayuanDatas, but fills positon with people and sets isPerson so the row
     * binds a FayuanAdapter4 that shows them.
     */
    public void setCourtDatas(int positon, List<CourtsBean.DataBean> data) {
        fayuanAdapter3s = new FayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new FayuanAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }

        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
        this.selectPositon = positon;
        isPerson[positon] = true;
        courtsDatas.get(positon).clear();
        courtsDatas.get(positon).addAll(data);
        if (fayuanAdapter4s[positon] != null) {
            fayuanAdapter4s[positon].notifyDataSetChanged();
        }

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

    /**
     * Name and selection mark are bound the same way in both branches; they differ in which nested
     * adapter is attached and what a nested tap does.
     */
    private void initializeViews(final int position, ViewHolder holder) {
        if (isPerson[position]) { //如果list是人员
            holder.tvName.setText(fayuanDatas.get(position).getName());
            if (selectPositon == position) {
                holder.ivTag.setSelected(true);
            } else {
                holder.ivTag.setSelected(false);
            }
            if (fayuanAdapter4s[position] == null) {
                fayuanAdapter4s[position] = new FayuanAdapter4(mContext, secondDatas.get(position), courtsDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter4s[position]);
            // Set on every bind so a recycled view does not keep the previous row's listener.
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    //跳转
                    Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                    // Opens the tapped person's page, passing their id under the key userId.
                    intent.putExtra("userId", courtsDatas.get(position).get(index).getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.tvName.setText(fayuanDatas.get(position).getName());
            if (selectPositon == position) {
                holder.ivTag.setSelected(true);
            } else {
                holder.ivTag.setSelected(false);
            }
            if (fayuanAdapter3s[position] == null) {
                fayuanAdapter3s[position] = new FayuanAdapter3(mContext, secondDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter3s[position]);
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int index, long id) {
                    // A second tap on the item that is both selected and expanded collapses it and
                    // drops all loaded children of the nested adapter. Example: tap index 2 and
                    // the load sets selection to 2; tap 2 again and this branch runs. Selection
                    // changes only when a response arrives, so a repeat tap before then sends
                    // another request.
                    if (fayuanAdapter3s[position].getSelectPositon() == index && fayuanAdapter3s[position].isExpand()) {
                        fayuanAdapter3s[position].setExpand(false);
                        fayuanAdapter3s[position].setSelectPositonAndData(-1);
                    } else {
                        fayuanAdapter3s[position].setExpand(true);
                        // Held in a final local so the anonymous callbacks can reference it.
                        final FayuanAdapter3 adapter3 = fayuanAdapter3s[position];
                        // Items flagged "1" load their child regions by name; any other flag loads
                        // the people linked to that item.
                        if (secondDatas.get(position).get(index).getFlag().equals("1")) {//一层,查询下级列表
                            //加载
                            Call<BaseCallModel<FayuanBean>> call = getApiService().findListByParentName(secondDatas.get(position).get(index).getName());
                            // The callback updates the adapter that held the slot at tap time,
                            // and drops the response if the slot was reset meanwhile.
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<FayuanBean> responseModel) {
                                    if (responseModel.getBody().getData() != null && fayuanAdapter3s[position] == adapter3) {
                                        adapter3.setFayuanDatas(index, responseModel.getBody().getData());
                                    }

                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        } else {//查询律师列表
                            // Sends the stored user ID together with the tapped item's name; the
                            // result fills the tapped index of the nested adapter in people mode.
                            Call<BaseCallModel<CourtsBean>> call = getApiService().findCourtLink(getSharedToolInstance().readUserID(), secondDatas.get(position).get(index).getName());
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CourtsBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<CourtsBean> responseModel) {
                                    if (responseModel.getBody().getData() != null && fayuanAdapter3s[position] == adapter3) {
                                        adapter3.setCourtDatas(index, responseModel.getBody().getData());
                                    }
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        }
                    }
                }
            });

        }

    }

    /**
     * Holds the row's name, selection mark and nested list, so rebinding a recycled view skips the
     * lookups.
     */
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
