/*
 * Lists recommended people as rows with an avatar and a name, and marks at most one of them as
 * picked. The host calls click with a row position, which stores it in selectPosition and redraws
 * every row so only that row shows its iv_click mark. getSelectPerson then reads the id of that
 * row's entry.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.RecommendPersonBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

public class RecomendPersonAdapter extends BaseAdapter {

    private List<RecommendPersonBean.DataBean> personDatas;
    private Context mContext;
    /**
     * Position of the picked row, or -1 when none is picked; -1 matches no row, so no mark shows
     * until click is called.
     */
    private int selectPosition;

    public RecomendPersonAdapter(Context context, List<RecommendPersonBean.DataBean> personDatas) {

        mContext = context;
        this.personDatas = personDatas;

        selectPosition=-1;
    }

    @Override
    public int getCount() {
        return personDatas.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A row is inflated only when the list has no recycled view to hand over, and the holder
        // kept in the tag saves repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recomend_person, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, final ViewHolder holder) {

        holder.tvName.setText(personDatas.get(position).getUser_name());
        ImageLoaderUtil.loadImage(mContext, personDatas.get(position).getImg(), holder.ivHead, R.mipmap.person);
        // Both branches are needed because a recycled row may still show the mark from the
        // position it held before.
        if(selectPosition==position){
            holder.iv_click.setVisibility(View.VISIBLE);
        }else{
            holder.iv_click.setVisibility(View.GONE);

        }

    }

    public void  click(int position){
        selectPosition=position;

        notifyDataSetChanged();
    }
//获取选中的人的id
    public String getSelectPerson(){
        // Null comes back while nothing is picked (still -1) or the list is null or empty.
        if(selectPosition>=0  &&personDatas!=null&&!personDatas.isEmpty()){
            return personDatas.get(selectPosition).getId();
        }else{
            return null;
        }

    }

    protected class ViewHolder {
        private CircularImage ivHead;
        private TextView tvName;
        private ImageView iv_click;

        public ViewHolder(View view) {

            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            iv_click = (ImageView) view.findViewById(R.id.iv_click);
            tvName = (TextView) view.findViewById(R.id.tv_name);

        }
    }
}
