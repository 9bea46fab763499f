/*
 * Sizes the pager from the view registered for the current page. Callers register each page's view
 * with setObjectForPosition, call resetHeight when the page changes, and may set a title height to
 * subtract from the screen height. Each of these calls requests a new layout.
 */
package com.teltarix.zhihu.views.scrollviewandviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 放在ScrollView里的ViewPager: 高度等于当前页内容的高度, 至少为屏幕高度减去标题栏
 */
public class CustomViewPager extends ViewPager {

    /**
     * Page views by position, used only to measure the current page.
     */
    private final Map<Integer, View> objects = new HashMap<>();
    private int current;
    private int titleHeight;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
        requestLayout();
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lower bound: screen height minus titleHeight, for example 1920 - 150 = 1770.
        int height = getResources().getDisplayMetrics().heightPixels - titleHeight;
        View view = objects.get(current);
        if (view != null) {
            // An UNSPECIFIED height lets the page view report its full content height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Taller content wins: a page measuring 2500 makes the pager 2500, while a 900-tall
            // page leaves it at 1770. With no view registered for the page, the lower bound alone
            // is used.
            height = Math.max(height, view.getMeasuredHeight());
        }
        // EXACTLY fixes this height regardless of what the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
