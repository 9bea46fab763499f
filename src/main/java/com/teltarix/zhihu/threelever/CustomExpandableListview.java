/*
 * Lets an expandable list sit inside another list or a scroll view by overriding only its height
 * measurement. Both constructors pass straight to the superclass.
 */
package com.teltarix.zhihu.threelever;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌在列表项里的ExpandableListView: 展开全部行
 */
public class CustomExpandableListview extends ExpandableListView {

    public CustomExpandableListview(Context context) {
        super(context);
    }

    public CustomExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The huge AT_MOST height lets the list measure every row, so inside a scrolling parent it
        // takes its whole content height. MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps
        // for the size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
