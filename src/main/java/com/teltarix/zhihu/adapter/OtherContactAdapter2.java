/*
 * Shows a list of top-level rows, each with a name, a selection marker and a nested list whose
 * adapter is built lazily per row. Ordinary rows get an OtherContactAdapter3 over their
 * secondDatas entry, and rows flagged in isPerson get an OtherContactAdapter4 over their
 * secondDatas and courtsDatas entries. The per-row arrays and lists are indexed in step with
 * fayuanDatas, and each setter rebuilds all of them before filling one row, so loading one row
 * discards the nested adapters and data of every other row. Tapping an item in an ordinary row's
 * nested list either collapses that child or asks the server for the links of the row-and-item
 * pair. The result is handed to the child through its setCourtDatas.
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
import com.teltarix.zhihu.http.bean.OtherLinkBean;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OtherContactAdapter2 extends BaseNetAdapter {


    /**
     * Top-level rows; their count fixes the length of every per-row array and list below, and
     * getCount reports it.
     */
    private List<OtherLinkBean.DataBean> fayuanDatas;
    /**
     * One nested adapter per row, built on first draw in initializeViews and set back to all null
     * whenever the per-row state is reset.
     */
    private OtherContactAdapter3[] fayuanAdapter3s;
    private OtherContactAdapter4[] fayuanAdapter4s;
    /**
     * Row drawn with a selected marker; -1 means none, since no position equals it.
     */
    private int selectPositon = -1;
    private boolean isExpand;
    /**
     * Per row, true makes initializeViews use an OtherContactAdapter4 over courtsDatas and false
     * an OtherContactAdapter3 over secondDatas; every entry starts false after a reset.
     */
    private boolean[] isPerson;
    /**
     * Per-row item lists; the inner list at a position is the one handed to that row's nested
     * adapter when it is built.
     */
    private List<List<OtherLinkBean.DataBean>> secondDatas;
    private List<List<OtherLinkBean.DataBean>> courtsDatas;

    /**
     * Gives every row an empty secondDatas and courtsDatas entry, so get(position) in
     * initializeViews succeeds for any position below fayuanDatas.size().
     */
    public OtherContactAdapter2(Context context, List<OtherLinkBean.DataBean> fayuanDatas) {
        super(context);
        this.fayuanDatas = fayuanDatas;
        fayuanAdapter3s = new OtherContactAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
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
     * Clears per-row state for all rows and repaints with the given selection; with -1 every row
     * redraws unselected over a freshly built, empty nested adapter.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        fayuanAdapter3s = new OtherContactAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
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
     * Sizes the per-row state from datas rather than from fayuanDatas, keeps fayuanDatas as it is,
     * and does not notify the list.
     */
    public void fayuanDatasChange(List<OtherLinkBean.DataBean> datas) {
        fayuanAdapter3s = new OtherContactAdapter3[datas.size()];
        fayuanAdapter4s = new OtherContactAdapter4[datas.size()];
        isPerson = new boolean[datas.size()];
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
     * Resets every row, then makes position the selected ordinary row holding datas; the
     * notifyDataSetChanged at the end makes initializeViews build a new OtherContactAdapter3 for
     * it from secondDatas. position must lie below fayuanDatas.size() or the array write throws.
     */
    public void setFayuanDatas(int position, List<OtherLinkBean.DataBean> datas) {
        fayuanAdapter3s = new OtherContactAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        selectPositon = position;
        isPerson[position] = false;
        secondDatas.get(position).clear();
        // addAll copies the entries into this row's own list, so later changes to the caller's
        // list do not reach the row.
        secondDatas.get(position).addAll(datas);
        if (fayuanAdapter3s[position] != null) {
            fayuanAdapter3s[position].fayuanDatasChange(datas);
            fayuanAdapter3s[position].notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }


    /**
     * Same reset as setFayuanDatas, but flags the row as a person row and puts datas in
     * courtsDatas, so on redraw the row gets an OtherContactAdapter4 whose secondDatas list is
     * empty.
     */
    public void setCourtDatas(int position, List<OtherLinkBean.DataBean> datas) {
        fayuanAdapter3s = new OtherContactAdapter3[fayuanDatas.size()];
        fayuanAdapter4s = new OtherContactAdapter4[fayuanDatas.size()];
        isPerson = new boolean[fayuanDatas.size()];
        secondDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            secondDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        courtsDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            courtsDatas.add(new ArrayList<OtherLinkBean.DataBean>());
        }
        selectPositon = position;
        isPerson[position] = true;
        courtsDatas.get(position).clear();
        courtsDatas.get(position).addAll(datas);
        if (fayuanAdapter4s[position] != null) {
            fayuanAdapter4s[position].notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when there is no view to recycle; a recycled view keeps its ViewHolder in
        // the tag, so the findViewById lookups run once per row view.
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

    /**
     * Chooses the nested adapter by isPerson[position]; both branches set the name and the marker
     * the same way.
     */
    private void initializeViews(final int position, final ViewHolder holder) {
        if(isPerson[position]){
            holder.tvName.setText(fayuanDatas.get(position).getName());
            if (selectPositon == position) {
                holder.ivTag.setSelected(true);
            } else {
                holder.ivTag.setSelected(false);
            }
            // Built once per row and reused across redraws until a reset nulls the array; it is
            // set on the nested list on every call because a recycled view may still hold another
            // row's adapter.
            if (fayuanAdapter4s[position] == null) {
                fayuanAdapter4s[position] = new OtherContactAdapter4(mContext, secondDatas.get(position),courtsDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter4s[position]);
            // Person rows get a listener that does nothing, which also replaces any listener left
            // on a recycled view.
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int index, long id) {

                }
            });
        }else{
            holder.tvName.setText(fayuanDatas.get(position).getName());
            if (selectPositon == position) {
                holder.ivTag.setSelected(true);
            } else {
                holder.ivTag.setSelected(false);
            }
            if (fayuanAdapter3s[position] == null) {
                fayuanAdapter3s[position] = new OtherContactAdapter3(mContext, secondDatas.get(position));
            }
            holder.lv_content.setAdapter(fayuanAdapter3s[position]);
            holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int index, long id) {
                    // A second tap on the item already selected in an expanded child collapses it;
                    // setSelectPositonAndData(-1) empties all of the child's nested lists and
                    // unmarks every item.
                    if (fayuanAdapter3s[position].getSelectPositon() == index && fayuanAdapter3s[position].isExpand()) {
                        fayuanAdapter3s[position].setExpand(false);
                        fayuanAdapter3s[position].setSelectPositonAndData(-1);
                    } else {
                        // Any other tap, including one on a different item while expanded, marks
                        // the child expanded and fetches again.
                        fayuanAdapter3s[position].setExpand(true);
                        // The child instance is captured so onSuccess can tell whether this row
                        // was reset while the request ran, because a reset leaves a new or null
                        // adapter at this index.
                        final OtherContactAdapter3 adapter3 = fayuanAdapter3s[position];
                        // The second argument joins the row name and the tapped item's name with a
                        // comma, so a row "A" and an item "B" give "A,B"; index is a position in
                        // this row's secondDatas list, the list the child was built from.
                        final Call call = getApiService().findOtherLink(getSharedToolInstance().readUserID(), (fayuanDatas.get(position)).getName() + "," + (secondDatas.get(position).get(index)).getName(), "3");
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<OtherLinkBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<OtherLinkBean> model) {
                                // A response with null data leaves the child marked expanded but
                                // with its rows unchanged, and one that comes after a reset is
                                // dropped.
                                if (model.getBody().getData() != null && fayuanAdapter3s[position] == adapter3) {
                                    adapter3.setCourtDatas(index, model.getBody().getData());
                                }
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    }

                }
            });
        }

    }

    /**
     * Caches the row's three views so that recycled rows skip the lookups.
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
