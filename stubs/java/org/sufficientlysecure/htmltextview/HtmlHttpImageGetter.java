// Stand-in for HtmlTextView's image getter (org.sufficientlysecure.htmltextview): each <img> shows a plain
// grey placeholder as wide as the text view (or 200dp), 3:4 high, while its URL loads off the main thread;
// the image then takes its place, fitted to the view's width, and the text is laid out again. An image that
// can't be loaded leaves the placeholder.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        container = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final float density = container.getResources().getDisplayMetrics().density;
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        final int maxWidth = width > 0 ? width : (int) (200 * density);
        final Shown shown = new Shown();
        shown.show(new ColorDrawable(0xFFCCCCCC), maxWidth, maxWidth * 3 / 4);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(source).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null || bitmap.getWidth() <= 0) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        int w = Math.min(maxWidth, (int) (bitmap.getWidth() * density));
                        shown.show(new BitmapDrawable(container.getResources(), bitmap), w, w * bitmap.getHeight() / bitmap.getWidth());
                        container.setText(container.getText());
                    }
                });
            }
        }).start();
        return shown;
    }

    /** What an <img> shows: the placeholder, then the loaded image. */
    private static class Shown extends Drawable {
        private Drawable drawable;

        void show(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            drawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
