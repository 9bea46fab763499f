/*
 * Checks WechatActivity for a first-visit user whose weixin flag is "0". An empty WeChat id is
 * refused with a toast. A typed id is saved on the backend user and in preferences before
 * IdentityActivity starts. Skip also leads to IdentityActivity.
 */
package com.teltarix.zhihu.start;

import android.view.View;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.WechatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WechatIdTest {
    @Test
    public void confirmsTheWechatIdOrSkips() throws Exception {
        Server server = Backend.start();
        // The test reads me again after the request, so it expects the stored row itself to
        // change, not a copy.
        Map<String, Object> me = Start.login(server, "0", true, "nickName", "赵六", "weixinFlag", "0");
        WechatActivity wechat = Robolectric.buildActivity(WechatActivity.class).setup().get();
        // The back row is expected to be hidden on this path.
        assertEquals(View.GONE, wechat.findViewById(R.id.back_layout).getVisibility());
        Start.click(wechat.findViewById(R.id.tv_query));
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        Start.type(wechat.findViewById(R.id.ed_wechat), "zhao_wx");
        Start.click(wechat.findViewById(R.id.tv_query));
        assertEquals("IdentityActivity", Start.screen(Start.started()));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Start.prefs().readWeixin());
        assertEquals("zhao_wx", me.get("weixin"));
        assertEquals("1", me.get("weixinFlag"));
        assertEquals("赵六", me.get("nickName"));

        // Skip is checked with Start.next, which reads the next recorded start without waiting.
        Start.click(wechat.findViewById(R.id.tv_skip));
        assertEquals("IdentityActivity", Start.screen(Start.next()));
    }
}
