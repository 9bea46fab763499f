/*
 * Connects GetOrderActivity's four view fields to views in the layout and sends clicks on the back
 * layout and on the submit button to its onViewClicked. inject fills the fields and attaches both
 * listeners, and reset sets the fields back to null so the activity stops holding the views.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;

public class GetOrderActivity$$ViewInjector<T extends GetOrderActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so a layout
        // without back_layout stops injection at this step.
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // The debouncing listener ignores a click that comes before it has re-enabled itself after
        // the previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
        target.edContent = finder.castView(view, R.id.ed_content, "field 'edContent'");
        // The same found view both fills the field and gets the listener, which is why it is kept
        // in the shared local.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the references are cleared; the listeners stay attached to the views.
        target.backLayout = null;
        target.titleText = null;
        target.edContent = null;
        target.tvSubmit = null;
    }
}
