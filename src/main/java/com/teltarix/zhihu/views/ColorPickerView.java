/*
 * Horizontal color strip drawn as a gradient through fixed color stops. A touch or drag picks the
 * color under the finger, marks that spot with a vertical line, and reports start, each change and
 * end to the listener. The same stop array feeds both the shader and colorAt, so the reported
 * color follows the drawn strip.
 */
package com.teltarix.zhihu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向调色条: 从黑经过各色相到白, 按下或滑动取手指处的颜色
 */
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    /**
     * The stops are spread evenly across the width; with eight colors, each band is one seventh of
     * the width.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickerChangeListener listener;
    /**
     * -1 means nothing has been picked yet, so no marker line is drawn.
     */
    private float touchX = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.GRAY);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient is rebuilt on every size change so that it spans the full width. Null
        // positions spread the stops evenly.
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (touchX >= 0) {
            canvas.drawLine(touchX, 0, touchX, getHeight(), markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parent containers such as scroll views from taking over the gesture once a
                // drag starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                pick(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        // Always consuming the event keeps MOVE and UP events arriving after DOWN.
        return true;
    }

    private void pick(float x) {
        // Clamps to [0, width], so dragging past either end reports that end's color.
        touchX = Math.max(0, Math.min(x, getWidth()));
        invalidate();
        if (listener != null) listener.onColorChanged(this, colorAt(touchX));
    }

    //与渐变相同的插值: 在相邻两个色标之间按比例混合
    private int colorAt(float x) {
        // f is the position measured in stop units, from 0 to 7. A zero width gives 0 instead of
        // dividing by zero.
        float f = (getWidth() == 0 ? 0 : x / getWidth()) * (COLORS.length - 1);
        // The cap keeps i+1 inside the array at the right edge: at f=7, i is 6 and t is 1, which
        // gives white.
        int i = Math.min((int) f, COLORS.length - 2);
        // t is the fraction of the way from stop i to stop i+1. At half the width, f is 3.5, so i
        // is 3 and t is 0.5: halfway from green to cyan, which is rgb(0,255,128).
        float t = f - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }
}
