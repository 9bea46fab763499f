/*
 * Adds server access to BaseActivity. getApiService creates the service lazily from RetrofitUtil's
 * shared instance, and RequestWithEnqueue hands a call to RetrofitUtil.enqueue with this activity
 * as context. The class also holds a soft-keyboard toggle that BaseNetFragment calls as well.
 */
package com.teltarix.zhihu.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.inter.ApiService;

import retrofit2.Call;

/**
 * A screen that talks to the server.
 */
public abstract class BaseNetActivity extends BaseActivity {
    /**
     * Created on the first getApiService call and reused for as long as this activity lives.
     */
    private ApiService apiService;

    public ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitUtil.getInstance().create(ApiService.class);
        }
        return apiService;
    }

    public <T extends BaseCallModel> Call<T> RequestWithEnqueue(Call<T> call, final HttpCallBack<T> httpCallBack) {
        return RetrofitUtil.enqueue(this, call, httpCallBack);
    }

    /**
     * Hides the soft keyboard when it is shown, shows it otherwise.
     */
    public void showOrDisShowSoftKeyboard(EditText editText) {
        toggleSoftKeyboard(this, editText);
    }

    /**
     * Package-private and static so BaseNetFragment can call it with its own context.
     * isActive(editText) picks the direction: when the view is the input method's active target
     * the keyboard is hidden, otherwise it is shown. Without an InputMethodManager the call does
     * nothing.
     */
    static void toggleSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive(editText)) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
