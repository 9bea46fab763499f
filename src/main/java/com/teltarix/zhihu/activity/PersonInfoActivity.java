/*
 * Shows the stored user's profile details fetched with getUserForSource, and its edit icon opens
 * EditPersonActivity with the most recently fetched data. setData sets up the title and icon and
 * starts the fetch. initListener registers a receiver that fetches the profile again on
 * "EditPersonInfoSuccess", and onDestroy unregisters it.
 */
package com.teltarix.zhihu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UserForSourceBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

public class PersonInfoActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    CircularImage ivHead;
    TextView tvName;
    ImageView ivSex;
    ImageView iv_verifi;
    TextView tvNickName;
    TextView tvContent;
    TextView tvAddress;
    TextView tvPost;
    LinearLayout llJob;

    /**
     * Starts as an empty DataBean, so tapping edit before the fetch returns still sends a non-null
     * extra. Each successful fetch replaces it.
     */
    private UserForSourceBean.DataBean data;

    @Override
    public int initContentView() {
        return R.layout.activity_person_info;
    }

    @Override
    public void setData() {
        titleText.setText("个人资料");
        rightImage.setImageResource(R.mipmap.edit);
        data = new UserForSourceBean.DataBean();
        getInfoData();
    }

    private void getInfoData() {
        // The same stored user ID is passed as both arguments.
        RequestWithEnqueue(getApiService().getUserForSource(getSharedToolInstance().readUserID(), getSharedToolInstance().readUserID()),
                new HttpCallBack<BaseCallModel<UserForSourceBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<UserForSourceBean> model) {
                // When the body has no data, the screen and the saved data object stay as they
                // were.
                if (model.getBody().getData() != null) {
                    data = model.getBody().getData();
                    tvNickName.setText(data.getNickName());
                    ImageLoaderUtil.loadImage(mContext, data.getImg(), ivHead, R.mipmap.person);
                    tvContent.setText(data.getIntroduction());
                    // A sex value of "0" shows the woman icon; any other value shows the man icon.
                    if (data.getSex().equals("0")) {
                        ivSex.setImageResource(R.mipmap.woman);
                    } else {
                        ivSex.setImageResource(R.mipmap.man);
                    }
                    // Only an approve value of "1" shows the job row, the address and the
                    // verification badge. Both branches set the same nickname line.
                    if (data.getApprove().equals("1")) {
                        tvName.setText("昵称：" + data.getNickName());
                        llJob.setVisibility(View.VISIBLE);
                        // Joins second, job and name with single spaces, so values "A", "B" and
                        // "C" give "A B C".
                        tvPost.setText(data.getSecond() + " " + data.getJob() + " " + data.getName());
                        tvAddress.setText(data.getFirst());
                        iv_verifi.setVisibility(View.VISIBLE);
                    } else {
                        tvName.setText("昵称：" + data.getNickName());
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction("EditPersonInfoSuccess");
        filter.setPriority(Integer.MAX_VALUE);
        // The registration made here is matched by the unregister in onDestroy.
        registerReceiver(myReceiver, filter);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            getInfoData();
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_image:
                Intent intent_edit = new Intent(mContext, EditPersonActivity.class);
                // Passes the currently held data object, which is the empty bean until the first
                // successful fetch.
                intent_edit.putExtra("personInfo", data);
                startActivity(intent_edit);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Unlike the home page, this prints any exception from unregistering, including the
            // not-registered case.
            this.unregisterReceiver(this.myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
