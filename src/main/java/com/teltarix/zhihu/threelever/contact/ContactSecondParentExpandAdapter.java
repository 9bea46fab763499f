/*
 * Drives the middle level of a three-level expandable list. Each group is one FayuanBean item, and
 * its single child row holds a nested CustomExpandableListview backed by a
 * ContactThreeParentExpandAdapter over that group's inner list. Inner lists are filled from
 * outside through setChildData. When a nested group whose flag is not "1" is clicked, a court-link
 * request goes out through RequestWithEnqueue, and on success the result is written into that
 * group's nested adapter, which is then refreshed. The childExpandAdapters array, indexed by group
 * position, is shared between getChildView and those asynchronous callbacks.
 */
package com.teltarix.zhihu.threelever.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.http.inter.ApiService;
import com.teltarix.zhihu.threelever.CustomExpandableListview;
import com.teltarix.zhihu.util.NetUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactSecondParentExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<FayuanBean.DataBean> fayuanDatas;
    /**
     * One inner list per group, at the same index as fayuanDatas; getChild hands out the whole
     * inner list rather than a single element.
     */
    List<List<FayuanBean.DataBean>> childrenDatas;
    private ApiService apiService;
    /**
     * Holds one nested adapter per group position; a slot stays null until that group's child row
     * is bound.
     */
    ContactThreeParentExpandAdapter[] childExpandAdapters ;

    public ContactSecondParentExpandAdapter(Context context, List<FayuanBean.DataBean> fayuanDatas) {

        this.context = context;
        this.fayuanDatas = fayuanDatas;
        // The group count is fixed here, so later changes to fayuanDatas are not reflected in the
        // array or inner lists; for example, 3 groups give 3 empty inner lists and 3 null slots,
        // letting setChildData clear and add without creating lists.
        childExpandAdapters = new ContactThreeParentExpandAdapter[fayuanDatas.size()];
        childrenDatas = new ArrayList<>();
        for (int i = 0; i < fayuanDatas.size(); i++) {
            childrenDatas.add(new ArrayList<FayuanBean.DataBean>());
        }
    }

    @Override
    public int getGroupCount() {
        return fayuanDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 每个分组只有一个子项，即嵌套的下一级列表
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fayuanDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has exactly one child row, and that row
        // stands for the entire nested list.
        return childrenDatas.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // View-holder pattern: the TextView is looked up once at inflation and cached in the tag,
        // so recycled views skip findViewById.
        ParentViewHolder parentViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.partent_item, null);
            parentViewHolder = new ParentViewHolder();
            parentViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }

        parentViewHolder.tvTitle.setText(fayuanDatas.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_expand_group_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childExpandLv = (CustomExpandableListview) convertView.findViewById(R.id.expand_group_item);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // A fresh nested adapter is built on every bind over the same inner list object, so data
        // added by setChildData appears on the next bind, and the array slot always points at the
        // adapter the callbacks should update.
        childExpandAdapters[groupPosition] = new ContactThreeParentExpandAdapter(context, childrenDatas.get(groupPosition));
        childViewHolder.childExpandLv.setAdapter(childExpandAdapters[groupPosition]);
        // Keeps at most one nested group open; with 4 nested groups, expanding index 2 collapses
        // 0, 1 and 3.
        childViewHolder.childExpandLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int childPosition) {
                for (int i = 0; i < childExpandAdapters[groupPosition].getGroupCount(); i++) {
                    if (i != childPosition) {
                        childViewHolder.childExpandLv.collapseGroup(i);
                    }
                }

            }
        });

        childViewHolder.childExpandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, final int childPosition, long id) {
                // A flag of "1" only shows a toast; any other flag fetches court data named after
                // the clicked entry.
                if (childrenDatas.get(groupPosition).get(childPosition).getFlag().equals("1")) {
                    showToast("1");
                } else {

                    showToast(childrenDatas.get(groupPosition).get(childPosition).getName());
                    // The cast requires context to be a BaseActivity, whose shared tool supplies
                    // the user ID sent with the court name.
                    Call<BaseCallModel<CourtsBean>> call = getApiService().findCourtLink(((BaseActivity)context).getSharedToolInstance().readUserID(), childrenDatas.get(groupPosition).get(childPosition).getName());
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CourtsBean>>(context) {
                        @Override
                        public void onSuccess(BaseCallModel<CourtsBean> baseCallModel) {
                            // Nothing changes when the body carries no data or the group's nested
                            // adapter has not been created.
                            if (baseCallModel.getBody().getData() == null || childExpandAdapters[groupPosition] == null) {
                                return;
                            }
                                // The court data is stored under the clicked nested group's
                                // position, then the nested list is redrawn.
                                childExpandAdapters[groupPosition].setChildCourtData(childPosition, baseCallModel.getBody().getData());
                                childExpandAdapters[groupPosition].notifyDataSetChanged();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
                // Returning false lets ExpandableListView perform its default expand or collapse,
                // which is what triggers the onGroupExpand listener above.
                return false;
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the contents in place so the nested adapter keeps the same list reference; no
     * refresh is triggered here.
     */
    public void setChildData(int firstPos, List<FayuanBean.DataBean> list) {
        childrenDatas.get(firstPos).clear();
        childrenDatas.get(firstPos).addAll(list);
    }

    public List<List<FayuanBean.DataBean>> getChildrenDatas() {
        return childrenDatas;
    }

    /**
     * Swaps the whole outer list; nested adapters built afterwards read from the new one.
     */
    public void setChildrenDatas(List<List<FayuanBean.DataBean>> childrenDatas) {
        this.childrenDatas = childrenDatas;
    }

    class ChildViewHolder {
        CustomExpandableListview childExpandLv;
    }

    class ParentViewHolder {
        TextView tvTitle;
    }

    public ApiService getApiService() {
        // Created lazily on first use and reused for every later request.
        if (apiService == null) {
            apiService = RetrofitUtil.getInstance().create(ApiService.class);
        }
        return apiService;
    }

    /**
     * With no network, onNoNetWork is called and the call is returned without being enqueued.
     * Otherwise onStart runs first, then the call is enqueued asynchronously. A successful
     * response runs onSuccess and then onFinish; every other outcome goes through onFailure, which
     * ends with httpCallBack.onFailure followed by onFinish.
     */
    public <T extends BaseCallModel> Call<T> RequestWithEnqueue(Call<T> call, final HttpCallBack<T> httpCallBack) {
        if (!NetUtil.isNetworkAvailable(context)) {
            httpCallBack.onNoNetWork();
            return call;
        }
        httpCallBack.onStart();

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The HTTP status alone is not enough: the body's own success flag must be
                        // true. If it is false, the body's message travels the same failure path.
                        if (response.body().isSuccess() == true) {
                            httpCallBack.onSuccess(response.body());
                            httpCallBack.onFinish();
                        } else {

                            onFailure(call, new Throwable(response.body().getMsg()));

                        }
                    } else {

                        showToast("服务器返回失败");
                        onFailure(call, new Throwable("服务器返回失败"));
                    }

                } else {
                    // Non-2xx responses are wrapped as RuntimeException with the raw response
                    // text, so onFailure shows the "请求失败" toast for them.
                    onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable e) {
                // The checks are separate ifs rather than else-ifs. A plain Throwable built from a
                // body message matches none of them and reaches only httpCallBack.onFailure.
                if (e instanceof SocketTimeoutException) {
                    //判断超时异常
                    showToast("网络连接超时");
                }
                if (e instanceof ConnectException) {

                    //判断连接异常
                    showToast("连接异常");
                }
                if (e instanceof RuntimeException) {

                    //自定义异常
                    showToast("请求失败");
                }
                httpCallBack.onFailure(e.getMessage());
                httpCallBack.onFinish();


            }
        });
        return call;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
