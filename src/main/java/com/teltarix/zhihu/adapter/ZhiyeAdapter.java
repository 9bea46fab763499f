/*
 * Lists job entries by name, with a tick icon on at most one row. setCheck and setAllNoCheck both
 * replace the check array with a fresh all-false one sized to jobdata and then redraw; setCheck
 * sets just the given row to true.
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
import com.teltarix.zhihu.http.bean.FindJobListBean;

import java.util.List;

/**
 * 类描述：找工作
 */
public class ZhiyeAdapter extends BaseAdapter {

    private List<FindJobListBean.DataBean> jobdata;
    private Context mContext;
/**
 * Its length follows jobdata.size() at the moment it is made, in the constructor, setCheck or
 * setAllNoCheck.
 */
private boolean[]check;
    public ZhiyeAdapter(Context context, List<FindJobListBean.DataBean> jobdata) {

        mContext = context;
        this.jobdata = jobdata;
        check=new boolean[jobdata.size()];
    }

    @Override
    public int getCount() {
        return jobdata.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhiye, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, final ViewHolder holder) {

       // GONE in the else branch clears a tick that a recycled row may carry from another
       // position.
       if(check[position]){
           holder.ivOk.setVisibility(View.VISIBLE);
       }else{
           holder.ivOk.setVisibility(View.GONE);
       }

        holder.tvName.setText(jobdata.get(position).getName());

    }

    public void  setCheck(int position){
        // A new array drops the old tick, so setCheck(3) after setCheck(1) leaves only row 3
        // ticked; position must be below jobdata.size().
        check=new boolean[jobdata.size()];
        check[position]=true;
notifyDataSetChanged();
    }
    public void setAllNoCheck(){
        check=new boolean[jobdata.size()];
        notifyDataSetChanged();
    }




    protected class ViewHolder {
        private TextView tvName;
        private ImageView ivOk;

        public ViewHolder(View view) {

            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivOk = (ImageView) view.findViewById(R.id.iv_ok);

        }
    }
}
