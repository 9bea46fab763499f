/*
 * Covers binding a phone number in BindActivity opened with flag "phone". A shared helper builds
 * the screen, checks the empty-phone and empty-code toasts, requests a code and types the one the
 * fake server stored before submitting. The first two tests then check where the app goes after a
 * fresh bind and after taking over a phone already owned by another user. The third test checks
 * that two stacked AlertUtil dialogs close independently.
 */
package com.teltarix.zhihu.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.BindActivity;
import com.teltarix.zhihu.util.AlertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    /**
     * Set by the helper so that a test can still reach the activity after the helper returns.
     */
    private BindActivity bind;

    /**
     * The caller must log in first. The two early clicks on the bind button only show toasts, and
     * only the last click submits phone and code.
     */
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
        // The code appears in the server store only after the request completes, so reading it
        // earlier would type null.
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
        // me is the server's own user map, so the bind's change is visible in it without another
        // lookup.
        assertEquals("13811115001", me.get("phone"));
    }

    @Test
    public void registeredPhoneIsTakenOverOnContinue() throws Exception {
        Server server = Backend.start();
        // Giving this phone to another user first makes the bind hit the "already registered"
        // dialog.
        Map<String, Object> other = server.store.insert("users", "phone", "13811115002");
        Map<String, Object> me = Start.login(server, "1", false, "openId", "wx-bind5b");
        enterPhoneAndCode(server, "13811115002");
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机号已经被注册", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Start.click(dialog.findViewById(R.id.tv_dialog_commit_but));
        assertEquals("HomeActivity", Start.screen(Start.started()));
        assertEquals("13811115002", me.get("phone"));
        // Continuing removes the other account, so its id no longer finds a row.
        assertNull(server.store.find("users", "id", other.get("id")));
    }

    @Test
    public void eachDialogsButtonsCloseThatDialog() throws Exception {
        Backend.start();
        bind = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("flag", "phone")).setup().get();
        AlertUtil.build(bind).setTitle("该手机号已经被注册").show();
        Dialog first = ShadowAlertDialog.getLatestAlertDialog();
        AlertUtil second = new AlertUtil(bind);
        // setTitle returns the same AlertUtil, so calls can be chained whether it was made by
        // build or by the constructor.
        assertSame(second, second.setTitle("提示"));
        second.show();
        Dialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // Clicking the first dialog's button dismisses only that dialog, while the one shown later
        // stays open.
        Start.click(first.findViewById(R.id.tv_dialog_commit_but));
        assertFalse(first.isShowing());
        assertTrue(shown.isShowing());
    }
}
