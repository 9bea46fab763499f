/*
 * Hosts a chat conversation screen. The base class gets the layout from initContentView. setData
 * then adds a chat fragment built from this activity's intent extras and shows the chatType extra
 * as the title. Tapping the right image asks for confirmation, and on OK it clears the fragment's
 * conversation, refreshes its message list and sets haveMoreData back to true. Tapping the back
 * image finishes the activity.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseActivity;
import com.teltarix.zhihu.util.AlertUtil;

/**
 * 聊天 activity
 */
public class EChatActivity extends BaseActivity {
    private String mChatId;
    private ChatsFragment chatFragment;
    private LayoutInflater inflater;
    @InjectView(R.id.right_image)
     ImageView rightImage;
    @InjectView(R.id.tetle_back)
     ImageView tetle_back;
    @InjectView(R.id.tetle_text)
     TextView tetle_text;

    @Override
    public int initContentView() {
        return R.layout.activity_emcart;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setData() {

        chatFragment = new ChatsFragment();
        // Handing over the whole extras bundle lets the fragment read the same chat arguments this
        // activity was started with.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.ec_layout_container, chatFragment).commit();
        String chatType = getIntent().getStringExtra("chatType");
        tetle_text.setText(chatType);
    }
    @OnClick({R.id.right_image, R.id.tetle_back})
    public void onClick(View view) {
        // Only the two ids registered in @OnClick reach this switch, and any other id falls
        // through doing nothing.
        switch (view.getId()) {
            case R.id.right_image:
                //清空聊天记录
                AlertUtil.build(mContext).setMessage("确定清空聊天记录？").
                        setOkOnclickListener(new AlertUtil.AlertOnclickListener() {
                            @Override
                            public void onclick(String text) {
                                // With no conversation the clear is skipped, but the list refresh
                                // and flag reset still run.
                                if (chatFragment.conversation != null) {
                                    chatFragment.conversation.clearAllMessages();
                                }
                                chatFragment.messageList.refresh();
                                chatFragment.haveMoreData = true;
                            }
                        }).
                        show();

                break;
            case R.id.tetle_back:
                finish();
                break;
        }
    }
}
