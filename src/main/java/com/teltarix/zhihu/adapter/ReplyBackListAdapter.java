/*
 * Reuses TieziBackListAdapter's blocked-post rows. After the parent binds the title and hides
 * tv_content, this class makes tv_content visible again and fills it with the entry's words,
 * reading the inherited data list.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.BackListBean;

import java.util.List;

/**
 * 类描述：屏蔽的回帖: the blocked-post row with the reply's text shown under its post's title.
 */
public class ReplyBackListAdapter extends TieziBackListAdapter {

    public ReplyBackListAdapter(Context mContext, List<BackListBean.DataBean> data) {
        super(mContext, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent hides tv_content on every bind, so it has to be made visible here, after
        // super.getView returns, not before.
        View view = super.getView(position, convertView, parent);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        content.setVisibility(View.VISIBLE);
        content.setText(data.get(position).getWords());
        return view;
    }
}
