/*
 * Changes how long a ViewPager takes to animate from one page to the next by replacing its private
 * scroller through reflection.
 */
package com.teltarix.zhihu.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class CommonUtils {

    /**
     * 设置ViewPager切换页面的时长(毫秒), 0为直接切换
     */
    public static void controlViewPagerSpeed(Context context, ViewPager viewPager, final int duration) {
        try {
            // Looks up the field by name on the support ViewPager. If the lookup or the set fails,
            // the exception is printed and the pager keeps its default speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(context, new AccelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
