/*
 * Leaf list that shows either region names from fayuanDatas or people, each with name and avatar,
 * from courtBeans; getCount picks the mode each time it runs, and getView follows that choice.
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
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.List;

/**
 * Describe  法院地址列表4
 */

public class FayuanAdapter4 extends BaseAdapter {

    private Context mContext;

    private List<FayuanBean.DataBean> fayuanDatas;
    private List<CourtsBean.DataBean> courtBeans;

    /**
     * Set in getCount and read in initializeViews, so rows depend on getCount having run before
     * they are bound; null until then.
     */
    private Boolean isFayuan;

    private boolean[] check;

    /**
     * Keeps both lists by reference, so filling them in place and notifying updates the rows.
     */
    public FayuanAdapter4(Context context, List<FayuanBean.DataBean> fayuanDatas, List<CourtsBean.DataBean> courtBeans) {
        this.mContext = context;
        this.fayuanDatas = fayuanDatas;
        this.courtBeans = courtBeans;
    }

    /**
     * The longer list wins, and a tie goes to regions. Examples: 0 regions and 3 people gives
     * people mode with count 3; 2 and 2 gives region mode with count 2; both empty gives region
     * mode with count 0. With both lists null the count is 0 and the mode stays unset, which is
     * harmless because no row is then bound.
     */
    @Override
    public int getCount() {
        if (courtBeans != null) {
            if (fayuanDatas == null) {
                isFayuan = false;
                return courtBeans.size();
            }
            if (courtBeans.size() > fayuanDatas.size()) {
                isFayuan = false;
                return courtBeans.size();
            } else {
                isFayuan = true;
                return fayuanDatas.size();
            }

        } else {
            if (fayuanDatas == null) {
                return 0;
            } else {
                isFayuan = true;
                return fayuanDatas.size();
            }
        }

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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan3, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, ViewHolder holder) {
        if (isFayuan) {
            holder.tvName.setText(fayuanDatas.get(position).getName());
        } else {
            // People mode shows the user name and loads the avatar, with the person image as
            // fallback.
            holder.tvName.setText(courtBeans.get(position).getUserName());
            ImageLoaderUtil.loadImage(mContext, courtBeans.get(position).getImg(), holder.iv_head, R.mipmap.person);
        }
    }

    protected class ViewHolder {
        private TextView tvName;
        private ImageView ivOk;
        private CircularImage iv_head;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivOk = (ImageView) view.findViewById(R.id.iv_ok);
            iv_head = (CircularImage) view.findViewById(R.id.iv_head);
        }
    }

}
