/*
 * Tests the paged lists of followed users, followers, collected posts and the three blacklist
 * tabs, each against a fresh backend with an owner who is created and logged in by setUp. Eleven
 * users or posts are seeded per list, so pagesOfEleven sees a first page of 10 and then, after
 * People.loadMore, an eleventh row. Rows come newest first, so row 0 is the last seeded item and
 * row 10 the first, which clickRow checks through the started intent. Reload races are driven
 * through Backend.refreshAndTap and a held store lock, and openedFromMine checks which screen an
 * entry on the home page starts.
 */
package com.teltarix.zhihu.people;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AttentionActivity;
import com.teltarix.zhihu.activity.BackListActivity;
import com.teltarix.zhihu.activity.HomeActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.SearchActivity;
import com.teltarix.zhihu.activity.ShoucangActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.activity.WhoAttentionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The people I follow, my followers, my collections and my blacklist. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    private Server server;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        me = People.user(server, "列表主人", "1");
        // The owner is logged in before any activity is built, so every screen loads the owner's
        // lists.
        People.login(me);
    }

    /** Eleven new users, "name1" to "name11". */
    private List<String> users(String name) {
        List<String> ids = new ArrayList<>();
        // Eleven is one more than a page of 10, so each list needs a second page.
        for (int i = 1; i <= 11; i++) {
            ids.add(People.user(server, name + i, "0"));
        }
        return ids;
    }

    private static ListView pagesOfEleven(Activity activity, ListView list, View refresh) throws Exception {
        // The adapter can still be unset before the first response arrives, hence the null check
        // before counting.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        People.loadMore((SmartRefreshLayout) refresh);
        Backend.waitFor(() -> list.getAdapter().getCount() == 11);
        return list;
    }

    private static Intent clickRow(Activity activity, ListView list, int i) throws Exception {
        // The click passes a null view and uses the position as the id; only the intent it starts
        // is read back, through the activity's shadow.
        list.performItemClick(null, i, i);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String openedFromMine(int entry) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entry).performClick();
        Backend.waitFor(() -> true);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void peopleIFollowPageAndOpen() throws Exception {
        List<String> idols = users("偶像");
        for (String id : idols) {
            server.store.insert("follows", "fromUserId", me, "toUserId", id);
        }
        Activity activity = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        ListView list = pagesOfEleven(activity, (ListView) activity.findViewById(R.id.lv_content), activity.findViewById(R.id.refreshLayout));
        // Newest first: the last follow made, 偶像11, is row 0, tagged 已关注.
        assertEquals(Arrays.asList("偶像11", "已关注"), Arrays.asList(People.text(list, 0, R.id.tv_name), People.text(list, 0, R.id.tv_tag)));
        // Row 10, loaded with page 2, is the first idol, whose id the started page receives as
        // userId.
        Intent started = clickRow(activity, list, 10);
        assertEquals(OtherPersonHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(idols.get(0), started.getStringExtra("userId"));
    }

    @Test
    public void noFollowersShowsTheNoDataImage() throws Exception {
        Activity activity = Robolectric.buildActivity(WhoAttentionActivity.class).setup().get();
        // With no follow rows stored, the screen shows the no-data image and the adapter stays
        // empty.
        Backend.waitFor(() -> activity.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount());
    }

    @Test
    public void myFollowersPageAndFollowBack() throws Exception {
        List<String> fans = users("粉丝");
        for (String id : fans) {
            server.store.insert("follows", "fromUserId", id, "toUserId", me);
        }
        // Following back fans.get(10), the newest follower, makes row 0 read 已关注, while row 1,
        // fans.get(9), still offers 关注.
        server.store.insert("follows", "fromUserId", me, "toUserId", fans.get(10));
        Activity activity = Robolectric.buildActivity(WhoAttentionActivity.class).setup().get();
        ListView list = pagesOfEleven(activity, (ListView) activity.findViewById(R.id.lv_content), activity.findViewById(R.id.refreshLayout));
        assertEquals(Arrays.asList("已关注", "关注"), Arrays.asList(People.text(list, 0, R.id.tv_tag), People.text(list, 1, R.id.tv_tag)));

        // The tag of a freshly built row is clicked; both that view and a newly built row 1 must
        // then read 已关注, so the adapter's data changed too.
        TextView tag = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_tag);
        tag.performClick();
        Backend.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", tag.getText().toString());
        assertEquals("已关注", People.text(list, 1, R.id.tv_tag));
        // Following back also stores a message whose dataId is the owner's id.
        assertNotNull(server.store.find("messages", "dataId", me));
        assertEquals(fans.get(9), clickRow(activity, list, 1).getStringExtra("userId"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void myCollectionsPageOpenAndSearch() throws Exception {
        // Checked before seeding: the collection entry on the home page starts this screen.
        assertEquals(ShoucangActivity.class.getName(), openedFromMine(R.id.tv_collection));
        String author = People.user(server, "作者", "0");
        // Collection is recorded by adding the owner's id to each post's collectors list in place;
        // the post created below without it must stay out of the list.
        for (int i = 1; i <= 11; i++) {
            ((List<String>) People.question(server, author, "收藏" + i, "1").get("collectors")).add(me);
        }
        People.question(server, author, "没收藏", "1");
        Activity activity = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        ListView list = pagesOfEleven(activity, (ListView) activity.findViewById(R.id.lv_content), activity.findViewById(R.id.refreshLayout));
        // Row 0 is the newest collected post, 收藏11, and a post created with "1" shows the tag
        // 执行交流.
        assertEquals(Arrays.asList("收藏11", "执行交流"), Arrays.asList(People.text(list, 0, R.id.tv_title), People.text(list, 0, R.id.tv_tag)));
        Intent started = clickRow(activity, list, 10);
        assertEquals(TieziDetailActivity.class.getName(), started.getComponent().getClassName());
        // Row 10 holds 收藏1, and the post screen receives its title as an extra.
        assertEquals("收藏1", started.getStringExtra("title"));
        activity.findViewById(R.id.ll_search).performClick();
        Backend.waitFor(() -> true);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void myListsHearOfTheirEmptyingBeforeAReload() throws Exception {
        String other = People.user(server, "好友", "0");
        server.store.insert("follows", "fromUserId", me, "toUserId", other);
        server.store.insert("follows", "fromUserId", other, "toUserId", me);
        Map<String, Object> question = People.question(server, other, "收藏的帖子", "1");
        ((List<String>) question.get("collectors")).add(me);
        // a pull down empties each list before page 1 comes back; a row is tapped meanwhile
        for (Class<? extends Activity> screen : Arrays.asList(AttentionActivity.class, WhoAttentionActivity.class, ShoucangActivity.class)) {
            // Each screen is built fresh, must reach its single row before a pull-down races a
            // tap, and must be back to one row afterwards.
            ListView list = (ListView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.lv_content);
            Backend.waitFor(() -> list.getAdapter().getCount() == 1);
            Backend.refreshAndTap(list);
            Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        }

        // Shield types "0", "1" and "2" put the other user, the post and an answer into the three
        // blacklist tabs, one row each.
        server.store.insert("shields", "userId", me, "type", "0", "targetId", other);
        server.store.insert("shields", "userId", me, "type", "1", "targetId", question.get("id"));
        server.store.insert("shields", "userId", me, "type", "2", "targetId", People.answer(server, other, question.get("id"), "回帖").get("id"));
        ActivityController<BackListActivity> controller = Robolectric.buildActivity(BackListActivity.class).setup();
        List<ListView> tabs = Arrays.asList(People.tab(controller.get(), 0), People.tab(controller.get(), 1), People.tab(controller.get(), 2));
        Backend.waitFor(() -> tabs.stream().allMatch(tab -> tab.getAdapter().getCount() == 1));
        for (ListView tab : tabs) {
            Backend.refreshAndTap(tab);
            Backend.waitFor(() -> tab.getAdapter().getCount() == 1);
        }
        synchronized (server.store) {
            // the stand-in answers nothing while its store is held: the tabs reload on resume
            controller.pause().resume();
            for (ListView tab : tabs) {
                // A drag at (10, 10) touches each tab while its reload is still pending.
                Backend.drag(tab, 10, 10, 10);
            }
        }
        // After the lock is released, every tab gets its single row back.
        Backend.waitFor(() -> tabs.stream().allMatch(tab -> tab.getAdapter().getCount() == 1));
    }

    @Test
    public void blacklistTabsPageOpenAndReloadAfterUnblocking() throws Exception {
        // Checked before seeding: the blacklist entry on the home page starts this screen.
        assertEquals(BackListActivity.class.getName(), openedFromMine(R.id.tv_blacklist));
        for (String id : users("黑名单")) {
            server.store.insert("shields", "userId", me, "type", "0", "targetId", id);
        }
        String author = People.user(server, "作者", "0");
        Map<String, Object> question = People.question(server, author, "屏蔽的帖子", "1");
        Map<String, Object> answer = People.answer(server, author, question.get("id"), "屏蔽的回帖");
        server.store.insert("shields", "userId", me, "type", "1", "targetId", question.get("id"));
        server.store.insert("shields", "userId", me, "type", "2", "targetId", answer.get("id"));
        ActivityController<BackListActivity> controller = Robolectric.buildActivity(BackListActivity.class).setup();
        BackListActivity activity = controller.get();

        ListView users = People.tab(activity, 0);
        // Each tab has its own refresh layout, so the users tab's layout is looked up from the
        // list's parent rather than from the activity.
        pagesOfEleven(activity, users, ((View) users.getParent()).findViewById(R.id.refreshLayout));
        assertEquals("黑名单11", People.text(users, 0, R.id.tv_name));
        ListView posts = People.tab(activity, 1);
        ListView answers = People.tab(activity, 2);
        assertEquals("屏蔽的帖子", People.text(posts, 0, R.id.tv_title));
        // An answer row shows the title of its post together with its own content.
        assertEquals(Arrays.asList("屏蔽的帖子", "屏蔽的回帖"), Arrays.asList(People.text(answers, 0, R.id.tv_title),
                People.text(answers, 0, R.id.tv_content)));
        Intent post = clickRow(activity, posts, 0);
        assertEquals(Arrays.asList(TieziDetailActivity.class.getName(), question.get("id")),
                Arrays.asList(post.getComponent().getClassName(), post.getStringExtra("questionid")));
        Intent reply = clickRow(activity, answers, 0);
        assertEquals(Arrays.asList(ReplyDetailActivity.class.getName(), answer.get("id")),
                Arrays.asList(reply.getComponent().getClassName(), reply.getStringExtra("detailId")));

        Intent user = clickRow(activity, users, 0);
        // A user opened from the blacklist carries isBackList, and on that page menu item 0
        // unblocks.
        assertTrue(user.getBooleanExtra("isBackList", false));
        OtherPersonHomeActivity page = Robolectric.buildActivity(OtherPersonHomeActivity.class, user).setup().get();
        Backend.waitFor(() -> "黑名单11".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        page.findViewById(R.id.right_image).performClick();
        // People.menu(0) picks the first item of the menu opened through right_image.
        People.menu(0);
        Backend.waitFor(() -> "取消屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        // The users tab reloads on resume: 10 shields remain, exactly one page, and 黑名单11 is no
        // longer first.
        controller.pause().resume();
        Backend.waitFor(() -> users.getAdapter().getCount() == 10);
        assertFalse("黑名单11".equals(People.text(users, 0, R.id.tv_name)));
    }
}
