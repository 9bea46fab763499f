/*
 * Creates or edits a cooperation case through one form. initAll fills the form from an optional
 * serialized "dataDetail" argument. The progress radio group switches between two court sections.
 * Either court row opens SelectFaguanActivity, and onActivityResult writes the chosen "depart"
 * into the court label that matches the current progress. submit checks fields in a fixed order,
 * stopping at the first empty one. It then calls casesave when there is no dataDetail, or editCase
 * when there is, and finishes the host activity with the returned type and id.
 */
package com.teltarix.zhihu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CaseDetailBean;
import com.teltarix.zhihu.http.bean.SaveBean;
import com.teltarix.zhihu.threelever.test3.SelectFaguanActivity;
import com.teltarix.zhihu.views.MyRadioButton;

public class CooperateFragment2 extends BaseNetFragment {


    TextView tvDepart;
    LinearLayout llChoose;
    LinearLayout ll_weilian;
    EditText edAnhao;
    EditText edJudge;
    EditText edAim;
    MyRadioButton rbNo;
    MyRadioButton rbYes;
    MyRadioButton rbEnd;
    RadioGroup rgRoot;
    EditText edJiufen;
    EditText edDemand;
    CheckBox cbType1;
    CheckBox cbType2;
    CheckBox cbType3;
    TextView tvDepartNilian;
    LinearLayout llNilian;
    LinearLayout llNili;
    /**
     * Null means a new case and non-null means editing. submit reads this to choose the casesave
     * or editCase endpoint and the last request argument.
     */
    private CaseDetailBean.DataBean dataDetail = null;


    /**
     * Passed unchanged, as a string, as the second argument to both save endpoints.
     */
    private int type;

    public CooperateFragment2(int type) {
        this.type = type;
    }

    @Override
    protected void initAll() {
        // Requires arguments to be set. submit also reads "moduleId" from them for new cases.
        dataDetail = (CaseDetailBean.DataBean) getArguments().getSerializable("dataDetail");
        if (dataDetail != null) {
            // The stored schedule "0", "1" or "2" selects rbNo, rbYes or rbEnd. submit sends the
            // checked button's child index, so the two agree only while the buttons sit in that
            // order inside rgRoot. Any other value checks no button and leaves visibility as the
            // layout has it.
            switch (dataDetail.getSchedule()) {
                case "0":
                    rbNo.setChecked(true);
                    ll_weilian.setVisibility(View.GONE);
                    break;
                case "1":
                    rbYes.setChecked(true);
                    ll_weilian.setVisibility(View.VISIBLE);
                    llNili.setVisibility(View.GONE);
                    break;
                case "2":
                    rbEnd.setChecked(true);
                    ll_weilian.setVisibility(View.VISIBLE);
                    llNili.setVisibility(View.GONE);
                    break;
            }
            // Both court labels get the same stored court. An empty court shows the "请选择"
            // placeholder, which submit treats as no court chosen.
            tvDepart.setText(TextUtils.isEmpty(dataDetail.getCourt()) ? "请选择" : dataDetail.getCourt());
            tvDepartNilian.setText(!TextUtils.isEmpty(dataDetail.getCourt()) ? dataDetail.getCourt() : "请选择");
            edAnhao.setText(dataDetail.getNumber());
            edJudge.setText(dataDetail.getJudgeName());
            edAim.setText(dataDetail.getMoney());
            edJiufen.setText(dataDetail.getContent());
            edDemand.setText(dataDetail.getDescription());
            // Matched by substring, each box independently. A value holding the first and third
            // labels checks cbType1 and cbType3.
            String coop = dataDetail.getCooperationType();
            if (coop.contains("案源介绍")) {
                cbType1.setChecked(true);
            }
            if (coop.contains("发单律师")) {
                cbType2.setChecked(true);
            }
            if (coop.contains("协助办理")) {
                cbType3.setChecked(true);
            }
        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_cooperate2;
    }

    @Override
    public void initListener() {
        super.initListener();
        rgRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "Not filed" shows the prospective-court section llNili and hides ll_weilian.
                // Filed or ended does the reverse. This decides which court label the user can see
                // and fill.
                switch (checkedId) {
                    case R.id.rb_no:
                        ll_weilian.setVisibility(View.GONE);
                        llNili.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_yes:
                        ll_weilian.setVisibility(View.VISIBLE);
                        llNili.setVisibility(View.GONE);
                        break;
                    case R.id.rb_end:
                        ll_weilian.setVisibility(View.VISIBLE);
                        llNili.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Validation stops at the first failing check with a toast. With rbNo checked, only the
     * prospective court is required. Otherwise the court, case number and judge are required.
     * Every path then requires the amount, a progress choice, the dispute type, the description
     * and at least one cooperation type.
     */
    public void submit() {
        if (rbNo.isChecked()) {
            if (TextUtils.isEmpty(tvDepartNilian.getText().toString()) || tvDepartNilian.getText().toString().equals("请选择")) {
                showToast("请选择拟承办法院");
                return;
            }
        } else {
            if (TextUtils.isEmpty(tvDepart.getText().toString()) || tvDepart.getText().toString().equals("请选择")) {
                showToast("请选择承办法院");
                return;
            }
            if (TextUtils.isEmpty(edAnhao.getText().toString())) {
                showToast("请输入案号");
                return;
            }
            if (TextUtils.isEmpty(edJudge.getText().toString())) {
                showToast("请输入法官");
                return;
            }
        }
        if (TextUtils.isEmpty(edAim.getText().toString())) {
            showToast("请输入标的");
            return;
        }

        // With nothing checked the id is -1, findViewById finds nothing, and indexOfChild gives
        // -1. The id check below rejects that case before schedule is used. With rbYes as the
        // second child, schedule becomes 1 and is sent as "1".
        int checkedChildId = rgRoot.getCheckedRadioButtonId();
        int schedule = rgRoot.indexOfChild(rgRoot.findViewById(checkedChildId));
        if (checkedChildId != R.id.rb_no && checkedChildId != R.id.rb_yes && checkedChildId != R.id.rb_end) {
            showToast("请选择案件进度");
            return;
        }
        if (TextUtils.isEmpty(edJiufen.getText().toString())) {
            showToast("请输入纠纷类型");
            return;
        }
        if (TextUtils.isEmpty(edDemand.getText().toString())) {
            showToast("请输入案件描述");
            return;
        }
        // The builder is filled only after the empty-selection check, so it is never empty when
        // sent. Checking boxes 1 and 3 yields "1,3,", with the trailing comma kept.
        StringBuilder stringBuilder = new StringBuilder("");
        if (!cbType1.isChecked() && !cbType2.isChecked() && !cbType3.isChecked()) {
            showToast("请选择合作方式");
            return;
        }
        if (cbType1.isChecked()) {
            stringBuilder.append("1,");
        }
        if (cbType2.isChecked()) {
            stringBuilder.append("2,");
        }
        if (cbType3.isChecked()) {
            stringBuilder.append("3,");
        }
        // Court comes from whichever label the progress choice made visible. New cases send the
        // "moduleId" argument last.
        if (dataDetail == null) {
            RequestWithEnqueue(getApiService().casesave(getSharedToolInstance().readUserID(), String.valueOf(type),
                    rbNo.isChecked() ? tvDepartNilian.getText().toString() : tvDepart.getText().toString(),//法院
                    edJudge.getText().toString(), edAnhao.getText().toString(),
                    String.valueOf(schedule), edAim.getText().toString(), edJiufen.getText().toString(),
                    "", edDemand.getText().toString(), stringBuilder.toString(), getArguments().getString("moduleId"))
                    , new HttpCallBack<BaseCallModel<SaveBean>>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel<SaveBean> body) {
                            showToast("提交成功");
                            // An empty type from the server becomes "0" and an empty id becomes
                            // "", so the caller always receives both extras.
                            getActivity().setResult(Activity.RESULT_OK, new Intent()
                                    .putExtra("type", TextUtils.isEmpty(body.getBody().getType()) ? "0" : body.getBody().getType())
                                    .putExtra("dataId", TextUtils.isEmpty(body.getBody().getId()) ? "" : body.getBody().getId()));
                            getActivity().finish();
                            // The "FabuTieAndCooperateSuccess" broadcast is sent through mContext
                            // after finish has been requested.
                            mContext.sendBroadcast(new Intent("FabuTieAndCooperateSuccess"));
                        }
                    });
        } else {
            // Same argument layout as casesave, except the last argument is the id of the case
            // being edited.
            RequestWithEnqueue(getApiService().editCase(getSharedToolInstance().readUserID(), String.valueOf(type),
                    rbNo.isChecked() ? tvDepartNilian.getText().toString() : tvDepart.getText().toString(),//法院
                    edJudge.getText().toString(), edAnhao.getText().toString(),
                    String.valueOf(schedule), edAim.getText().toString(), edJiufen.getText().toString(),
                    "", edDemand.getText().toString(), stringBuilder.toString(), dataDetail.getId())
                    , new HttpCallBack<BaseCallModel<SaveBean>>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel<SaveBean> body) {
                            showToast("修改成功");
                            getActivity().setResult(Activity.RESULT_OK, new Intent()
                                    .putExtra("type", TextUtils.isEmpty(body.getBody().getType()) ? "0" : body.getBody().getType())
                                    .putExtra("dataId", TextUtils.isEmpty(body.getBody().getId()) ? "" : body.getBody().getId()));
                            getActivity().finish();
                            mContext.sendBroadcast(new Intent("FabuTieAndCooperateSuccess"));
                        }
                    });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 must match the request code used in onViewClicked. The target label is chosen by
        // the progress button checked now, not by which row opened the picker.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (rbNo.isChecked()) {
                tvDepartNilian.setText(data.getStringExtra("depart"));

            } else {
                tvDepart.setText(data.getStringExtra("depart"));
            }
        }
    }

    /**
     * Both court rows launch the same picker with the same request code. The result is routed only
     * in onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                startActivityForResult(new Intent(mContext, SelectFaguanActivity.class), 1000);
                break;
            case R.id.ll_nilian:
                startActivityForResult(new Intent(mContext, SelectFaguanActivity.class), 1000);
                break;
        }
    }
}
