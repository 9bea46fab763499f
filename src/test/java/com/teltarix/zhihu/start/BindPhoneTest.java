package com.teltarix.zhihu.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.BindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private BindActivity bind;

    private void enterPhoneAndCode(Server server, String phone) throws Exception {
        bind = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("flag", "phone")).setup().get();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_phone).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.ll_wechat).getVisibility());
        Start.click(bind.findViewById(R.id.tv_bing_phone));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        Start.type(bind.findViewById(R.id.ed_phone), phone);
        Start.click(bind.findViewById(R.id.tv_bing_phone));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        Start.click(bind.findViewById(R.id.tv_getcode));
        Backend.waitFor(() -> server.store.codes.containsKey(phone));
        Start.type(bind.findViewById(R.id.ed_password), server.store.codes.get(phone));
        Start.click(bind.findViewById(R.id.tv_bing_phone));
    }

    @Test
    public void bindsAPhoneToTheWechatAccount() throws Exception {
        Server server = Backend.start();
        Map<String, Object> me = Start.login(server, "0", true, "openId", "wx-bind5");
        enterPhoneAndCode(server, "13811115001");
        assertEquals("IdentityActivity", Start.screen(Start.started()));
        assertEquals("13811115001", me.get("phone"));
    }

    @Test
    public void registeredPhoneIsTakenOverOnContinue() throws Exception {
        Server server = Backend.start();
        Map<String, Object> other = server.store.insert("users", "phone", "13811115002");
        Map<String, Object> me = Start.login(server, "1", false, "openId", "wx-bind5b");
        enterPhoneAndCode(server, "13811115002");
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机号已经被注册", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Start.click(dialog.findViewById(R.id.tv_dialog_commit_but));
        assertEquals("HomeActivity", Start.screen(Start.started()));
        assertEquals("13811115002", me.get("phone"));
        assertNull(server.store.find("users", "id", other.get("id")));
    }
}
