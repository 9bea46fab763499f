/*
 * Shows one cooperation case and lets the user act on it through a bottom menu. setData reads the
 * case id from the intent and attaches an empty person list to the grid. Every onResume then calls
 * getDetailData, which refetches the case and fills the text views, section visibility, the grid
 * and state. The more icon calls showPopupWindow, whose items depend on state and lead to the
 * edit, close or apply screens. An edit result reopens a detail screen for the returned id.
 * getDetailData uses personDatas and recomendPersonAdapter, so setData must have created them
 * first.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.RecomendPersonAdapterForDetail;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CaseDetailBean;
import com.teltarix.zhihu.util.SelectPicPopupWindowUtil;
import com.teltarix.zhihu.views.MyRadioButton;

import java.util.ArrayList;
import java.util.List;

public class CooperateDetailActivity extends BaseNetActivity {


    /**
     * These view fields are package-private so that the injector in the same package can assign
     * them. They stay null until inject runs and are null again after reset.
     */
    LinearLayout ll_recomend;
    LinearLayout backLayout;
    TextView titleText;
    MyRadioButton rbRunning;
    MyRadioButton rbClose;
    TextView tvType;
    TextView tvFayuan;
    TextView tvAnhao;
    TextView tvJudge;
    TextView tvAim;
    TextView tvProgress;
    TextView tvContent;
    TextView tvPerson;
    TextView tvDecard;
    TextView tv_recomend;
    TextView tvCoopreaType;//合作类型
    GridView gvPerson;
    ImageView rightImage;
    LinearLayout llFayuan;
    TextView tvNiFayuan;
    LinearLayout llNichengban;
    LinearLayout main;

    private String detailId;//合作详情Id
    /**
     * Stays null until the first successful load. The edit menu item sends it whole to
     * CooperateActivity, and that item only exists once state is 1, which needs a loaded, non-null
     * case.
     */
    private CaseDetailBean.DataBean dataDetail = null;
    /**
     * The adapter is given this same list instance, which is cleared and refilled in place but
     * never replaced. The grid and its item-click handler therefore index the same entries.
     */
    private List<CaseDetailBean.DataBean.UsersBean> personDatas;
    private RecomendPersonAdapterForDetail recomendPersonAdapter;
    /**
     * Rebuilt on every showPopupWindow call when state is 1 or 2. The item listeners dismiss it
     * through this field.
     */
    private SelectPicPopupWindowUtil menuWindow;
    /**
     * Each instance of this screen keeps its own value. It starts at -1, and after a successful
     * load it ends as 1 (myFlag "1") or 2 (any other myFlag). The popup menu reads it to choose
     * its items.
     */
    private int state = -1; //当前的状态

    @Override
    public int initContentView() {
        return R.layout.activity_cooperate_detail;
    }

    @Override
    public void setData() {
        titleText.setText("合作详情");
        // The extra key is spelled "detialId", and onActivityResult uses the same spelling when it
        // reopens this screen, so callers must use that exact key.
        detailId = getIntent().getStringExtra("detialId");

        rightImage.setImageResource(R.mipmap.more);
        personDatas = new ArrayList<>();
        recomendPersonAdapter = new RecomendPersonAdapterForDetail(mContext, personDatas);
        gvPerson.setAdapter(recomendPersonAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The case is reloaded on every resume, so changes made in the edit, close or apply
        // screens show when the user comes back.
        getDetailData();
    }

    private void getDetailData() {
        //获取详情
        personDatas.clear();
        recomendPersonAdapter.notifyDataSetChanged();
        RequestWithEnqueue(getApiService().caseDetail(detailId, getSharedToolInstance().readUserID()), new HttpCallBack<BaseCallModel<CaseDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<CaseDetailBean> model) {
                // A null data body changes nothing on screen and leaves state at its previous
                // value.
                dataDetail = model.getBody().getData();
                if (dataDetail != null) {
                    String type = dataDetail.getType();//0表示执行；1诉讼；2保全
                    // This is a string switch, so a type other than "0", "1" or "2" leaves tvType
                    // showing whatever text it had before.
                    switch (type) {
                        case "0":
                            //执行
                            tvType.setText("执行案件");
                            break;
                        case "1":
                            //诉讼
                            tvType.setText("诉讼案件");
                            break;
                        case "2":
                            //保全
                            tvType.setText("诉讼保全");
                            break;
                    }
                    tvFayuan.setText(dataDetail.getCourt());
                    // The court is written into both court views. The schedule switch below
                    // decides which of the two rows is visible.
                    tvNiFayuan.setText(dataDetail.getCourt());
                    tvAnhao.setText(dataDetail.getNumber());
                    tvJudge.setText(dataDetail.getJudgeName());
                    tvAim.setText(dataDetail.getMoney());
                    String progress = dataDetail.getSchedule();//0表示未立案；1表示已立案；2表示已终本
                    // Schedule "0" hides llFayuan and shows llNichengban, while "1" or "2" do the
                    // reverse. Any other value leaves both rows as they were.
                    switch (progress) {
                        case "0":
                            tvProgress.setText("未立案");
                            //显示拟法院
                            llFayuan.setVisibility(View.GONE);
                            llNichengban.setVisibility(View.VISIBLE);
                            break;
                        case "1":
                            tvProgress.setText("已立案");
                            llFayuan.setVisibility(View.VISIBLE);
                            llNichengban.setVisibility(View.GONE);
                            break;
                        case "2":
                            tvProgress.setText("已终本");
                            llFayuan.setVisibility(View.VISIBLE);
                            llNichengban.setVisibility(View.GONE);
                            break;
                    }
                    tvContent.setText(dataDetail.getContent());
                    tvPerson.setText(dataDetail.getExecutedPerson());
                    tvDecard.setText(dataDetail.getDescription());
                    tvCoopreaType.setText(dataDetail.getCooperationType());

                    String flag = dataDetail.getState();//1：关闭
                    // A state of "1" marks the case closed, and hiding the more icon then keeps
                    // the popup from being opened.
                    if ("1".equals(flag)) {
                        //关闭
                        rbClose.setChecked(true);
                        tv_recomend.setText("接单人");
                        rightImage.setVisibility(View.GONE);
                        state = 0;
                    } else {
                        rbClose.setChecked(false);
                        tv_recomend.setText("推荐的接单人");
                        rightImage.setVisibility(View.VISIBLE);
                    }

                    String myFlag = dataDetail.getMyFlag();
                    // "1".equals treats a null myFlag like any other value other than "1", so it
                    // gives state 2 and the apply menu. A value of "1" gives state 1 and the edit
                    // and close menu.
                    if ("1".equals(myFlag)) {
                        state = 1;
                        ll_recomend.setVisibility(View.VISIBLE);
                    } else {
                        state = 2;
                        ll_recomend.setVisibility(View.GONE);
                    }

                    // This check runs last, so it alone decides whether ll_recomend is visible.
                    // For example, myFlag "1" with an empty user list still ends with the section
                    // hidden.
                    if (dataDetail.getUsers() != null && !dataDetail.getUsers().isEmpty()) {
                        personDatas.clear();
                        personDatas.addAll(dataDetail.getUsers());
                        recomendPersonAdapter.notifyDataSetChanged();
                        ll_recomend.setVisibility(View.VISIBLE);
                    } else {
                        ll_recomend.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        gvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a person opens OtherPersonHomeActivity with that user's id under the key
                // "userId".
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                // Position indexes personDatas, which is the same list the adapter displays.
                intent.putExtra("userId", personDatas.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public void onViewClicked(View view) {
        // The injector calls this for back_layout, right_image and tetle_tv_ok. Ids without a case
        // here, tetle_tv_ok included, do nothing.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_image:
                showPopupWindow();
                break;
        }
    }

    //点击右上角的more图标，弹出底部popupWindow，可以选择编辑订单、关闭订单、取消、申请接单
    private void showPopupWindow() {
        // If the first load has not finished, state is still -1 and neither branch runs. No window
        // is built, and the null check below ends the call.
        if (state == 1) {
            //创建帮助类对象，为弹出窗口绑定上下文和数据
            String[] items = new String[]{"编辑订单", "关闭订单", "取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, items, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            //编辑订单
                            menuWindow.dismiss();
                            Intent intent = new Intent(mContext, CooperateActivity.class);
                            intent.putExtra("dataDetail", dataDetail);
                            // Request code 4000 is the one onActivityResult checks, so this edit
                            // screen is the only result it acts on.
                            startActivityForResult(intent, 4000);
                            break;
                        case 1:
                            //关闭订单
                            menuWindow.dismiss();
                            Intent intent2 = new Intent(mContext, CloseOrderActivity.class);
                            intent2.putExtra("detailId", detailId);
                            // The close and apply screens are started without a result. Their
                            // effect shows through the reload in onResume when the user returns.
                            startActivity(intent2);
                            break;
                        case 2:
                            //取消
                            menuWindow.dismiss();
                            break;
                    }
                }
            });
        } else if (state == 2) {
            String[] items = new String[]{"申请接单", "取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, items, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            //申请接单
                            menuWindow.dismiss();
                            Intent intent = new Intent(mContext, GetOrderActivity.class);
                            intent.putExtra("detailId", detailId);
                            startActivity(intent);
                            break;
                        case 1:
                            //取消
                            menuWindow.dismiss();
                            break;
                    }
                }
            });
        }
        // menuWindow is null only when state was neither 1 nor 2 on this call and no earlier call
        // had built a menu.
        if (menuWindow == null) {
            return;
        }

        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    //接收编辑订单返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and code 4000 are required. A returned type of "0" opens another
        // CooperateDetailActivity, and any other type opens CooperateDetailActivity1. Either way
        // the returned "dataId" is passed as "detialId", and this screen is not finished, so it
        // stays underneath.
        if (resultCode == RESULT_OK && requestCode == 4000) {
            String type = data.getStringExtra("type");//0执行；1诉讼；2保全
            if ("0".equals(type)) {//执行
                Intent intent = new Intent(mContext, CooperateDetailActivity.class);
                intent.putExtra("detialId", data.getStringExtra("dataId"));
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, CooperateDetailActivity1.class);
                intent.putExtra("detialId", data.getStringExtra("dataId"));
                startActivity(intent);
            }
        }
    }
}
