/*
 * Drives the top level of a three-level contact list: each top-level item shows its name and has
 * one child row containing a nested CustomExpandableListview, backed by a
 * ContactSecondParentExpandAdapter built from that item's list in childrenDatas. Those
 * second-level lists start empty and are filled through setChildData. Clicking a nested item whose
 * flag is "1" loads its children by name through RequestWithEnqueue unless the nested adapter
 * already holds some; clicking any other nested item shows its name in a toast. RequestWithEnqueue
 * checks connectivity, enqueues the Retrofit call, and turns each outcome into HttpCallBack calls
 * plus failure toasts.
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
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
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

public class ContactParentExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<FayuanBean.DataBean> fayuanDatas;
    /**
     * Holds one nested adapter per top-level item, null until that item's child row is first
     * bound.
     */
    ContactSecondParentExpandAdapter []childExpandAdapters;
    /**
     * Index i holds the second-level entries for fayuanDatas item i and starts as an empty list.
     */
    List<List<FayuanBean.DataBean>> childrenDatas;


    public ContactParentExpandAdapter(Context context, List<FayuanBean.DataBean> fayuanDatas) {
        this.context = context;
        this.fayuanDatas = fayuanDatas;
        // Sized from fayuanDatas at construction, so the top-level list must keep its size
        // afterwards.
        this.childExpandAdapters = new ContactSecondParentExpandAdapter[fayuanDatas.size()];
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
        // A single child per item: the row with the nested list that shows all of that item's
        // second-level entries.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fayuanDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Gives back the item's whole second-level list, not one entry.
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
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ParentViewHolder holder;
        if (convertView == null) {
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
        // Rebuilt on each bind; the listeners look up this slot when they fire, so they reach the
        // newest adapter.
        childExpandAdapters[groupPosition] = new ContactSecondParentExpandAdapter(context, childrenDatas.get(groupPosition));

        holder.childExpandLv.setAdapter(childExpandAdapters[groupPosition]);
        final ChildViewHolder childHolder = holder;
        // Accordion behaviour: opening nested item 2 of four collapses items 0, 1 and 3.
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
                // A nested item flagged "1" has its own children to load; getFlag() must not be
                // null, or the click throws.
                if (childrenDatas.get(groupPosition).get(cPosition).getFlag().equals("1")) {
                    // 子级数据尚未加载时才去请求
                    if(childExpandAdapters[groupPosition].getChildrenDatas().get(cPosition)==null||childExpandAdapters[groupPosition].getChildrenDatas().get(cPosition).size()<=0){
                        // The nested item's name is the parent key sent to the server.
                        Call call = getApiService().findListByParentName(childrenDatas.get(groupPosition).get(cPosition).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(context) {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(BaseCallModel<FayuanBean> model) {

                                // Data is set on the adapter in the slot when the reply arrives,
                                // which may be a newer one built by a later bind.
                                if (model.getBody().getData() != null && childExpandAdapters[groupPosition] != null) {
                                    childExpandAdapters[groupPosition].setChildData(cPosition, model.getBody().getData());
                                    childExpandAdapters[groupPosition].notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } else {
// 提示所点项的名称
                    showToast(childrenDatas.get(groupPosition).get(cPosition).getName());
                }

                // False keeps the default expand and collapse behaviour, so fetched children show
                // once notifyDataSetChanged runs.
                return false;
            }
        });

        return convertView;
    }


    public void setChildData(int groupPosition, List<FayuanBean.DataBean> list) {
        // The list is cleared and refilled in place, keeping the same list object in
        // childrenDatas. list must not be null.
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
     * The new list must line up with fayuanDatas, since both are indexed by the same top-level
     * position.
     */
    public void setChildrenDatas(List<List<FayuanBean.DataBean>> childrenDatas) {
        this.childrenDatas = childrenDatas;
    }

    private ApiService apiService;

    public ApiService getApiService() {
        // Built lazily once and kept for all later calls.
        if (apiService == null) {
            apiService = RetrofitUtil.getInstance().create(ApiService.class);
        }
        return apiService;
    }
    /**
     * When no network is available, onNoNetWork is the only callback and the call is never
     * enqueued.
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
                            // The server's own failure message is forwarded as a plain Throwable,
                            // which gets no toast in onFailure.
                            onFailure(call, new Throwable(response.body().getMsg()));
                        }
                    } else {

                        // Toasted here, since the plain Throwable passed on next is matched by
                        // none of onFailure's toast branches.
                        showToast( "服务器返回失败");
                        onFailure(call, new Throwable("服务器返回失败"));
                    }

                } else {
                    // HTTP errors become a RuntimeException so onFailure shows the generic failure
                    // toast.
                    onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));

                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable e) {
                // Branch order picks one toast per exception type; after it, onFailure and
                // onFinish are always called, so the callback ends the same way for every failure.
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
    /**
     * Short toasts are shown against the adapter's context.
     */
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
