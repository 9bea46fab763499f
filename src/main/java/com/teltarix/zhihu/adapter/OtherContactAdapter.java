/*
 * Shows a list of top-level entries in which each row embeds its own nested list, driven by a
 * separate OtherContactAdapter2 per row. Per-row state lives in three parallel structures indexed
 * by row position: the nested adapter array, the isPerson flags and the secondDatas lists.
 * setSelectPositonAndData, fayuanDatasChange, setFayuanDatas and setCourtDatas each rebuild all
 * three before changing anything else, so one row's update drops every row's nested content.
 * Nested adapters are created lazily in initializeViews from secondDatas, and a tap in a nested
 * list either collapses it or fetches that entry's children with findOtherLink and hands them to
 * the nested adapter.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.OtherLinkBean;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OtherContactAdapter extends BaseNetAdapter {

    private List<OtherLinkBean.DataBean> fayuanDatas;
    private boolean isExpand;
    /**
     * Row whose tag icon is drawn selected; -1 selects no row.
     */
    private int selectPositon = -1;
    /**
     * Indexed by row position and sized to fayuanDatas at the last rebuild; if fayuanDatas grows
     * without a rebuild, binding a new row would index past the end of this array.
     */
    private OtherContactAdapter2[] fayuanAdapter2s;
    private boolean[] isPerson;
    /**
     * Backing list for each row's nested adapter, handed to that adapter by reference when it is
     * created.
     */
    private List<List<OtherLinkBean.DataBean>> secondDatas;

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        // Resets every row's nested adapter and data, so after the refresh all nested lists are
        // rebuilt empty.
        fayuanAdapter2s = new OtherContactAdapter2[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        notifyDataSetChanged();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void fayuanDatasChange(List<OtherLinkBean.DataBean> fayuanDatas) {
        // Sizes the per-row state to the given list's length; it does not refresh the view.
        fayuanAdapter2s = new OtherContactAdapter2[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<List<OtherLinkBean.DataBean>>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
    }

    public OtherContactAdapter(Context context, List<OtherLinkBean.DataBean> fayuanDatas) {
        super(context);
        this.fayuanDatas = fayuanDatas;
        fayuanAdapter2s = new OtherContactAdapter2[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<List<OtherLinkBean.DataBean>>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
    }

    public void setFayuanDatas(int selectPositon, List<OtherLinkBean.DataBean> fayuanDatas) {
        // Sizes come from the list already held, not from the argument, which carries child
        // entries for a single row.
        fayuanAdapter2s = new OtherContactAdapter2[this.fayuanDatas.size()];
        isPerson = new boolean[this.fayuanDatas.size()];
        secondDatas = new ArrayList<List<OtherLinkBean.DataBean>>();
        for (int i = 0; i < this.fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        this.selectPositon = selectPositon;
        // selectPositon must be a valid row index; -1 or a value past the end throws here.
        isPerson[selectPositon] = false;
        secondDatas.get(selectPositon).clear();
        // The array was just rebuilt, so this row's nested adapter is recreated from this list on
        // the next bind, and the refresh below is what makes the new entries appear.
        secondDatas.get(selectPositon).addAll(fayuanDatas);
        if (fayuanAdapter2s[selectPositon] != null) {
            fayuanAdapter2s[selectPositon].fayuanDatasChange(fayuanDatas);
            fayuanAdapter2s[selectPositon].notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    public void setCourtDatas(int selectPositon, List<CourtsBean.DataBean> courtDatas) {
        fayuanAdapter2s = new OtherContactAdapter2[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        this.selectPositon = selectPositon;
        // Marks the row with isPerson true after the reset; every nested list, this row's
        // included, is left empty.
        isPerson[selectPositon] = true;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan1, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(position, viewHolder);
        return convertView;
    }

    private void initializeViews(final int position, ViewHolder holder) {
        holder.tvName.setText(fayuanDatas.get(position).getName());
        if (selectPositon == position) {
            holder.ivTag.setSelected(true);
        } else {
            holder.ivTag.setSelected(false);
        }
        // Created once per row and cached, so later binds reuse the same nested adapter and its
        // state until a rebuild replaces the array.
        if (fayuanAdapter2s[position] == null) {
            fayuanAdapter2s[position] = new OtherContactAdapter2(mContext, secondDatas.get(position));
        }

        holder.lv_content.setAdapter(fayuanAdapter2s[position]);

        holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // Tapping the nested entry that is already selected and expanded collapses it; any
                // other tap expands and loads. For example, with entry 2 expanded, tapping 2 again
                // collapses it, while tapping 3 requests the children of entry 3.
                if (fayuanAdapter2s[position].getSelectPositon() == index && fayuanAdapter2s[position].isExpand()) {
                    fayuanAdapter2s[position].setExpand(false);
                    fayuanAdapter2s[position].setSelectPositonAndData(-1);
                } else {
                    fayuanAdapter2s[position].setExpand(true);
                    // Captured so the response can tell whether this row's adapter was replaced
                    // while the request was pending.
                    final OtherContactAdapter2 adapter2 = fayuanAdapter2s[position];
                    // The id is taken from this row's secondDatas at the tapped index, so the
                    // nested list's order must match that list.
                    Call call = getApiService().findOtherLink(getSharedToolInstance().readUserID(), secondDatas.get(position).get(index).getId(), "2");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<OtherLinkBean>>(mContext) {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(BaseCallModel<OtherLinkBean> model) {
                            // A response with null data leaves the nested list expanded with its
                            // old content, and one that comes after a reset is dropped.
                            if (model.getBody().getData() != null && fayuanAdapter2s[position] == adapter2) {
                                adapter2.setFayuanDatas(index, model.getBody().getData());
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Caches the row's name, tag icon and nested list view so the lookups run once per inflated
     * row.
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
