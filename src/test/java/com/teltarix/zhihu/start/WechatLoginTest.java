/*
 * Drives the WeChat login from LoginActivity through WXEntryActivity under Robolectric. Without
 * the WeChat package, the button only shows a toast; once the package is installed, it sends a
 * SendAuth request, and a built answer Intent is handed to WXEntryActivity. An ERR_OK answer is
 * expected to create a backend user with a "wx" openId and no phone, and to open BindActivity to
 * ask for the phone. A denied answer is expected to toast, broadcast WechatFail and save no user
 * id.
 */
package com.teltarix.zhihu.start;

import android.content.Intent;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.LoginActivity;
import com.teltarix.zhihu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Test
    public void wechatAnswerLogsInANewUserAndAsksToBindAPhone() throws Exception {
        Server server = Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Start.click(login.findViewById(R.id.ll_wechat));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Start.next pops the recorded start, so this proves the failed click started nothing
        // before the real request is checked.
        assertNull(Start.next());
        Start.installWechat();
        Start.click(login.findViewById(R.id.ll_wechat));
        Start.assertAskedWechat();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, Start.wechatAnswer("code4", BaseResp.ErrCode.ERR_OK)).setup().get();
        Intent next = Start.started();
        assertEquals("BindActivity", Start.screen(next));
        assertEquals("phone", next.getStringExtra("flag"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The user is looked up by the id the login saved in preferences, which ties the device
        // session to the backend row.
        Map<String, Object> user = server.store.get("users", Start.prefs().readUserID());
        assertTrue(((String) user.get("openId")).startsWith("wx"));
        assertNull(user.get("phone"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void refusedAnswerShowsLoginFailed() throws Exception {
        Backend.start();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, Start.wechatAnswer(null, BaseResp.ErrCode.ERR_AUTH_DENIED)).setup().get();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(entry.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "WechatFail".equals(i.getAction())));
        assertTrue(entry.isFinishing());
        assertNull(Start.next());
        // An empty saved user id is how this test sees that no session was stored.
        assertEquals("", Start.prefs().readUserID());
    }
}
