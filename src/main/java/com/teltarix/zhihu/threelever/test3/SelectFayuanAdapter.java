/*
 * Renders the top-level court rows, each with a nested list beneath it, and keeps each row's child
 * state in parallel structures indexed by row position. isPerson decides per row whether the
 * nested list uses a SelectFayuanAdapter4 over secondDatas and courtsDatas or a
 * SelectFayuanAdapter2 over secondDatas; the two arrays cache one child adapter per row. All of
 * these must match fayuanDatas in length, so fayuanDatasChange, setSelectPositonAndData and
 * setFayuanDatas each reallocate them. Clicks inside a nested list fetch the next level, start
 * OtherPersonHomeActivity or broadcast the final pick to the activity.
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

public class SelectFayuanAdapter extends BaseNetAdapter {
    /**
     * The same list object the activity fills; its size is the row count that every other per-row
     * structure must match.
     */
    private List<FayuanBean.DataBean> fayuanDatas;
    /**
     * Child adapters cached per row and created lazily in initializeViews; an entry stays null
     * until its row is bound after a reset.
     */
    private SelectFayuanAdapter2[] fayuanAdapter2s;
    private SelectFayuanAdapter4[] fayuanAdapter4s;
    private boolean[] isPerson;
    /**
     * Per-row child lists. Each inner list is handed to that row's child adapter, so refilling it
     * changes what that adapter shows.
     */
    private List<List<FayuanBean.DataBean>> secondDatas;
    private List<List<CourtsBean.DataBean>> courtsDatas;
    /**
     * Index of the open row, or -1 for none; initializeViews compares it with each position to set
     * the tag icon's selected state.
     */
    private int selectPositon=-1;
    private boolean isExpand;
    public SelectFayuanAdapter(Context mContext, List<FayuanBean.DataBean> fayuanDatas) {
        super(mContext);
        this.fayuanDatas = fayuanDatas;
        this.fayuanAdapter2s = new SelectFayuanAdapter2[fayuanDatas.size()];
        this.fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
        this.isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<>());
        }
    }

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Collapses everything: besides setting the selection, it drops all cached child adapters and
     * child lists and then redraws, so each row rebinds with a fresh, empty nested list.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        this.fayuanAdapter2s = new SelectFayuanAdapter2[fayuanDatas.size()];
        this.fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
        this.isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<>());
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
     * Resizes per-row state for a new row list without redrawing, so the caller must notify
     * afterwards. It sizes from the argument, not from fayuanDatas, so the two stay in step only
     * when the argument is the list the adapter holds, as the activity passes.
     */
    public void fayuanDatasChange(List<FayuanBean.DataBean> list){
        this.fayuanAdapter2s = new SelectFayuanAdapter2[list.size()];
        this.fayuanAdapter4s = new SelectFayuanAdapter4[list.size()];
            this.isPerson = new boolean[list.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            secondDatas.add(new ArrayList<>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            courtsDatas.add(new ArrayList<>());
        }
    }
    /**
     * Opens one row with its fetched children. All rows are reset first, so only this row keeps
     * children: after opening row 0 and then row 3, row 0's nested list is empty again. isPerson
     * is set false, so the row renders with SelectFayuanAdapter2.
     */
    public void setFayuanDatas(int position, List<FayuanBean.DataBean> list) {
        this.fayuanAdapter2s = new SelectFayuanAdapter2[fayuanDatas.size()];
        this.fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
        this.isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<>());
        }
        this.selectPositon = position;
        this.isPerson[position] = false;
        this.secondDatas.get(position).clear();
        this.secondDatas.get(position).addAll(list);
        if (this.fayuanAdapter2s[position] != null) {
            this.fayuanAdapter2s[position].fayuanDatasChange(list);
            this.fayuanAdapter2s[position].notifyDataSetChanged();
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

    /**
     * Recycles row views through the holder stored in the tag. Every bind, new or recycled, goes
     * through initializeViews, so a reused view gets this position's name, selection and nested
     * adapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_fayuan1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, holder);
        return convertView;
    }

    /**
     * position must be below the length of isPerson and the adapter arrays, which holds only while
     * they were last sized to the current fayuanDatas.
     */
    private void initializeViews(final int position, ViewHolder holder) {
        if (isPerson[position]) {
            holder.tvName.setText(fayuanDatas.get(position).getName());
            if (selectPositon == position) {
                holder.ivTag.setSelected(true);
            } else {
                holder.ivTag.setSelected(false);
            }
            if (fayuanAdapter4s[position] == null) {
                // The cached adapter wraps this row's current inner lists and stays the same
                // instance across rebinds until the next reset replaces the arrays.
                fayuanAdapter4s[position] = new SelectFayuanAdapter4(mContext, secondDatas.get(position), courtsDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter4s[position]);
            // The listener is set on every bind because a recycled row view may still carry a
            // listener from another position.
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                    Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                    // The user id comes from this row's courtsDatas entry at the tapped index and
                    // is passed as the "userId" extra.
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
            if (fayuanAdapter2s[position] == null) {
                fayuanAdapter2s[position] = new SelectFayuanAdapter2(mContext, secondDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter2s[position]);
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int childPosition, long id) {
                    // The same toggle as the top level, one level down. Tapping the open child
                    // collapses it and resets that child adapter's state; otherwise the child is
                    // expanded and either loaded further or chosen.
                    if (fayuanAdapter2s[position].getSelectPositon() == childPosition && fayuanAdapter2s[position].isExpand()) {
                        fayuanAdapter2s[position].setExpand(false);
                        fayuanAdapter2s[position].setSelectPositonAndData(-1);
                    } else {
                        fayuanAdapter2s[position].setExpand(true);
                        if (secondDatas.get(position).get(childPosition).getFlag().equals("1")) {
                            // A reply that comes after this row was reset is dropped.
                            final SelectFayuanAdapter2 adapter2 = fayuanAdapter2s[position];
                            Call call = getApiService().findListByParentName(secondDatas.get(position).get(childPosition).getName());
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<FayuanBean> result) {
                                    // Each reset reallocates fayuanAdapter2s, leaving this slot
                                    // null or holding a new instance, so the identity check fails
                                    // for a reply that belongs to a discarded adapter.
                                    if(result.getBody().getData()!=null && fayuanAdapter2s[position] == adapter2){
                                        adapter2.setFayuanDatas(childPosition, result.getBody().getData());
                                    }
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        } else {
                            // The pick reaches the activity only through the broadcast, because
                            // the adapter holds just a Context; setPackage keeps delivery inside
                            // this app.
                            mContext.sendBroadcast(new Intent("SelectSuccess").setPackage(mContext.getPackageName()).putExtra("depart", secondDatas.get(position).get(childPosition).getName()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Caches the three child views of item_fayuan1; lv_content must be a ListViewForScrollView in
     * that layout, or the cast fails.
     */
    protected class ViewHolder {
        private TextView tvName;
        private ImageView ivTag;
        private ListViewForScrollView lv_content;

        public ViewHolder(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            lv_content = (ListViewForScrollView) itemView.findViewById(R.id.lv_content);
        }
    }
}
