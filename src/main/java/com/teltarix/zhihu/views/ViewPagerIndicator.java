/*
 * Tab strip built from a ViewPager's adapter, with one equal-width TextView per page. Tapping a
 * tab calls setCurrentItem, and a page-change listener keeps the highlighted tab in step with the
 * pager. dispatchDraw paints the underline beneath the current tab after the children are drawn.
 */
package com.teltarix.zhihu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页签条: 每页一个标题(取自适配器的getPageTitle), 点击切页, 当前页高亮并画下划线
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF1E88E5;
    private static final int COLOR_NORMAL = 0xFF333333;
    private final Paint paint = new Paint();
    /**
     * Read once at construction for dp-to-pixel conversions of the padding and the underline.
     */
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Index of the highlighted tab, which dispatchDraw reads to place the underline.
     */
    private int current;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        paint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Removes tabs left from an earlier call before building new ones.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter, no tabs are built.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs with the page shown now, since onPageSelected fires only on later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Stored for dispatchDraw before the tabs are recolored.
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Redraws so that dispatchDraw moves the underline.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the underline sits on top of them.
        super.dispatchDraw(canvas);
        // getChildAt returns null when there is no tab at that index, for example with zero pages,
        // and then nothing is drawn.
        View tab = getChildAt(current);
        if (tab != null) {
            // A 2dp bar along the bottom edge, spanning the tab from its left edge to its right.
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), paint);
        }
    }
}
