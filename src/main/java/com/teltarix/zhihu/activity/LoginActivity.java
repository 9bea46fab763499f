/*
 * Drives phone login: the injector fills the view fields and sends clicks to onViewClicked, which
 * validates the input and then asks the server for an SMS code, submits phone and code, or starts
 * WeChat authorization through the application's API object. A successful login copies the
 * returned profile into shared storage, then picks the next screen from flags in the response and
 * in that storage. Entering the screen removes the push alias, and two back presses within two
 * seconds close every collected activity.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseApplication;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UserInfoBean;
import com.teltarix.zhihu.util.ActivityCollectorUtil;
import com.teltarix.zhihu.util.BibeiUtil;
import com.teltarix.zhihu.util.CountDownTimerUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseNetActivity {


    EditText edPhone;
    EditText edPassword;
    TextView tvGetcode;
    TextView tvLogin;
    LinearLayout llWechat;

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void setData() {
       //注销极光推送
       JPushInterface.deleteAlias(mContext,Contance.JPUSHTAG);
    }

    @Override
    public int getStatusBarTintColor() {
        return getResources().getColor(R.color.splashbgcolor);
    }

    /**
     * Each case matches one of the ids the injector wires to this method. A branch shows a toast
     * and returns at the first failed check: the code request only checks that the phone is
     * non-empty, while login also checks the number format and that the code field is filled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                wxLogin();
                break;
            case R.id.tv_getcode:
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                }
                getCode(edPhone.getText().toString());
                break;
            case R.id.tv_login:
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (!BibeiUtil.isChinaPhoneLegal(edPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    showToast("验证码不能为空");
                    return;
                }
                login(edPhone.getText().toString(), edPassword.getText().toString());
                break;
        }
    }

    private void getCode(String phone) {
        RequestWithEnqueue(getApiService().codeByLogin(phone), new HttpCallBack<BaseCallModel>(mContext) {
            @Override
            public void onSuccess(BaseCallModel t) {
                showToast("验证码已发送，请注意查收");
                // Starts only after the server accepted the request; with 60000 ms in total and
                // 1000 ms ticks it counts down sixty seconds, one step per second, against
                // tvGetcode.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mContext, tvGetcode, 60000, 1000);
                mCountDownTimerUtils.start();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    void login(String phone, String password) {
        RequestWithEnqueue(getApiService().loginByPhone(phone, password), new HttpCallBack<BaseCallModel<UserInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<UserInfoBean> t) {
                // Profile fields are written only when data is present; if it is null, the routing
                // below still runs and reads whatever an earlier login saved.
                if (t.getBody().getData() != null) {
                    //本地数据保存
                    getSharedToolInstance().saveUserID(t.getBody().getData().getId());
                    getSharedToolInstance().saveNickName(t.getBody().getData().getNickName());
                    getSharedToolInstance().saveUserImg(t.getBody().getData().getImg());
                    getSharedToolInstance().savePhoneNumber(t.getBody().getData().getPhone());
                    getSharedToolInstance().saveUserName(t.getBody().getData().getUserName());
                    getSharedToolInstance().saveIntroduction(t.getBody().getData().getIntroduction());
                    getSharedToolInstance().saveSex(t.getBody().getData().getSex());
                    getSharedToolInstance().saveWeixin(t.getBody().getData().getWeixinFlag());
                    // Both saveIdentity and saveapprove store getApprove, so readIdentity later
                    // reflects the approval value.
                    getSharedToolInstance().saveIdentity(t.getBody().getData().getApprove());
                    getSharedToolInstance().saveHuanxinName(t.getBody().getData().getHuanxinName());
                    getSharedToolInstance().saveType(t.getBody().getData().getType());
                    getSharedToolInstance().saveapprove(t.getBody().getData().getApprove());
                    getSharedToolInstance().savemanager(t.getBody().getData().getManager());
                    // Only the exact string "1" marks a first login; null or any other value
                    // stores false.
                    getSharedToolInstance().saveisFirstCome("1".equals(t.getBody().getData().getIsFirstLoginFlag()) ? true : false);
                }
                //是否绑定
                if (t.getBody().getOpenIdFlag().equals("0")) {
//                    跳转绑定界面
                    Intent intent = new Intent(mContext, BindActivity.class);
                    // Routing is tried in order: an openIdFlag of "0" goes to BindActivity with
                    // flag "wechat"; otherwise a stored WeChat flag of "0" goes to WechatActivity;
                    // otherwise the identity check below chooses between IdentityActivity and
                    // HomeActivity. This activity is not finished, so it stays beneath the new
                    // screen.
                    intent.putExtra("flag", "wechat");
                    startActivity(intent);
                }else {
//                    微信标识为0时跳转微信界面
                    if (getSharedToolInstance().readWeixin().equals("0")){
                        Intent intent = new Intent(mContext, WechatActivity.class);
                        startActivity(intent);
                    }else {
//                    是否完善信息
                        if (getSharedToolInstance().readisFirstCome()&&getSharedToolInstance().readIdentity().equals("0")) {
                            // Reached for a first login whose approval value is "0", for example
                            // isFirstLoginFlag "1" with approve "0". A first login with any other
                            // approval, or any later login, goes to HomeActivity.
                            Intent intent = new Intent(mContext, IdentityActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    //第三方微信登录
    public void wxLogin() {
        // The request is sent only when the WeChat client is installed; otherwise a toast is shown
        // and the method returns.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat OAuth scope that asks for the user's profile, and state is
        // returned unchanged with the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        BaseApplication.mWxApi.sendReq(req);
    }

    private Timer mTimer;
    /**
     * volatile because the Timer thread resets it while the UI thread reads and increments it.
     */
    private volatile int isExit = 0;

    //在Activity中监听物理按键反馈
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows the hint and arms a 2000 ms timer that resets isExit to 0. A
        // second press before it fires finishes every activity held by the collector. The reset
        // runs on the Timer's own thread, which then ends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (isExit) {
                case 0:
                    showToast(getString(R.string.loginOutHint));
                    mTimer = new Timer();
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            isExit = 0;
                            mTimer.cancel();
                        }
                    };
                    mTimer.schedule(tt, 2000);
                    ++isExit;
                    break;
                case 1:
                    ActivityCollectorUtil.getInstance().finishAll();
                    break;
                default:
                    break;
            }
        }
        // Returns false for every key, including back, so the activity reports the event as
        // unhandled.
        return false;
    }

}
