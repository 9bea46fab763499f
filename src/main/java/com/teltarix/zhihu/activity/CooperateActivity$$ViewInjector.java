/*
 * Binds the views of a CooperateActivity to its fields and attaches click handling once the layout
 * exists. inject looks up each view by resource id in the given source, casts it to the field's
 * type and assigns it to target. The back and confirm views also get debounced click listeners
 * that call target.onViewClicked. reset clears every bound field afterwards.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class CooperateActivity$$ViewInjector<T extends CooperateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view serves as both the field value and the listener host. Both back_layout and
    // tetle_tv_ok therefore end in the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap triggers doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in one expression. A missing required id
    // makes findRequiredView fail instead of leaving the field null.
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tetle_tv_ok, "field 'tetleTvOk' and method 'onViewClicked'");
    target.tetleTvOk = finder.castView(view, R.id.tetle_tv_ok, "field 'tetleTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbZhixing = finder.castView(finder.findRequiredView(source, R.id.rb_zhixing, "field 'rbZhixing'"), R.id.rb_zhixing, "field 'rbZhixing'");
    target.rbSusongAn = finder.castView(finder.findRequiredView(source, R.id.rb_susong_an, "field 'rbSusongAn'"), R.id.rb_susong_an, "field 'rbSusongAn'");
    target.rbSusongBao = finder.castView(finder.findRequiredView(source, R.id.rb_susong_bao, "field 'rbSusongBao'"), R.id.rb_susong_bao, "field 'rbSusongBao'");
    target.myviewPager = finder.castView(finder.findRequiredView(source, R.id.myviewPager, "field 'myviewPager'"), R.id.myviewPager, "field 'myviewPager'");
    target.rgRoot = finder.castView(finder.findRequiredView(source, R.id.rg_root, "field 'rgRoot'"), R.id.rg_root, "field 'rgRoot'");
  }

  /**
   * Only the fields are nulled. The listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.tetleTvOk = null;
    target.rbZhixing = null;
    target.rbSusongAn = null;
    target.rbSusongBao = null;
    target.myviewPager = null;
    target.rgRoot = null;
  }
}
