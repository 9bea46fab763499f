/*
 * Clicks each of the four identity choices on one IdentityActivity in turn and checks the screen
 * each one launches. The choices and screens arrays are paired by index, and the last two both
 * lead to Home.
 */
package com.teltarix.zhihu.start;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.IdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    @Test
    public void eachChoiceOpensItsScreen() throws Exception {
        Backend.start();
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        int[] choices = {R.id.ll_fayuan, R.id.ll_other, R.id.ll_all_not, R.id.tv_skip};
        String[] screens = {"FaguanActivity", "OtherActivity", "HomeActivity", "HomeActivity"};
        for (int i = 0; i < choices.length; i++) {
            // The same activity is reused, so each click's intent is read by Start.next before the
            // next click fires.
            Start.click(identity.findViewById(choices[i]));
            assertEquals(screens[i], Start.screen(Start.next()));
        }
    }
}
