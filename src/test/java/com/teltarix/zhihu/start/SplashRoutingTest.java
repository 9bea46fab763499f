/*
 * Launches SplashActivity repeatedly under Robolectric and checks which screen each launch starts.
 * Each step changes the saved preferences and keeps what earlier steps stored, so the order of
 * steps matters.
 */
package com.teltarix.zhihu.start;

import android.content.Intent;
import android.net.Uri;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.activity.SplashActivity;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The app's start in its host: SplashActivity launched, routing by consent, shared link and saved session. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    @Test
    public void routesByConsentLinkAndSession() throws Exception {
        Backend.start();
        SharedPreferenceUtil prefs = Start.prefs();
        // With no consent saved, the first screen expected is the agreement, before any session
        // check.
        assertEquals("AgreementActivity", route(null));
        prefs.setIsUserAgreeToAgreement(true);
        assertEquals("LoginActivity", route(null));
        prefs.saveUserID("1");
        prefs.saveHuanxinName("hx1");
        prefs.saveWeixin("0");
        // A saved user id, chat name and weixin "0" are expected to lead to WechatActivity; weixin
        // "1" moves past it.
        assertEquals("WechatActivity", route(null));
        prefs.saveWeixin("1");
        prefs.saveisFirstCome(true);
        prefs.saveIdentity("0");
        // On a first visit, identity "0" expects IdentityActivity and identity "1" then expects
        // HomeActivity.
        assertEquals("IdentityActivity", route(null));
        prefs.saveIdentity("1");
        assertEquals("HomeActivity", route(null));

        // With the user id cleared, a question link still expects HomeActivity, and its questionId
        // is expected in Contance.sharedQuestionId.
        prefs.saveUserID("");
        assertEquals("HomeActivity", route("teltarixzhihu://question?questionId=42"));
        assertEquals("42", Contance.sharedQuestionId);
    }

    private static String route(String link) throws Exception {
        // A null link gives an ACTION_VIEW intent with no data, which is the plain launch.
        Intent launch = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Start.started polls through Backend.waitFor until a start is recorded, and screen keeps
        // only the simple class name.
        return Start.screen(Start.started());
    }
}
