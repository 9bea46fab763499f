/*
 * Shows the member contact list and expands one row at a time. setData fetches the top-level
 * entries using mode "0" and an empty second argument, then appends them to a list shared with the
 * adapter. A row tap either collapses the row that is already open, or marks the tapped row
 * expanded and fetches that entry's details using mode "1" and its id. The details are then handed
 * to the adapter at that position.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.OtherContactAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.OtherLinkBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 其他会员通讯录
 */
public class OtherContactActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView ivSearch;
    EditText edInput;
    ImageView ivDelete;
    LinearLayout llSearch;
    ListView lvContent;
    /**
     * The adapter is given this same list object, and taps index it by position, so its order must
     * match the order of the rows.
     */
    private List<OtherLinkBean.DataBean> fayuanDatas = null;
    private OtherContactAdapter fayuanAdapter = null;

    @Override
    public int initContentView() {
        return R.layout.activity_other_contact;
    }

    @Override
    public void setData() {
        titleText.setText("其他会员通讯录");
        fayuanDatas = new ArrayList<>();
        fayuanAdapter = new OtherContactAdapter(mContext, fayuanDatas);
        lvContent.setAdapter(fayuanAdapter);
        Call call = getApiService().findOtherLink(getSharedToolInstance().readUserID(), "", "0");
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<OtherLinkBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<OtherLinkBean> model) {
                // If the data is null the list stays empty; otherwise the entries are appended and
                // the adapter is told to redraw.
                if (model.getBody().getData() != null) {
                    fayuanDatas.addAll(model.getBody().getData());
                    fayuanAdapter.fayuanDatasChange(fayuanDatas);
                    fayuanAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the open row again collapses it and clears the selection with -1. Any
                // other tap marks a row expanded before its details arrive, so the adapter shows
                // it as expanded while loading.
                if (fayuanAdapter.getSelectPositon() == position && fayuanAdapter.isExpand()) {
                    fayuanAdapter.setExpand(false);
                    fayuanAdapter.setSelectPositonAndData(-1);
                } else {
                    fayuanAdapter.setExpand(true);
                    Call call = getApiService().findOtherLink(getSharedToolInstance().readUserID(), fayuanDatas.get(position).getId(), "1");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<OtherLinkBean>>(mContext) {
                        @Override
                        public void onStart() {
                            // deliberately skips the default start handling
                        }

                        @Override
                        public void onSuccess(BaseCallModel<OtherLinkBean> model) {
                            if (model.getBody().getData() != null) {
                                // When the details come back null, the adapter gets nothing for
                                // that row and its expand flag stays true.
                                fayuanAdapter.setFayuanDatas(position, model.getBody().getData());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only back_layout is handled; any other id passes through the switch and nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
