/*
 * Shows another user's profile page: a header with avatar, name, job, introduction, verified badge
 * and follow and message buttons, above three tabbed OtherPersonInfoFragment pages in a
 * CustomViewPager inside a MyScrollview. setData reads userId from the launching Intent, builds
 * the pages and tab titles, links the TabLayout to the pager, and starts the profile request.
 * initListener resizes the pager when the page changes, and moves the tab strip between two
 * parents as the header scrolls past. The fetched profile is kept in data, and the message button
 * in onViewClicked depends on it.
 */
package com.teltarix.zhihu.views.scrollviewandviewpager;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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
import com.teltarix.zhihu.views.CircularImage;

import java.util.ArrayList;
import java.util.List;

//用户的主页
public class OtherPersonHomeActivity extends BaseNetActivity {

    /**
     * Bound by the view injector from the layout; these are null before injection and after reset.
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
    TabLayout indicator;
    LinearLayout layout;
    CustomViewPager viewpager;
    MyScrollview scroll;
    RelativeLayout mainContent;
    LinearLayout ll_head;
    RelativeLayout rl_layout;
    /**
     * fragmentList and stringList are index-aligned: pager position i shows fragmentList[i] under
     * the title stringList[i].
     */
    private List<Fragment> fragmentList;
    private List<String> stringList;

    /**
     * The three pages differ only in the type number 1, 2 or 3 passed with the pager and the
     * viewed userId.
     */
    private OtherPersonInfoFragment recomendFragment1, recomendFragment2, recomendFragment3;
    private String userId;
    /**
     * Stays null until getInfoData succeeds with a non-null body; the message button checks it for
     * null.
     */
    private UserForSourceBean.DataBean data;

    @Override
    public void setData() {
        titleText.setText("个人首页");
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        // If the Intent has no userId extra, this is null, and null is passed on to the fragments
        // and the profile request.
        userId=getIntent().getStringExtra("userId");
        stringList.add("动态");
        stringList.add("回帖");
        stringList.add("发帖");
        recomendFragment1 = new OtherPersonInfoFragment(viewpager, 1, userId);
        recomendFragment2 = new OtherPersonInfoFragment(viewpager, 2,userId);
        recomendFragment3 = new OtherPersonInfoFragment(viewpager, 3, userId);
        fragmentList.add(recomendFragment1);
        fragmentList.add(recomendFragment2);
        fragmentList.add(recomendFragment3);
        // Titles go in as an array in the same order as fragmentList, so the tab labels follow the
        // list order.
        viewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, stringList.toArray(new String[stringList.size()])));
        // Creates one tab per adapter page using the page titles, so the adapter has to be set
        // first.
        indicator.setupWithViewPager(viewpager);
        getInfoData();
    }

    @Override
    public void initListener() {
        super.initListener();
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the newly selected position to viewpager.resetHeight each time a page is
                // selected.
                viewpager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scroll.setScrollViewListener(new MyScrollview.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
                // When the scroll offset y passes the header height, the tab strip moves from
                // layout into rl_layout, and it moves back when y drops below that height. The
                // getParent checks stop a second addView, which would throw because a view can
                // have only one parent. Example: with ll_head 300px high, y=301 moves the strip,
                // y=299 moves it back, and y=300 leaves it where it is.
                if (y > ll_head.getHeight() && indicator.getParent() == layout) {
                    layout.removeView(indicator);
                    rl_layout.addView(indicator);
                } else if (y < ll_head.getHeight() && indicator.getParent() == rl_layout) {
                    rl_layout.removeView(indicator);
                    layout.addView(indicator);
                }
            }
        });
    }

    /**
     * 获取信息
     */
    private void getInfoData() {
        // Sends the viewed userId together with the id from readUserID, and the reply's flag
        // describes their follow relation.
        RequestWithEnqueue(getApiService().getUserForSource(userId, getSharedToolInstance().readUserID()),
                new HttpCallBack<BaseCallModel<UserForSourceBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<UserForSourceBean> model) {
                        // A body without data leaves the header unchanged and data null.
                        if (model.getBody().getData() != null) {
                            data = model.getBody().getData();
                            // R.mipmap.person is passed as the default image for the avatar.
                            ImageLoaderUtil.loadImage(mContext, data.getImg(), ivHead, R.mipmap.person);
                            tvName.setText(data.getName());
                            tvPost.setText(data.getJob());
                            tvContent.setText(data.getIntroduction());
                            // Flag "0" shows the unfollowed label with the button unselected; any
                            // other value shows it followed and selected. onViewClicked later
                            // reads this selected state.
                            if (data.getFlag().equals("0")) {
                                tvAttention.setText("关注");
                                tvAttention.setSelected(false);
                            } else {
                                tvAttention.setSelected(true);
                                tvAttention.setText("已关注");
                            }
                            // Only approve "1" shows ivVerifi; other values leave its visibility
                            // as the layout set it.
                            if (data.getApprove().equals("1")) {
                                ivVerifi.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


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


    /**
     * Shared click handler for back_layout, tv_attention and tv_sixin, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout: //返回
                finish();
                break;
            case R.id.tv_attention: //点击关注
                // The selected state decides the request: selected sends "1" to unfollow,
                // unselected sends "0" to follow. The button flips only in onSuccess, so a failed
                // call leaves it as it was.
                if (tvAttention.isSelected()) { //取消传1，关注传0
                    RequestWithEnqueue(getApiService().attentionUser(getSharedToolInstance().readUserID(), userId, "1"),
                            new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("取消关注成功");
                                    tvAttention.setSelected(false);
                                    tvAttention.setText("关注");
                                }
                            });
                } else {
                    RequestWithEnqueue(getApiService().attentionUser(getSharedToolInstance().readUserID(),userId,"0"),
                            new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("关注成功");
                                    tvAttention.setSelected(true);
                                    tvAttention.setText("已关注");
                                }
                            });
                }
                break;
            case R.id.tv_sixin: //私信
                // Chat needs both the fetched profile and a non-empty chat name; before
                // getInfoData succeeds, data is null and the toast shows instead.
                if(data!=null&&!TextUtils.isEmpty(data.getHuanxinName())) {
                    EaseUser user = new EaseUser(data.getHuanxinName());
                    user.setAvatar(data.getImg());
                    user.setNickname(data.getName());
                    // The user with avatar and nickname is passed to saveContact before
                    // ChatActivity is started.
                    DemoHelper.getInstance().saveContact(user);
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    // ChatActivity receives the chat name under the key userId, the display name
                    // under huanxinName and the profile's user id under personInfoId.
                    intent.putExtra("userId",data.getHuanxinName());
                    intent.putExtra("huanxinName",data.getName());
                    intent.putExtra("personInfoId",data.getUserId());
                    startActivity(intent);
                }else{
                    showToast("无该用户聊天数据");
                }
                break;
        }
    }

    @Override
    public int initContentView() {
        // This layout must contain every id the view injector looks up, or injection fails.
        return R.layout.activity_other_person_home_v2;
    }
}
