/*
 * Shows a list of court rows, each with its own nested list, backed either by a FayuanAdapter2
 * over child entries or by a FayuanAdapter4 over contacts, as isPerson chooses. Per-row state
 * lives in arrays and lists indexed by row position. setSelectPositonAndData, fayuanDatasChange,
 * setFayuanDatas and setCourtDatas each rebuild all of it, dropping every cached child adapter and
 * loaded list. Tapping a nested entry either opens a person's home page or toggles the entry and
 * fetches its next level, then hands the result to the child adapter's setFayuanDatas or
 * setCourtDatas.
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

public class FayuanAdapter extends BaseNetAdapter {

    private List<FayuanBean.DataBean> fayuanDatas;

    /**
     * One cached child adapter per row, created when a non-person row is first bound; null until
     * then and after each rebuild.
     */
    private FayuanAdapter2[] fayuanAdapter2s;

    /**
     * Contacts loaded for each row, indexed by row position.
     */
    private List<List<CourtsBean.DataBean>> courtsDatas;

    private FayuanAdapter4[] fayuanAdapter4s;


    /**
     * Row whose tag icon is drawn selected; -1 selects none.
     */
    private int selectPositon = -1;

    private boolean isExpand;
    /**
     * 判断该数据是本事人还是法院
     */
    private boolean[] isPerson;


    /**
     * Child entries loaded for each row; row i's list is passed to whichever nested adapter that
     * row gets.
     */
    private List<List<FayuanBean.DataBean>> secondDatas;

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Unlike setSelectPositon, this also rebuilds all per-row state from the current fayuanDatas
     * size and refreshes, so every row's loaded children are dropped.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        fayuanAdapter2s = new FayuanAdapter2[fayuanDatas.size()];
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

    /**
     * Only stored here; isExpand is its one reader in this class.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * The list must not be null, since its size is read at once; every row starts as a non-person
     * row with empty child lists.
     */
    public FayuanAdapter(Context context, List<FayuanBean.DataBean> fayuanDatas) {
        super(context);
        this.fayuanDatas = fayuanDatas;
        fayuanAdapter2s = new FayuanAdapter2[fayuanDatas.size()];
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
     * Only the per-row state is rebuilt, sized from the given list; the row list that getCount
     * reads stays the one given to the constructor, and no refresh is triggered.
     */
    public void fayuanDatasChange(List<FayuanBean.DataBean> fayuanDatas) {
        fayuanAdapter2s = new FayuanAdapter2[fayuanDatas.size()];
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
     * Rebuilds all per-row state first, so loading children for one row discards those of every
     * other row; parentPosition must lie within fayuanDatas or the array write throws.
     */
    public void setFayuanDatas(int parentPosition, List<FayuanBean.DataBean> courtsDatasList) {
        fayuanAdapter2s = new FayuanAdapter2[fayuanDatas.size()];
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
        this.selectPositon = parentPosition;
        // Once this row's list is filled, the refresh makes getView build a new FayuanAdapter2
        // over it, because the cache was just cleared.
        isPerson[parentPosition] = false;
        secondDatas.get(parentPosition).clear();
        secondDatas.get(parentPosition).addAll(courtsDatasList);
        if (fayuanAdapter2s[parentPosition] != null) {
            fayuanAdapter2s[parentPosition].fayuanDatasChange(courtsDatasList);
            fayuanAdapter2s[parentPosition].notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Does the same reset as setFayuanDatas, but marks the row as a person row, so getView shows
     * it through a FayuanAdapter4 built from its empty child list and the given contacts.
     */
    public void setCourtDatas(int parentPosition, List<CourtsBean.DataBean> courtsDatasList) {
        fayuanAdapter2s = new FayuanAdapter2[fayuanDatas.size()];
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
        this.selectPositon = parentPosition;
        isPerson[parentPosition] = true;
        courtsDatas.get(parentPosition).clear();
        courtsDatas.get(parentPosition).addAll(courtsDatasList);
        if (fayuanAdapter4s[parentPosition] != null) {
            fayuanAdapter4s[parentPosition].notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return fayuanDatas.size();
    }

    /**
     * Rows are read straight from the lists by position, so no item or id is exposed here.
     */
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
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final int position, final ViewHolder holder) {
        // Both branches set the name and tag selection in the same way; they differ in which
        // nested adapter and click handling the row gets.
        if (isPerson[position]) {
            holder.tvName.setText(fayuanDatas.get(position).getName());
            if (selectPositon == position) {
                holder.ivTag.setSelected(true);
            } else {
                holder.ivTag.setSelected(false);
            }
            // The cached adapter is reused while it exists, so data loaded into it survives
            // scrolling until the next rebuild.
            if (fayuanAdapter4s[position] == null) {
                fayuanAdapter4s[position] = new FayuanAdapter4(mContext, secondDatas.get(position), courtsDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter4s[position]);
            // The listener is set on every bind so that it captures this row's position, not the
            // one a recycled view showed before.
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

                    Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                    // index is the tapped entry of the nested list and is used as a position into
                    // this row's contacts; its id is sent as the "userId" extra.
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
            if (fayuanAdapter2s[position] == null) {
                fayuanAdapter2s[position] = new FayuanAdapter2(mContext, secondDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter2s[position]);
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int index, long id) {
                    // Tapping the entry that is already selected and expanded collapses it. For
                    // example, tapping entry 2 twice expands and then collapses it, while tapping
                    // entry 3 after entry 2 starts a new load for 3.
                    if (fayuanAdapter2s[position].getSelectPositon() == index && fayuanAdapter2s[position].isExpand()) {
                        fayuanAdapter2s[position].setExpand(false);
                        fayuanAdapter2s[position].setSelectPositonAndData(-1);
                    } else {
                        fayuanAdapter2s[position].setExpand(true);
                        // Kept so that it can be compared with fayuanAdapter2s[position] when the
                        // response arrives.
                        final FayuanAdapter2 adapter2 = fayuanAdapter2s[position];
                        // A flag equal to "1" fetches the entries listed under this entry's name;
                        // any other value fetches court links for the stored user id and that
                        // name.
                        if (secondDatas.get(position).get(index).getFlag().equals("1")) {
                            Call<BaseCallModel<FayuanBean>> call = getApiService().findListByParentName(secondDatas.get(position).get(index).getName());
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<FayuanBean> model) {
                                    if (model.getBody().getData() != null && fayuanAdapter2s[position] == adapter2) {
                                        // position and index are captured at tap time. A response that
                                        // comes after the lists were reset is dropped.
                                        adapter2.setFayuanDatas(index, model.getBody().getData());
                                    }
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        } else {
                            Call<BaseCallModel<CourtsBean>> call = getApiService().findCourtLink(getSharedToolInstance().readUserID(), secondDatas.get(position).get(index).getName());
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CourtsBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<CourtsBean> model) {
                                    if (model.getBody().getData() != null && fayuanAdapter2s[position] == adapter2) {
                                        // Uses the same check as the first branch; the contacts go
                                        // in as a person row under the tapped entry.
                                        adapter2.setCourtDatas(index, model.getBody().getData());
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
     * Finds the name, tag icon and nested list once per inflated row.
     */
    protected class ViewHolder {
        private TextView tvName;
        private ImageView ivTag;
        private ListViewForScrollView lv_content;

        public ViewHolder(View view) {
            tvName = ((TextView) view.findViewById(R.id.tv_name));
            ivTag = ((ImageView) view.findViewById(R.id.iv_tag));
            lv_content = ((ListViewForScrollView) view.findViewById(R.id.lv_content));
        }
    }
}
