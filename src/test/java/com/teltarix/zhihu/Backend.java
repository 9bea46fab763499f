package com.teltarix.zhihu;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Server;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the in-process stand-in backend, the app pointed at it, and waiting on the main looper.
 */
public final class Backend {
    private static Server server;

    private Backend() {
    }

    /**
     * Starts the stand-in once per JVM, points the app at it, forgets the last test's stored user and lets
     * clicks through again.
     */
    public static Server start() throws Exception {
        if (server == null) {
            server = new Server(0, new File("stubs/seed.json")).start();
        }
        Contance.BASE_URL = server.baseUrl();
        Contance.sharedQuestionId = null;
        Contance.bindFlag = false;
        Field instance = SharedPreferenceUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife re-enables clicks by a post to the main looper, which a test may leave unrun
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        return server;
    }

    /** A finger put down on the view at (x, the first y), moved through the other ys and lifted at the last. */
    public static void drag(View view, float x, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t, action, x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Pulls down on the list's refresh layout and, before the reload's answer, taps the list's first row. */
    public static void refreshAndTap(ListView list) {
        View layout = (View) list.getParent();
        float y = layout.getHeight() / 2f;
        drag(layout, layout.getWidth() / 2f, y, y + 40, y + 250, y + 250);
        drag(list, 10, 10, 10);
    }

    /** Has the stand-in refuse each request on the path, as a failing network would, until the answer is run. */
    @SuppressWarnings("unchecked")
    public static Runnable refuse(String path) throws Exception {
        Field routes = Server.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Server.Endpoint real = ((Map<String, Server.Endpoint>) routes.get(server)).get(path);
        server.on(path, request -> {
            throw new Server.Refused("网络异常");
        });
        return () -> server.on(path, real);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
