/*
 * Forwards every scroll-position change of this ScrollView to at most one listener, passing the
 * view itself with the new and old offsets; with no listener it scrolls like a plain ScrollView.
 */
package com.teltarix.zhihu.views.scrollviewandviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化交给监听的ScrollView
 */
public class MyScrollview extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // A listener that was never set, or was set to null, just means nothing is forwarded; each
        // setter call replaces the earlier listener.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
