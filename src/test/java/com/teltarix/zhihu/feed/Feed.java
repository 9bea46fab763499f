/*
 * Builds test records in the backend store and drives list screens the way a user would. user and
 * post insert rows with the fields the app's list adapters read, and return the inserted maps so
 * tests can take their ids. tab finds a pager page's list and text reads a label from one of its
 * rows. click, clickRow and loadMore act on a view and then block in Backend.waitFor until their
 * condition holds.
 */
package com.teltarix.zhihu.feed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;

import java.util.ArrayList;
import java.util.Map;

import backend.Server;
import backend.Store;

/** Test data and screen helpers for the feed, search and discover screens. */
final class Feed {
    private Feed() {
    }

    static Map<String, Object> user(Server server, String nickName, String approve) {
        return server.store.insert("users", "nickName", nickName, "userName", nickName, "img", "", "approve", approve,
                "sex", "1", "weixinFlag", "1", "type", "0", "huanxinName", "hx" + nickName, "manager", "0", "pinyin", "A");
    }

    static Map<String, Object> post(Server server, Object userId, String module, String title) {
        return server.store.insert("questions", "userId", userId, "title", title, "comment", "<p>" + title + "的内容</p>",
                "words", title + "的内容", "type", module, "img", "", "createDate", Store.now(), "readNum", "0",
                "approvalNumber", "0", "attentionNumber", "0", "answerNumber", "0", "top", "0", "marrow", "0",
                "likers", new ArrayList<String>(), "collectors", new ArrayList<String>());
    }

    /** Tab i of a pager (FragmentPagerAdapter tags its pages so). */
    static ListView tab(FragmentManager manager, int i) {
        // The page fragment must already exist: if the pager has not created page i,
        // findFragmentByTag gives null and getView throws.
        Fragment page = manager.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return (ListView) page.getView().findViewById(R.id.lv_content);
    }

    static String text(ListView list, int row, int id) {
        // A fresh row view is bound with a null convertView, so the text comes from the adapter's
        // current data even for rows off screen; id must name a TextView in that row.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    static void click(View view) throws Exception {
        view.performClick();
        // The condition already holds, so this returns at waitFor's first check.
        Backend.waitFor(() -> true);
    }

    static void clickRow(ListView list, int row) throws Exception {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Backend.waitFor(() -> true);
    }

    /** Scrolls the list to its end and pulls up on its refresh layout; waits for more rows than before. */
    static void loadMore(ListView list) throws Exception {
        int before = list.getAdapter().getCount();
        // The loop is capped at 100 steps of 200 pixels, so a list that keeps scrolling cannot
        // hold it forever.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            list.scrollListBy(200);
        }
        // The parent is taken to be the refresh layout. The drag starts at 80% of its height and
        // moves up 150 pixels, e.g. from 800 to 650 on a 1000-pixel layout.
        View layout = (View) list.getParent();
        float y = layout.getHeight() * 0.8f;
        Backend.drag(layout, layout.getWidth() / 2f, y, y - 30, y - 150, y - 150);
        Backend.waitFor(() -> list.getAdapter().getCount() > before);
    }
}
