/*
 * Collects an execution-case form and checks it field by field, stopping at the first problem,
 * before sending it to the server. The schedule radio group decides which court row counts: 未立案
 * uses llNili with tvDepartNilian, while the other states use ll_weilian with tvDepart and also
 * require a case number and a judge. Court names come back from SelectFaguanActivity through
 * onActivityResult with request code 1000. On success the host activity gets a result carrying the
 * saved type and id, it finishes, and a FabuTieAndCooperateSuccess broadcast is sent.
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

/**
 * 执行案件 form (type "0"): the fields of CooperateFragment2 plus 被执行人, sent as executedPerson.
 * A null "dataDetail" argument saves a new case; otherwise the case is edited.
 */
public class CooperateFragment1 extends BaseNetFragment {

    /**
     * Package-private, unlike dataDetail, so CooperateFragment1$$ViewInjector in the same package
     * can assign these view fields.
     */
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
    EditText edContent;
    EditText edPerson;
    EditText edDemand;
    CheckBox cbType1;
    CheckBox cbType2;
    CheckBox cbType3;
    TextView tvDepartNilian;
    LinearLayout llNilian;
    LinearLayout llNili;
    /**
     * Read from the arguments in initAll. It also chooses between the new-case and edit requests
     * and the success toast text.
     */
    private CaseDetailBean.DataBean dataDetail = null;

    private String type = "0";//执行

    @Override
    protected void initAll() {
        // The fragment needs an arguments Bundle. getSerializable returns null when dataDetail is
        // absent, which selects the new-case path.
        dataDetail = (CaseDetailBean.DataBean) getArguments().getSerializable("dataDetail");
        if (dataDetail != null) {
            // initListener runs after initAll, so these setChecked calls do not fire the group's
            // listener, and each case sets the row visibility itself. A schedule other than "0",
            // "1" or "2" leaves the group unchecked.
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
            // Both court views get the saved court, so switching the schedule later keeps it in
            // either row. An empty court shows the 请选择 placeholder, which submit rejects.
            tvDepart.setText(TextUtils.isEmpty(dataDetail.getCourt()) ? "请选择" : dataDetail.getCourt());
            tvDepartNilian.setText(TextUtils.isEmpty(dataDetail.getCourt()) ? "请选择" : dataDetail.getCourt());
            edAnhao.setText(dataDetail.getNumber());
            edJudge.setText(dataDetail.getJudgeName());
            edAim.setText(dataDetail.getMoney());
            edContent.setText(dataDetail.getContent());
            edPerson.setText(dataDetail.getExecutedPerson());
            edDemand.setText(dataDetail.getDescription());
            // Each saved cooperation label ticks its box by text match, e.g. "案源介绍,协助办理" ticks
            // cbType1 and cbType3.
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
        return R.layout.fragment_cooperate1;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Swaps the visible court row as the schedule changes: rbNo shows llNili and hides
        // ll_weilian, and any other button does the opposite.
        rgRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_no) {//未立案：拟承办法院
                    ll_weilian.setVisibility(View.GONE);
                    llNili.setVisibility(View.VISIBLE);
                } else {
                    ll_weilian.setVisibility(View.VISIBLE);
                    llNili.setVisibility(View.GONE);
                }
            }
        });
    }

    public void submit() {
        // Court checks depend on the schedule, and the 请选择 placeholder counts as empty. With no
        // button checked, this else branch applies, and the schedule check further down stops the
        // submit.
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
        // Each failing field shows its own toast and returns, so one tap shows at most one
        // message.
        if (TextUtils.isEmpty(edAim.getText().toString())) {
            showToast("请输入标的");
            return;
        }
        int checkedChildId = rgRoot.getCheckedRadioButtonId();
        // The schedule sent is the checked button's index among rgRoot's children, so checking
        // rbYes sends "1". With nothing checked, findViewById(NO_ID) finds no view, and the check
        // below returns before the value is used.
        int schedule = rgRoot.indexOfChild(rgRoot.findViewById(checkedChildId));//0未立案；1已立案；2已终本
        if (checkedChildId == View.NO_ID) {
            showToast("请选择案件进度");
            return;
        }
        if (TextUtils.isEmpty(edContent.getText().toString())) {
            showToast("请输入执行内容");
            return;
        }
        if (TextUtils.isEmpty(edPerson.getText().toString())) {
            showToast("请输入被执行人");
            return;
        }
        if (TextUtils.isEmpty(edDemand.getText().toString())) {
            showToast("请输入案件描述");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("");
        if (!cbType1.isChecked() && !cbType2.isChecked() && !cbType3.isChecked()) {
            showToast("请选择合作方式");
            return;
        }
        // Cooperation codes form a comma-terminated list, e.g. boxes 1 and 3 give "1,3,". The
        // check above guarantees at least one code.
        if (cbType1.isChecked()) {
            stringBuilder.append("1,");
        }
        if (cbType2.isChecked()) {
            stringBuilder.append("2,");
        }
        if (cbType3.isChecked()) {
            stringBuilder.append("3,");
        }
        // The court is read from the row that matches the schedule, the same choice
        // onActivityResult makes when filling it in.
        String court = rbNo.isChecked() ? tvDepartNilian.getText().toString() : tvDepart.getText().toString();
        // A single callback serves both the save request and the edit request.
        HttpCallBack<BaseCallModel<SaveBean>> callBack = new HttpCallBack<BaseCallModel<SaveBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<SaveBean> body) {
                showToast(dataDetail == null ? "提交成功" : "修改成功");
                // An empty type in the response falls back to "0" and an empty id to "", so the
                // caller always receives both extras.
                getActivity().setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("type", TextUtils.isEmpty(body.getBody().getType()) ? "0" : body.getBody().getType())
                        .putExtra("dataId", TextUtils.isEmpty(body.getBody().getId()) ? "" : body.getBody().getId()));
                // The broadcast goes out through mContext, the host activity, after finish has
                // been called on it.
                getActivity().finish();
                mContext.sendBroadcast(new Intent("FabuTieAndCooperateSuccess"));
            }
        };
        if (dataDetail == null) {
            // For a new case, casesave takes the module id from the fragment's arguments as its
            // last value.
            RequestWithEnqueue(getApiService().casesave(getSharedToolInstance().readUserID(), type, court,
                    edJudge.getText().toString(), edAnhao.getText().toString(),
                    String.valueOf(schedule), edAim.getText().toString(), edContent.getText().toString(),
                    edPerson.getText().toString(), edDemand.getText().toString(), stringBuilder.toString(),
                    getArguments().getString("moduleId")), callBack);
        } else {
            // For an edit, editCase takes the existing case id in the position where casesave
            // takes moduleId.
            RequestWithEnqueue(getApiService().editCase(getSharedToolInstance().readUserID(), type, court,
                    edJudge.getText().toString(), edAnhao.getText().toString(),
                    String.valueOf(schedule), edAim.getText().toString(), edContent.getText().toString(),
                    edPerson.getText().toString(), edDemand.getText().toString(), stringBuilder.toString(),
                    dataDetail.getId()), callBack);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used in onViewClicked; a cancelled pick leaves the court text
        // unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The picked court goes to the row matching the current schedule, so a pick made under
            // 未立案 leaves tvDepart unchanged.
            if (rbNo.isChecked()) {
                tvDepartNilian.setText(data.getStringExtra("depart"));
            } else {
                tvDepart.setText(data.getStringExtra("depart"));
            }
        }
    }

    /**
     * Both court rows open the same picker, and onActivityResult decides from the radio state, not
     * from the tapped row, which text view gets the answer.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
            case R.id.ll_nilian:
                startActivityForResult(new Intent(mContext, SelectFaguanActivity.class), 1000);
                break;
        }
    }
}
