/*
 * Starts screens from other packages directly and checks what each of them builds. The expandable
 * list test checks four country groups and the single child of the first. The image test draws
 * text under a white picture using native graphics and scans rows of pixels for dark ink. The user
 * page test loads user "1" while logged in as "2", toggles the follow text and checks the chat
 * intent.
 */
package com.teltarix.zhihu.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.huanxin.ui.ChatActivity;
import com.teltarix.zhihu.threelever.test2.CountyEntity;
import com.teltarix.zhihu.threelever.test2.MainActivity2;
import com.teltarix.zhihu.util.ImageUtil;
import com.teltarix.zhihu.util.SharedPreferenceUtil;
import com.teltarix.zhihu.views.scrollviewandviewpager.OtherPersonHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens of another version, started directly. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

    @Test
    public void countryListExpandsToItsProvinces() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandable_listView);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("国家0", ((CountyEntity) list.getExpandableListAdapter().getGroup(0)).getName());
        // expandGroup answers true only when the group was collapsed and now expands.
        assertTrue(list.expandGroup(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    /** Whether a row of the bitmap has any dark pixel. */
    private static boolean inked(Bitmap bitmap, int y) {
        // A pixel counts as ink when its red channel is below 128, the lower half of 0 to 255; on
        // a white background any drawn text passes.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (Color.red(bitmap.getPixel(x, y)) < 128) {
                return true;
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedImageWritesEachLineOfTextBelowThePicture() {
        Bitmap src = Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.WHITE);
        // five letters fit a line of this width: seven make two lines
        Bitmap image = new ImageUtil().creatImage(src, "ABCDEFG");
        // The width stays that of the 500-pixel picture, while the height grows to make room for
        // the text.
        assertEquals(500, image.getWidth());
        assertTrue(image.getHeight() > 100);
        boolean first = false, second = false;
        // Only rows below the 100-pixel picture are scanned; ink before y = 200 counts as the
        // first text line and ink from 200 on as the second.
        for (int y = 100; y < image.getHeight(); y++) {
            first |= y < 200 && inked(image, y);
            second |= y >= 200 && inked(image, y);
        }
        assertTrue(first && second);
    }

    @Test
    public void tabbedUserPageShowsTheUserFollowsAndOpensChat() throws Exception {
        Backend.start();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveUserID("2");
        prefs.saveHuanxinName("hx2");
        final OtherPersonHomeActivity activity = Robolectric.buildActivity(OtherPersonHomeActivity.class,
                new Intent().putExtra("userId", "1")).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tv_name);
        // The page loads asynchronously, so the name of user "1" is awaited before the three tabs
        // are counted.
        Backend.waitFor(() -> "张明".equals(name.getText().toString()));
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());

        final TextView attention = (TextView) activity.findViewById(R.id.tv_attention);
        String before = attention.getText().toString();
        attention.performClick();
        // Only a change of the follow text is asserted, so the test holds whichever follow state
        // user "2" starts in.
        Backend.waitFor(() -> !before.equals(attention.getText().toString()));

        activity.findViewById(R.id.tv_sixin).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the other user's chat name, hx1, as userId, not the app user id
        // "1".
        assertEquals("hx1", chat.getStringExtra("userId"));
    }
}
