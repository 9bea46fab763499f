/*
 * Shows another user's profile page, with a header, a follow button, a message button and three
 * tabbed lists of that user's content. setData builds the three pages, their titles and the
 * per-page scroll map, then requests the profile. initListener then wires load-more, scrolling and
 * page changes, and those listeners read the lists and map that setData creates. While scrolling,
 * the tab indicator moves between two containers so it stays visible once the header has scrolled
 * away, and each page's scroll offset is saved and restored when its tab is selected.
 * onViewClicked sends follow, block and report requests and updates the UI only in their success
 * callbacks.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.fragment.OtherPersonInfoFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UserForSourceBean;
import com.teltarix.zhihu.huanxin.DemoHelper;
import com.teltarix.zhihu.huanxin.ui.ChatActivity;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.util.SelectPicPopupWindowUtil;
import com.teltarix.zhihu.views.CircularImage;
import com.teltarix.zhihu.views.ViewPagerIndicator;
import com.teltarix.zhihu.views.scrollviewandviewpager.CustomViewPager;
import com.teltarix.zhihu.views.scrollviewandviewpager.MyScrollview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 描述       ： 好友首页
 */
public class OtherPersonHomeActivity extends BaseNetActivity {

    /**
     * These fields are set by the generated injector and nulled by its reset. They are
     * package-private so that class can assign them.
     */
    LinearLayout backLayout;
    TextView titleText;
    CircularImage ivHead;
    TextView tvName;
    TextView tvPost;
    ImageView ivVerifi;
    TextView tvAttention;
    TextView tvSixin;
    TextView tvContent;

    ViewPagerIndicator indicator;
    CustomViewPager viewpager;
    SmartRefreshLayout refreshLayout;
    LinearLayout rlLayout;
    RelativeLayout mainContent;
    MyScrollview scroll;
    LinearLayout llHead;
    LinearLayout layout;
    ImageView rightImage;
    /**
     * The index in this list is the pager position. It matches the title at the same index in
     * stringList and the key in pagePosition.
     */
    private List<OtherPersonInfoFragment> fragmentList;
    private List<String> stringList;

    private OtherPersonInfoFragment recomendFragment1, recomendFragment2, recomendFragment3;//动态 回帖 发帖
    /**
     * Set by onPageSelected. Load-more uses it to pick the page to extend, and the scroll listener
     * uses it to record that page's offset.
     */
    private int currentPosition = 0;
    private String userId;
    private SelectPicPopupWindowUtil menuWindow;
    /**
     * Set from the profile's shield field ("1" means true). It picks which popup menu is built and
     * which code shieldUser is sent.
     */
    private boolean isBackList;//是否加入黑名单了
    /**
     * Stays null until the profile request succeeds, which is why the message click checks it
     * before use.
     */
    private UserForSourceBean.DataBean data;


    @Override
    public void setData() {
        titleText.setText("个人首页");
        rightImage.setImageResource(R.mipmap.more);
        // The map is created here because the scroll and page listeners write to it and read from
        // it.
        pagePosition = new HashMap<>();
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        userId = getIntent().getStringExtra("userId");
        stringList.add("动态");
        stringList.add("回帖");
        stringList.add("发帖");
        // Seeds keys 0 to 2 with offset 0. onPageSelected unboxes pagePosition.get(position), so a
        // position without a key would throw.
        for (int i = 0; i < stringList.size(); i++) {
            pagePosition.put(i, 0);
        }
        // The second argument is the content type noted below (1, 2 or 3). Each page also gets the
        // pager and the profile owner's userId.
        recomendFragment1 = new OtherPersonInfoFragment(viewpager, 1, userId);
        recomendFragment2 = new OtherPersonInfoFragment(viewpager, 2, userId);
        recomendFragment3 = new OtherPersonInfoFragment(viewpager, 3, userId);

        fragmentList.add(recomendFragment1);
        fragmentList.add(recomendFragment2);
        fragmentList.add(recomendFragment3);
        //1表示动态
        //2表示回帖
        //3表示发帖
        viewpager.setAdapter(new ViewPagerAdpater(getSupportFragmentManager()));
        // The limit equals the page count, 3, so the pager keeps all three pages instead of
        // rebuilding them when tabs change.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        indicator.setViewPager(viewpager);
        getInfoData();
    }

    /**
     * Maps a page index to the scroll y to restore when that page is selected.
     */
    private Map<Integer, Integer> pagePosition;

    @Override
    public void initListener() {
        super.initListener();
        // Pull-to-refresh is disabled, which is why onRefresh is empty. Only load-more is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Only the page currently on screen loads more. Both finish calls run as soon as
                // loadMoreData returns, so the loading footer closes at that point.
                fragmentList.get(currentPosition).loadMoreData();
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
            }
        });
        //为Scrollview添加滑动监听
        scroll.setScrollViewListener(new MyScrollview.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollview, int x, int y, int oldx,
                                        int oldy) {

                // The header counts as scrolled away once y passes llHead's height. For example,
                // with a height of 300, y = 320 moves the indicator into rlLayout, y = 280 moves
                // it back into layout, and y = 300 exactly moves nothing.
                if (y > llHead.getHeight()) {

                    // The parent check makes each move happen only once per crossing, because a
                    // view cannot be added to a second parent while it still has one.
                    if (indicator.getParent() == layout) {
                        layout.removeView(indicator);
                        rlLayout.addView(indicator);
                        // When the indicator moves, every page's saved offset is set to the
                        // current y, so switching tabs right after the move lands at the same
                        // header position.
                        for (Map.Entry<Integer, Integer> entry : pagePosition.entrySet()) {
                            pagePosition.put(entry.getKey(), y);
                        }
                    }


                } else if (y < llHead.getHeight()) {

                    if (indicator.getParent() == rlLayout) {
                        rlLayout.removeView(indicator);
                        layout.addView(indicator);
                        for (Map.Entry<Integer, Integer> entry : pagePosition.entrySet()) {
                            pagePosition.put(entry.getKey(), y);
                        }
                    }

                }
                // While the header is visible, all pages share the same offset. Once it is hidden,
                // only the current page's offset is updated. So with y = 500 on page 1, only key 1
                // becomes 500, and pages 0 and 2 keep their earlier values.
                if (y < llHead.getHeight()) {

                    for (Map.Entry<Integer, Integer> entry : pagePosition.entrySet()) {
                        pagePosition.put(entry.getKey(), y);
                    }
                } else {
                    pagePosition.put(currentPosition, y);//记录滚动位置
                }

            }
        });


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The height is reset for the new position and currentPosition is updated before
                // the saved offset is restored, so later scroll events are recorded under the new
                // page.
                viewpager.resetHeight(position);
                currentPosition = position;

                scroll.scrollTo(0, pagePosition.get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void getInfoData() {
        // Sends the viewed userId together with the signed-in user's id. The header is filled only
        // when the response carries data, and otherwise it keeps its layout defaults.
        RequestWithEnqueue(getApiService().getUserForSource(userId, getSharedToolInstance().readUserID()), new HttpCallBack<BaseCallModel<UserForSourceBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<UserForSourceBean> model) {
                if (model.getBody().getData() != null) {
                    data = model.getBody().getData();
                    ImageLoaderUtil.loadImage(mContext, data.getImg(), ivHead, R.mipmap.person);
                    tvName.setText(data.getShowName());
                    tvContent.setText(data.getIntroduction());
                    // Flag "0" shows the unfollowed state. The selected state set here is what the
                    // follow click reads later.
                    if (data.getFlag().equals("0")) {
                        tvAttention.setText("关注");
                        tvAttention.setSelected(false);
                    } else {
                        tvAttention.setSelected(true);
                        tvAttention.setText("已关注");
                    }
                    // The verified badge is only ever made visible here, never hidden.
                    if (data.getApprove().equals("1")) {
                        ivVerifi.setVisibility(View.VISIBLE);
                    }

                    isBackList = model.getBody().getData().getIsShield().equals("1");

                }
            }
        });
    }

    /**
     * Called by the injector's listeners for the back, menu, follow and message views. Any other
     * id falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_image:
                showPopupWindow();
                break;
            case R.id.tv_attention:
                // A selected button means the user is already followed. The request then sends "1"
                // to unfollow, while the other branch sends "0" to follow, and the button flips
                // only on success.
                if (tvAttention.isSelected()) {
                    RequestWithEnqueue(getApiService().attentionUser(
                            getSharedToolInstance().readUserID(), userId, "1"), new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("取消关注成功");
                            tvAttention.setSelected(false);
                            tvAttention.setText("关注");
                        }
                    });
                } else {
                    RequestWithEnqueue(getApiService().attentionUser(
                            getSharedToolInstance().readUserID(), userId, "0"), new HttpCallBack<BaseCallModel>(mContext) {

                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("关注成功");
                            tvAttention.setSelected(true);
                            tvAttention.setText("已关注");
                        }
                    });
                }


                break;
            case R.id.tv_sixin:
                // The profile must have loaded and must carry a non-empty chat name. The contact
                // is saved with its avatar and nickname before ChatActivity opens, and the chat
                // name is passed as the "userId" extra.
                if (data != null && !TextUtils.isEmpty(data.getHuanxinName())) {
                    EaseUser user = new EaseUser(data.getHuanxinName());
                    user.setAvatar(data.getImg());
                    user.setNickname(data.getName());
                    DemoHelper.getInstance().saveContact(user);

                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("userId", data.getHuanxinName());
                    intent.putExtra("huanxinName", data.getName());
                    intent.putExtra("personInfoId", data.getUserId());
                    startActivity(intent);
                } else {
                    showToast("无该用户聊天数据");
                }

                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change and passes the title bar's measured height to the pager. That
        // height is only non-zero after layout has run.
        viewpager.setTitleHeight(backLayout.getMeasuredHeight());
        super.onWindowFocusChanged(hasFocus);
    }

    private void showPopupWindow() {
        // Both menus have the same three rows. Row 0 sends shieldUser with "1" to unblock when
        // already blocked, or "0" to block. Row 1 reports the user. On success, both requests
        // finish the activity.
        if (isBackList) {
            String[] strings = new String[]{"取消屏蔽该用户", "举报该用户", "取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, strings, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position,
                                        long id) {
                    switch (position) {
                        case 0://取消屏蔽
                            menuWindow.dismiss();
                            Call call = getApiService().shieldUser(getSharedToolInstance().readUserID(), userId, "1");
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("取消屏蔽成功");
                                    finish();
                                }
                            });
                            break;
                        case 1://举报
                            menuWindow.dismiss();
                            Call call2 = getApiService().report(getSharedToolInstance().readUserID(), userId, "0");
                            RequestWithEnqueue(call2, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("举报成功，平台将会在24小时之内给出回复");
                                    finish();
                                }
                            });
                            break;
                        case 2:
                            menuWindow.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {

            String[] strings = new String[]{"屏蔽该用户", "举报该用户", "取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, strings, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position,
                                        long id) {
                    switch (position) {
                        case 0://屏蔽
                            menuWindow.dismiss();
                            Call call = getApiService().shieldUser(getSharedToolInstance().readUserID(), userId, "0");
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("屏蔽成功，您以后将不再接收关于该用户的一切信息");
                                    finish();
                                }
                            });
                            break;
                        case 1://举报
                            menuWindow.dismiss();
                            Call call2 = getApiService().report(getSharedToolInstance().readUserID(), userId, "0");
                            RequestWithEnqueue(call2, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("举报成功，平台将会在24小时之内给出回复");
                                    finish();
                                }
                            });
                            break;
                        case 2:
                            menuWindow.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // The menu is anchored to the view R.id.main, at the bottom and centered horizontally,
        // with no offset.
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_other_person_home;
    }

    /**
     * Reads the outer lists directly, so page count, pages and titles all follow fragmentList and
     * stringList by index.
     */
    class ViewPagerAdpater extends FragmentPagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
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
