/*
 * Drives the top level of a three-level expandable list in which each top-level item shows its
 * name and owns one child row that hosts a nested CustomExpandableListview, fed by a
 * ChildExpandAdapter built from that item's list in childrenDatas. The second-level lists start
 * empty and are filled through setChildData. When a nested item whose flag is "1" is clicked, its
 * own children are fetched by name through RequestWithEnqueue and handed to the nested adapter;
 * any other item sends a package-scoped broadcast carrying its name. RequestWithEnqueue checks the
 * network, enqueues the Retrofit call, and routes each outcome to the HttpCallBack, showing toasts
 * on failure.
 */
package com.teltarix.zhihu.threelever;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.http.inter.ApiService;
import com.teltarix.zhihu.util.NetUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<FayuanBean.DataBean> fayuanDatas;
    /**
     * One nested adapter slot per top-level item, sized once from fayuanDatas; a slot stays null
     * until its child row is first bound.
     */
    ChildExpandAdapter []childExpandAdapters;
    /**
     * Second-level lists, where index i belongs to fayuanDatas item i; each starts as an empty
     * list so getChild and setChildData never meet a missing index.
     */
    List<List<FayuanBean.DataBean>> childrenDatas;


    public ParentExpandAdapter(Context context, List<FayuanBean.DataBean> fayuanDatas) {
        this.context = context;
        this.fayuanDatas = fayuanDatas;
        // Both per-item structures are sized here, so fayuanDatas must not grow after construction
        // or later positions would fall outside them.
        this.childExpandAdapters = new ChildExpandAdapter[fayuanDatas.size()];
        this.childrenDatas = new ArrayList<>();
        for (int i=0;i<fayuanDatas.size();i++){
            childrenDatas.add(new ArrayList<FayuanBean.DataBean>());
        }
    }

    @Override
    public int getGroupCount() {
        return fayuanDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every top-level item has exactly one child: the row holding the nested list, whose own
        // adapter renders all of that item's second-level entries.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fayuanDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole second-level list for the item rather than a single entry, matching
        // the single child row.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ParentViewHolder holder;
        if (convertView == null) {
            // Views are reused through the tag holder, so findViewById runs only when a row is
            // first inflated.
            convertView = View.inflate(context, R.layout.partent_item, null);
            holder = new ParentViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(fayuanDatas.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_expand_group_child, null);
            holder = new ChildViewHolder();
            holder.childExpandLv = (CustomExpandableListview) convertView.findViewById(R.id.expand_group_item);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A fresh nested adapter is built on every bind and stored in the slot; the listeners
        // below read the slot when an event fires, so they always reach the adapter most recently
        // set on the view.
        childExpandAdapters[groupPosition] = new ChildExpandAdapter(context, childrenDatas.get(groupPosition));

        holder.childExpandLv.setAdapter(childExpandAdapters[groupPosition]);
        final ChildViewHolder childHolder = holder;
        // Keeps at most one nested item open: with three nested items and which = 1, items 0 and 2
        // are collapsed.
        holder.childExpandLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int which) {
                for (int i = 0; i < childExpandAdapters[groupPosition].getGroupCount(); i++) {
                    if (i != which) {
                        childHolder.childExpandLv.collapseGroup(i);
                    }
                }
            }
        });

        holder.childExpandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int cPosition, long id) {
                // The clicked nested item's flag decides the click. "1" loads its children, and
                // anything else broadcasts its name as "SelectSuccess".
                // getFlag() must not be null.
                if (childrenDatas.get(groupPosition).get(cPosition).getFlag().equals("1")) {
                    // 子级数据尚未加载时才去请求
                    if(childExpandAdapters[groupPosition].getChildrenDatas().get(cPosition)==null||childExpandAdapters[groupPosition].getChildrenDatas().get(cPosition).size()<=0){
                        // The request is keyed by the clicked nested item's name, and its result
                        // becomes that item's children in the nested adapter.
                        Call call = getApiService().findListByParentName(childrenDatas.get(groupPosition).get(cPosition).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(context) {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(BaseCallModel<FayuanBean> model) {

                                // The response arrives after the click, possibly after a re-bind
                                // has replaced the slot, so the data is written into whichever
                                // adapter occupies the slot at that moment.
                                if (model.getBody().getData() != null && childExpandAdapters[groupPosition] != null) {
                                    childExpandAdapters[groupPosition].setChildData(cPosition, model.getBody().getData());
                                    childExpandAdapters[groupPosition].notifyDataSetChanged();
                                    }
                            }
                        });
                    }
                } else {
// 广播选中的部门名称
                    context.sendBroadcast(new Intent("SelectSuccess").setPackage(context.getPackageName()).putExtra("depart",childrenDatas.get(groupPosition).get(cPosition).getName()));
                }
                // Returning false leaves the default expand or collapse to the list view, so the
                // item expands at once and the fetched children appear after notifyDataSetChanged.
                return false;
            }
        });

        return convertView;
    }


    public void setChildData(int groupPosition, List<FayuanBean.DataBean> list) {
        // The list is refilled in place, so the list object held in childrenDatas stays the same.
        // list must not be null.
        childrenDatas.get(groupPosition).clear();
        childrenDatas.get(groupPosition).addAll( list);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class ParentViewHolder {
        TextView tvTitle;
    }

    class ChildViewHolder {
        CustomExpandableListview childExpandLv;
    }

    public List<List<FayuanBean.DataBean>> getChildrenDatas() {
        return childrenDatas;
    }

    /**
     * The replacement list is read by getChildView and the click listener through the same
     * indexes, so its size must match fayuanDatas.
     */
    public void setChildrenDatas(List<List<FayuanBean.DataBean>> childrenDatas) {
        this.childrenDatas = childrenDatas;
    }

    private ApiService apiService;

    /**
     * Created on first use and reused for later requests from this adapter.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitUtil.getInstance().create(ApiService.class);
        }
        return apiService;
    }
    /**
     * Without a network only onNoNetWork runs: the call is returned unqueued and neither onStart
     * nor onFinish is invoked.
     */
    public <T extends BaseCallModel> Call<T> RequestWithEnqueue(Call<T> call, final HttpCallBack<T> httpCallBack) {
        if (!NetUtil.isNetworkAvailable(context)) {
            httpCallBack.onNoNetWork();
            return call;
        } else {
            httpCallBack.onStart();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            httpCallBack.onSuccess(response.body());
                            httpCallBack.onFinish();
                        } else {
                            // A body that reports failure becomes a plain Throwable carrying its
                            // message; onFailure shows no toast for that type and only forwards
                            // the message.
                            onFailure(call, new Throwable(response.body().getMsg()));
                        }
                    } else {

                        // The toast is shown here because onFailure would not show one for the
                        // plain Throwable created next.
                        showToast( "服务器返回失败");
                        onFailure(call, new Throwable("服务器返回失败"));
                    }

                } else {
                    // Wrapping a non-2xx response in a RuntimeException makes onFailure show its
                    // generic failure toast.
                    onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));

                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable e) {
                // Timeouts and connection errors are not RuntimeExceptions, so each reaches its
                // own branch; any other checked exception or plain Throwable gets no toast. Every
                // failing path ends with onFailure followed by onFinish, and every success with
                // onSuccess followed by onFinish, so onFinish runs once per enqueued call.
                if (e instanceof SocketTimeoutException) {
                    showToast( "网络连接超时");

                } else if (e instanceof ConnectException) {
                    showToast( "连接异常");

                } else if (e instanceof RuntimeException) {
                    showToast( "请求失败");
                }
                httpCallBack.onFailure(e.getMessage());
                httpCallBack.onFinish();
            }

        });

        return call;
    }
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
