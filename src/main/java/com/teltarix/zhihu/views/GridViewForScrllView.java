/*
 * GridView that reports its full height, so inside a scrolling parent it shows every row instead
 * of scrolling itself.
 */
package com.teltarix.zhihu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView里的GridView: 展开全部行
 */
public class GridViewForScrllView extends GridView {

    public GridViewForScrllView(Context context) {
        super(context);
    }

    public GridViewForScrllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid measure all its rows. The shift keeps the number
        // clear of the two top bits, where MeasureSpec stores the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
