/*
 * Binds the admin WeChat screen's back layout, title and image views onto a ManegerWeChatActivity,
 * failing at bind time if an id is missing. It also wires the back layout's debounced click to the
 * no-argument onViewClicked, and reset nulls all three fields.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class ManegerWeChatActivity$$ViewInjector<T extends ManegerWeChatActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = (LinearLayout) finder.castView(view, R.id.back_layout, "field 'backLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view because only this one view is wired to it.
                target.onViewClicked();
            }
        });
        // titleText and ivCode get no listener here; the activity adds the long press on ivCode
        // itself.
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.ivCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'"), R.id.iv_code, "field 'ivCode'");
    }

    @Override
    public void reset(T target) {
        target.backLayout = null;
        target.titleText = null;
        target.ivCode = null;
    }
}
