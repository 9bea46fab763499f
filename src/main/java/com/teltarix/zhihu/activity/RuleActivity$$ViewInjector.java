/*
 * Binds RuleActivity's cancel text view and its click handler. inject finds the required view in
 * the given source, stores it on the target and wires a debounced click that calls onViewClicked;
 * reset clears the stored view.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class RuleActivity$$ViewInjector<T extends RuleActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
        // Debounced, so a second tap arriving right after the first is ignored rather than
        // finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvCancle = null;
    }
}
