/*
 * Drives LoginActivity with a phone number and code against the fake backend. The first test
 * requests a code, waits for the "sent" toast, types the code the server stored and logs in. It
 * then expects the new user saved in prefs and a move to BindActivity for WeChat. The second walks
 * the input checks in order, where each click shows the toast for the first failing check, and
 * ends with a wrong code that creates no user and opens no screen.
 */
package com.teltarix.zhihu.start;

import android.content.Intent;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    @Test
    public void codeThenLoginStoresTheNewUserAndAsksToBindWechat() throws Exception {
        Server server = Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tv_getcode);
        Start.type(login.findViewById(R.id.ed_phone), "13811110003");
        Start.click(getCode);
        // The toast comes only once the code request finishes, so the wait also ensures the server
        // has stored the code read below.
        Backend.waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs, the button shows the seconds left followed by this suffix and
        // ignores clicks.
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        assertFalse(getCode.isClickable());

        Start.type(login.findViewById(R.id.ed_password), server.store.codes.get("13811110003"));
        Start.click(login.findViewById(R.id.tv_login));
        Intent next = Start.started();
        assertEquals("BindActivity", Start.screen(next));
        assertEquals("wechat", next.getStringExtra("flag"));
        Map<String, Object> user = server.store.find("users", "phone", "13811110003");
        assertEquals(user.get("id"), Start.prefs().readUserID());
        // The chat name is "hx" followed by the new user's id, so an id of 7 would give "hx7".
        assertEquals("hx" + user.get("id"), Start.prefs().readHuanxinName());
        assertEquals("0", Start.prefs().readWeixin());
        assertTrue(Start.prefs().readisFirstCome());
    }

    @Test
    public void loginChecksRefuseMissingOrWrongInput() throws Exception {
        Server server = Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Start.click(login.findViewById(R.id.tv_getcode));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        Start.click(login.findViewById(R.id.tv_login));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // "12345" is too short to be a valid phone number, so the format check fails before the
        // code is looked at.
        Start.type(login.findViewById(R.id.ed_phone), "12345");
        Start.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Start.type(login.findViewById(R.id.ed_phone), "13811110004");
        Start.click(login.findViewById(R.id.tv_login));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // No code was ever requested for this phone, so any typed code is wrong.
        Start.type(login.findViewById(R.id.ed_password), "123456");
        Start.click(login.findViewById(R.id.tv_login));
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.find("users", "phone", "13811110004"));
        // A null next intent shows the failed login launched no screen.
        assertNull(Start.next());
    }
}
