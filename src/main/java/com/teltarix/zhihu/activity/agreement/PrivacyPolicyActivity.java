/*
 * Shows the privacy policy as a web page loaded from a fixed address. The injected close view
 * calls OnClickAction, which finishes the page.
 */
package com.teltarix.zhihu.activity.agreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;

public class PrivacyPolicyActivity extends BaseNetActivity {
    @Override
    public int initContentView() {
        return R.layout.activity_privacy_policy;
    }

    TextView tv_close;

    @Override
    public void setData() {
        // The WebView is looked up directly rather than injected, so this cast needs a view with
        // id webview in the layout.
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("https://docs.example/PrivacyPolicy.html");

    }


    public void OnClickAction(View view) {
        finish();
        // This call comes after finish so that it replaces the default closing animation.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

}
