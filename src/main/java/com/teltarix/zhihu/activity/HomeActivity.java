/*
 * Hosts the main screen: a radio group switches between two lazily created fragments and a 我的
 * panel, and each entry in that panel opens its own screen. setData wires the entries, shows the
 * first tab, logs in to the chat helper and registers a receiver. The receiver and every onResume
 * refresh the unread-message count shown on the 消息 entry. onResume also opens a post whose id was
 * left in Contance.sharedQuestionId. A first back press only warns; a second within two seconds
 * finishes every activity the collector tracks.
 */
package com.teltarix.zhihu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.fragment.DiscoverFragment;
import com.teltarix.zhihu.fragment.ShouyeFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UnReadBean;
import com.teltarix.zhihu.huanxin.DemoHelper;
import com.teltarix.zhihu.util.ActivityCollectorUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The main screen: 首页 and 发现 are fragments shown and hidden in one container; 我的 lists the screens that
 * nothing else opens. A shared-question link that Splash kept opens its post here.
 */
public class HomeActivity extends BaseNetActivity implements View.OnClickListener {
    private Fragment shouyeFragment;
    private Fragment discoverFragment;
    private View svMine;
    private TextView tvMessage;
    /**
     * Back presses counted within the current two-second window; 0 means the next press only
     * warns.
     */
    private int isExit = 0;
    /**
     * Any broadcast with action "JPushMessage" triggers a fresh unread-count request; registered
     * in setData and unregistered in onDestroy.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUnread();
        }
    };

    @Override
    public int initContentView() {
        return R.layout.activity_home;
    }

    @Override
    public void setData() {
        svMine = findViewById(R.id.sv_mine);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        // Each id here gets this activity as its click listener and is resolved in onClick;
        // tv_rule has no case there and reaches the default.
        int[] entries = {R.id.tv_message, R.id.tv_person_home, R.id.tv_identity, R.id.tv_collection, R.id.tv_blacklist,
                R.id.tv_court_contact, R.id.tv_court_directory, R.id.tv_friend_contact, R.id.tv_other_contact,
                R.id.tv_group, R.id.tv_advice, R.id.tv_reward, R.id.tv_manager, R.id.tv_rule};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        // Shows the 首页 fragment at start; later switches come from the radio group listener set in
        // initListener.
        showTab(R.id.rb_home);
        DemoHelper.getInstance().login(getSharedToolInstance().readHuanxinName());
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps do not reach it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(pushReceiver, new IntentFilter("JPushMessage"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, new IntentFilter("JPushMessage"));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(Contance.sharedQuestionId)) {
            Intent intent = new Intent(mContext, TieziDetailActivity.class);
            intent.putExtra("questionid", Contance.sharedQuestionId);
            // Cleared before the detail screen starts, so coming back here does not open the same
            // post again.
            Contance.sharedQuestionId = null;
            startActivity(intent);
        }
        getUnread();
    }

    private void showTab(int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment is created and added only on its first selection and afterwards just shown or
        // hidden, so each keeps its state across tab switches.
        if (checkedId == R.id.rb_home && shouyeFragment == null) {
            shouyeFragment = new ShouyeFragment();
            ft.add(R.id.fl_content, shouyeFragment);
        } else if (checkedId == R.id.rb_discover && discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
            ft.add(R.id.fl_content, discoverFragment);
        }
        for (Fragment fragment : new Fragment[]{shouyeFragment, discoverFragment}) {
            if (fragment != null) {
                // Shows a fragment only when it belongs to the checked tab. For rb_discover,
                // shouyeFragment gives true == false and is hidden, while discoverFragment gives
                // false == false and is shown. For rb_mine both are hidden and the 我的 panel
                // becomes visible below.
                if ((fragment == shouyeFragment) == (checkedId == R.id.rb_home) && checkedId != R.id.rb_mine) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
        }
        ft.commit();
        svMine.setVisibility(checkedId == R.id.rb_mine ? View.VISIBLE : View.GONE);
    }

    private void getUnread() {
        // No request is made while no user id is stored.
        if (TextUtils.isEmpty(getSharedToolInstance().readUserID())) {
            return;
        }
        RequestWithEnqueue(getApiService().getNumberUnread(getSharedToolInstance().readUserID()), new HttpCallBack<BaseCallModel<UnReadBean>>(mContext) {
            // onStart and onFailure have empty bodies, so this background refresh skips whatever
            // the base callback does at those points.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseCallModel<UnReadBean> result) {
                String count = result.getBody().getData();
                // Example: "3" gives 消息（3）; null, empty or "0" leave the plain 消息 label.
                tvMessage.setText(TextUtils.isEmpty(count) || "0".equals(count) ? "消息" : "消息（" + count + "）");
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.tv_message:
                target = MessageActivity.class;
                break;
            case R.id.tv_person_home:
                target = PersonHomeActivity.class;
                break;
            case R.id.tv_identity:
                // An identity value of "0" opens IdentityActivity; any other value, including
                // null, opens AreadyIdentityActivity.
                target = "0".equals(getSharedToolInstance().readIdentity()) ? IdentityActivity.class : AreadyIdentityActivity.class;
                break;
            case R.id.tv_collection:
                target = ShoucangActivity.class;
                break;
            case R.id.tv_blacklist:
                target = BackListActivity.class;
                break;
            case R.id.tv_court_contact:
                target = ShowFayuanContactActivity.class;
                break;
            case R.id.tv_court_directory:
                target = ChooseFayuanActivity.class;
                break;
            case R.id.tv_friend_contact:
                target = FriendContactActivity.class;
                break;
            case R.id.tv_other_contact:
                target = OtherContactActivity.class;
                break;
            case R.id.tv_group:
                target = NewGroupActivity.class;
                break;
            case R.id.tv_advice:
                target = AdviceActivity1.class;
                break;
            case R.id.tv_reward:
                target = RewardActivity.class;
                break;
            case R.id.tv_manager:
                target = ManegerWeChatActivity.class;
                break;
            // Reached by tv_rule, the only registered id without its own case.
            default:
                target = RuleActivity.class;
                break;
        }
        startActivity(new Intent(mContext, target));
        // Only the rules screen replaces the default transition, using the bottom_in and
        // bottom_silent animations.
        if (target == RuleActivity.class) {
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit == 0) {
                showToast(getString(R.string.loginOutHint));
                // Arms a two-second window: the timer resets the counter, so a second back press
                // must come before then to exit.
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        isExit = 0;
                    }
                }, 2000);
                isExit++;
            } else {
                ActivityCollectorUtil.getInstance().finishAll();
            }
            // Back is always consumed here, so the default back handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setData.
        unregisterReceiver(pushReceiver);
        super.onDestroy();
    }
}
