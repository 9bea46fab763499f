/*
 * Drives the agreement screen against a started Backend. It pulls the clickable spans out of the
 * agreement text and checks that the first two open the user agreement and privacy policy screens,
 * each of which finishes when its close button is clicked. It then presses agree and disagree on
 * the same activity. Each assertion reads the intent or preference left by the click just before
 * it, so the steps must run in this order.
 */
package com.teltarix.zhihu.start;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mob.MobSDK;
import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.agreement.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    @Test
    public void linksOpenTheTextsAgreeOpensLoginDisagreeCloses() throws Exception {
        Backend.start();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TextView text = agreement.findViewById(R.id.text_agreement);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Characters 11 to 17 are exactly the six-character title, which shows the text the spans
        // came from is the expected wording.
        assertEquals("《用户协议》", text.getText().subSequence(11, 17).toString());
        // Only the first two spans are tried, and the span order in the text decides which screen
        // each one must open.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            // The class is loaded from the fired intent's component name so the real screen can be
            // built and its close button clicked.
            Class<?> screen = Class.forName(Start.next().getComponent().getClassName());
            assertEquals(i == 0 ? "UserAgreementActivity" : "PrivacyPolicyActivity", screen.getSimpleName());
            Activity page = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            Start.click(page.findViewById(R.id.tv_close));
            assertTrue(page.isFinishing());
        }

        Start.click(agreement.findViewById(R.id.btn_agree));
        assertEquals("LoginActivity", Start.screen(Start.next()));
        assertTrue(Start.prefs().getIsUserAgreeToAgreement());
        assertTrue(MobSDK.getPolicyGrantResult());

        // Disagree comes after agree on the same activity, so these checks show that it reverses
        // both the stored consent and the SDK grant and then finishes the screen.
        Start.click(agreement.findViewById(R.id.btn_disagree));
        assertFalse(Start.prefs().getIsUserAgreeToAgreement());
        assertFalse(MobSDK.getPolicyGrantResult());
        assertTrue(agreement.isFinishing());
    }
}
