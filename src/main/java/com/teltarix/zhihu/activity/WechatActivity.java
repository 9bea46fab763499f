/*
 * Asks the user to confirm a WeChat id after login. A non-empty id is sent through changeUserInfo,
 * and on success the stored weixin flag becomes "1" and the user moves on. Skipping moves on
 * without sending anything. In both cases the next screen is IdentityActivity for a
 * just-registered user whose identity is "0", and HomeActivity otherwise, the same rule
 * SplashActivity applies.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;

public class WechatActivity extends BaseNetActivity {

    LinearLayout backLayout;
    TextView titleText;
    EditText edWechat;
    TextView tvQuery;
    TextView tvSkip;

    @Override
    public void setData() {
        titleText.setText("微信号确认");
        // The back area is hidden, so the back_layout case in onViewClicked is not reached while
        // it stays gone.
        backLayout.setVisibility(View.GONE);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_wechat;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_query:
                // Empty input shows a toast and returns before any request is sent.
                if (TextUtils.isEmpty(edWechat.getText().toString())) {
                    showToast("微信号不能为空");
                    return;
                }
                submit(edWechat.getText().toString());
                break;
            case R.id.tv_skip:
                if (getSharedToolInstance().readisFirstCome() && getSharedToolInstance().readIdentity().equals("0")) {//刚注册完成
                    Intent intent = new Intent(mContext, IdentityActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void submit(String userName) {
        // The id goes as the fifth argument, and the other fields go as empty strings.
        RequestWithEnqueue(getApiService().changeUserInfo(getSharedToolInstance().readUserID(), "", "", "", edWechat.getText().toString(), ""), new HttpCallBack<BaseCallModel>(mContext) {
            @Override
            public void onSuccess(BaseCallModel model) {
                showToast("认证成功");
                // Saving "1" makes SplashActivity skip this screen on later launches, since it
                // routes here only when the stored value is "0".
                getSharedToolInstance().saveWeixin("1");
                if (getSharedToolInstance().readisFirstCome() && getSharedToolInstance().readIdentity().equals("0")) {//刚注册完成
                    Intent intent = new Intent(mContext, IdentityActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The empty body means the back key does nothing here, so the user moves on only by confirming
     * or skipping.
     */
    @Override
    public void onBackPressed() {

    }
}
