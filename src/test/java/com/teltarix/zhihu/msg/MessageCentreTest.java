/*
 * Exercises the message list screen: paging, the label and target of each message type, marking
 * read, and reloads racing with taps or failures. Messages are seeded through server.store.message
 * with user, type, dataId, content and model in that argument order. Rows are read back through
 * Msg.row, Msg.text and Msg.icon, and each tap is checked with Msg.next and Msg.screen against the
 * activity the application was asked to start. Read state is checked on the store's maps
 * themselves, whose readFlag must go from "0" to "1".
 */
package com.teltarix.zhihu.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;

/** The message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    @Test
    public void messagesPageNewestFirstAndAreMarkedReadOneOrAll() throws Exception {
        Server server = Backend.start();
        String me = Msg.login(server);
        List<Map<String, Object>> sent = new ArrayList<>();
        // Eleven like messages of type "6" plus the follow make twelve own messages: a first page
        // of 10 and two rows on the next.
        for (int i = 1; i <= 11; i++) {
            sent.add(server.store.message(me, "6", "q" + i, "有人赞了您的帖子" + i, ""));
        }
        // The follow is added last, so with newest first it is row 0; the message for another user
        // checks that only the logged-in user's messages are listed.
        Map<String, Object> follow = server.store.message(me, "5", "u7", "小张关注了您", "");
        server.store.message("someone-else", "5", "u7", "别人的消息", "");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        View row = Msg.row(list, 0);
        assertEquals("好友通知", Msg.text(row, R.id.tv_type));
        assertEquals("系统提示", Msg.text(Msg.row(list, 1), R.id.tv_type));
        // The row text is the content with 点击查看 appended, and an unread row shows the weidu icon.
        assertEquals("小张关注了您点击查看", Msg.text(row, R.id.tv_content));
        assertEquals(R.mipmap.weidu, Msg.icon(row, R.id.iv_tag));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_nodata).getVisibility());

        // pull up at the list's end: the next page follows the first
        list.setSelection(9);
        // After scrolling to row 9 the test waits until the list cannot scroll further down, so
        // the upward drag on the refresh layout acts as a pull-up load rather than a scroll.
        Backend.waitFor(() -> !list.canScrollVertically(1));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        float y = refresh.getHeight() / 2f;
        // The drag starts mid-height, moves up 40 and then 150 pixels and holds; page 2 brings the
        // two oldest messages, giving 12 rows with the oldest, 帖子1, at index 11.
        Backend.drag(refresh, refresh.getWidth() / 2f, y, y - 40, y - 150, y - 150);
        Backend.waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("有人赞了您的帖子1点击查看", Msg.text(Msg.row(list, 11), R.id.tv_content));

        // A tap on row 0, the follow, opens the other user's page with the dataId as userId and
        // marks only that message read: its icon turns yidu while the oldest like stays "0".
        list.performItemClick(row, 0, 0);
        Intent started = Msg.next();
        assertEquals("OtherPersonHomeActivity", Msg.screen(started));
        assertEquals("u7", started.getStringExtra("userId"));
        Backend.waitFor(() -> "1".equals(follow.get("readFlag")) && Msg.icon(Msg.row(list, 0), R.id.iv_tag) == R.mipmap.yidu);
        assertEquals("0", sent.get(10).get("readFlag"));

        // Read-all marks every message read and the list reloads from page 1, which is why the
        // count drops from 12 back to 10 and row 1 also shows yidu.
        activity.findViewById(R.id.tv_read_all).performClick();
        Backend.waitFor(() -> "1".equals(sent.get(0).get("readFlag")) && list.getAdapter().getCount() == 10
                && Msg.icon(Msg.row(list, 1), R.id.iv_tag) == R.mipmap.yidu);
        for (Map<String, Object> message : sent) {
            assertEquals("1", message.get("readFlag"));
        }
    }

    @Test
    public void aTapOnAMessageOpensItsTarget() throws Exception {
        Server server = Backend.start();
        String me = Msg.login(server);
        // type, model, dataId; then the label, the screen it opens and the extra it carries
        String[][] cases = {
                {"0", "", "", "系统提示", "PersonHomeActivity", null},
                {"1", "", "", "系统提示", "IdentityActivity", null},
                {"2", "", "a2", "系统提示", "ReplyDetailActivity", "detailId"},
                {"3", "", "a3", "系统提示", "ReplyDetailActivity", "detailId"},
                {"4", "", "q4", "系统提示", "TieziDetailActivity", "questionid"},
                {"5", "", "u5", "好友通知", "OtherPersonHomeActivity", "userId"},
                {"6", "", "q6", "系统提示", "TieziDetailActivity", "questionid"},
                {"7", "0", "c7", "律师合作", "CooperateDetailActivity", "detialId"},
                {"7", "1", "c8", "律师合作", "CooperateDetailActivity1", "detialId"},
                {"8", "", "f9", "反馈通知", "AdviceActivity1", null}};
        // Seeded in reverse so that, newest first, list row i matches cases[i].
        for (int i = cases.length - 1; i >= 0; i--) {
            server.store.message(me, cases[i][0], cases[i][2], "消息" + i, cases[i][1]);
        }
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() == cases.length);
        // Types 2 and 3 open the reply detail, 4 and 6 a post, and 7 picks its screen by model "0"
        // or "1"; where an extra is named it must carry the row's dataId.
        for (int i = 0; i < cases.length; i++) {
            View row = Msg.row(list, i);
            assertEquals(cases[i][3], Msg.text(row, R.id.tv_type));
            row.findViewById(R.id.tv_content).performClick();
            Intent started = Msg.next();
            assertEquals(cases[i][4], Msg.screen(started));
            if (cases[i][5] != null) {
                assertEquals(cases[i][2], started.getStringExtra(cases[i][5]));
            }
        }
        // Opening a message also marks it read, so after all ten taps every stored message for the
        // user has readFlag "1".
        Backend.waitFor(() -> server.store.all("messages", "userId", me).stream().allMatch(m -> "1".equals(m.get("readFlag"))));
    }

    @Test
    public void aReloadKeepsTheListInStepAndAFailedPageIsAskedForAgain() throws Exception {
        Server server = Backend.start();
        String me = Msg.login(server);
        for (int i = 1; i <= 12; i++) {
            server.store.message(me, "6", "q" + i, "有人赞了您的帖子" + i, "");
        }
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_content);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        float y = refresh.getHeight() / 2f;
        // a pull down or 全部已读 empties the list before page 1 comes back; a row is tapped meanwhile
        Backend.refreshAndTap(list);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        activity.findViewById(R.id.tv_read_all).performClick();
        // The loop polls the store, not the list, until read-all has marked every message read
        // there.
        while (server.store.all("messages", "userId", me).stream().anyMatch(m -> "0".equals(m.get("readFlag")))) {
            Thread.sleep(10);
        }
        synchronized (server.store) {
            // the stand-in answers nothing while its store is held: page 1 waits until the list is laid out
            Backend.waitFor(() -> list.getAdapter().getCount() == 0);
            Backend.drag(list, 10, 10, 10);
        }
        // Once the lock is released page 1 arrives and the list is back to 10 rows.
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);

        // page 2 fails, then is asked for again
        list.setSelection(9);
        Backend.waitFor(() -> !list.canScrollVertically(1));
        // The test relies on this endpoint failing until the returned Runnable runs, so the
        // pull-up below ends in the 网络异常 toast.
        Runnable back = Backend.refuse("message/findMessageByUserId");
        Backend.drag(refresh, refresh.getWidth() / 2f, y, y - 40, y - 150, y - 150);
        Backend.waitFor(() -> ShadowToast.showedToast("网络异常"));
        back.run();
        // A second pull-up after back.run() asks for page 2 again, so the failed page was not
        // counted as loaded and both remaining rows arrive.
        Backend.drag(refresh, refresh.getWidth() / 2f, y, y - 40, y - 150, y - 150);
        Backend.waitFor(() -> list.getAdapter().getCount() == 12);
    }
}
