/*
 * Builds a search screen with one tab per content type, requested through the API service. setData
 * starts the type request. Its onSuccess fills two parallel lists, one SearchFragment and one
 * title per type, and onFinish attaches the pager adapter and indicator over them. When the user
 * submits from the keyboard, the visible page searches at once and the other pages only store the
 * new keyword. Hiding the keyboard clears focus from the input.
 */
package com.teltarix.zhihu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.fragment.SearchFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.TitleTypeBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.teltarix.zhihu.views.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseNetActivity {
    ImageView ivSearch;
    EditText edInput;
    ImageView ivDelete;
    LinearLayout llSearch;
    TextView tvCancle;
    ViewPagerIndicator indicator;
    ViewPager viewpager;
    private List<SearchFragment> fragmentList;
    private List<String> stringList;

    @Override
    public int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void setData() {
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        getTitleData();
    }

    private void getTitleData() {
        // The request is keyed by the stored user ID, and its results come back through the
        // callback below.
        RequestWithEnqueue(getApiService().typeData(getSharedToolInstance().readUserID()), new HttpCallBack<BaseCallModel<TitleTypeBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<TitleTypeBean> response) {
                List<TitleTypeBean.DataBean> types = response.getBody().getData();
                if (types != null) {
                    for (TitleTypeBean.DataBean dataBean : types) {
                        // fragmentList and stringList grow together, so index i in both refers to
                        // the same type; the adapter relies on this for page titles.
                        fragmentList.add(new SearchFragment(dataBean.getType(), dataBean.getValue()));
                        stringList.add(dataBean.getValue());
                    }
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // The adapter reads whatever the lists hold at this point; with no types it
                // reports zero pages.
                viewpager.setAdapter(new ViewPagerAdpater(getSupportFragmentManager()));
                // Keeping every page alive lets refresh and updateQuery reach fragments that are
                // off screen. ViewPager raises a limit below 1 to its default, so an empty list
                // leaves the default in place.
                viewpager.setOffscreenPageLimit(fragmentList.size());
                indicator.setViewPager(viewpager);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled. Returning true consumes that
                // action, while other actions are reported as unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;
                    showOrDisShowSoftKeyboard(edInput);
                    int index = viewpager.getCurrentItem();
                    //刷新当前页面
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i == index) {
                            fragmentList.get(i).refresh(edInput.getText().toString());
                        } else {
                            //更新次要页面搜索关键字
                            fragmentList.get(i).updateQuery(edInput.getText().toString());
                        }
                    }
                }
                return flag;
            }
        });

        SoftKeyBoardListenerUtil.setListener(SearchActivity.this, new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                edInput.clearFocus();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // This only empties the field; no page is refreshed or updated here.
                edInput.setText("");
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * Serves the prebuilt fragments from fragmentList by position, so each page is the same
     * instance that receives refresh and updateQuery.
     */
    class ViewPagerAdpater extends FragmentPagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }

}
