/*
 * Backs the nested list inside one row of OtherContactAdapter2: each row shows a name, a selection
 * marker and a deeper list driven by a lazily built OtherContactAdapter4 over that row's
 * secondDatas and courtsDatas entries. As in the outer adapter, each setter rebuilds all per-row
 * state before filling one row, so only the row loaded last keeps its data. OtherContactAdapter2
 * reads selectPositon and isExpand to tell a collapse tap from an expand tap, and passes fetched
 * results to setCourtDatas. Tapping an entry in a row's deeper list opens OtherPersonHomeActivity
 * for the id of the matching courtsDatas entry.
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
import com.teltarix.zhihu.http.bean.OtherLinkBean;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class OtherContactAdapter3 extends BaseNetAdapter {

    /**
     * Rows of this level: the same list object the parent passed in, which sizes the per-row
     * arrays and lists.
     */
    private List<OtherLinkBean.DataBean> fayuanDatas;
    private OtherContactAdapter4[] fayuanAdapter4s;
    /**
     * Selected row, -1 for none; the parent compares it with the tapped index.
     */
    private int selectPositon = -1;
    /**
     * Changed only through setExpand; the parent reads it together with selectPositon.
     */
    private boolean isExpand;
    private List<List<OtherLinkBean.DataBean>> secondDatas;
    private List<List<OtherLinkBean.DataBean>> courtsDatas;

    public OtherContactAdapter3(Context context, List<OtherLinkBean.DataBean> fayuanDatas) {
        super(context);
        this.fayuanDatas = fayuanDatas;
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
    }

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Empties the nested data of every row and repaints; the parent calls it with -1 to collapse,
     * after which every row draws unselected with an empty deeper list.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<OtherLinkBean.DataBean>());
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
     * Resizes the per-row state to datas.size() without storing datas or notifying; fayuanDatas is
     * left unchanged.
     */
    public void fayuanDatasChange(List<OtherLinkBean.DataBean> datas) {
        fayuanAdapter4s = new OtherContactAdapter4[datas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            courtsDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
    }

    /**
     * Resets every row, then selects position and copies datas into its secondDatas entry; the
     * redraw builds a new OtherContactAdapter4 for it whose courts list is empty.
     */
    public void setFayuanDatas(int position, List<OtherLinkBean.DataBean> datas) {
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        selectPositon = position;
        secondDatas.get(position).clear();
        secondDatas.get(position).addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Resets every row, then selects position and copies datas into its courtsDatas entry, which
     * is where the parent's fetch result lands. The next draw of that row builds a new
     * OtherContactAdapter4 over this list, and the click handler reads it too. position must lie
     * below fayuanDatas.size().
     */
    public void setCourtDatas(int position, List<OtherLinkBean.DataBean> datas) {
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        selectPositon = position;
        courtsDatas.get(position).clear();
        courtsDatas.get(position).addAll(datas);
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan1, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, viewHolder);
        return convertView;
    }

    private void initializeViews(final int position, final ViewHolder holder) {
        // The marker and the deeper adapter are set on every draw because row views are recycled
        // and would otherwise keep another row's state.
        holder.tvName.setText(fayuanDatas.get(position).getName());
        if (selectPositon == position) {
            holder.ivTag.setSelected(true);
        } else {
            holder.ivTag.setSelected(false);
        }
        // Built only when the slot is null, which holds for all rows after any setter, so each
        // redraw after a reset gets adapters over the new lists.
        if (fayuanAdapter4s[position] == null) {
            fayuanAdapter4s[position] = new OtherContactAdapter4(mContext, secondDatas.get(position),courtsDatas.get(position));
        }
        holder.lv_content.setAdapter(fayuanAdapter4s[position]);
        holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int index, long id) {
                // Each tap starts a new OtherPersonHomeActivity from the adapter's context.
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                // courtsDatas is read at click time. It is the list this row's
                // OtherContactAdapter4 was built from as long as no reset has happened since the
                // last redraw, and index points into it.
                intent.putExtra("userId",(courtsDatas.get(position)).get(index).getId());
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
