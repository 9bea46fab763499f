/*
 * Lets the user enter a reason and accept the order named by the "detailId" intent extra. setData
 * sets the title and reads that id, and the injector fills the view fields. On submit, the id, the
 * stored user ID and the reason go to receiveOrder, and the screen closes when the request
 * succeeds.
 */
package com.teltarix.zhihu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;

/*接单*/
public class GetOrderActivity extends BaseNetActivity {

    LinearLayout backLayout;
    TextView titleText;
    EditText edContent;
    TextView tvSubmit;

    private String detailId;

    @Override
    public int initContentView() {
        return R.layout.activity_getorder;
    }

    @Override
    public void setData() {
        titleText.setText("接单");
        // With no such extra this is null, and it is passed to receiveOrder unchanged.
        detailId =getIntent().getStringExtra("detailId");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_submit:
                // Empty text shows a prompt and returns before any request is made. Text made only
                // of spaces is not empty and is sent.
                if (TextUtils.isEmpty(edContent.getText().toString())){
                    showToast("请输入接单理由");
                    return;
                }
                // Only onSuccess is overridden here, so this code calls finish only after a
                // successful response.
                RequestWithEnqueue(getApiService().receiveOrder(detailId,getSharedToolInstance().readUserID(),edContent.getText().toString()), new HttpCallBack<BaseCallModel>(
                        mContext) {
                    @Override
                    public void onSuccess(BaseCallModel msg) {
                        showToast("提交成功");
                        GetOrderActivity.this.finish();
                    }
                });
                break;
        }
    }

}
