/*
 * Covers binding WeChat from BindActivity opened with flag "wechat". The helper types a WeChat
 * name, fakes an installed WeChat, presses bind and then feeds a WeChat answer carrying the given
 * code. One test binds WeChat to a phone-logged-in account and expects Home. The other first gives
 * the openId for that code to a separate user, then expects the "already registered" dialog, whose
 * button logs out to Login.
 */
package com.teltarix.zhihu.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.BindActivity;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.inter.ApiService;
import com.teltarix.zhihu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BindWechatTest {
    /** Binding WeChat on the screen: the WeChat answer reaches BindActivity through WXEntryActivity. */
    private static void bindWechat(String wechatCode) throws Exception {
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("flag", "wechat")).setup().get();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_wechat).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.ll_phone).getVisibility());
        Start.type(bind.findViewById(R.id.ed_wechat), "wang_wx");
        Start.installWechat();
        Start.click(bind.findViewById(R.id.tv_bing_wechat));
        Start.assertAskedWechat();
        // ERR_OK marks the answer as successful, so the code carried in it goes on to the bind
        // request.
        Robolectric.buildActivity(WXEntryActivity.class, Start.wechatAnswer(wechatCode, BaseResp.ErrCode.ERR_OK)).setup();
    }

    @Test
    public void bindsWechatToThePhoneAccount() throws Exception {
        Server server = Backend.start();
        Map<String, Object> me = Start.login(server, "0", false, "phone", "13811116001");
        bindWechat("code6");
        assertEquals("HomeActivity", Start.screen(Start.started()));
        // Looking up the openId on the server returns the logged-in user itself, which shows the
        // code's openId was stored on it.
        assertEquals(server.store.find("users", "openId", me.get("openId")), me);
        assertEquals("wang_wx", me.get("weixin"));
        assertEquals("1", me.get("weixinFlag"));
    }

    @Test
    public void registeredWechatOffersToLeave() throws Exception {
        Server server = Backend.start();
        ApiService api = RetrofitUtil.getInstance().create(ApiService.class);
        // The openId that "code6b" maps to is registered to a separate user, so the later bind
        // with that code collides.
        server.store.insert("users", "openId", api.getOpenIdByCode("code6b").execute().body().getBody().getData());
        Start.login(server, "1", false, "phone", "13811116002");
        // Logs into the chat client with empty callbacks, so the leave path has a connection to
        // drop, as checked below.
        EMClient.getInstance().login("hx", "pw", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        bindWechat("code6b");
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该微信已经被注册", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Start.click(dialog.findViewById(R.id.tv_dialog_i_know_but));
        assertEquals("LoginActivity", Start.screen(Start.started()));
        assertFalse(EMClient.getInstance().isConnected());
        // An empty saved user id shows the local login was cleared.
        assertEquals("", Start.prefs().readUserID());
    }
}
