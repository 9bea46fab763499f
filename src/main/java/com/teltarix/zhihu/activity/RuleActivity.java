/*
 * Screen that shows the activity_rule layout and loads no data. Tapping the cancel text closes it
 * with the bottom_silent/bottom_out transition.
 */
package com.teltarix.zhihu.activity;

import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseActivity;

public class RuleActivity extends BaseActivity {

    @InjectView(R.id.tv_cancle)
    TextView tvCancle;

    @Override
    public int initContentView() {
        return R.layout.activity_rule;
    }

    @Override
    public void setData() {
    }

    @OnClick({R.id.tv_cancle})
    public void onViewClicked() {
        finish();
        // Called after finish() so these animations replace the default exit transition.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }
}
