/*
 * Shows a three-page form inside a pager and submits whichever page is showing when the confirm
 * view is tapped. setData builds the pages and gives each one the intent extras. If the intent
 * carries a "dataDetail" extra, the screen enters edit mode and opens the page matching that
 * record's type. The radio group listener moves the pager to the tab that was checked.
 * onViewClicked handles back and confirm, and it depends on the pager's current index lining up
 * with the fragment order in the list.
 */
package com.teltarix.zhihu.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.ViewPagerAdpater;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.fragment.CooperateFragment1;
import com.teltarix.zhihu.fragment.CooperateFragment2;
import com.teltarix.zhihu.http.bean.CaseDetailBean;
import com.teltarix.zhihu.util.CommonUtils;
import com.teltarix.zhihu.views.MyRadioButton;
import com.teltarix.zhihu.views.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CooperateActivity extends BaseNetActivity {

    private List<Fragment> fragments;
    private CooperateFragment1 cooperateFragment1;
    private CooperateFragment2 cooperateFragment2;
    /**
     * The third page reuses the CooperateFragment2 class. The second page is built with 1 and this
     * one with 2.
     */
    private CooperateFragment2 cooperateFragment3;
    private ViewPagerAdpater adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_cooperate;
    }

    @Override
    public void setData() {
        titleText.setText("律师合作");
        fragments = new ArrayList<>();
        cooperateFragment1 = new CooperateFragment1();
        cooperateFragment2 = new CooperateFragment2(1);
        cooperateFragment3 = new CooperateFragment2(2);
        // All three fragments receive the same extras bundle taken from the launching intent.
        cooperateFragment1.setArguments(getIntent().getExtras());
        cooperateFragment2.setArguments(getIntent().getExtras());
        cooperateFragment3.setArguments(getIntent().getExtras());
        fragments.add(cooperateFragment1);
        fragments.add(cooperateFragment2);
        fragments.add(cooperateFragment3);
        adapter = new ViewPagerAdpater(fragments, getSupportFragmentManager());
        myviewPager.setAdapter(adapter);
        // The limit equals the page count (3), so no page is destroyed while off screen and each
        // form keeps what was entered on it.
        myviewPager.setOffscreenPageLimit(fragments.size());
        CommonUtils.controlViewPagerSpeed(this, myviewPager, 0);
        //处理修改的代码
        CaseDetailBean.DataBean dataDetail = (CaseDetailBean.DataBean) getIntent().getSerializableExtra("dataDetail");
        // With no record passed, the button shows the publish label. Otherwise it shows the edit
        // label and the matching page is selected.
        if (dataDetail == null) tetleTvOk.setText("发布");
        else {
            tetleTvOk.setText("修改");
            // The type string doubles as the page index, e.g. "1" selects page 1 and checks
            // rbSusongAn. Any other value leaves the pager on page 0 with no button checked here.
            switch (dataDetail.getType()) {
                case "0":
                    myviewPager.setCurrentItem(Integer.parseInt(dataDetail.getType()));
                    rbZhixing.setChecked(true);
                    break;
                case "1":
                    myviewPager.setCurrentItem(Integer.parseInt(dataDetail.getType()));
                    rbSusongAn.setChecked(true);
                    break;
                case "2":
                    myviewPager.setCurrentItem(Integer.parseInt(dataDetail.getType()));
                    rbSusongBao.setChecked(true);
                    break;
            }
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        rgRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's index among rgRoot's children is used as the page index.
                // Tab order in the layout must therefore match the fragment list, e.g. the third
                // child opens page 2.
                position = group.indexOfChild(group.findViewById(checkedId));
                myviewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * These fields are package-private so the generated injector can assign them. They are null
     * until inject runs and again after reset.
     */
    LinearLayout backLayout;
    TextView titleText;
    TextView tetleTvOk;
    MyRadioButton rbZhixing;
    MyRadioButton rbSusongAn;
    MyRadioButton rbSusongBao;
    MyViewPager myviewPager;
    RadioGroup rgRoot;
    /**
     * Holds the tab index last set by the radio group listener.
     */
    private int position;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tetle_tv_ok:
                // The page on screen decides which fragment submits, e.g. item 2 calls submit on
                // the fragment built with 2.
                switch (myviewPager.getCurrentItem()) {
                    case 0:
                        cooperateFragment1.submit();
                        break;
                    case 1:
                        cooperateFragment2.submit();
                        break;
                    case 2:
                        cooperateFragment3.submit();
                        break;
                }
                break;
        }
    }
}
