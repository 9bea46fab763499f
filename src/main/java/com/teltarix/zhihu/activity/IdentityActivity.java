/*
 * Identity verification screen that offers several choices, each of which opens another screen.
 * After the views are bound, setData fills in the title and hides the back control. onViewClicked
 * then picks the next activity by the id of the tapped view.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;

/**
 * 身份认证界面
 */

public class IdentityActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    LinearLayout llFayuan;
    LinearLayout llOther;
    LinearLayout llAllNot;
    LinearLayout llSkip;

    @Override
    public int initContentView() {
        return R.layout.activity_identity;
    }

    @Override
    public void setData() {
        // Runs after binding, because titleText and backLayout are filled by the view injector.
        titleText.setText("身份认证");
        // While back_layout is gone it cannot be tapped, so the back_layout case below is not
        // reached from this screen.
        backLayout.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_fayuan:
                startActivity(new Intent(mContext, FaguanActivity.class));
                break;
            case R.id.ll_other:
                startActivity(new Intent(mContext, OtherActivity.class));
                break;
            // ll_all_not, ll_skip and tv_skip all open HomeActivity. None of the cases calls
            // finish, so this screen stays below the one it opens.
            case R.id.ll_all_not:
                startActivity(new Intent(mContext, HomeActivity.class));
                break;
            case R.id.ll_skip:
            case R.id.tv_skip:
                startActivity(new Intent(mContext, HomeActivity.class));
                break;
        }
    }

    /**
     * The empty body ignores the system back key, so the screen can only be left through one of
     * the listed choices.
     */
    @Override
    public void onBackPressed() {

    }
}
