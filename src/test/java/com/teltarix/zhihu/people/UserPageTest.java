/*
 * Drives the other-user screen, OtherPersonHomeActivity, under Robolectric against the test server
 * from Backend.start, and checks both what the screen shows and the rows it leaves in
 * server.store. Before each test a visitor is made and logged in through People. Each test then
 * opens the screen for a user made in the store and waits for that user's name before acting, so
 * later steps see loaded data. The effect of each tap is read from the latest toast, from the
 * button's state and from the follows, messages, shields and reports tables.
 */
package com.teltarix.zhihu.people;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's page: follow, the header and tabs, block and report. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    /**
     * Replaced in setUp before every test; the helpers and assertions read its store directly.
     */
    private Server server;
    /**
     * Id of the logged-in visitor, made with approve "0"; the rows the screen writes on the
     * visitor's behalf carry this id.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        me = People.user(server, "访客", "0");
        People.login(me);
    }

    /**
     * Runs the screen through its whole lifecycle and returns only once tv_name reads the expected
     * name, which means the profile response has been applied; callers pass the nickname
     * People.user was given.
     */
    private OtherPersonHomeActivity open(String userId, final String name) throws Exception {
        final OtherPersonHomeActivity activity = Robolectric.buildActivity(OtherPersonHomeActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        Backend.waitFor(() -> name.equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        return activity;
    }

    /**
     * Scans the visitor's follows rows for the one whose toUserId is to; null means there is no
     * follow, which the unfollow step checks for.
     */
    private Map<String, Object> follow(String to) {
        for (Map<String, Object> row : server.store.all("follows", "fromUserId", me)) {
            if (to.equals(row.get("toUserId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void followThenUnfollowFlipsTheButtonAndTellsTheUser() throws Exception {
        String judge = People.user(server, "关注对象", "1");
        OtherPersonHomeActivity activity = open(judge, "关注对象");
        TextView button = (TextView) activity.findViewById(R.id.tv_attention);
        assertEquals("关注", button.getText().toString());

        // The first tap follows: the label switches, the view becomes selected, a follows row
        // appears and the followed user gets a message row with type "5" and the visitor's id as
        // dataId.
        button.performClick();
        Backend.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", button.getText().toString());
        assertTrue(button.isSelected());
        assertNotNull(follow(judge));
        Map<String, Object> message = server.store.find("messages", "userId", judge);
        assertEquals(Arrays.asList("5", me), Arrays.asList(message.get("type"), message.get("dataId")));

        // A second tap on the same view undoes the follow: the label and selection go back and
        // follow() no longer finds a row.
        button.performClick();
        Backend.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", button.getText().toString());
        assertFalse(button.isSelected());
        assertNull(follow(judge));
    }

    @Test
    public void pageShowsTheUserAndItsTabsLoadMore() throws Exception {
        String judge = People.user(server, "被看的人", "1");
        // Eleven posts plus one answer by the viewed user make twelve items, more than the ten
        // rows the tabs show at first.
        for (int i = 1; i <= 11; i++) {
            People.question(server, judge, "帖子" + i, "1");
        }
        // The post belongs to the visitor and is answered by the viewed user, so the answer's row
        // in the first tab names the visitor in tv_person.
        Map<String, Object> other = People.question(server, me, "访客的帖子", "1");
        Map<String, Object> answer = People.answer(server, judge, other.get("id"), "被看的人的回帖");
        OtherPersonHomeActivity activity = open(judge, "被看的人");
        assertEquals("被看的人的简介", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_verifi).getVisibility());

        // Tab 0 stops at ten rows, and its first row is the answer, which was inserted after all
        // eleven posts.
        ListView dynamics = People.tab(activity, 0);
        Backend.waitFor(() -> dynamics.getAdapter().getCount() == 10);
        assertEquals("被看的人发布了回帖", People.text(dynamics, 0, R.id.tv_head));
        assertEquals("访客", People.text(dynamics, 0, R.id.tv_person));
        ListView answers = People.tab(activity, 1);
        Backend.waitFor(() -> answers.getAdapter().getCount() == 1);
        assertEquals("被看的人的回帖", People.text(answers, 0, R.id.tv_content));
        // Tapping the answer row starts ReplyDetailActivity with the answer's id as detailId.
        answers.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(answer.get("id"), started.getStringExtra("detailId"));

        // Tab 2 is made current by tapping the indicator's third child before waiting; its posts
        // come newest first, so 帖子11 is row 0.
        ListView posts = People.tab(activity, 2);
        ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(2).performClick();
        Backend.waitFor(() -> posts.getAdapter().getCount() == 10);
        assertEquals("帖子11", People.text(posts, 0, R.id.tv_title));
        // The load-more listener is fired directly. The eleventh post, 帖子1, lands at row 10, while
        // tab 0 keeps its ten rows, so only the shown tab fetched more.
        People.loadMore((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout));
        Backend.waitFor(() -> posts.getAdapter().getCount() == 11);
        assertEquals("帖子1", People.text(posts, 10, R.id.tv_title));
        assertEquals(10, dynamics.getAdapter().getCount());
        posts.performItemClick(null, 10, 10);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TieziDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("帖子1", started.getStringExtra("title"));
    }

    @Test
    public void blockUnblockAndReportFromTheMenu() throws Exception {
        String judge = People.user(server, "被屏蔽的人", "0");
        OtherPersonHomeActivity activity = open(judge, "被屏蔽的人");
        // right_image opens the action popup. People.menu reads its labels and taps entry 0, which
        // blocks the user; the screen finishes and a shields row points from the visitor to that
        // user.
        activity.findViewById(R.id.right_image).performClick();
        assertEquals(Arrays.asList("屏蔽该用户", "举报该用户", "取消"), People.menu(0));
        Backend.waitFor(() -> "屏蔽成功，您以后将不再接收关于该用户的一切信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(judge, server.store.find("shields", "userId", me).get("targetId"));

        // Reopened on a blocked user, the first entry now reads as unblock, and picking it removes
        // the shields row.
        activity = open(judge, "被屏蔽的人");
        activity.findViewById(R.id.right_image).performClick();
        assertEquals("取消屏蔽该用户", People.menu(0).get(0));
        Backend.waitFor(() -> "取消屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertNull(server.store.find("shields", "userId", me));

        activity = open(judge, "被屏蔽的人");
        activity.findViewById(R.id.right_image).performClick();
        // Entry 1 reports the user: the screen finishes and the report row has the user's id as
        // who and type "0".
        People.menu(1);
        Backend.waitFor(() -> "举报成功，平台将会在24小时之内给出回复".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        Map<String, Object> report = server.store.find("reports", "userId", me);
        assertEquals(Arrays.asList(judge, "0"), Arrays.asList(report.get("who"), report.get("type")));
    }

    @Test
    public void unknownUserShowsTheRefusalAndNoChat() throws Exception {
        OtherPersonHomeActivity activity = Robolectric.buildActivity(OtherPersonHomeActivity.class,
                new Intent().putExtra("userId", "no-such-user")).setup().get();
        Backend.waitFor(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping chat without a loaded profile shows its own toast, and the verified icon stays
        // GONE.
        activity.findViewById(R.id.tv_sixin).performClick();
        Backend.waitFor(() -> "无该用户聊天数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_verifi).getVisibility());
    }
}
