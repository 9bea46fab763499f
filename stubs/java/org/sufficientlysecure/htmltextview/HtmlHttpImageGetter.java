// Stand-in for HtmlTextView's image getter (org.sufficientlysecure.htmltextview): downloads nothing;
// each <img> becomes a plain grey placeholder as wide as the text view (or 200dp), 3:4 high.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        ColorDrawable placeholder = new ColorDrawable(0xFFCCCCCC);
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (width <= 0) {
            width = (int) (200 * container.getResources().getDisplayMetrics().density);
        }
        placeholder.setBounds(0, 0, width, width * 3 / 4);
        return placeholder;
    }
}
