/*
 * Shows a picker of named entries in an ExpandableListView. The top level is fetched with an empty
 * parent name, and a group whose flag is "1" has its children fetched by its name on first tap.
 * Tapping any other group broadcasts its name to the activity's own receiver, which returns it as
 * the "depart" result with RESULT_OK and finishes. Only one group stays expanded at a time, and
 * the view fields are filled by MainActivity3$$ViewInjector before use.
 */
package com.teltarix.zhihu.threelever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.FayuanBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MainActivity3 extends BaseNetActivity {


    /**
     * Package-private so the injector in this package can assign them.
     */
    LinearLayout backLayout;
    TextView titleText;
    ImageView ivSearch;
    EditText edInput;
    LinearLayout llSearch;
    ExpandableListView expandableListView;
    /**
     * Stays null until the first list response arrives with data.
     */
    private ParentExpandAdapter parentExpandAdapter;
    /**
     * Group positions in the listeners index this list, so it must keep the order the adapter was
     * given.
     */
    private List<FayuanBean.DataBean> fayuanDatas = null;

    @Override
    public int initContentView() {
        return R.layout.activity_fayuan_contact;
    }

    @Override
    public void setData() {
        initData();

    }


    private void initData() {
        titleText.setText("法院列表");
        fayuanDatas = new ArrayList<>();
        // An empty parent name requests the top level; if the response data is null no adapter is
        // set and the list stays empty.
        RequestWithEnqueue(getApiService().findListByParentName(""), new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<FayuanBean> model) {
                if (model.getBody().getData() != null) {
                    fayuanDatas.addAll(model.getBody().getData());
                    parentExpandAdapter = new ParentExpandAdapter(mContext, fayuanDatas);
                    expandableListView.setAdapter(parentExpandAdapter);
                }
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        //只展开一个
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // A group can only expand after an adapter is set, so parentExpandAdapter is
                // non-null here.
                for (int i = 0; i < parentExpandAdapter.getGroupCount(); i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                //展开
                if (fayuanDatas.get(groupPosition).getFlag().equals("1")) {
                    // Children are fetched only when none are held for this position, so reopening
                    // a loaded group sends no request; a group whose fetch returned an empty list
                    // is fetched again on each tap.
                    if (parentExpandAdapter.getChildrenDatas().get(groupPosition) == null || parentExpandAdapter.getChildrenDatas().get(groupPosition).size() <= 0) {
                        Call<BaseCallModel<FayuanBean>> call = getApiService().findListByParentName(fayuanDatas.get(groupPosition).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(BaseCallModel<FayuanBean> model) {
                                if (model.getBody().getData() != null) {
                                    if (parentExpandAdapter != null) {
                                        // The captured groupPosition places the children under the
                                        // tapped group, and notifyDataSetChanged redraws a group
                                        // that is already expanded.
                                        parentExpandAdapter.setChildData(groupPosition, model.getBody().getData());
                                        parentExpandAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // The selection goes through myReceiver, which sets the result and finishes. It
                    // stays inside this app.
                    sendBroadcast(new Intent("SelectSuccess").setPackage(getPackageName()).putExtra("depart", fayuanDatas.get(groupPosition).getName()));
                }
                // Returning false lets the list do its default expand or collapse, which fires
                // onGroupExpand above; for a lazily loaded group the expansion happens before its
                // children arrive.
                return false;
            }
        });
        IntentFilter statusIntentFilter = new IntentFilter();
        statusIntentFilter.addAction("SelectSuccess");
        statusIntentFilter.setPriority(Integer.MAX_VALUE);
        // API 33 added the export flags, and for apps targeting API 34 or later this registration
        // throws unless one is passed.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(myReceiver, statusIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, statusIntentFilter);
        }
    }

    /**
     * Called by the injector for back_layout, tetle_tv_ok and iv_delete; the first two finish
     * without setting a result, and iv_delete matches no case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tetle_tv_ok:

                finish();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws with "Receiver not
            // registered"; that case is silenced and any other error is printed.
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    //定义广播接收者
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String depart = intent.getStringExtra("depart");
            // getIntent and finish resolve to the activity, so tapping an entry named X with flag
            // "0" returns X to the caller as extra "depart" on the intent that started this
            // screen.
            MainActivity3.this.setResult(RESULT_OK, getIntent().putExtra("depart", depart));
            finish();
        }
    };
}
