/*
 * Vertical index bar that splits its height between the paddings evenly among the letters. onDraw
 * centres each letter in its slot and highlights the chosen one. onTouchEvent maps the finger's y
 * position to a slot, shows that letter in the optional overlay, and reports each newly entered
 * letter to the listener.
 */
package com.teltarix.zhihu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 竖排索引条: 按下或滑过某项时在浮层显示它并通知监听
 */
public class SideLetterBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private String[] letters = new String[0];
    /**
     * Index of the letter under the finger, or -1 when no letter is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Requests a new measure and a redraw for the new letter count.
     */
    public void setSideBarData(String[] letters) {
        this.letters = letters;
        requestLayout();
        invalidate();
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    //每项所占高度
    private float itemHeight() {
        // For example, a height of 520 with 10 padding on each side and 26 letters gives 500/26,
        // about 19.2 per slot.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no letters there is nothing to draw, and no slot height to compute.
        if (letters.length == 0) return;
        float item = itemHeight();
        // The text is at most 70% of a slot and never larger than 14sp.
        paint.setTextSize(Math.min(item * 0.7f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? 0xFF1E88E5 : 0xFF666666);
            // Subtracting half of descent plus ascent places the baseline so the glyphs are
            // centred on the middle of the slot.
            float y = getPaddingTop() + item * i + item / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling the touch clears the highlight and hides the overlay.
            choose = -1;
            if (overlay != null) overlay.setVisibility(GONE);
        } else {
            // With 19.2-pixel slots and 10 top padding, y=50 gives 40/19.2 = 2.08, which is slot
            // 2. Truncation toward zero also maps touches just above the first slot onto slot 0.
            int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
            // Moves within the same slot fire nothing, so the listener hears each letter once per
            // entry into it.
            if (index >= 0 && index < letters.length && index != choose) {
                choose = index;
                if (overlay != null) {
                    overlay.setText(letters[index]);
                    overlay.setVisibility(VISIBLE);
                }
                if (onLetterChangedListener != null) onLetterChangedListener.onLetterChanged(letters[index]);
            }
        }
        invalidate();
        // Consumes every event so the whole drag is delivered here.
        return true;
    }
}
