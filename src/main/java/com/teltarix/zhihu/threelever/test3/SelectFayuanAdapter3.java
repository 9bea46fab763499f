/*
 * Adapter for the second level of the drill-down, used as the inner list of a SelectFayuanAdapter2
 * row. Each entry shows its name, a selection mark and an embedded list of its own children. Each
 * row owns a sublist that starts empty and a SelectFayuanAdapter4 built over it on first bind.
 * setFayuanDatas fills one row while clearing the others, and setSelectPositonAndData clears all
 * rows. The parent adapter calls these from its click handler and API callback and toggles
 * isExpand. A click on an embedded entry broadcasts "SelectSuccess" carrying that entry's name as
 * "depart".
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
import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SelectFayuanAdapter3 extends BaseNetAdapter {

    private List<FayuanBean.DataBean> fayuanDatas;

    /**
     * -1 leaves every row unmarked. The parent compares this value with the clicked index to
     * choose between collapse and expand.
     */
    private int selectPositon = -1;

    private List<List<FayuanBean.DataBean>> secondDatas;
    /**
     * Nothing in this class adds to these lists, so each SelectFayuanAdapter4 built here lists its
     * fayuan entries, since an empty court list is never longer than the other list.
     */
    private List<List<CourtsBean.DataBean>> courtsDatas;

    /**
     * One cached child adapter per row, cleared by each reset so rows rebuild it over fresh
     * sublists.
     */
    private SelectFayuanAdapter4 fayuanAdapter4s[];

    /**
     * Read and written only through the accessors. SelectFayuanAdapter2 uses it with selectPositon
     * to tell whether a second click on the same entry collapses the level.
     */
    private boolean isExpand;

    public SelectFayuanAdapter3(Context mContext, List<FayuanBean.DataBean> fayuanDatas) {
        super(mContext);
        this.fayuanDatas = fayuanDatas;
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];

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
     * Passing -1, as SelectFayuanAdapter2 does to collapse, unmarks every row and empties every
     * sublist, then redraws so the embedded lists come back empty.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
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
     * Resizes per-row state to the argument's size without redrawing. Rows are still read from the
     * list given to the constructor.
     */
    public void fayuanDatasChange(List<FayuanBean.DataBean> fayuanDatas) {
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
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
     * Lists datas under row position and marks it selected. All rows are reset first, so expanding
     * one entry collapses any other. Example: after children were shown under row 1, calling with
     * position 3 empties row 1 and fills row 3.
     */
    public void setFayuanDatas(int position, List<FayuanBean.DataBean> datas) {
        fayuanAdapter4s = new SelectFayuanAdapter4[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<FayuanBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<CourtsBean.DataBean>());
        }
        this.selectPositon = position;
        secondDatas.get(position).clear();
        secondDatas.get(position).addAll(datas);
        // The redraw rebinds row position with a new SelectFayuanAdapter4 over the filled sublist,
        // since its cached adapter was cleared above.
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
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan1, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Every view is rebound on each call, because a recycled row view may still carry another
     * row's adapter and listener.
     */
    private void initializeViews(final int position, ViewHolder holder) {
        holder.tvName.setText(fayuanDatas.get(position).getName());
        if (selectPositon == position) {
            holder.ivTag.setSelected(true);
        } else {
            holder.ivTag.setSelected(false);
        }
        if (fayuanAdapter4s[position] == null) {
            fayuanAdapter4s[position] = new SelectFayuanAdapter4(mContext, secondDatas.get(position), courtsDatas.get(position));
        }
        holder.lv_content.setAdapter(fayuanAdapter4s[position]);
        holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int childPosition, long id) {
                // The name is read from this row's sublist at click time; setPackage keeps the
                // broadcast within the app's package.
                mContext.sendBroadcast(new Intent("SelectSuccess").setPackage(mContext.getPackageName()).putExtra("depart", secondDatas.get(position).get(childPosition).getName()));
            }
        });
    }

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
