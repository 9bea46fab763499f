/*
 * Gives list adapters the same server helpers the screens have: a lazily created ApiService,
 * enqueueing through RetrofitUtil with the adapter's context, the shared-preference tool and a
 * toast. Subclasses supply the BaseAdapter methods and pass their context to the constructor.
 */
package com.teltarix.zhihu.base;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.inter.ApiService;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import retrofit2.Call;

/**
 * A list adapter whose rows talk to the server.
 */
public abstract class BaseNetAdapter extends BaseAdapter {
    protected Context mContext;
    /**
     * Built on the first getApiService call and kept for each adapter instance.
     */
    private ApiService apiService;

    public BaseNetAdapter(Context context) {
        mContext = context;
    }

    public ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitUtil.getInstance().create(ApiService.class);
        }
        return apiService;
    }

    public <T extends BaseCallModel> Call<T> RequestWithEnqueue(Call<T> call, final HttpCallBack<T> httpCallBack) {
        return RetrofitUtil.enqueue(mContext, call, httpCallBack);
    }

    public SharedPreferenceUtil getSharedToolInstance() {
        return SharedPreferenceUtil.getInstance(mContext);
    }

    /**
     * Shows the toast on the calling thread, without the post to the UI thread that
     * BaseActivity.showToast does.
     */
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
