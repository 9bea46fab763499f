/*
 * Binds the privacy page's close view for ButterKnife. inject stores tv_close on the target and
 * routes its debounced clicks to OnClickAction, and reset nulls the field. findRequiredView throws
 * if the layout has no tv_close.
 */
package com.teltarix.zhihu.activity.agreement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class PrivacyPolicyActivity$$ViewInjector<T extends PrivacyPolicyActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'OnClickAction'");
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.OnClickAction(v
          );
        }
      })
    ;
  }

  @Override public void reset(T target) {
    target.tv_close = null;
  }
}
