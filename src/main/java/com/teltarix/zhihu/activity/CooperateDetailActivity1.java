/*
 * Shows one cooperation case fetched by id and offers actions on it from a bottom popup menu.
 * setData reads the id from the launching intent and ties the person list to the grid's adapter.
 * onResume calls getDetailData on every return to the screen, and its success callback fills the
 * text views, toggles sections and sets state. showPopupWindow reads state to choose which menu to
 * build, and each menu item launches another activity. onActivityResult handles the edit screen's
 * result by opening a detail screen for the returned id.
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

public class CooperateDetailActivity1 extends BaseNetActivity {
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
    TextView tvJiufenType;
    TextView tvDecard;
    TextView tvCoopreaType;
    TextView tv_recomend;
    GridView gvPerson;
    ImageView rightImage;
    LinearLayout llFayuan;
    TextView tvNiFayuan;
    LinearLayout llNichengban;
    LinearLayout main;
    /**
     * Holds the last loaded detail. It stays null until a load succeeds with data, and it is the
     * object handed to the edit screen.
     */
    private CaseDetailBean.DataBean dataDetail = null;

    private SelectPicPopupWindowUtil menuWindow; // 自定义的弹出框类
    /**
     * Each detail request uses this id, and it is passed on to the close and take-order screens.
     */
    private String detailId;
    /**
     * The adapter holds this same list instance, so the code clears and refills it in place and
     * calls notifyDataSetChanged after each change.
     */
    private List<CaseDetailBean.DataBean.UsersBean> personDatas;
    private RecomendPersonAdapterForDetail recomendPersonAdapter;
    /**
     * Each instance of this screen keeps its own value. It stays -1 until its first successful
     * detail load.
     */
    private int state = -1;//  1 自己发布的订单  2 他人发布的订单

    @Override
    public int initContentView() {
        return R.layout.activity_cooperate_detail1;
    }

    @Override
    public void setData() {
        titleText.setText("合作详情");
        // The extra key "detialId" must match what launchers put, including the intents
        // onActivityResult builds below.
        detailId=getIntent().getStringExtra("detialId");
        rightImage.setImageResource(R.mipmap.more);
        // The list and adapter are created here because getDetailData clears and refills them, so
        // they must exist before its first call.
        personDatas = new ArrayList<>();
        recomendPersonAdapter = new RecomendPersonAdapterForDetail(mContext, personDatas);
        gvPerson.setAdapter(recomendPersonAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rather than once lets the detail reflect changes made on the
        // edit, close or take-order screens.
        getDetailData();
    }

    private void getDetailData() {
        // Empties the grid before the request, so if onSuccess never runs the grid shows no one
        // instead of stale people.
        personDatas.clear();
        recomendPersonAdapter.notifyDataSetChanged();
        RequestWithEnqueue(getApiService().caseDetail(detailId,getSharedToolInstance().readUserID()),new HttpCallBack<BaseCallModel<CaseDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<CaseDetailBean> model) {
                dataDetail = model.getBody().getData();
                if(dataDetail!=null){
                    // A switch on a null String throws NullPointerException, so getType must not
                    // be null. A code outside 0 to 2 matches no case and leaves tvType unchanged.
                    switch (dataDetail.getType()){
                        case "0":
                            tvType.setText("执行案件");
                            break;
                        case "1":
                            tvType.setText("诉讼案件");
                            break;
                        case "2":
                            tvType.setText("诉讼保全");
                            break;
                    }
                    tvFayuan.setText(dataDetail.getCourt());
                    tvNiFayuan.setText(dataDetail.getCourt());
                    tvAnhao.setText(dataDetail.getNumber());
                    tvJudge.setText(dataDetail.getJudgeName());
                    tvAim.setText(dataDetail.getMoney());
                    // Code 0 shows llNichengban and hides llFayuan, and codes 1 and 2 do the
                    // reverse. An unknown code leaves both sections unchanged, and a null code
                    // throws as above.
                    switch (dataDetail.getSchedule()){
                        case "0":
                            tvProgress.setText("未立案");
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
                    tvJiufenType.setText(dataDetail.getContent());
                    tvDecard.setText(dataDetail.getDescription());
                    tvCoopreaType.setText(dataDetail.getCooperationType());
                    // State "1" checks rbClose, switches the list label and hides the more button
                    // so no menu can open. "1".equals keeps a null state on the else branch
                    // without throwing.
                    if("1".equals(dataDetail.getState())){
                        rbClose.setChecked(true);
                        tv_recomend.setText("接单人");
                        rightImage.setVisibility(View.GONE);
                        state=0;
                    }else{
                        rbClose.setChecked(false);
                        tv_recomend.setText("推荐的接单人");
                        rightImage.setVisibility(View.VISIBLE);
                    }
                    // MyFlag "1" gives state 1 and any other value, including null, gives 2.
                    // showPopupWindow builds its menu from this value.
                    if("1".equals(dataDetail.getMyFlag())){
                        state=1;
                        ll_recomend.setVisibility(View.VISIBLE);
                    }else{
                        state=2;
                        ll_recomend.setVisibility(View.GONE);
                    }
                    // This check runs after the flag check, so it decides whether ll_recomend is
                    // finally shown: a null or empty user list hides it whatever the flag.
                    if(dataDetail.getUsers()==null||dataDetail.getUsers().isEmpty()){
                        ll_recomend.setVisibility(View.GONE);
                    }else{
                        // Clearing again keeps the list from doubling when two overlapping loads
                        // both succeed.
                        personDatas.clear();
                        personDatas.addAll(dataDetail.getUsers());
                        recomendPersonAdapter.notifyDataSetChanged();
                        ll_recomend.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
       // position indexes personDatas, the list the adapter was built on, to pick the user id sent
       // as "userId".
       gvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
               intent.putExtra("userId", personDatas.get(position).getId());
               startActivity(intent);
           }
       });
    }

    /**
     * The injector's listeners for back_layout, right_image and tetle_tv_ok all call this method.
     * tetle_tv_ok matches no case, so its click does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_image:/*更多的点击事件*/
                showPopupWindow();
                break;

        }
    }

    /**
     * Builds a new menu on each call from the current state. For a state other than 1 or 2 no menu
     * is built, and if none was built before, the method returns without showing anything.
     */
    private void showPopupWindow() {
        if (state==1){// 自己发布的订单
            String[] name={"编辑订单","关闭订单","取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext,name, new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            menuWindow.dismiss();
                            Intent intent=new Intent(mContext,CooperateActivity.class);
                            intent.putExtra("dataDetail",dataDetail);
                            // onActivityResult checks for request code 4000, so a change to the
                            // code here needs the same change there.
                            startActivityForResult(intent,4000);
                            break;
                        case 1:
                            menuWindow.dismiss();
                            Intent intent1=new Intent(mContext, CloseOrderActivity.class);
                            // The close screen gets only the id. Coming back to this screen
                            // triggers onResume's reload, which picks up any change to the case's
                            // state.
                            intent1.putExtra("detailId",detailId);
                            startActivity(intent1);
                            break;
                        case 2:
                            menuWindow.dismiss();
                            break;
                    }

                }
            });
        }else if(state==2){// 他人发布的订单
            String[] name={"申请接单","取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext,name, new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            menuWindow.dismiss();
                            Intent intent1=new Intent(mContext,GetOrderActivity.class);
                            intent1.putExtra("detailId",detailId);
                            startActivity(intent1);
                            break;
                        case 1:
                            menuWindow.dismiss();
                            break;
                    }

                }
            });
        }
        if (menuWindow == null) {
            return;
        }
        // Anchors the menu to the root layout and places it at the bottom centre of the window
        // with no offset.
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM|
                Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the edit request (4000) is handled.
        if(resultCode==RESULT_OK&&requestCode==4000){
            // Type "0" opens CooperateDetailActivity, and any other value, including null, opens
            // this class again for the returned dataId. This screen is not finished, so it stays
            // on the back stack underneath.
            if("0".equals(data.getStringExtra("type"))){
                Intent intent=new Intent(mContext, CooperateDetailActivity.class);//跳转到订单详情界面
                intent.putExtra("detialId",data.getStringExtra("dataId"));
                startActivity(intent);
            }else{
                Intent intent=new Intent(mContext, CooperateDetailActivity1.class);
                intent.putExtra("detialId",data.getStringExtra("dataId"));
                startActivity(intent);
            }

        }
    }
}
