/*
 * Builds the top level of a drill-down list. Each row shows a name, a selection mark and an
 * embedded list. Each row index owns a sublist of child entries, a sublist of court entries and a
 * child adapter built on first bind. That adapter is a SelectFayuanAdapter3 over the child
 * entries, or a SelectFayuanAdapter4 over both sublists when isPerson is set for the row.
 * setFayuanDatas fills one row's sublist and redraws. Clicks in a SelectFayuanAdapter3 row either
 * fetch the next level from the API by the clicked name or broadcast "SelectSuccess" with that
 * name. Every reset rebuilds all per-row state together, so the arrays and sublists stay indexed
 * like fayuanDatas.
 */
package com.teltarix.zhihu.threelever.test3;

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

public class SelectFayuanAdapter2 extends BaseNetAdapter {

    /**
     * Rows shown, held by reference. getCount and the name labels read it, and all per-row arrays
     * and sublists are sized from it, so growing it without a reset would index past those arrays.
     */
    private List<FayuanBean.DataBean> fayuanDatas;

    /**
     * Index of the row drawn with its mark selected; -1 marks none, since no position equals it.
     */
    private int selectPositon = -1;

    /**
     * One child sublist per row. A child adapter is built over the sublist object itself, so each
     * reset that replaces these lists also drops the adapters, letting them be rebuilt over the
     * new lists.
     */
    private List<List<FayuanBean.DataBean>> secondDatas;
    /**
     * Court entries per row, indexed like fayuanDatas. They are handed to SelectFayuanAdapter4 and
     * read by its click handler below.
     */
    private List<List<CourtsBean.DataBean>> courtsDatas;

    /**
     * Child adapters cached per row and created on first bind, so a recycled row view receives the
     * adapter for its current position rather than a new one on every bind.
     */
    private SelectFayuanAdapter3 fayuanAdapter3s[];
    private SelectFayuanAdapter4 fayuanAdapter4s[];
    //是否是法官最后一层
    private boolean[] isPerson;

    private boolean isExpand;

    /**
     * Sizes all per-row state to the list's current size, with empty sublists and no adapters, so
     * no row shows children until setFayuanDatas fills one.
     */
    public SelectFayuanAdapter2(Context mContext, List<FayuanBean.DataBean> fayuanDatas) {
        super(mContext);
        this.fayuanDatas = fayuanDatas;
        fayuanAdapter3s = new SelectFayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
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

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Moves the selection, discards every row's children and child adapters, then redraws. Passing
     * -1, as the click handler does for the level below, leaves no row marked and every embedded
     * list empty.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;

        fayuanAdapter3s = new SelectFayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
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
     * Resets per-row state to the size of the given list without redrawing. The argument supplies
     * only that size; row names are still read from the list given to the constructor.
     */
    public void fayuanDatasChange(List<FayuanBean.DataBean> fayuanDatas) {
        fayuanAdapter3s = new SelectFayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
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
     * Shows datas as the children of row position and marks that row selected in the
     * SelectFayuanAdapter3 form. Because all rows are reset first, at most one row has children
     * after the call. position must lie within fayuanDatas, or the array write throws. Example:
     * with 4 rows, calling with position 2 and 5 entries leaves rows 0, 1 and 3 empty and row 2
     * listing the 5 entries.
     */
    public void setFayuanDatas(int position, List<FayuanBean.DataBean> datas) {
        fayuanAdapter3s = new SelectFayuanAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
        this.selectPositon = position;
        isPerson[position] = false;
        secondDatas.get(position).clear();
        secondDatas.get(position).addAll(datas);
        if (fayuanAdapter3s[position] != null) {
            fayuanAdapter3s[position].fayuanDatasChange(datas);
            fayuanAdapter3s[position].notifyDataSetChanged();
        }
        // The redraw is what attaches the data: the row's adapter slot was cleared above, so
        // binding creates a fresh SelectFayuanAdapter3 over the filled sublist.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fayuanDatas.size();
    }

    /**
     * Rows are addressed only by position; no item object or stable id is exposed.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A row is inflated once and its ViewHolder kept in the tag. A recycled view is rebound in
     * full, including inner adapter and listener, because it may have shown another row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan1, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Both branches set the name and mark the same way and differ only in the inner adapter and
     * click action. The listeners capture position and read the arrays when clicked, so they see
     * any reset made after binding.
     */
    private void initializeViews(final int position, ViewHolder holder) {
        if (isPerson[position]) {
            holder.tvName.setText(fayuanDatas.get(position).getName());
            if (selectPositon == position) {
                holder.ivTag.setSelected(true);
            } else {
                holder.ivTag.setSelected(false);
            }

            // Built over this row's sublists by reference, so later changes to those lists appear
            // after this adapter is redrawn.
            if (fayuanAdapter4s[position] == null) {
                fayuanAdapter4s[position] = new SelectFayuanAdapter4(mContext, secondDatas.get(position), courtsDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter4s[position]);
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                    Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                    // The id is read from courtsDatas at childPosition, so a click only resolves when the
                    // inner list shows court entries.
                    intent.putExtra("userId", courtsDatas.get(position).get(childPosition).getId());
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
                fayuanAdapter3s[position] = new SelectFayuanAdapter3(mContext, secondDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter3s[position]);
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int childPosition, long id) {
                    // Clicking the child that is already selected while the level is expanded
                    // collapses it: the selection becomes -1 and every entry there loses its
                    // children. Any other click marks the level expanded before acting.
                    if (fayuanAdapter3s[position].getSelectPositon() == childPosition && fayuanAdapter3s[position].isExpand()) {
                        fayuanAdapter3s[position].setExpand(false);
                        fayuanAdapter3s[position].setSelectPositonAndData(-1);
                    } else {
                        fayuanAdapter3s[position].setExpand(true);
                        // Flag "1" makes the click fetch entries whose parent is this name; any
                        // other flag ends the selection with a broadcast.
                        if (secondDatas.get(position).get(childPosition).getFlag().equals("1")) {
                            // A reply that comes after this row was reset is dropped.
                            final SelectFayuanAdapter3 adapter3 = fayuanAdapter3s[position];
                            Call call = getApiService().findListByParentName(secondDatas.get(position).get(childPosition).getName());
                            // The request completes later, so position and childPosition are
                            // captured to place the reply under the child that was clicked.
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(BaseCallModel<FayuanBean> result) {
                                    // A reply with null data changes nothing on screen. Otherwise
                                    // setFayuanDatas selects childPosition in the level below and
                                    // lists the reply under it, clearing any other child expanded
                                    // there.
                                    if (result.getBody().getData() != null && fayuanAdapter3s[position] == adapter3) {
                                        adapter3.setFayuanDatas(childPosition, result.getBody().getData());
                                    }
                                }
                            });
                        } else {
                            // setPackage limits delivery to receivers in this app's own package;
                            // the clicked child's name travels as "depart".
                            mContext.sendBroadcast(new Intent("SelectSuccess").setPackage(mContext.getPackageName()).putExtra("depart", secondDatas.get(position).get(childPosition).getName()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Holds the three row views found once at inflate time, so each rebind skips the lookups.
     */
    protected class ViewHolder {

        private TextView tvName;
        private ImageView ivTag;
        private ListViewForScrollView lv_content;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ivTag = (ImageView) convertView.findViewById(R.id.iv_tag);
            lv_content = (ListViewForScrollView) convertView.findViewById(R.id.lv_content);
        }
    }
}
