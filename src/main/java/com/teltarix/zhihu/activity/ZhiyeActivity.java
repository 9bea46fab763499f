/*
 * Lets the user pick an occupation from a list fetched from the API, or type one, and returns the
 * choice to the caller as the "name" extra. setData requests the list, and a successful response
 * builds the adapter. Tapping a row checks it, records its name and drops focus from the text box.
 * Focusing the text box unchecks all rows and shows ivOk. Saving returns the typed text while ivOk
 * is visible, otherwise the last tapped name.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.ZhiyeAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.FindJobListBean;

import java.util.ArrayList;
import java.util.List;

public class ZhiyeActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    TextView tetleTvOk;
    ListView lvContent;
    EditText edOther;
    ImageView ivOk;
    RelativeLayout rlOther;
    private ZhiyeAdapter zhiyeAdapter = null;
    private List<FindJobListBean.DataBean> jobdata = null;
    /**
     * Last occupation tapped in the list; at save time it is replaced by the typed text when typed
     * entry is active.
     */
    private String resultName;

    @Override
    public void setData() {
        tetleTvOk.setText("保存");
        titleText.setText("职业列表");
        jobdata = new ArrayList<>();
        getData();
    }

    private void getData() {
        RequestWithEnqueue(getApiService().findJobList(),
                new HttpCallBack<BaseCallModel<FindJobListBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<FindJobListBean> model) {
                        if (model.getBody().getData() != null) {
                            jobdata.addAll(model.getBody().getData());

                            // The adapter exists only after a successful response with non-null
                            // data, which is why the focus and "other" handlers check it for null.
                            zhiyeAdapter = new ZhiyeAdapter(mContext, jobdata);
                            lvContent.setAdapter(zhiyeAdapter);
                        }
                    }
                });
    }


    @Override
    public void initListener() {
        super.initListener();
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No null check is needed here because rows can only be tapped once the adapter
                // has been set.
                zhiyeAdapter.setCheck(position);
                // Dropping focus runs the focus listener's else branch, which hides ivOk so that
                // save returns this row's name rather than the typed text.
                edOther.clearFocus();
                resultName = jobdata.get(position).getName();
            }
        });

        edOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // ivOk's visibility is the mode flag read by save: visible means typed entry and
                // hidden means list choice.
                if (hasFocus) {
                    if (zhiyeAdapter != null) {
                        zhiyeAdapter.setAllNoCheck();
                    }
                    ivOk.setVisibility(View.VISIBLE);
                } else {
                    ivOk.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_zhiye;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tetle_tv_ok:
                // For example, the user taps "other", types text and presses save, so the text is
                // returned; if a row is tapped afterwards, ivOk is hidden and that row's name
                // wins.
                if (ivOk.getVisibility() == View.VISIBLE) {
                    resultName = edOther.getText().toString();
                }
                // The name travels under "name" on the intent that
                // started this activity, and it is null if nothing was chosen.
                setResult(RESULT_OK, getIntent().putExtra("name", resultName));
                finish();
                break;
            case R.id.rl_other:
                if (zhiyeAdapter != null) {
                    zhiyeAdapter.setAllNoCheck();
                }
                // Shown here as well because requestFocus fires no focus change when the box is
                // already focused, so the listener would not run.
                ivOk.setVisibility(View.VISIBLE);
                edOther.requestFocus();
                break;

        }

    }
}
