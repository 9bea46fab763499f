/*
 * Shows the current user's identity approval state and lets the user move on to other identity
 * screens. setData sets the title and asks the API for approval info keyed by the stored user id.
 * The callback then makes one of three panels visible, depending on the reply. onViewClicked,
 * wired to six views, either closes the screen or starts another activity.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.ApproveInfoBean;

public class AreadyIdentityActivity extends BaseNetActivity {


    LinearLayout backLayout;
    TextView titleText;
    TextView tvDanwei;
    TextView tvDepart;
    TextView tvPost;
    TextView tvName;
    TextView tvChange;
    TextView tvChangeing;
    RelativeLayout rlAready;
    RelativeLayout rlIdenting;
    LinearLayout llFayuan;
    TextView tvSkip;
    LinearLayout llSkip;
    LinearLayout llNo;

    @Override
    public int initContentView() {
        return R.layout.activity_areadyidentity;
    }

    @Override
    public void setData() {
        titleText.setText("身份认证");
        getUserData();
    }

    private void getUserData() {
        RequestWithEnqueue(getApiService().approveInfo(getSharedToolInstance().readUserID()), new HttpCallBack<BaseCallModel<ApproveInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<ApproveInfoBean> model) {
                // With no data in the body, the method leaves every panel's visibility untouched.
                if (model.getBody().getData() != null) {
                    // approve is checked first. A value of "1" shows rlAready filled with name,
                    // company, department and job, whatever type holds. Only when approve is not
                    // "1" does a type of "2" select llNo, and any other combination shows
                    // rlIdenting.
                    if (model.getBody().getData().getApprove().equals("1")) {
                        rlAready.setVisibility(View.VISIBLE);

                        tvName.setText(model.getBody().getData().getUserName());
                        tvDanwei.setText(model.getBody().getData().getCompany());
                        tvDepart.setText(model.getBody().getData().getDepartment());
                        tvPost.setText(model.getBody().getData().getJob());
                    } else if (model.getBody().getData().getType().equals("2")) {
                        llNo.setVisibility(View.VISIBLE);
                    } else {
                        rlIdenting.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // Both change buttons fall through to the same IdentityActivity start, while back and
            // skip both just finish.
            case R.id.tv_change:
            case R.id.tv_changeing:
                startActivity(new Intent(mContext, IdentityActivity.class));
                break;
            case R.id.ll_fayuan:
                startActivity(new Intent(mContext, FaguanActivity.class));
                break;
            case R.id.ll_other:
                startActivity(new Intent(mContext, OtherActivity.class));
                break;
            case R.id.tv_skip:
                finish();
                break;
        }
    }
}
