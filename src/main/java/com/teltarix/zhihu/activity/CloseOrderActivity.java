/*
 * Closes the order identified by the "detailId" intent extra, either by choosing a recommended
 * person or by cancelling with a typed reason. setData reads the id and loads the recommended
 * people into a grid through findRecommend. initListener makes the radio group show either the
 * grid or the reason field. submit sends downCase with type "0" and the selected person, or with
 * type "1" and the reason, and finishes the activity on success.
 */
package com.teltarix.zhihu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.RecomendPersonAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.RecommendPersonBean;
import com.teltarix.zhihu.views.GridViewForScrllView;
import com.teltarix.zhihu.views.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CloseOrderActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    MyRadioButton rbOk;
    GridViewForScrllView gvPerson;
    MyRadioButton rbCancle;
    EditText edContent;
    TextView tvSubmit;
    RadioGroup rgType;

    @Override
    public int initContentView() {
        return R.layout.activity_close_order;
    }

    /**
     * detailId must be read before getJudgeData sends it to findRecommend. If the extra is
     * missing, getStringExtra returns null.
     */
    @Override
    public void setData() {
        titleText.setText("关闭订单");
        detailId = getIntent().getStringExtra("detailId");
        personDatas = new ArrayList<>();
        recomendPersonAdapter = new RecomendPersonAdapter(mContext, personDatas);
        gvPerson.setAdapter(recomendPersonAdapter);
        getJudgeData();
    }

    private String detailId;
    private List<RecommendPersonBean.DataBean> personDatas;
    private RecomendPersonAdapter recomendPersonAdapter;

    /**
     * Results are appended to personDatas. This is the adapter's own list instance, so notifying
     * the adapter is enough to show them.
     */
    private void getJudgeData() {
        RequestWithEnqueue(getApiService().findRecommend(detailId), new HttpCallBack<BaseCallModel<RecommendPersonBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<RecommendPersonBean> model) {
                if (model.getBody().getData() != null) {
                    personDatas.addAll(model.getBody().getData());
                    recomendPersonAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order. With rbOk checked, a person must be selected; with rbCancle checked, a
     * reason must be typed; with neither, a toast asks for a type. Each failure returns before any
     * request is sent. For example, rbCancle checked with the reason "late" sends
     * downCase(detailId, "1", "late").
     */
    private void submit() {
        Call call = null;
        if (rbOk.isChecked()) {
            if (TextUtils.isEmpty(recomendPersonAdapter.getSelectPerson())) {
                showToast("请选择律师");
                return;
            } else {
                call = getApiService().downCase(detailId, "0", recomendPersonAdapter.getSelectPerson());
            }
        } else if (rbCancle.isChecked()) {
            if (TextUtils.isEmpty(edContent.getText().toString())) {
                showToast("请输入取消理由");
                return;
            } else {
                call = getApiService().downCase(detailId, "1", edContent.getText().toString());
            }
        } else {
            showToast("请选择关闭类型");
            return;
        }
        if (call != null)
            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                @Override
                public void onSuccess(BaseCallModel model) {
                    showToast("关闭成功");
                    finish();
                }
            });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The adapter's click handles the selection, and submit later asks the adapter for it
        // through getSelectPerson.
        gvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recomendPersonAdapter.click(position);
            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only visibility changes here: the grid for rb_ok, the reason field for
                // rb_cancle, and nothing for other ids. The hidden input keeps its content, and
                // submit chooses which input to read by checking which button is checked.
                if (checkedId == R.id.rb_ok) {
                    gvPerson.setVisibility(View.VISIBLE);
                    edContent.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_cancle) {
                    gvPerson.setVisibility(View.GONE);
                    edContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
