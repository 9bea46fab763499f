/*
 * Checks the unread count on the home screen's message entry and the handling of JPush broadcasts
 * sent to the application. One seeded unread message makes the entry read 消息（1）. After a second
 * message is stored, a NOTIFICATION_RECEIVED broadcast must raise the count to 2. A
 * NOTIFICATION_OPENED broadcast carrying the message's type, dataId, model and id as JSON marks
 * that message read and starts the post screen with the dataId as questionid.
 */
package com.teltarix.zhihu.msg;

import android.content.Intent;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;

/** A push as the JPush client delivers it, and the unread count on 我的-消息. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aPushRefreshesTheCountAndItsOpeningMarksReadAndOpensTheTarget() throws Exception {
        Server server = Backend.start();
        String me = Msg.login(server);
        server.store.message(me, "5", "u1", "小张关注了您", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView entry = home.findViewById(R.id.tv_message);
        Backend.waitFor(() -> "消息（1）".equals(entry.getText().toString()));
        entry.performClick();
        assertEquals("MessageActivity", Msg.screen(Msg.next()));

        Map<String, Object> message = server.store.message(me, "4", "q9", "小张赞了您的回帖", "");
        // Only a notification id travels with this broadcast, so a count of 2 can only come from
        // the messages already in the store.
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(received);
        Backend.waitFor(() -> "消息（2）".equals(entry.getText().toString()));

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                "{\"type\":\"4\",\"dataId\":\"q9\",\"model\":\"\",\"id\":\"" + message.get("id") + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        Backend.waitFor(() -> "1".equals(message.get("readFlag")));
        Intent started = Msg.next();
        assertEquals("TieziDetailActivity", Msg.screen(started));
        assertEquals("q9", started.getStringExtra("questionid"));
        // Started from a broadcast rather than an activity, the intent carries NEW_TASK together
        // with CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
