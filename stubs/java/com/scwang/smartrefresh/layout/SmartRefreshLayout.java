// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a ViewGroup that lays its content child
// (a list or ScrollView) out to fill it, calls onRefresh on a pull down while the content is at its top
// (or on autoRefresh), and onLoadMore on a pull up at its end (or, with auto load more, on reaching it).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true, enableLoadMore = true, enableAutoLoadMore = true;
    private boolean refreshing, loading;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadMoreAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 50 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as a pull down would, its listener call posted to the main looper; false (and
     *  nothing done) while refreshing or with refresh disabled. */
    public boolean autoRefresh() {
        if (refreshing || !enableRefresh) {
            return false;
        }
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                } else {
                    refreshing = false;
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This only clears the flag and returns at once. No header is on screen, so nothing is
        // hidden. The library animates its refresh header away here.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // This likewise only clears the flag. The library also closes its load-more footer.
        loading = false;
        return this;
    }

    private void startRefresh() {
        if (!refreshing && !loading && enableRefresh && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!refreshing && !loading && enableLoadMore && listener != null) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    /** With auto load more, loads more once the content has been scrolled to its end. */
    private void autoLoadMoreAtEnd() {
        View content = getChildAt(0);
        if (enableAutoLoadMore && content != null && content.getHeight() > 0) {
            float x = content.getWidth() / 2f, y = content.getHeight() / 2f;
            if (canScroll(content, -1, x, y) && !canScroll(content, 1, x, y)) {
                startLoadMore();
            }
        }
    }

    /** Whether v, or a view under (x, y) inside it, can still scroll in direction dir (-1 up, 1 down). */
    private static boolean canScroll(View v, int dir, float x, float y) {
        if (v.canScrollVertically(dir)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + v.getScrollX() - child.getLeft(), cy = y + v.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, dir, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int pullFor(float dy, float x, float y) {
        View content = getChildAt(0);
        if (content == null || refreshing || loading) {
            return 0;
        }
        x -= content.getLeft();
        y -= content.getTop();
        if (dy > touchSlop && enableRefresh && !canScroll(content, -1, x, y)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1, x, y)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY < -touchSlop) {
            autoLoadMoreAtEnd();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullFor(ev.getY() - downY, ev.getX(), downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullFor(dy, ev.getX(), downY);
                }
                if (content != null && pull != 0) {
                    // Only the content slides, by half the pull distance, and nothing is drawn in
                    // the gap. The library shows its refresh header or load-more footer there.
                    content.setTranslationY((pull > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance) {
                    if (pull > 0 && dy > 0) {
                        startRefresh();
                    } else if (pull < 0 && dy < 0) {
                        startLoadMore();
                    }
                }
                pull = 0;
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                w = Math.max(w, child.getMeasuredWidth());
                h = Math.max(h, child.getMeasuredHeight());
            }
        }
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w + padW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h + padH, getSuggestedMinimumHeight()), heightMeasureSpec));
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - padW), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - padH), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                getChildAt(i).measure(cw, ch);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets the same full area, so extra children overlap and only child 0 acts as
        // the content. The library accepts up to three children as header, content and footer, and
        // places the header above the content and the footer below it.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }
}
