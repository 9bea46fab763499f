package com.teltarix.zhihu.feed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.HomeActivity;
import com.teltarix.zhihu.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Server;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Server server = Backend.start();
        Map<String, Object> me = server.store.insert("users", "nickName", "我", "img", "", "approve", "0");
        for (int i = 0; i < 11; i++) {
            server.store.insert("questions", "userId", me.get("id"), "title", "帖子" + i, "words", "w" + i, "type", "1",
                    "readNum", "0", "approvalNumber", "0", "attentionNumber", "0", "answerNumber", "0", "top", "0", "marrow", "0");
        }
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID((String) me.get("id"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = home.getSupportFragmentManager().getFragments().get(0).getView();
        System.out.println("frags " + home.getSupportFragmentManager().getFragments());
        Backend.waitFor(() -> findLists(home) != null && findLists(home).getCount() > 0);
        ListView lv = findLists(home);
        System.out.println("count " + lv.getCount() + " h=" + lv.getHeight() + " child=" + lv.getChildCount());
        SmartRefreshLayout srl = (SmartRefreshLayout) lv.getParent();
        System.out.println("srl h=" + srl.getHeight() + " canScrollDown=" + lv.canScrollVertically(1));
        lv.setSelection(10);
        for (int i = 0; i < 5; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50);}
        System.out.println("after select count " + lv.getCount() + " canScrollDown=" + lv.canScrollVertically(1) + " up=" + lv.canScrollVertically(-1));
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 250, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 150, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 150, 0));
        for (int i = 0; i < 20; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50);}
        System.out.println("after drag count " + lv.getCount());
    }

    static ListView findLists(HomeActivity home) {
        View v = home.findViewById(R.id.viewpager);
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) v;
        for (int i = 0; i < vp.getChildCount(); i++) {
            ListView lv = (ListView) vp.getChildAt(i).findViewById(R.id.lv_content);
            if (lv != null && lv.getAdapter() != null && lv.getAdapter().getClass().getSimpleName().equals("RecomendAdapter")
                    && vp.getChildAt(i).getLeft() == 0) return lv;
        }
        return null;
    }
}
