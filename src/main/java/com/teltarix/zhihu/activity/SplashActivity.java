/*
 * Hides the system bars, then decides which screen opens next. schemeData clears the shared
 * question id and reads a questionId query parameter from the intent's URI. It then picks a
 * target: the agreement screen if the user has not agreed, the home screen after 500 ms if a
 * question id arrived, and otherwise a screen chosen from stored login and verification values.
 * onNewIntent runs the same routing with the new intent. Closing all activities takes two back
 * presses within 2 seconds.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.agreement.AgreementActivity;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.util.ActivityCollectorUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseNetActivity {
    private Timer mTimer;
    /**
     * Counts back presses in the current 2-second window and holds only 0 or 1. It is volatile
     * because the Timer thread resets it while the main thread reads it.
     */
    private volatile int isExit = 0;


    @Override
    public void setData() {
        // Translucent status and navigation bars let the splash layout draw behind both bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        hideBottomUIMenu();
        schemeData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onNewIntent does not update getIntent(), so the new intent is passed in directly.
        schemeData(intent);
        super.onNewIntent(intent);
    }

    void schemeData(Intent intent) {
        // The id is cleared first, so a link without questionId does not reuse the id from an
        // earlier intent.
        Contance.sharedQuestionId = null;
        getSchemeData(intent);
        // Without the agreement none of the other branches runs, so the user meets no delay and no
        // login check.
        if (!getSharedToolInstance().getIsUserAgreeToAgreement()) {
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        Intent intent = new Intent(mContext,
                                AgreementActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            if (!TextUtils.isEmpty(Contance.sharedQuestionId)) {//链接带有questionId时直接进入首页
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            sleep(500);
                            // The 500 ms wait happens on a worker thread, and the activity start
                            // is posted to the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(mContext,
                                            HomeActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            } else {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(500);
                            // The user id and the readHuanxinName value must both be non-empty; if
                            // either one is empty, LoginActivity opens.
                            if (!TextUtils.isEmpty(getSharedToolInstance().readUserID()) && !TextUtils.isEmpty(getSharedToolInstance().readHuanxinName())) {
                                // WechatActivity saves "1" after a successful submit, so later
                                // launches pass this check.
                                if (getSharedToolInstance().readWeixin().equals("0")) {//微信号认证，本地没有存了认证标签，说明要重新认证，否则直接下一步
                                    Intent intent = new Intent(mContext, WechatActivity.class);
                                    startActivity(intent);
                                } else {
                                    // The identity screen opens only when the first-come flag is
                                    // true and identity is "0". For example, first-come true with
                                    // identity "1" goes to HomeActivity.
                                    if (getSharedToolInstance().readisFirstCome() && getSharedToolInstance().readIdentity().equals("0")) {
                                        Intent intent = new Intent(mContext, IdentityActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, HomeActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Any exception from the stored reads, such as calling equals on a
                            // null value, is only printed, and no screen is started.
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    private void getSchemeData(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // getQueryParameter returns null when the parameter is absent, which leaves
            // sharedQuestionId null and keeps the login route.
            Contance.sharedQuestionId = uri.getQueryParameter("questionId");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press shows the hint, schedules a 2000 ms reset and raises the counter to
            // 1. A second press before the reset calls finishAll.
            if (isExit == 0) {
                showToast(getString(R.string.loginOutHint));
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    public void run() {
                        // Runs on the Timer thread and closes the window, so the next press shows
                        // the hint again; the thread then ends.
                        isExit = 0;
                        mTimer.cancel();
                    }
                }, 2000);
                isExit++;
            } else if (isExit == 1) {
                ActivityCollectorUtil.getInstance().finishAll();
            }
        }
        // Returns false for every key code, the back key included.
        return false;
    }


    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public int getStatusBarTintColor() {
        // Returns a color resource id, not a color value.
        return R.color.transparent;
    }
}
