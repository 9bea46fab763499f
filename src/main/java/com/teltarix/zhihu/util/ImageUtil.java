/*
 * Composes bitmaps on a new ARGB_8888 canvas. creatImage copies a source image and adds a white
 * band below it, where the text is split into equal-length lines and drawn centred. createBitmap
 * copies a source image at the same size and paints a watermark bitmap onto it twice, at fixed
 * offsets from the bottom-right corner.
 */
package com.teltarix.zhihu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class ImageUtil {
    private int bitmapWidth;
    private int bitmapHeight;
    private int textColor = Color.BLACK;
    private float textSize = 80;
    /**
     * Holds the last image built by creatImage; each call replaces it and all the other per-call
     * fields.
     */
    private Bitmap newBitmap;
    private Paint bitmapPaint;
    private Paint textPaint;
    private float padding = 20f;
    private float linePadding = 5f;


    /**
     * @param src  背景，截图
     * @param text 文字
     * @return
     */
    public Bitmap creatImage(Bitmap src, String text) {
        bitmapPaint = new Paint();
        textPaint = new Paint();

        bitmapWidth = src.getWidth(); //获得图片的长宽
        bitmapHeight = src.getHeight();//注意getHeight和getwidth的区别
        // The width minus 50 is divided by the 80px text size and truncated. For a 1080px width,
        // 1030 / 80 = 12.875, which gives 12 characters per line.
        int charsPerLine = (int) ((src.getWidth() - 50) / textSize);//一行所显示的字数

        // With 30 characters and 12 per line, ceil(2.5) gives 3 lines. The band height is then 20
        // + 80*3 + 5*3 = 275px.
        int lineCount = (int) Math.ceil((Double.valueOf(text.length()) / Double.valueOf(charsPerLine)));//算出要显示的行数


        //创建一张同宽的图，下方留出文字区域
        newBitmap = Bitmap.createBitmap(bitmapWidth, (int) (bitmapHeight + padding
                + textSize * lineCount + linePadding * lineCount), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, bitmapPaint);

        //画个矩形[颜色为白]
        textPaint.setColor(Color.WHITE);


        //画个定长等高的矩形区域
        canvas.drawRect(0, src.getHeight(), src.getWidth(), src.getHeight() + padding
                + textSize * lineCount + linePadding * lineCount, textPaint);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        Rect rect = new Rect();

        // Each line takes the next charsPerLine characters and the last line takes the rest. For
        // 30 characters at 12 per line, the slices are 0-12, 12-24 and 24-30.
        for (int i = 0; i < lineCount; i++) {
            String substring;
            if (i == lineCount - 1) //如果是最后一行，就直接截取到最后
            {
                substring = text.substring(i * charsPerLine, text.length());
            } else {
                substring = text.substring(i * charsPerLine, (i + 1) * charsPerLine);
            }

            // Measures the slice so it can be centred horizontally. The baseline of line i sits
            // (80 + 5) * (i + 1) px below the source, so the first line is at +85 and the second
            // at +170.
            textPaint.getTextBounds(substring, 0, substring.length(), rect);

            //单独起一行文字，位置居中
            canvas.drawText(substring, (src.getWidth() / 2) - rect.width() / 2,
                    src.getHeight() + (textSize + linePadding) * (i + 1), textPaint);

        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return newBitmap;
    }

    /**
     * 给图片添加水印（两个图片）[需要更改为配置坐标]
     *
     * @param src       src图片1
     * @param watermark watermark图片2
     * @return
     */
    public static Bitmap createBitmap(Bitmap src, Bitmap watermark) {
        Log.d("createBitmap", "create a new bitmap");

        // Only src is checked; a null src returns null before anything is drawn.
        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        //创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 创建一个新的和SRC长度宽度一样的位图
        //将该图片作为画布
        Canvas canvas = new Canvas(newb);

        Paint paint = new Paint();
        //在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(src, 0, 0, paint);

        //在画布上绘制水印图片
        canvas.drawBitmap(watermark, w - ww + 5, h - wh + 5, paint);


        // The second copy sits 200px further left and 240px higher. With the same sizes, it is
        // drawn at (700, 510).
        canvas.drawBitmap(watermark, w - ww - 200, h - wh - 240, paint);


        // 保存
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return newb;
    }


}
