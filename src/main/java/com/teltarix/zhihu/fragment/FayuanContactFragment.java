/*
 * Shows courts as an expandable list. initAll creates the shared list and adapter, then loads the
 * first level with an empty parent name. Tapping the row that is already expanded collapses it.
 * Tapping any other row expands it and requests either its sub-courts by name (flag "1") or the
 * user's court links for that name. The result is handed to the adapter with the row position. The
 * adapter keeps the selected position and the expand state.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.FayuanAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FayuanContactFragment extends BaseNetFragment {

    ListView lvContent;
    ImageView ivNodata;
    FrameLayout flContent;

    private FayuanAdapter fayuanAdapter = null;
    /**
     * The adapter was given this same list object in initAll.
     */
    private List<FayuanBean.DataBean> fayuanDatas = null;//所有法院数据

    @Override
    protected void initAll() {
        fayuanDatas = new ArrayList<>();
        fayuanAdapter = new FayuanAdapter(mContext, fayuanDatas);
        lvContent.setAdapter(fayuanAdapter);

        getCourtData();
    }

    private void getCourtData() {

        // Cleared first so a repeated call does not append the same courts twice.
        fayuanDatas.clear();

        // The item click calls the same endpoint with a court name as parent, while here an empty
        // name is passed.
        Call call = getApiService().findListByParentName("");
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<FayuanBean> t) {
                if (t.getBody().getData() != null) {
                    fayuanDatas.addAll(t.getBody().getData());
                    // Hands the list back to the adapter, then redraws.
                    fayuanAdapter.fayuanDatasChange(fayuanDatas);
                    fayuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (fayuanDatas != null && fayuanDatas.size() > 0) {
                    ivNodata.setVisibility(View.GONE);
                } else {
                    ivNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Only a second tap on the expanded row collapses it, and -1 clears the selection.
                if (fayuanAdapter.getSelectPositon() == position && fayuanAdapter.isExpand()) {
                    //关闭不刷新
                    fayuanAdapter.setExpand(false);
                    fayuanAdapter.setSelectPositonAndData(-1);
                } else {
                    //刷新
                    fayuanAdapter.setExpand(true);
                    // Expand is set before the response comes back. getFlag() must not be null
                    // here.
                    if (fayuanDatas.get(position).getFlag().equals("1")) {
                        Call call = getApiService().findListByParentName(fayuanDatas.get(position).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<FayuanBean> t) {

                                if (t.getBody().getData() != null) {
                                    fayuanAdapter.setFayuanDatas(position, t.getBody().getData());
                                }
                            }

                            // An empty override without super, so the base start behaviour does
                            // not run for row expansions.
                            @Override
                            public void onStart() {
                            }

                        });

                    } else {
                        // Rows without flag "1" load the user's links for that court name.
                        Call call = getApiService().findCourtLink(getSharedToolInstance().readUserID(), fayuanDatas.get(position).getName());

                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CourtsBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<CourtsBean> t) {

                                if (t.getBody().getData() != null) {

                                    fayuanAdapter.setCourtDatas(position, t.getBody().getData());
                                }
                            }


                            @Override
                            public void onStart() {

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        // This layout must hold the three ids bound by the injector.
        return R.layout.fragment_fayuan_contact;
    }
}
