/*
 * Binds the views of CooperateDetailActivity1's layout to the activity's fields and wires click
 * handling, in ButterKnife's injector form. inject looks up each id in source through the Finder,
 * casts the view to the field's type and assigns it. back_layout, right_image and tetle_tv_ok also
 * get a listener that forwards to the target's onViewClicked. reset later nulls the same fields so
 * the activity drops its view references. inject must run once the layout exists, because every
 * lookup is required.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

/**
 * T is bound to CooperateDetailActivity1 so this class can write the activity's package-private
 * fields directly; renaming one of those fields or making it private breaks this class.
 */
public class CooperateDetailActivity1$$ViewInjector<T extends CooperateDetailActivity1> implements ButterKnife.Injector<T> {
  /**
   * source is what the Finder searches. The quoted strings only describe the field or method in
   * the error findRequiredView raises when an id is missing from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recomend, "field 'll_recomend'");
    target.ll_recomend = finder.castView(view, R.id.ll_recomend, "field 'll_recomend'");
    // The description names both a field and a method because this one view is stored and also
    // given a click listener below.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread's next pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view on so onViewClicked can switch on its id. target is final, so
          // the anonymous listener can capture it.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.rb_running, "field 'rbRunning'");
    target.rbRunning = finder.castView(view, R.id.rb_running, "field 'rbRunning'");
    view = finder.findRequiredView(source, R.id.rb_close, "field 'rbClose'");
    target.rbClose = finder.castView(view, R.id.rb_close, "field 'rbClose'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_fayuan, "field 'tvFayuan'");
    target.tvFayuan = finder.castView(view, R.id.tv_fayuan, "field 'tvFayuan'");
    view = finder.findRequiredView(source, R.id.tv_anhao, "field 'tvAnhao'");
    target.tvAnhao = finder.castView(view, R.id.tv_anhao, "field 'tvAnhao'");
    view = finder.findRequiredView(source, R.id.tv_judge, "field 'tvJudge'");
    target.tvJudge = finder.castView(view, R.id.tv_judge, "field 'tvJudge'");
    view = finder.findRequiredView(source, R.id.tv_aim, "field 'tvAim'");
    target.tvAim = finder.castView(view, R.id.tv_aim, "field 'tvAim'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_jiufen_type, "field 'tvJiufenType'");
    target.tvJiufenType = finder.castView(view, R.id.tv_jiufen_type, "field 'tvJiufenType'");
    view = finder.findRequiredView(source, R.id.tv_decard, "field 'tvDecard'");
    target.tvDecard = finder.castView(view, R.id.tv_decard, "field 'tvDecard'");
    view = finder.findRequiredView(source, R.id.tv_cooprea_type, "field 'tvCoopreaType'");
    target.tvCoopreaType = finder.castView(view, R.id.tv_cooprea_type, "field 'tvCoopreaType'");
    view = finder.findRequiredView(source, R.id.tv_recomend, "field 'tv_recomend'");
    target.tv_recomend = finder.castView(view, R.id.tv_recomend, "field 'tv_recomend'");
    view = finder.findRequiredView(source, R.id.gv_person, "field 'gvPerson'");
    target.gvPerson = finder.castView(view, R.id.gv_person, "field 'gvPerson'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_fayuan, "field 'llFayuan'");
    target.llFayuan = finder.castView(view, R.id.ll_fayuan, "field 'llFayuan'");
    view = finder.findRequiredView(source, R.id.tv_ni_fayuan, "field 'tvNiFayuan'");
    target.tvNiFayuan = finder.castView(view, R.id.tv_ni_fayuan, "field 'tvNiFayuan'");
    view = finder.findRequiredView(source, R.id.ll_nichengban, "field 'llNichengban'");
    target.llNichengban = finder.castView(view, R.id.ll_nichengban, "field 'llNichengban'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    // tetle_tv_ok has no field, only a listener, so the view is looked up but not stored. It still
    // has to exist in the layout or the lookup fails.
    view = finder.findRequiredView(source, R.id.tetle_tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields set in inject; the three click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.ll_recomend = null;
    target.backLayout = null;
    target.titleText = null;
    target.rbRunning = null;
    target.rbClose = null;
    target.tvType = null;
    target.tvFayuan = null;
    target.tvAnhao = null;
    target.tvJudge = null;
    target.tvAim = null;
    target.tvProgress = null;
    target.tvJiufenType = null;
    target.tvDecard = null;
    target.tvCoopreaType = null;
    target.tv_recomend = null;
    target.gvPerson = null;
    target.rightImage = null;
    target.llFayuan = null;
    target.tvNiFayuan = null;
    target.llNichengban = null;
    target.main = null;
  }
}
