/*
 * Binds the views of the IdentityActivity layout into the activity's fields and sends taps on five
 * of those views to the activity's single onViewClicked handler. inject handles each id in turn:
 * it looks the view up, casts it into the matching field, and for clickable ids attaches a
 * listener. reset nulls the six fields that inject filled.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class IdentityActivity$$ViewInjector<T extends IdentityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from this description string if the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // Every listener forwards to the same onViewClicked, which tells views apart by id.
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleText is only bound, with no listener, because the activity just sets its text.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ll_fayuan, "field 'llFayuan' and method 'onViewClicked'");
    target.llFayuan = finder.castView(view, R.id.ll_fayuan, "field 'llFayuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = finder.castView(view, R.id.ll_other, "field 'llOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_not, "field 'llAllNot' and method 'onViewClicked'");
    target.llAllNot = finder.castView(view, R.id.ll_all_not, "field 'llAllNot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'");
    target.llSkip = finder.castView(view, R.id.ll_skip, "field 'llSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_skip is bound for clicks only. No field keeps it, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.llFayuan = null;
    target.llOther = null;
    target.llAllNot = null;
    target.llSkip = null;
  }
}
