/*
 * Shows the signed-in user's feedback thread in a list and posts new entries. setData builds the
 * list and adapter over one shared list, then getData fetches the thread by the stored user id and
 * refills that list. A successful send clears the input and calls getData again, so the list shows
 * what the server returned after the send.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.MessageFeedBackAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.FeedbackBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 意见反馈: the user's feedback thread with the replies, and an input to send a new entry.
 */
public class AdviceActivity1 extends BaseNetActivity {
    /**
     * Filled by AdviceActivity1$$ViewInjector and set back to null by its reset.
     */
    LinearLayout backLayout;
    TextView titleText;
    ListView lvContent;
    EditText etContent;
    TextView tvSend;

    /**
     * The adapter keeps this same list, so getData clears and refills it in place instead of
     * replacing it.
     */
    private List<FeedbackBean.DataBean> data;
    private MessageFeedBackAdapter feedBackAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_advice;
    }

    @Override
    public void setData() {
        titleText.setText("意见反馈");
        data = new ArrayList<>();
        feedBackAdapter = new MessageFeedBackAdapter(mContext, data);
        lvContent.setAdapter(feedBackAdapter);
        getData();
    }

    private void getData() {
        Call call = getApiService().feedbackData(getSharedToolInstance().readUserID());
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FeedbackBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<FeedbackBean> baseCallModel) {
                // Cleared first, so a reply with no data leaves an empty list rather than the old
                // entries.
                data.clear();
                if (baseCallModel.getBody().getData() != null) {
                    data.addAll(baseCallModel.getBody().getData());
                }
                feedBackAdapter.notifyDataSetChanged();
                // Scrolls to the final entry; with 5 entries that is position 4.
                lvContent.setSelection(data.size() - 1);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_send:
                // Trimmed before the check, so input made only of spaces counts as empty and is
                // not sent.
                String content = etContent.getText().toString().trim();
                if (content.isEmpty()) {
                    showToast("内容不能为空");
                    return;
                }
                Call call = getApiService().feedbackadd(getSharedToolInstance().readUserID(), content);
                RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel baseCallModel) {
                        etContent.setText("");
                        getData();
                    }
                });
                break;
        }
    }
}
