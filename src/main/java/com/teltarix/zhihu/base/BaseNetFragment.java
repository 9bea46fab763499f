/*
 * Base for pages that talk to the server. onCreateView takes the host activity as mContext,
 * inflates getContentViewId without attaching, injects the views and then runs initAll and
 * initListener, so both run on each view creation with bound fields. onDestroyView resets the
 * injection. The other helpers match BaseNetActivity's: a lazily created ApiService, enqueueing
 * through RetrofitUtil with the host as context, preferences, toast and the keyboard toggle.
 */
package com.teltarix.zhihu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.inter.ApiService;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import butterknife.ButterKnife;
import retrofit2.Call;

/**
 * A page that talks to the server: inflates its view, injects it, then initAll and initListener.
 */
public abstract class BaseNetFragment extends Fragment {
    /**
     * Taken from getActivity on each onCreateView, so it is null before the first view is created.
     */
    protected Context mContext;
    protected View mRootView;
    private ApiService apiService;

    public abstract int getContentViewId();

    protected abstract void initAll();

    public void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.inject(this, mRootView);
        initAll();
        initListener();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views once the view is torn down; the next onCreateView binds them
        // again.
        ButterKnife.reset(this);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public SharedPreferenceUtil getSharedToolInstance() {
        return SharedPreferenceUtil.getInstance(mContext);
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

    public void showOrDisShowSoftKeyboard(EditText editText) {
        BaseNetActivity.toggleSoftKeyboard(mContext, editText);
    }
}
