/*
 * Shows the leaf entries of the drill-down in a plain list: either level entries by name, or court
 * entries by user name with a head image. getCount chooses which list to show and records the
 * choice in isFayuan, which initializeViews then reads. Rows therefore rely on getCount having run
 * first, as ListView does before requesting views.
 */
package com.teltarix.zhihu.threelever.test3;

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

public class SelectFayuanAdapter4 extends BaseAdapter {
    private Context mContext;
    private List<FayuanBean.DataBean> fayuanDatas;
    private List<CourtsBean.DataBean> courtBeans;

    /**
     * Boxed flag set only by getCount. It stays null when both lists are null, a case where the
     * count is 0 and no row is bound.
     */
    private Boolean isFayuan;

    private boolean[] check;

    /**
     * Keeps both lists by reference, so the owner's later changes to them show after a redraw.
     */
    public SelectFayuanAdapter4(Context mContext, List<FayuanBean.DataBean> fayuanDatas, List<CourtsBean.DataBean> courtBeans) {
        this.mContext = mContext;
        this.fayuanDatas = fayuanDatas;
        this.courtBeans = courtBeans;
    }


    @Override
    public int getCount() {

        // The court list wins only when it is strictly longer; a tie goes to the fayuan list.
        // Example: 3 courts and 2 entries show 3 court rows; 2 and 2 show the 2 entries; an empty
        // court list with 2 entries shows those 2.
        if (courtBeans != null) {
            if (fayuanDatas == null) {
                isFayuan = false;
                return courtBeans.size();
            } else if (courtBeans.size() > fayuanDatas.size()) {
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
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan3, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(int position, ViewHolder holder) {
        // Unboxes the flag getCount stored. Only the court branch sets a head image.
        if (isFayuan) {
            holder.tvName.setText(fayuanDatas.get(position).getName());
        } else {
            holder.tvName.setText(courtBeans.get(position).getUserName());
            ImageLoaderUtil.loadImage(mContext, courtBeans.get(position).getImg(), holder.iv_head,R.mipmap.person);
        }
    }


    protected class ViewHolder {

        private TextView tvName;
        private CircularImage iv_head;
        private ImageView ivOk;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ivOk = (ImageView) convertView.findViewById(R.id.iv_ok);
            iv_head = (CircularImage) convertView.findViewById(R.id.iv_head);
        }
    }
}
