/*
 * Builds rows in the test server's store with fixed field values, and performs the taps, menu
 * picks, drags and activity results that the question and answer tests share. Rows come back as
 * the store's own maps, and answer() keeps the question's answerNumber in step with the answers it
 * adds. click and pickMenu end with Backend.waitFor(() -> true) before returning, and the store
 * assigns each row its id.
 */
package com.teltarix.zhihu.qa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/** Test data and gestures shared by the question and answer tests. */
final class Qa {
    private Qa() {
    }

    /**
     * Every user made here has approve "1" and weixinFlag "1"; the id the store assigns is read
     * from the returned map.
     */
    static Map<String, Object> user(Server server, String nickName) {
        return server.store.insert("users", "nickName", nickName, "userName", nickName, "img", "", "sex", "1",
                "approve", "1", "type", "0", "manager", "0", "weixinFlag", "1", "pinyin", "Z");
    }

    /** Makes a user and saves it as the logged-in one. */
    static String login(Server server, String nickName) {
        String id = (String) user(server, nickName).get("id");
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID(id);
        return id;
    }

    /**
     * createDate is fixed, so screens that show it give a known text; every question has type "1"
     * and zeroed counters.
     */
    static Map<String, Object> question(Server server, String userId, String title) {
        return server.store.insert("questions", "userId", userId, "title", title, "comment", "<p>" + title + "的内容</p>",
                "words", title + "的内容", "type", "1", "img", "", "createDate", "2024-05-01 10:00", "readNum", "0",
                "approvalNumber", "0", "attentionNumber", "0", "answerNumber", "0", "top", "0", "marrow", "0",
                "likers", new ArrayList<String>(), "collectors", new ArrayList<String>());
    }

    /**
     * answerNumber is kept as a decimal string, so "0" becomes "1"; a non-numeric value throws
     * NumberFormatException. The count is raised on the map passed in, before the answer row is
     * inserted.
     */
    static Map<String, Object> answer(Server server, Map<String, Object> question, String userId, String content) {
        question.put("answerNumber", String.valueOf(Integer.parseInt((String) question.get("answerNumber")) + 1));
        return server.store.insert("answers", "questionId", question.get("id"), "userId", userId,
                "content", "<p>" + content + "</p>", "createDate", "2024-05-02 10:00", "approval", "0",
                "likers", new ArrayList<String>());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view and lets the click debouncer reset. */
    static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Backend.waitFor(() -> true);
    }

    /** Picks an entry of the popup menu shown last (a list, or a panel holding lv_action). */
    static void pickMenu(int position) throws Exception {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a panel with lv_action inside, which
        // covers both menu layouts.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) content.findViewById(R.id.lv_action);
        list.performItemClick(null, position, position);
        Backend.waitFor(() -> true);
    }

    /** Scrolls the refresh layout's content to its end, then pulls up by half the layout's height. */
    static void pullUp(View layout) throws Exception {
        // The layout's first child is the scrolled content; 100000 px is taken as far enough to
        // reach its end.
        View content = ((ViewGroup) layout).getChildAt(0);
        if (content instanceof AbsListView) {
            ((AbsListView) content).scrollListBy(100000);
        } else {
            content.scrollTo(0, 100000);
        }
        // For a height of 800 the drag visits 600, 400, 200 and 200 again: from three quarters
        // down to one quarter, through the midpoint, with the end point repeated.
        float y = layout.getHeight() * 0.75f, end = layout.getHeight() * 0.25f;
        Backend.drag(layout, layout.getWidth() / 2f, y, (y + end) / 2, end, end);
    }

    /**
     * The request answered is the next Intent the activity started, so call this right after the
     * tap that opened the picker; once consumed, that Intent is no longer returned by later
     * getNextStartedActivity calls.
     */
    static void receive(Activity activity, int resultCode, android.content.Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), resultCode, data);
    }
}
