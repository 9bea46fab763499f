/*
 * Drives the feedback screen under Robolectric against the backend that Backend.start() brings up.
 * The first test logs in as the seeded user "8" and waits for that user's entry and the staff
 * reply. It checks which half of each row layout is shown, then sends new text and checks the
 * added row, the cleared input and the stored record. The second test logs in a fresh user through
 * Msg.login and checks that whitespace-only text draws a toast and stores nothing.
 */
package com.teltarix.zhihu.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AdviceActivity1;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The feedback thread. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void theThreadShowsInOrderAndASentEntryJoinsIt() throws Exception {
        Server server = Backend.start();
        // the seed user whose entry the service's staff answered
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID("8");
        // setup() runs the activity through create, start and resume, so the user id is saved
        // first and the screen starts as that user.
        AdviceActivity1 activity = Robolectric.buildActivity(AdviceActivity1.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_content);
        // Loading is asynchronous, so the test waits for the rows; ">= 2" tolerates further seeded
        // rows after the entry and its reply.
        Backend.waitFor(() -> list.getAdapter().getCount() >= 2);
        // Msg.row asks the adapter for a fresh view at a position, so each check reads what
        // getView binds there.
        View entry = Msg.row(list, 0), reply = Msg.row(list, 1);
        // A user entry shows the ll_uer block and hides ll_replay, and the reply row below shows
        // the reverse.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_uer).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.ll_replay).getVisibility());
        assertEquals("列表打不开", Msg.text(entry, R.id.tv_user_content));
        assertEquals("2024-01-02 10:00", Msg.text(entry, R.id.tv_messagedate));
        assertEquals(View.GONE, reply.findViewById(R.id.ll_uer).getVisibility());
        assertEquals("已修复，请更新后再试", Msg.text(reply, R.id.tv_replay_content));

        // The count is taken before sending, so the wait expects exactly one added row, which then
        // sits at index before.
        int before = list.getAdapter().getCount();
        ((EditText) activity.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        activity.findViewById(R.id.tv_send).performClick();
        Backend.waitFor(() -> list.getAdapter().getCount() == before + 1);
        assertEquals("希望增加夜间模式", Msg.text(Msg.row(list, before), R.id.tv_user_content));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        // The new entry is read back from the store at the same index as its list row, and its
        // type field must be "1".
        assertEquals("1", server.store.all("feedback", "userId", "8").get(before).get("type"));
    }

    @Test
    public void anEmptyEntryIsRefused() throws Exception {
        Server server = Backend.start();
        String me = Msg.login(server);
        AdviceActivity1 activity = Robolectric.buildActivity(AdviceActivity1.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("  ");
        activity.findViewById(R.id.tv_send).performClick();
        // Text of two spaces counts as empty: the refusal is seen only as the latest toast, and
        // afterwards the user has no feedback rows.
        Backend.waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.all("feedback", "userId", me).isEmpty());
    }
}
