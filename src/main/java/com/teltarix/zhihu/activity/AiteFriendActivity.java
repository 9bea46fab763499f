/*
 * Reuses the friend list screen under another title and turns a tap on a friend into a result for
 * the caller, carrying that friend's id and name.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltarix.zhihu.http.bean.FriendsBean;

/**
 * @好友：与好友通讯录同一列表，点击好友后以friendId、friendName返回。
 * 视图由FriendContactActivity$$ViewInjector绑定（ButterKnife找不到本类的注入器时用父类的）。
 */
public class AiteFriendActivity extends FriendContactActivity {

    @Override
    public void setData() {
        super.setData();
        titleText.setText("选择好友");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Set after super.initListener, so it replaces any item-click listener the parent
        // attached; the row object comes from the list's adapter.
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FriendsBean.DataBean friend = (FriendsBean.DataBean) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("friendId", friend.getId());
                intent.putExtra("friendName", friend.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
