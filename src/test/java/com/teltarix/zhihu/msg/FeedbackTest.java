package com.teltarix.zhihu.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AdviceActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 60: the feedback thread. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void theThreadShowsInOrderAndASentEntryJoinsIt() throws Exception {
        Server server = Backend.start();
        String me = Msg.login(server);
        server.store.insert("feedback", "userId", me, "type", "1", "createDate", "2024-01-02 10:00", "content", "列表打不开", "img", "");
        server.store.insert("feedback", "userId", me, "type", "0", "createDate", "2024-01-02 11:00", "content", "已修复", "img", "");
        AdviceActivity1 activity = Robolectric.buildActivity(AdviceActivity1.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        View entry = Msg.row(list, 0), reply = Msg.row(list, 1);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_uer).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.ll_replay).getVisibility());
        assertEquals("列表打不开", Msg.text(entry, R.id.tv_user_content));
        assertEquals("2024-01-02 10:00", Msg.text(entry, R.id.tv_messagedate));
        assertEquals(View.GONE, reply.findViewById(R.id.ll_uer).getVisibility());
        assertEquals("已修复", Msg.text(reply, R.id.tv_replay_content));

        ((EditText) activity.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        activity.findViewById(R.id.tv_send).performClick();
        Backend.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("希望增加夜间模式", Msg.text(Msg.row(list, 2), R.id.tv_user_content));
        assertEquals(View.VISIBLE, Msg.row(list, 3).findViewById(R.id.ll_replay).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        assertEquals("8", server.store.find("messages", "userId", me).get("type"));
    }

    @Test
    public void anEmptyEntryIsRefused() throws Exception {
        Server server = Backend.start();
        String me = Msg.login(server);
        AdviceActivity1 activity = Robolectric.buildActivity(AdviceActivity1.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("  ");
        activity.findViewById(R.id.tv_send).performClick();
        Backend.waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.all("feedback", "userId", me).isEmpty());
    }
}
