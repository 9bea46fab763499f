/*
 * Binds the reward screen's views to its fields. inject looks up each id in source and casts the
 * view into the matching field. It also wires the back layout to onViewClicked, and reset clears
 * the same three fields.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class RewardActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.RewardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain every bound id.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.ivCode = finder.castView(finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'"), R.id.iv_code, "field 'ivCode'");
  }

  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.ivCode = null;
  }
}
