package com.teltarix.zhihu.people;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Server;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** Test data and screen helpers for the people screens. */
final class People {
    private People() {
    }

    /** A new user in the stand-in's store; approve "1" makes it certified. Answers its id. */
    static String user(Server server, String nickName, String approve) {
        return (String) server.store.insert("users", "phone", "139" + System.nanoTime() % 100000000, "nickName", nickName,
                "userName", nickName, "img", "", "introduction", nickName + "的简介", "sex", "1", "weixinFlag", "0",
                "approve", approve, "type", "0", "huanxinName", "hx" + nickName, "manager", "0", "isFirstLoginFlag", "0",
                "pinyin", "A", "name", "1".equals(approve) ? "真名" + nickName : "", "company", "罗湖区人民法院",
                "department", "执行局", "job", "法官").get("id");
    }

    static void login(String userId) {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID(userId);
    }

    static Map<String, Object> question(Server server, String userId, String title, String module) {
        return server.store.insert("questions", "userId", userId, "title", title, "comment", "<p>" + title + "内容</p>",
                "words", title + "内容", "type", module, "img", "", "createDate", Store.now(), "readNum", "0",
                "approvalNumber", "0", "attentionNumber", "0", "answerNumber", "0", "top", "0", "marrow", "0",
                "likers", new ArrayList<String>(), "collectors", new ArrayList<String>());
    }

    static Map<String, Object> answer(Server server, String userId, Object questionId, String content) {
        return server.store.insert("answers", "questionId", questionId, "userId", userId, "content", "<p>" + content + "</p>",
                "createDate", Store.now(), "approval", "0", "likers", new ArrayList<String>());
    }

    /** Pulls up on the list as far as its end: the screen's load-more listener. */
    static void loadMore(SmartRefreshLayout layout) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField("listener");
        field.setAccessible(true);
        ((OnRefreshLoadMoreListener) field.get(layout)).onLoadMore(layout);
    }

    /** The list of tab i of a pager screen (FragmentPagerAdapter tags its fragments so). */
    static ListView tab(FragmentActivity activity, int i) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return (ListView) fragment.getView().findViewById(R.id.lv_content);
    }

    /** The texts of row i's view with this id. */
    static String text(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** The items of the menu popped up last, as the user sees them; then taps the one at position. */
    static List<String> menu(int position) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_action);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(text(list, i, R.id.tv_action));
        }
        list.performItemClick(null, position, position);
        return items;
    }
}
