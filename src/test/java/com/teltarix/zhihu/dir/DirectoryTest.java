/*
 * Robolectric tests of the directory screens: the court contacts tree with its by-judge list, the
 * court directory with paged search, friends with the letter side bar and the "@" picker, and the
 * other-members tree. setUp starts the backend, inserts a user and saves its id as the current
 * account, so friend data is set up relative to that user. The trees load each level from the
 * backend when a row is tapped, so every check waits until the expected rows are laid out. names,
 * sub and tap read and click rows by adapter position through the visible children. Tests that
 * insert courts remove those rows again in a finally block.
 */
package com.teltarix.zhihu.dir;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AiteFriendActivity;
import com.teltarix.zhihu.activity.ChooseFayuanActivity;
import com.teltarix.zhihu.activity.FriendContactActivity;
import com.teltarix.zhihu.activity.OtherContactActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.SearchActivity;
import com.teltarix.zhihu.activity.ShowFayuanContactActivity;
import com.teltarix.zhihu.adapter.FaguanContactListAdapter;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The directories: court contacts, the court directory, friends and other members */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    /**
     * Backend handle; tests insert courts, users and follows into its store before opening
     * screens.
     */
    private Server server;
    /**
     * Row of the user saved as the current account; its "id" is the one follows are made from and
     * to.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        me = user("小周");
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID((String) me.get("id"));
    }

    private Map<String, Object> user(String name) {
        // Inserts a user whose nickName and userName are both the given name, with empty img and
        // type and approve "0"; the returned row's "id" is used for follows and expected intents.
        return server.store.insert("users", "nickName", name, "userName", name, "img", "", "approve", "0", "type", "");
    }

    /** The names the rows of a list show. */
    private static List<String> names(ListView list) {
        // Only children that are laid out are read, so rows scrolled out of view are missing; a
        // null list yields an empty result, so a wait on a level that has not opened yet reads
        // false instead of throwing.
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The list nested in row i of a tree. */
    private static ListView sub(ListView list, int i) {
        // getChildAt counts visible children, so the first visible position is subtracted to turn
        // adapter position i into a child index; null means the row is not laid out.
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        return row == null ? null : (ListView) row.findViewById(R.id.lv_content);
    }

    private static void tap(ListView list, int i) {
        // Clicks the row at adapter position i with its laid-out view and id 0, which runs the
        // list's item click listener as a tap would.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, 0);
    }

    /** Lets replies still on their way arrive. */
    private static void settle() throws Exception {
        // The fixed sleep gives a reply that may still be on its way time to arrive, even though
        // no condition can be waited for; the always-true wait then lets it be handled.
        Thread.sleep(500);
        Backend.waitFor(() -> true);
    }

    private static void search(Activity activity, String key) {
        EditText input = activity.findViewById(R.id.ed_input);
        input.setText(key);
        // Fires the search action as the keyboard would after the text is set; an empty key is
        // used by the tests to return to the full list.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void assertOpened(Activity activity, Class<?> screen, Object userId) {
        // Takes the next started intent, so each call consumes one start; for SearchActivity the
        // expected userId is null because no such extra is set.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(userId, intent.getStringExtra("userId"));
    }

    @Test
    public void courtContactsByCourtAndByJudge() throws Exception {
        ShowFayuanContactActivity activity = Robolectric.buildActivity(ShowFayuanContactActivity.class).setup().get();
        assertEquals("法院通讯录", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        ListView courts = activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> names(courts).contains("广东省高级人民法院"));
        // Row 1 is the second top-level court; tapping it loads its lower courts into the nested
        // list of that row, and each deeper tap repeats this one level down.
        tap(courts, 1);
        Backend.waitFor(() -> names(sub(courts, 1)).equals(Arrays.asList("深圳市中级人民法院", "广州市中级人民法院")));
        tap(sub(courts, 1), 0);
        Backend.waitFor(() -> names(sub(sub(courts, 1), 0)).equals(Arrays.asList("深圳市罗湖区人民法院", "深圳市福田区人民法院")));
        tap(sub(sub(courts, 1), 0), 0);
        Backend.waitFor(() -> names(sub(sub(sub(courts, 1), 0), 0)).equals(Arrays.asList("张明", "李华")));
        // The fourth level lists people; tapping the second one opens the page of user "2".
        tap(sub(sub(sub(courts, 1), 0), 0), 1);
        assertOpened(activity, OtherPersonHomeActivity.class, "2");

        // 按法官查看: the certified court people in letter order, each letter heading its first row
        ListView judges = activity.findViewById(R.id.lv_friend);
        // The judges list gets its adapter only after the reply, so the test waits for it before
        // reading items.
        Backend.waitFor(() -> judges.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < judges.getAdapter().getCount(); i++) {
            names.add(((FaguanContactListAdapter) judges.getAdapter()).getItem(i).getName());
        }
        // The message shows the full order if the check fails; an index of -1 for a missing name
        // also breaks the chain of comparisons.
        assertTrue(names.toString(), names.indexOf("陈刚") < names.indexOf("黄敏") && names.indexOf("黄敏") < names.indexOf("李华")
                && names.indexOf("李华") < names.indexOf("张明"));
        // Child index equals adapter position here because the list is assumed unscrolled; that
        // row carries the letter header "H".
        TextView letter = judges.getChildAt(names.indexOf("黄敏")).findViewById(R.id.tv_item_city_listview_letter);
        assertEquals("H", letter.getText().toString());
        // The empty image sits next to the list in its parent and stays hidden when judges are
        // found.
        assertEquals(View.GONE, ((View) judges.getParent()).findViewById(R.id.iv_nodata).getVisibility());
        tap(judges, names.indexOf("张明"));
        assertOpened(activity, OtherPersonHomeActivity.class, "1");

        activity.findViewById(R.id.ll_search).performClick();
        // The search bar opens SearchActivity with no userId extra.
        assertOpened(activity, SearchActivity.class, null);
    }

    @Test
    public void lateCourtRepliesAfterACloseAreDroppedAndRegionRowsOpenNoOne() throws Exception {
        // Adds a fourth-level court with flag "1" under a city court, and under it a row with flag
        // "0"; the city court then has three lower courts instead of two.
        List<Map<String, Object>> added = Arrays.asList(
                server.store.insert("courts", "name", "深圳市测试区人民法院", "parent", "深圳市中级人民法院", "flag", "1"),
                server.store.insert("courts", "name", "测试区第一法庭", "parent", "深圳市测试区人民法院", "flag", "0"));
        try {
            ShowFayuanContactActivity activity = Robolectric.buildActivity(ShowFayuanContactActivity.class).setup().get();
            ListView courts = activity.findViewById(R.id.lv_content);
            Backend.waitFor(() -> names(courts).contains("广东省高级人民法院"));
            tap(courts, 1);
            Backend.waitFor(() -> names(sub(courts, 1)).size() == 2);
            // a lower court is tapped and the court above it closed before the reply comes
            tap(sub(courts, 1), 0);
            tap(courts, 1);
            settle();
            tap(courts, 1);
            Backend.waitFor(() -> names(sub(courts, 1)).size() == 2);
            tap(sub(courts, 1), 0);
            // Three rows here means the added court is present in the list at position 2.
            Backend.waitFor(() -> names(sub(sub(courts, 1), 0)).size() == 3);
            // the same one level down
            tap(sub(sub(courts, 1), 0), 2);
            // Collapses the city court while the reply for its third row is pending; after settle
            // and reopening, the list must again be the plain three courts.
            tap(sub(courts, 1), 0);
            settle();
            tap(sub(courts, 1), 0);
            Backend.waitFor(() -> names(sub(sub(courts, 1), 0)).size() == 3);
            // a court of the fourth level is a region, no person to open
            tap(sub(sub(courts, 1), 0), 2);
            Backend.waitFor(() -> names(sub(sub(sub(courts, 1), 0), 2)).equals(Arrays.asList("测试区第一法庭")));
            tap(sub(sub(sub(courts, 1), 0), 2), 0);
            // Tapping the row below the added court starts nothing, so no intent is queued.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            // Removes only the two inserted rows, leaving the seeded courts as they were.
            server.store.table("courts").removeAll(added);
        }
    }

    @Test
    public void courtDirectoryTreeAndSearch() throws Exception {
        ChooseFayuanActivity activity = Robolectric.buildActivity(ChooseFayuanActivity.class).setup().get();
        ListView courts = activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> names(courts).contains("最高人民法院"));
        // a court without lower courts opens its people; a court with them opens those
        tap(courts, 0);
        Backend.waitFor(() -> names(sub(courts, 0)).equals(Arrays.asList("陈刚")));
        tap(courts, 2);
        Backend.waitFor(() -> names(sub(courts, 2)).equals(Arrays.asList("北京市第一中级人民法院")));
        // Opening row 2 empties the nested list of row 0, so only one row is open at a time.
        assertEquals(0, sub(courts, 0).getChildCount());

        search(activity, "罗湖");
        ListView results = activity.findViewById(R.id.lv_search);
        Backend.waitFor(() -> names(results).equals(Arrays.asList("深圳市罗湖区人民法院")));
        // While results are shown, the tree container fl_content is hidden.
        assertEquals(View.GONE, visibility(activity, R.id.fl_content));
        tap(results, 0);
        // A search result opens like a tree row, and its people can be tapped to open their page.
        Backend.waitFor(() -> names(sub(results, 0)).equals(Arrays.asList("张明", "李华")));
        tap(sub(results, 0), 0);
        assertOpened(activity, OtherPersonHomeActivity.class, "1");

        // paged: a pull at the end of the results adds the next page below them
        List<Map<String, Object>> more = new ArrayList<>();
        // Eleven matching courts make the results one row longer than the ten-row first page, so
        // page 2 holds exactly one row.
        for (int i = 1; i <= 11; i++) {
            more.add(server.store.insert("courts", "name", "第" + i + "海事法院", "parent", "海事法院", "flag", "0"));
        }
        try {
            search(activity, "海事");
            Backend.waitFor(() -> results.getAdapter().getCount() == 10);
            // a second search empties the shown results before the reply; a row is tapped meanwhile
            search(activity, "海事");
            // Touches the results while the second search is still pending; once its reply arrives
            // the list must again hold exactly ten rows, with nothing appended or lost.
            Backend.drag(results, 10, 10, 10);
            Backend.waitFor(() -> results.getAdapter().getCount() == 10);
            // The list is scrolled to its last row so the upward pull on the refresh layout counts
            // as a pull at the end of the list.
            results.setSelection(9);
            Backend.waitFor(() -> !results.canScrollVertically(1));
            View refresh = activity.findViewById(R.id.refreshLayout);
            // page 2 fails, then is asked for again
            Runnable back = Backend.refuse("court/searchCourt");
            Backend.drag(refresh, 100, 200, 150, 60);
            Backend.waitFor(() -> ShadowToast.showedToast("网络异常"));
            back.run();
            Backend.drag(refresh, 100, 200, 150, 60);
            // With the server answering again, the same pull loads page 2, giving 10 + 1 = 11
            // rows.
            Backend.waitFor(() -> results.getAdapter().getCount() == 11);
            // the load more has ended, so a pull down at the top starts over at page 1
            results.setSelection(0);
            Backend.waitFor(() -> !results.canScrollVertically(-1));
            // A pull down from y 60 to 200 at the top reloads from page 1, so the count drops back
            // to ten.
            Backend.drag(refresh, 100, 60, 110, 200);
            Backend.waitFor(() -> results.getAdapter().getCount() == 10);
        } finally {
            // Removes the eleven added courts even when an assertion above fails.
            server.store.table("courts").removeAll(more);
        }
    }

    @Test
    public void emptySearchReturnsToTheTreeAndDeleteClears() throws Exception {
        ChooseFayuanActivity activity = Robolectric.buildActivity(ChooseFayuanActivity.class).setup().get();
        ListView courts = activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> names(courts).contains("最高人民法院"));
        search(activity, "无此法院");
        // A search with no match shows the empty image and hides the results list.
        Backend.waitFor(() -> visibility(activity, R.id.iv_nodata_search) == View.VISIBLE);
        assertEquals(View.GONE, visibility(activity, R.id.lv_search));

        // Searching with an empty key leaves search mode: the search panel is hidden and the tree
        // of three top-level rows is shown again.
        search(activity, "");
        Backend.drag(courts, 10, 10, 10);
        Backend.waitFor(() -> names(courts).size() == 3);
        assertEquals(View.GONE, visibility(activity, R.id.ll_search_content));
        assertEquals(View.VISIBLE, visibility(activity, R.id.fl_content));

        search(activity, "福田");
        Backend.waitFor(() -> names((ListView) activity.findViewById(R.id.lv_search)).size() == 1);
        // The delete icon clears the input and returns to the tree in the same way as an empty
        // search.
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.ed_input)).getText().toString());
        assertEquals(View.GONE, visibility(activity, R.id.ll_search_content));
        assertEquals(View.VISIBLE, visibility(activity, R.id.fl_content));
    }

    @Test
    public void friendsInLetterOrder() throws Exception {
        Map<String, Object> zhao = user("赵六");
        Map<String, Object> qian = user("钱七");
        Map<String, Object> sun = user("孙八");
        for (Map<String, Object> friend : Arrays.asList(zhao, qian, sun)) {
            // Friends are users followed in both directions; these three follows go from the
            // current user to each of the new users.
            server.store.insert("follows", "fromUserId", me.get("id"), "toUserId", friend.get("id"));
        }
        // 孙八 is followed but does not follow back: no friend
        for (Map<String, Object> friend : Arrays.asList(zhao, qian)) {
            server.store.insert("follows", "fromUserId", friend.get("id"), "toUserId", me.get("id"));
        }
        FriendContactActivity activity = Robolectric.buildActivity(FriendContactActivity.class).setup().get();
        ListView friends = activity.findViewById(R.id.lv_friend);
        // Only the two mutual follows are listed, sorted by letter, and the row for the second
        // friend carries the letter header "Z".
        Backend.waitFor(() -> names(friends).equals(Arrays.asList("钱七", "赵六")));
        assertEquals("Z", ((TextView) friends.getChildAt(1).findViewById(R.id.tv_item_city_listview_letter)).getText().toString());
        // The side letter bar is visible whenever the list has friends.
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_sider));
        tap(friends, 1);
        assertOpened(activity, OtherPersonHomeActivity.class, zhao.get("id"));
        activity.findViewById(R.id.ll_search).performClick();
        assertOpened(activity, SearchActivity.class, null);

        // a reload gives the side bar the new list's letters in order: the last one is Z
        server.store.insert("follows", "fromUserId", sun.get("id"), "toUserId", me.get("id"));
        // An empty search reloads the friends from the backend, which now returns the third user
        // too, as the follow back was added just above.
        search(activity, "");
        Backend.waitFor(() -> names(friends).equals(Arrays.asList("钱七", "孙八", "赵六")));
        View bar = activity.findViewById(R.id.side_letter_bar);
        // A touch at the bar's bottom edge, y = height - 1, falls on its last letter, and the
        // overlay shows "Z".
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0));
        assertEquals("Z", ((TextView) activity.findViewById(R.id.tv_letter_overlay)).getText().toString());
        // a search keeps the friends whose name holds the typed text
        search(activity, "赵");
        // The search filters the loaded friends by the typed text.
        Backend.waitFor(() -> names(friends).equals(Arrays.asList("赵六")));

        // the "@" picker shows the same list and answers the friend picked
        AiteFriendActivity picker = Robolectric.buildActivity(AiteFriendActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.lv_friend);
        // The picker loads the same three friends; row 0 is the first friend in letter order.
        Backend.waitFor(() -> names(list).size() == 3);
        tap(list, 0);
        // Tapping a friend finishes the picker with a result carrying that friend's id as friendId
        // and name as friendName.
        assertTrue(picker.isFinishing());
        assertEquals(qian.get("id"), shadowOf(picker).getResultIntent().getStringExtra("friendId"));
        assertEquals("钱七", shadowOf(picker).getResultIntent().getStringExtra("friendName"));
    }

    @Test
    public void noFriendsShowsTheEmptyImage() throws Exception {
        FriendContactActivity activity = Robolectric.buildActivity(FriendContactActivity.class).setup().get();
        // The user from setUp has no follows, so the friend list is empty, the empty image shows
        // and the side bar is hidden.
        Backend.waitFor(() -> visibility(activity, R.id.iv_nodata) == View.VISIBLE);
        assertEquals(View.GONE, visibility(activity, R.id.ll_sider));
    }

    @Test
    public void otherMembersByCategoryProvinceAndUnit() throws Exception {
        OtherContactActivity activity = Robolectric.buildActivity(OtherContactActivity.class).setup().get();
        assertEquals("其他会员通讯录", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        ListView tree = activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> names(tree).contains("律师") && names(tree).contains("公证员"));
        // The category row is found by its name, so the test does not depend on the order of
        // categories.
        int lawyers = names(tree).indexOf("律师");
        tap(tree, lawyers);
        // Under a category come provinces, then units, then the people of a unit; tapping the
        // person opens the page of user "7".
        Backend.waitFor(() -> names(sub(tree, lawyers)).equals(Arrays.asList("广东省")));
        tap(sub(tree, lawyers), 0);
        Backend.waitFor(() -> names(sub(sub(tree, lawyers), 0)).equals(Arrays.asList("华南律师事务所", "羊城律师事务所")));
        tap(sub(sub(tree, lawyers), 0), 1);
        Backend.waitFor(() -> names(sub(sub(sub(tree, lawyers), 0), 1)).equals(Arrays.asList("赵磊")));
        tap(sub(sub(sub(tree, lawyers), 0), 1), 0);
        assertOpened(activity, OtherPersonHomeActivity.class, "7");
    }
}
