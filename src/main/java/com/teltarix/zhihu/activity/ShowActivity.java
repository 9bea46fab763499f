/*
 * Displays the activity_show layout with two HTML text views; setData is empty, so the screen
 * shows only what the layout itself contains.
 */
package com.teltarix.zhihu.activity;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShowActivity extends BaseNetActivity {


    HtmlTextView tvContent;
    HtmlTextView tv_content1;
    @Override
    public int initContentView() {
        return R.layout.activity_show;
    }

    @Override
    public void setData() {

    }

}
