/*
 * Binds the fragment's fields to views of the given root. Each field gets the view with the
 * matching id, and findRequiredView raises an error quoting the description string when that id is
 * missing. BaseNetFragment starts inject through ButterKnife.inject after inflating and starts
 * reset through ButterKnife.reset in onDestroyView, so the fields are valid only between those two
 * calls.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

/**
 * Binds CooperateFragment1's view fields by id and wires the two court rows to onViewClicked.
 */
public class CooperateFragment1$$ViewInjector<T extends com.teltarix.zhihu.fragment.CooperateFragment1> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listeners can reach it; source is the root view that
   * BaseNetFragment passed to ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Kept in a local for the two clickable rows, because each is stored in a field and also given
    // a listener.
    View view;
    target.tvDepart = finder.castView((View) finder.findRequiredView(source, R.id.tv_depart, "field 'tvDepart'"), R.id.tv_depart, "field 'tvDepart'");
    // The description names both the field and the method, since a missing ll_choose breaks both
    // the field and its click binding.
    view = (View) finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onViewClicked'");
    target.llChoose = finder.castView(view, R.id.ll_choose, "field 'llChoose'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // castView casts the found view to the field's declared type and raises an error naming the
    // field when the view is of another type.
    target.ll_weilian = finder.castView((View) finder.findRequiredView(source, R.id.ll_weilian, "field 'll_weilian'"), R.id.ll_weilian, "field 'll_weilian'");
    target.edAnhao = finder.castView((View) finder.findRequiredView(source, R.id.ed_anhao, "field 'edAnhao'"), R.id.ed_anhao, "field 'edAnhao'");
    target.edJudge = finder.castView((View) finder.findRequiredView(source, R.id.ed_judge, "field 'edJudge'"), R.id.ed_judge, "field 'edJudge'");
    target.edAim = finder.castView((View) finder.findRequiredView(source, R.id.ed_aim, "field 'edAim'"), R.id.ed_aim, "field 'edAim'");
    target.rbNo = finder.castView((View) finder.findRequiredView(source, R.id.rb_no, "field 'rbNo'"), R.id.rb_no, "field 'rbNo'");
    target.rbYes = finder.castView((View) finder.findRequiredView(source, R.id.rb_yes, "field 'rbYes'"), R.id.rb_yes, "field 'rbYes'");
    target.rbEnd = finder.castView((View) finder.findRequiredView(source, R.id.rb_end, "field 'rbEnd'"), R.id.rb_end, "field 'rbEnd'");
    target.rgRoot = finder.castView((View) finder.findRequiredView(source, R.id.rg_root, "field 'rgRoot'"), R.id.rg_root, "field 'rgRoot'");
    target.edContent = finder.castView((View) finder.findRequiredView(source, R.id.ed_content, "field 'edContent'"), R.id.ed_content, "field 'edContent'");
    target.edPerson = finder.castView((View) finder.findRequiredView(source, R.id.ed_person, "field 'edPerson'"), R.id.ed_person, "field 'edPerson'");
    target.edDemand = finder.castView((View) finder.findRequiredView(source, R.id.ed_demand, "field 'edDemand'"), R.id.ed_demand, "field 'edDemand'");
    target.cbType1 = finder.castView((View) finder.findRequiredView(source, R.id.cb_type1, "field 'cbType1'"), R.id.cb_type1, "field 'cbType1'");
    target.cbType2 = finder.castView((View) finder.findRequiredView(source, R.id.cb_type2, "field 'cbType2'"), R.id.cb_type2, "field 'cbType2'");
    target.cbType3 = finder.castView((View) finder.findRequiredView(source, R.id.cb_type3, "field 'cbType3'"), R.id.cb_type3, "field 'cbType3'");
    target.tvDepartNilian = finder.castView((View) finder.findRequiredView(source, R.id.tv_depart_nilian, "field 'tvDepartNilian'"), R.id.tv_depart_nilian, "field 'tvDepartNilian'");
    // ll_nilian gets the same kind of listener, and onViewClicked handles both ids the same way.
    view = (View) finder.findRequiredView(source, R.id.ll_nilian, "field 'llNilian' and method 'onViewClicked'");
    target.llNilian = finder.castView(view, R.id.ll_nilian, "field 'llNilian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNili = finder.castView((View) finder.findRequiredView(source, R.id.ll_nili, "field 'llNili'"), R.id.ll_nili, "field 'llNili'");
  }

  /**
   * Clears every field bound in inject, dropping the fragment's references to the destroyed view
   * tree.
   */
  @Override public void reset(T target) {
    target.tvDepart = null;
    target.llChoose = null;
    target.ll_weilian = null;
    target.edAnhao = null;
    target.edJudge = null;
    target.edAim = null;
    target.rbNo = null;
    target.rbYes = null;
    target.rbEnd = null;
    target.rgRoot = null;
    target.edContent = null;
    target.edPerson = null;
    target.edDemand = null;
    target.cbType1 = null;
    target.cbType2 = null;
    target.cbType3 = null;
    target.tvDepartNilian = null;
    target.llNilian = null;
    target.llNili = null;
  }
}
