/*
 * Lists the people attached to a case detail with a name and head image, for display only. The
 * select marker in each row is hidden on every bind, and getItem and getItemId carry no data.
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
import com.teltarix.zhihu.http.bean.CaseDetailBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

/**
 * 类描述：合作详情里的接单人（只显示，不可选）
 */
public class RecomendPersonAdapterForDetail extends BaseAdapter {

    private List<CaseDetailBean.DataBean.UsersBean> personDatas;
    private Context mContext;

    public RecomendPersonAdapterForDetail(Context context, List<CaseDetailBean.DataBean.UsersBean> personDatas) {
        mContext = context;
        this.personDatas = personDatas;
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
        if (convertView == null) {
            // A new row gets its ViewHolder in the tag; recycled rows reuse it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recomend_person, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvName.setText(personDatas.get(position).getUser_name());
        ImageLoaderUtil.loadImage(mContext, personDatas.get(position).getImg(), holder.ivHead, R.mipmap.person);
        // Hidden on each bind, so every row, new or recycled, shows no select marker.
        holder.iv_click.setVisibility(View.GONE);
        return convertView;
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
