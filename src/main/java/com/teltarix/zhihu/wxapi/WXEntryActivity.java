/*
 * Receives the WeChat SDK's result after a login authorization or a share, and acts on it.
 * onCreate hands the launching intent to the SDK instance held on BaseApplication, which calls
 * back into onResp. For a login, onResp either broadcasts success for a pending bind or exchanges
 * the auth code with the server through RequestWithEnqueue. It then stores the returned profile in
 * shared preferences and opens the next screen. The static fields Contance.bindFlag and
 * Contance.wechatCode carry state between this activity and the rest of the app.
 */
package com.teltarix.zhihu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.teltarix.zhihu.activity.BindActivity;
import com.teltarix.zhihu.activity.HomeActivity;
import com.teltarix.zhihu.activity.IdentityActivity;
import com.teltarix.zhihu.activity.WechatActivity;
import com.teltarix.zhihu.base.BaseApplication;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.bean.UserInfoBean;
import com.teltarix.zhihu.http.inter.ApiService;
import com.teltarix.zhihu.util.ActivityCollectorUtil;
import com.teltarix.zhihu.util.NetUtil;
import com.teltarix.zhihu.util.SharedPreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    /**
     * Compared against resp.getType() in onResp to tell a login result from a share result.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享


    /**
     * Created lazily by getApiService and reused for the life of this activity instance.
     */
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the shared ActivityCollectorUtil list.
        ActivityCollectorUtil.getInstance().addActivity(this);
        // handleIntent parses the intent delivered by the SDK and calls onReq or onResp on this
        // handler.
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // Denied authorization has no statements of its own, so it falls through and is
            // handled the same way as a user cancel.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                if (RETURN_MSG_TYPE_SHARE == resp.getType()){
                    //分享
                    showToast("分享失败");
                }else{
                    // A failed login broadcasts "WechatFail" and clears bindFlag, so the next
                    // authorization is treated as a normal login rather than a bind.
                    showToast("登录失败");
                    sendBroadcast(new Intent("WechatFail"));
                    Contance.bindFlag = false;
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //登录回调
                        String code = ((SendAuth.Resp) resp).code;
                        // The auth code is kept in the static Contance.wechatCode so that a bind
                        // flow listening for "WechatSuccess" can read it after this activity
                        // finishes.
                        Contance.wechatCode=code;
                        // When bindFlag is set, the code is only handed back by broadcast and no
                        // login request is made. The flag is reset so that a later authorization
                        // logs in instead.
                        if (Contance.bindFlag){
                            sendBroadcast(new Intent("WechatSuccess"));
                            Contance.bindFlag = false;
                            finish();
                        }else {
                            RequestWithEnqueue(getApiService().weixinLogin(code), new HttpCallBack<BaseCallModel<UserInfoBean>>(this) {
                                @Override
                                public void onSuccess(BaseCallModel<UserInfoBean> result) {
                                    // The profile is saved only when data is present. If data is
                                    // null, the routing below reads whatever values were stored
                                    // earlier.
                                    if (result.getBody()
                                            .getData() != null) {
                                        showToast("登录成功");
                                        getSharedToolInstance().saveUserID(result.getBody()
                                                .getData()
                                                .getId());
                                        getSharedToolInstance().saveNickName(result.getBody()
                                                .getData()
                                                .getNickName());
                                        getSharedToolInstance().saveUserImg(result.getBody()
                                                .getData()
                                                .getImg());
                                        getSharedToolInstance().savePhoneNumber(result.getBody()
                                                .getData()
                                                .getPhone());

                                        getSharedToolInstance().saveUserName(result.getBody()
                                                .getData()
                                                .getUserName());

                                        getSharedToolInstance().saveIntroduction(result.getBody()
                                                .getData()
                                                .getIntroduction());
                                        getSharedToolInstance().saveSex(result.getBody()
                                                .getData()
                                                .getSex());
                                        getSharedToolInstance().saveWeixin(result.getBody()
                                                .getData()
                                                .getWeixinFlag());
                                        // getApprove is written twice, once as identity and once
                                        // as approve. readIdentity below reads the identity copy.
                                        getSharedToolInstance().saveIdentity(result.getBody()
                                                .getData()
                                                .getApprove());

                                        getSharedToolInstance().saveHuanxinName(result.getBody()
                                                .getData()
                                                .getHuanxinName());

                                        getSharedToolInstance().saveType(result.getBody()
                                                .getData()
                                                .getType());
                                        getSharedToolInstance().saveapprove(result.getBody()
                                                .getData()
                                                .getApprove());
                                        getSharedToolInstance().savemanager(result.getBody()
                                                .getData()
                                                .getManager());

                                        // Stores true only when the flag is exactly "1". For
                                        // example, "0", null or any other string stores false.
                                        getSharedToolInstance().saveisFirstCome("1".equals(result.getBody()
                                                .getData()
                                                .getIsFirstLoginFlag()));
                                    }

                                    // Routing checks happen in this order: a phone flag of "0"
                                    // opens BindActivity with flag "phone". Otherwise a stored
                                    // weixin flag of "0" opens WechatActivity. Otherwise a first
                                    // login with identity "0" opens IdentityActivity. Any other
                                    // case goes to HomeActivity.
                                    if (result.getBody().getPhoneFlag().equals("0")) {
                                        Intent intent = new Intent(WXEntryActivity.this,
                                                BindActivity.class);
                                        intent.putExtra("flag", "phone");
                                        startActivity(intent);
                                    } else if (getSharedToolInstance().readWeixin().equals("0")) {
                                        Intent intent = new Intent(WXEntryActivity.this,
                                                WechatActivity.class);
                                        startActivity(intent);
                                    } else if (getSharedToolInstance().readisFirstCome()
                                            && getSharedToolInstance().readIdentity()
                                            .equals("0")) {
                                        Intent intent = new Intent(WXEntryActivity.this,
                                                IdentityActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(WXEntryActivity.this,
                                                HomeActivity.class);
                                        startActivity(intent);
                                    }
                                    finish();
                                }
                            });
                        }
                        break;
                    // A successful share only shows a toast and closes.
                    case RETURN_MSG_TYPE_SHARE:
                        //分享回调
                        showToast("微信分享成功");
                        finish();
                        break;
                }
                break;
            // Any other error code shows nothing and just falls through to finish.
            default:
                break;
        }
        // Runs for every response, including after the login request has only been queued. The
        // later callback still starts activities through WXEntryActivity.this.
        finish();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the preferences helper fresh on each call instead of caching it in a field.
     */
    public SharedPreferenceUtil getSharedToolInstance() {
        return SharedPreferenceUtil.getInstance(this);
    }

    public ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitUtil.getInstance()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Wraps Retrofit's enqueue so that network state, HTTP status and the body's own success flag
     * all reach httpCallBack through one path. The same call object is returned in every case.
     */
    public <T extends BaseCallModel> Call<T> RequestWithEnqueue(
            Call<T> call,
            final HttpCallBack<T> httpCallBack) {
        // With no network, the call is never enqueued and onFinish is not called. Only onNoNetWork
        // fires.
        if (!NetUtil.isNetworkAvailable(this)) {
            httpCallBack.onNoNetWork();
            return call;
        }

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The request succeeds only when the HTTP status is successful, the body is
                // non-null and body.isSuccess() is true. Every other case is routed into this
                // callback's own onFailure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body()
                                .isSuccess()) {
                            httpCallBack.onSuccess(response.body());
                            httpCallBack.onFinish();
                        } else {
                            // The server message is wrapped in a plain Throwable, which matches
                            // none of the three checks in onFailure. So no toast is shown here,
                            // and only httpCallBack.onFailure receives the message.
                            onFailure(call, new Throwable(response.body()
                                    .getMsg()));
                        }
                    } else {
                        // The toast is shown here because the plain Throwable passed on would not
                        // trigger one in onFailure.
                        showToast("服务器返回失败");
                        onFailure(call, new Throwable("服务器返回失败"));
                    }
                } else {
                    // A RuntimeException is used so that onFailure shows "请求失败" for a
                    // non-successful HTTP status.
                    onFailure(call, new RuntimeException("response error,detail = " + response.raw()
                            .toString()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The checks go from most specific to most general. Timeouts and connection errors
                // get their own message; other runtime exceptions get a generic one.
                if (t instanceof SocketTimeoutException) {//判断超时异常
                    showToast("网络连接超时");
                } else if (t instanceof ConnectException) { //判断连接异常
                    showToast("连接异常");
                } else if (t instanceof RuntimeException) {
                    showToast("请求失败");
                }

                // Reached for every failure path, with onFinish always called after onFailure.
                httpCallBack.onFailure(t.getMessage());
                httpCallBack.onFinish();
            }
        });
        return call;
    }

}
