/*
 * Base callback for HTTP requests. It shows a loading dialog when a call starts, hides it when the
 * call finishes, and toasts failure and no-network messages using the context given at
 * construction. Subclasses supply onSuccess and call super in the other hooks to keep this
 * behaviour.
 */
package com.teltarix.zhihu.http;

import android.content.Context;
import android.widget.Toast;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.inter.HttpResponseListener;
import com.teltarix.zhihu.util.LoadingDialogUitl;

/**
 * Description:请求回调
 */

public abstract class HttpCallBack<T> implements HttpResponseListener<T> {

    private LoadingDialogUitl mDialogUitl = null;
    private Context mContext = null;

    public LoadingDialogUitl getmDialogUitl() {
        return mDialogUitl;
    }

    /**
     * @Description HttpCallBack 构造函数带Context 把Activity传过来就可以显示dialog
     **/
    public HttpCallBack(Context context) {
        mContext = context;

        // The field is always null at this point, so each callback builds its own dialog.
        if (mDialogUitl == null) {
            mDialogUitl = new LoadingDialogUitl(mContext);
        }
    }

    /**
     * @Description showLoadingDialog 显示提示加载的dialog
     **/
    public void showLoadingDialog() {
        if (mDialogUitl == null) {
            mDialogUitl = new LoadingDialogUitl(mContext);
        }
        // This is skipped when the dialog is already visible, so repeated starts do not open a
        // second one.
        if (!mDialogUitl.isShowing()) {
            mDialogUitl.showDialog();
        }
    }

    /**
     * @Description closeLoadingDialog 关闭正在加载的dialog
     **/
    public void closeLoadingDialog() {
        if (mDialogUitl != null && mDialogUitl.isShowing()) {
            mDialogUitl.closedDialog();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        showLoadingDialog();
    }

    @Override
    public void onFinish() {
        closeLoadingDialog();
    }

    /**
     * Shows the message as given; the fragments that override this call super to keep the toast.
     */
    @Override
    public void onFailure(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onNoNetWork() {
        showToast(mContext.getString(R.string.noNet));
    }

}
