/*
 * Attaches a phone number or a WeChat account to the user stored by the shared preferences tool,
 * showing one of two panels chosen by the "flag" extra. The phone path asks the server for a code,
 * then calls dataIntegration with the phone and code. The WeChat path sends a SendAuth request and
 * waits for a "WechatSuccess" or "WechatFail" broadcast; on success, authorize swaps
 * Contance.wechatCode for an openid and calls bindWechat. The receiver must be registered in
 * initListener before that broadcast arrives. A failed bind opens a dialog that either forces the
 * binding or logs out, and back navigation is blocked.
 */
package com.teltarix.zhihu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseApplication;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.DataFlag;
import com.teltarix.zhihu.http.bean.OpenIdBean;
import com.teltarix.zhihu.util.AlertUtil;
import com.teltarix.zhihu.util.CountDownTimerUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import retrofit2.Call;

public class BindActivity extends BaseNetActivity {

    LinearLayout backLayout;
    TextView titleText;
    EditText edPhone;
    EditText edPassword;
    TextView tvGetcode;
    TextView tvBingPhone;
    LinearLayout llPhone;
    EditText edWechat;
    TextView tvBingWechat;
    LinearLayout llWechat;
    /**
     * Holds either "wechat" or "phone"; it is read once in setData and decides which panel is
     * visible.
     */
    private String flag;

    @Override
    public int initContentView() {
        return R.layout.activity_bind;
    }

    @Override
    public void setData() {
        titleText.setText("账户安全");
        // The title bar's back button is hidden, matching the empty onBackPressed, so the user
        // leaves only by binding or by logging out.
        backLayout.setVisibility(View.GONE);

        // The starting intent must carry this extra, because equals is called on it directly and a
        // missing extra throws; any other value leaves both panels at their layout default
        // visibility.
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("wechat")) {
            llWechat.setVisibility(View.VISIBLE);
        } else if (flag.equals("phone")) {
            llPhone.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        // One handler serves the three clickable views wired by the view injector, and the view id
        // tells them apart.
        switch (view.getId()) {
            case R.id.tv_getcode:
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    showToast("手机号码不能为空");
                    return;
                }

                // Only emptiness is checked; the number's format is not checked before the
                // request.
                getCode(edPhone.getText().toString());
                break;
            case R.id.tv_bing_phone:
                if (TextUtils.isEmpty(edPhone.getText().toString())) {
                    showToast("手机号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    showToast("验证码不能为空");
                    return;
                }

                // edPassword holds the SMS verification code, as the empty-check message above
                // shows, not a password.
                bindPhone(edPhone.getText().toString(), edPassword.getText().toString());

                break;
            case R.id.tv_bing_wechat:
                // Disabled so a second tap cannot send another authorization request. It is
                // re-enabled by a "WechatFail" broadcast or when authorize's request finishes.
                tvBingWechat.setClickable(false);
                getWechat();
                break;
        }
    }

    /**
     * 请求微信授权
     */
    private void getWechat() {
        // This is set before the install check, so it is true even when no request is sent.
        Contance.bindFlag = true;
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        // sendReq only hands the request to the WeChat app; this screen continues only when
        // myReceiver gets a "WechatSuccess" or "WechatFail" broadcast.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        BaseApplication.mWxApi.sendReq(req);
    }

    private void authorize() {
        // Contance.wechatCode must already hold the authorization code, because it is read when
        // this call is made. The response body carries the openid.
        RequestWithEnqueue(getApiService().getOpenIdByCode(Contance.wechatCode), new HttpCallBack<BaseCallModel<OpenIdBean>>(mContext) {

            @Override
            public void onSuccess(BaseCallModel<OpenIdBean> t) {

                // The openid goes to bindWechat with whatever text is in edWechat as the code,
                // which may be an empty string.
                bindWechat(t.getBody().getData(), edWechat.getText().toString());

            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables the button that onViewClicked disabled before the authorization
                // request.
                tvBingWechat.setClickable(true);

            }
        });

    }

    /**
     * 微信绑定接口
     */
    private void bindWechat(final String openid, String code) {
        Call mCall = null;
        // Type "1" marks a WeChat binding: the openid is filled and the phone and phone-code slots
        // are empty. This mirrors bindPhone's call with type "0".
        mCall = getApiService().dataIntegration(getSharedToolInstance().readUserID(), openid, "", "1", "", code);
        RequestWithEnqueue(mCall, new HttpCallBack<BaseCallModel>(mContext) {
            // The user goes to IdentityActivity only when the stored first-visit flag is set and
            // the stored identity is "0"; otherwise the user goes to HomeActivity. For example, a
            // first visit with identity "2" goes home.
            @Override
            public void onSuccess(BaseCallModel t) {
                //判断是否需要跳转至身份编辑完善界面
                if (getSharedToolInstance().readisFirstCome() && getSharedToolInstance().readIdentity().equals("0")) {

                    //跳转身份完善界面
                    Intent intent = new Intent(mContext, IdentityActivity.class);
                    startActivity(intent);
                } else {
                    //跳转首页界面
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is not inspected: any failure that reaches onFailure shows
                // this already-registered dialog.
                AlertUtil.build(mContext).setTitle("该微信已经被注册")
                        .setMessage("为了保证账号的一致性，您只能拥有一个账号。点击“继续”按钮，系统会保存您当前登陆的账号，并删除您的其他账号；点击“退出“按钮，APP将会自动退出，您可以使用您的其他账号再次登陆。")
                        .setCancleString("退出").setOkString("继续")
                        .setCancleOnclickListener(new AlertUtil.AlertOnclickListener() {
                            @Override
                            public void onclick(String value) {
                                //判断是否登录了环信，如果登录了退出环信
                                final EMClient instance = EMClient.getInstance();
                                // On the exit path, if the chat client is connected, local data is
                                // cleared only after its logout succeeds. If logout fails, only a
                                // toast is shown and the user stays on this screen with data
                                // intact.
                                if (instance.isConnected()) {
                                    instance.logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            //清除缓存所有数据
                                            getSharedToolInstance().clearData();
                                            //清空用户id值
                                            Contance.sharedQuestionId = null;
                                            //跳转登录界面
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onError(int code, String error) {
                                            showToast("环信退出失败");
                                        }

                                        @Override
                                        public void onProgress(int progress, String status) {

                                        }
                                    });
                                } else {
                                    //清除缓存所有数据
                                    getSharedToolInstance().clearData();
                                    //清空用户id值
                                    Contance.sharedQuestionId = null;
                                    //跳转登录界面
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    // When the chat client is not connected, data is cleared and
                                    // the login screen is opened at once, with no logout call.
                                    startActivity(intent);
                                }
                            }
                        }).setOkOnclickListener(new AlertUtil.AlertOnclickListener() {
                    @Override
                    public void onclick(String value) {
                        Call mCall = null;
                        // On the continue path, bind is called with the same openid and type "1"
                        // but without the code. On success the user goes home regardless of the
                        // identity checks above.
                        mCall = getApiService().bind(getSharedToolInstance().readUserID(), openid, "", "1");

                        RequestWithEnqueue(mCall, new HttpCallBack<BaseCallModel<DataFlag>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<DataFlag> t) {
                                Intent intent = new Intent(mContext, HomeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }).show();
            }
        });
    }

    /**
     * 绑定手机
     *
     * @param phone
     * @param code
     */
    private void bindPhone(final String phone, String code) {

        Call mCall = null;
        // Type "0" marks a phone binding: the phone and its SMS code are filled, and the openid
        // and WeChat code slots are empty.
        mCall = getApiService().dataIntegration(getSharedToolInstance().readUserID(), "", phone, "0", code, "");
        RequestWithEnqueue(mCall, new HttpCallBack<BaseCallModel>(mContext) {
            // Routing matches bindWechat's success: IdentityActivity for a first-visit user with
            // identity "0", otherwise HomeActivity.
            @Override
            public void onSuccess(BaseCallModel t) {
                //判断是否需要跳转至身份编辑完善界面
                if (getSharedToolInstance().readisFirstCome() && getSharedToolInstance().readIdentity().equals("0")) {
                    //跳转身份完善界面
                    Intent intent = new Intent(mContext, IdentityActivity.class);
                    startActivity(intent);
                } else {
                    //跳转首页界面
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The dialog and exit logic are the same as in bindWechat; only the title differs,
                // and the continue path sends the phone instead of the openid.
                AlertUtil.build(mContext).setTitle("该手机号已经被注册")
                        .setMessage("为了保证账号的一致性，您只能拥有一个账号。点击“继续”按钮，系统会保存您当前登陆的账号，并删除您的其他账号；点击“退出“按钮，APP将会自动退出，您可以使用您的其他账号再次登陆。")
                        .setCancleString("退出").setOkString("继续")
                        .setCancleOnclickListener(new AlertUtil.AlertOnclickListener() {
                            @Override
                            public void onclick(String value) {
                                //判断是否登录了环信，如果登录了退出环信
                                final EMClient instance = EMClient.getInstance();
                                if (instance.isConnected()) {
                                    instance.logout(true, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            //清除缓存所有数据
                                            getSharedToolInstance().clearData();
                                            //清空用户id值
                                            Contance.sharedQuestionId = null;
                                            //跳转登录界面
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onError(int code, String error) {
                                            showToast("环信退出失败");
                                        }

                                        @Override
                                        public void onProgress(int progress, String status) {

                                        }
                                    });
                                } else {
                                    //清除缓存所有数据
                                    getSharedToolInstance().clearData();
                                    //清空用户id值
                                    Contance.sharedQuestionId = null;
                                    //跳转登录界面
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }).setOkOnclickListener(new AlertUtil.AlertOnclickListener() {
                    @Override
                    public void onclick(String value) {
                        Call mCall = null;
                        // The phone is captured as a final parameter so this later click can
                        // resend it. The SMS code is not sent again.
                        mCall = getApiService().bind(getSharedToolInstance().readUserID(), "", phone, "0");

                        RequestWithEnqueue(mCall, new HttpCallBack<BaseCallModel<DataFlag>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<DataFlag> t) {
                                Intent intent = new Intent(mContext, HomeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }).show();
            }
        });
    }

    private void getCode(String phone) {
        RequestWithEnqueue(getApiService().codeByLogin(phone), new HttpCallBack<BaseCallModel>(mContext) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseCallModel t) {
                showToast("验证码已发送，请注意查收");
                // The countdown starts only after the server reports success, so a failed request
                // leaves tvGetcode ready for another try. 60000 ms in 1000 ms steps gives 60 ticks
                // on tvGetcode.
                new CountDownTimerUtils(mContext, tvGetcode, 60000, 1000).start();
            }
        });
    }

    //微信授权结果广播接收器
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only these two actions, and the two checks are independent, but
            // one action can match at most one of them.
            String action = intent.getAction();
            if (action.equals("WechatSuccess")) {
                // Success starts the openid exchange, and the button stays disabled until that
                // request finishes.
                authorize();
            }
            if (action.equals("WechatFail")) {
                tvBingWechat.setClickable(true);
            }
        }
    };

    @Override
    public void initListener() {
        super.initListener();
        //动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("WechatSuccess");
        filter.addAction("WechatFail");
        // Priority only affects ordered broadcasts, where it puts this receiver ahead of
        // lower-priority ones.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(myReceiver, filter);
    }

    @Override
    public void onDestroy() {
        try {

            // Wrapped because unregistering a receiver that is not registered throws. That case is
            // recognised by its message and ignored, other exceptions are printed, and
            // super.onDestroy runs afterwards.
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {

    }
}
