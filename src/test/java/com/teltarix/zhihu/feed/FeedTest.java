/*
 * Robolectric tests for the home feed tabs, quick and global search, the discover sections, a
 * section's post list and shared-post links. Each test starts the backend in setUp, seeds a reader
 * whose id the app reads from preferences, and inserts posts through Feed.post. It then builds
 * activities and waits for adapters to fill. Finally it checks rows, the next started intent, or
 * the latest toast. The per-test tag from nanoTime goes into names and titles so searches and
 * title checks match only this test's rows.
 */
package com.teltarix.zhihu.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.DiscoverActivity;
import com.teltarix.zhihu.activity.FabuActivity;
import com.teltarix.zhihu.activity.HomeActivity;
import com.teltarix.zhihu.activity.LawyerActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.SearchActivity;
import com.teltarix.zhihu.activity.SplashActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Server;

import static com.teltarix.zhihu.feed.Feed.click;
import static com.teltarix.zhihu.feed.Feed.clickRow;
import static com.teltarix.zhihu.feed.Feed.loadMore;
import static com.teltarix.zhihu.feed.Feed.post;
import static com.teltarix.zhihu.Backend.refreshAndTap;
import static com.teltarix.zhihu.feed.Feed.tab;
import static com.teltarix.zhihu.feed.Feed.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Toast text expected when a row from a locked section is tapped on the following tab.
     */
    private static final String LOCKED = "您无权限浏览该版块帖子，请前往「我的-身份认证」界面进行认证";
    private Server server;
    private String me;
    private String tag;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before user inserts into its store.
        server = Backend.start();
        tag = "T" + System.nanoTime();
        me = (String) Feed.user(server, "读者" + tag, "0").get("id");
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // The app reads this id as the signed-in user, so every request in the tests is made as
        // this reader.
        prefs.saveUserID(me);
        prefs.saveHuanxinName("hx" + me);
    }

    private HomeActivity home() {
        // setup() takes the activity through create, start and resume, so its fragments and first
        // loads are under way on return.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Intent next(android.app.Activity activity) {
        // Robolectric hands back each started intent once and null when none is left, which is why
        // assertNull after a tap shows that nothing opened.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newestAndRecommendedTabsPageRefreshAndOpenPosts() throws Exception {
        List<Map<String, Object>> posts = new ArrayList<>();
        // Eleven posts against a first page of 10, so one load-more brings exactly one row: page 1
        // shows 帖10 down to 帖1 and page 2 adds 帖0 at row 10.
        for (int i = 0; i < 11; i++) {
            posts.add(post(server, me, "1", tag + "帖" + i));
        }
        // The recommended tab is checked further down for 帖3 at row 0, and this raised approval
        // count is the only thing that sets post 3 apart.
        posts.get(3).put("approvalNumber", "9999");
        HomeActivity home = home();
        // Fragment 0 of the home screen holds the inner pager; its page 0 is the newest list.
        ListView newest = tab(home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(), 0);
        Backend.waitFor(() -> newest.getAdapter().getCount() == 10);
        assertEquals(tag + "帖10", text(newest, 0, R.id.tv_title));
        assertEquals("执行交流", text(newest, 0, R.id.tv_tag));
        loadMore(newest);
        assertEquals(tag + "帖0", text(newest, 10, R.id.tv_title));

        clickRow(newest, 0);
        Intent open = next(home);
        assertEquals(TieziDetailActivity.class.getName(), open.getComponent().getClassName());
        // Newest first, so row 0 is the last inserted post, posts[10].
        assertEquals(posts.get(10).get("id"), open.getStringExtra("questionid"));

        // a new post announces itself; the shown tab reloads
        post(server, me, "1", tag + "新帖");
        // The app listens for this action after a publish; the wait ends once row 0 shows the post
        // inserted just before.
        home.sendBroadcast(new Intent("FabuTieAndCooperateSuccess"));
        Backend.waitFor(() -> newest.getAdapter().getCount() > 0 && (tag + "新帖").equals(text(newest, 0, R.id.tv_title)));

        View indicator = home.findViewById(R.id.indicator);
        // The indicator's children are the tab titles; child 1 switches to the recommended page,
        // whose list is looked up only after the switch.
        click(((android.view.ViewGroup) indicator).getChildAt(1));
        ListView recommended = tab(home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(), 1);
        Backend.waitFor(() -> recommended.getAdapter().getCount() > 0 && (tag + "帖3").equals(text(recommended, 0, R.id.tv_title)));
    }

    @Test
    public void followingTabShowsWhatFollowedPeopleDidAndRefusesLockedSections() throws Exception {
        // The followed writer, saved with approve "1".
        Map<String, Object> writer = Feed.user(server, "作者" + tag, "1");
        Object writerId = writer.get("id");
        server.store.insert("follows", "fromUserId", me, "toUserId", writerId);
        // A post by someone not followed; it shows up only as the title of the writer's answer
        // row.
        Map<String, Object> other = post(server, Feed.user(server, "路人" + tag, "0").get("id"), "1", tag + "别人的帖");
        // The one post in module 3, inserted before the ten others so it is the writer's oldest
        // post and lands last, at row 11.
        post(server, writerId, "3", tag + "法官之家帖");
        for (int i = 0; i < 10; i++) {
            post(server, writerId, "1", tag + "帖" + i);
        }
        Map<String, Object> answer = server.store.insert("answers", "questionId", other.get("id"), "userId", writerId,
                "content", "<p>我的回答</p>", "createDate", "2024-01-01 10:00", "approval", "0", "likers", new ArrayList<String>());
        HomeActivity home = home();
        ListView following = tab(home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(), 2);
        // Eleven writer posts plus one answer make 12 items, so the first page holds 10.
        Backend.waitFor(() -> following.getAdapter().getCount() == 10);
        // showing the tab reloads it
        click(((android.view.ViewGroup) home.findViewById(R.id.indicator)).getChildAt(2));
        Backend.waitFor(() -> following.getAdapter().getCount() == 10);
        assertEquals("作者" + tag + "发布了回帖", text(following, 0, R.id.tv_head));
        // The answer's paragraph tags are expected to be stripped in the row.
        assertEquals("我的回答", text(following, 0, R.id.tv_content));
        assertEquals(tag + "别人的帖", text(following, 0, R.id.tv_title));
        assertEquals("作者" + tag + "发布了帖子", text(following, 1, R.id.tv_head));
        clickRow(following, 0);
        Intent open = next(home);
        // An answer row opens the reply screen with the answer id, not a post.
        assertEquals(ReplyDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(answer.get("id"), open.getStringExtra("detailId"));

        loadMore(following);
        // Both items beyond the first page arrive in one load-more.
        assertEquals(12, following.getCount());
        assertEquals(tag + "法官之家帖", text(following, 11, R.id.tv_title));
        clickRow(following, 11);
        assertEquals(LOCKED, ShadowToast.getTextOfLatestToast());
        // The locked section both shows the toast and starts nothing.
        assertNull(next(home));
    }

    @Test
    public void quickSearchReplacesTheTabsUntilCleared() throws Exception {
        HomeActivity home = home();
        EditText input = (EditText) home.findViewById(R.id.ed_input);
        View results = home.findViewById(R.id.ll_search_content);
        // An empty box gives a toast and leaves the results hidden.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());

        List<Map<String, Object>> posts = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            posts.add(post(server, me, "1", "标题" + i));
            // The titles do not contain the tag; only the words value set here does, so the search
            // is expected to match on it.
            posts.get(i).put("words", "正文含" + tag);
        }
        input.setText(tag);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_content).getVisibility());
        ListView list = (ListView) results.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        loadMore(list);
        // Row 10 is the oldest match, posts[0], which the click below opens.
        assertEquals("标题0", text(list, 10, R.id.tv_title));
        clickRow(list, 10);
        assertEquals(posts.get(0).get("id"), next(home).getStringExtra("questionid"));

        click(home.findViewById(R.id.iv_delete));
        // The delete icon both empties the box and brings the tabs back.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_content).getVisibility());

        click(home.findViewById(R.id.ll_search));
        // The search bar itself opens the full search screen.
        assertEquals(SearchActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void globalSearchPagesByTypeAndExpandsCourts() throws Exception {
        for (int i = 0; i < 11; i++) {
            post(server, me, "1", tag + "帖" + i);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        android.view.ViewGroup indicator = (android.view.ViewGroup) search.findViewById(R.id.indicator);
        // The tab titles arrive after the screen starts, so the test waits for all six before
        // reading child 3.
        Backend.waitFor(() -> indicator.getChildCount() == 6);
        assertEquals("法院", ((android.widget.TextView) indicator.getChildAt(3)).getText().toString());
        EditText input = (EditText) search.findViewById(R.id.ed_input);
        input.setText(tag);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tabs here sit directly in the activity's fragment manager, not inside a child
        // fragment.
        ListView posts = tab(search.getSupportFragmentManager(), 0);
        Backend.waitFor(() -> posts.getAdapter().getCount() == 10);
        loadMore(posts);
        assertEquals(tag + "帖0", text(posts, 10, R.id.tv_title));
        clickRow(posts, 0);
        assertEquals(TieziDetailActivity.class.getName(), next(search).getComponent().getClassName());

        // No court is inserted by this test; the court tab is expected to show one match for this
        // term.
        input.setText("罗湖");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(indicator.getChildAt(3));
        ListView courts = tab(search.getSupportFragmentManager(), 3);
        Backend.waitFor(() -> courts.getAdapter().getCount() == 1);
        assertEquals("深圳市罗湖区人民法院", text(courts, 0, R.id.tv_name));
        clickRow(courts, 0);
        // Tapping a court expands a nested list inside its row, so each check binds a fresh row
        // view and looks at the inner list.
        Backend.waitFor(() -> {
            ListView people = (ListView) courts.getAdapter().getView(0, null, courts).findViewById(R.id.lv_content);
            return people.getCount() > 0;
        });
        View row = courts.getAdapter().getView(0, null, courts);
        ListView people = (ListView) row.findViewById(R.id.lv_content);
        // Tapping a person in the expanded court opens that person's home screen.
        clickRow(people, 0);
        Intent open = next(search);
        assertEquals(OtherPersonHomeActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void discoverTabOpensSectionsByTypeAndRefusesLockedOnes() throws Exception {
        HomeActivity home = home();
        click(home.findViewById(R.id.rb_discover));
        // Fragment 1 of the home screen is the discover page once its radio button is checked.
        ListView sections = (ListView) home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_content);
        Backend.waitFor(() -> sections.getAdapter().getCount() == 3);
        assertEquals("执行交流", text(sections, 0, R.id.tv_name));

        clickRow(sections, 0);
        Intent open = next(home);
        assertEquals(DiscoverActivity.class.getName(), open.getComponent().getClassName());
        // The first section opens the post list with its type id and title.
        assertEquals("1", open.getStringExtra("typeId"));
        assertEquals("执行交流", open.getStringExtra("title"));
        clickRow(sections, 1);
        open = next(home);
        // The second section goes to a different screen and passes its id as moduleId instead.
        assertEquals(LawyerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("moduleId"));
        clickRow(sections, 2);
        assertEquals("您无权限浏览该板块帖子，请前往「我的 – 身份认证」进行认证", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
    }

    @Test
    public void sectionPostsSearchPageOpenAndPublish() throws Exception {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            posts.add(post(server, me, "1", tag + "帖" + i));
        }
        // Post 0 is pinned, so a search lists it first although it is the oldest.
        posts.get(0).put("top", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class)
                .putExtra("typeId", "1").putExtra("title", "执行交流");
        ActivityController<DiscoverActivity> controller = Robolectric.buildActivity(DiscoverActivity.class, intent).setup();
        DiscoverActivity section = controller.get();
        ListView list = (ListView) section.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        EditText input = (EditText) section.findViewById(R.id.ed_input);
        input.setText(tag);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the search, row 0 must be the pinned 帖0 with its top marker shown.
        Backend.waitFor(() -> list.getAdapter().getCount() == 10 && (tag + "帖0").equals(text(list, 0, R.id.tv_title)));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_top).getVisibility());
        loadMore(list);
        assertEquals(11, list.getCount());
        clickRow(list, 1);
        // Row 0 is the pinned post, so row 1 is the newest, posts[10].
        assertEquals(posts.get(10).get("id"), next(section).getStringExtra("questionid"));

        // The title bar's ok button opens the publish screen for this section's type.
        click(section.findViewById(R.id.tetle_tv_ok));
        Intent publish = next(section);
        assertEquals(FabuActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1", publish.getStringExtra("typeId"));

        // left while a search loads: its answer is dropped
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        controller.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeListsHearOfTheirEmptyingBeforeAReload() throws Exception {
        post(server, me, "1", tag + "帖");
        HomeActivity home = home();
        ListView newest = tab(home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(), 0);
        Backend.waitFor(() -> newest.getAdapter().getCount() > 0);
        // each list is emptied before its reload, and a row is tapped before the answer
        refreshAndTap(newest);
        Backend.waitFor(() -> newest.getAdapter().getCount() > 0);

        EditText input = (EditText) home.findViewById(R.id.ed_input);
        ListView found = (ListView) home.findViewById(R.id.ll_search_content).findViewById(R.id.lv_content);
        input.setText(tag);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> found.getAdapter().getCount() == 1);
        // A second search and a small drag on the result list, then the list must still hold the
        // single match.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.drag(found, 10, 10, 10);
        Backend.waitFor(() -> found.getAdapter().getCount() == 1);
        refreshAndTap(found);
        Backend.waitFor(() -> found.getAdapter().getCount() == 1);

        click(home.findViewById(R.id.rb_discover));
        ListView sections = (ListView) home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_content);
        Backend.waitFor(() -> sections.getAdapter().getCount() == 3);
        refreshAndTap(sections);
        Backend.waitFor(() -> sections.getAdapter().getCount() == 3);
    }

    @Test
    public void sectionListStaysInStepThroughReloadsAndAPublishReloadsItOnce() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Using the tag as the module keeps this section to these three posts, so exact counts
            // do not depend on rows from other tests.
            post(server, me, tag, tag + "帖" + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class)
                .putExtra("typeId", tag).putExtra("title", "执行交流");
        ActivityController<DiscoverActivity> controller = Robolectric.buildActivity(DiscoverActivity.class, intent).setup();
        DiscoverActivity section = controller.get();
        ListView list = (ListView) section.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);
        // a pull down or a search empties the list; a row is tapped before the answer
        refreshAndTap(list);
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);
        ((EditText) section.findViewById(R.id.ed_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.drag(list, 10, 10, 10);
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);

        // back from publishing: the refresh and the resume both load page 1, which is shown once
        click(section.findViewById(R.id.tetle_tv_ok));
        Intent publish = next(section);
        // The post exists on the server before the result comes back, as after a real publish.
        Map<String, Object> mine = post(server, me, tag, tag + "新帖");
        controller.pause();
        // The result is delivered while paused, then resume runs, so the refresh from the result
        // and the resume's load both fetch page 1.
        shadowOf(section).receiveResult(publish, android.app.Activity.RESULT_OK, new Intent().putExtra("dataId", (String) mine.get("id")));
        controller.resume();
        // Loading dialogs are taken as the sign that both loads are done.
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        // Four rows, not eight: page 1 is shown once even though it was loaded twice.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(tag + "新帖", text(list, 0, R.id.tv_title));
    }

    @Test
    public void sharedPostLinkOpensThePostAfterSplash() throws Exception {
        // The agreement flag is set first so the splash screen goes on to the home screen.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setIsUserAgreeToAgreement(true);
        Map<String, Object> shared = post(server, me, "1", tag);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("szzx://question?questionId=" + shared.get("id")));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent[] started = new Intent[1];
        // A one-element array holds the intent because the lambda cannot assign a local, and
        // next() hands each intent back only once.
        Backend.waitFor(() -> (started[0] = next(splash)) != null);
        assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
        // The home screen is built from the splash's intent and is expected to open the shared
        // post as soon as it starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started[0]).setup().get();
        Intent open = next(home);
        assertEquals(TieziDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(shared.get("id"), open.getStringExtra("questionid"));
        // The shared id is cleared after use, so a later start of the home screen does not open
        // the post again.
        assertNull(Contance.sharedQuestionId);
    }
}
