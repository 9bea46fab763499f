/*
 * Binds the CloseOrderActivity layout's views to the activity's fields through ButterKnife's
 * Finder, and sends clicks on back and submit to onViewClicked. reset clears the same fields
 * afterwards. Each lookup is required, so a missing id or a view of the wrong type stops binding
 * with an error that names the field.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class CloseOrderActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.CloseOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * The two radio buttons are bound on their own so their checked state can be read, and rgType
     * is bound for its change listener.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
      target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
      target.rbOk = finder.castView(finder.findRequiredView(source, R.id.rb_ok, "field 'rbOk'"), R.id.rb_ok, "field 'rbOk'");
      target.gvPerson = finder.castView(finder.findRequiredView(source, R.id.gv_person, "field 'gvPerson'"), R.id.gv_person, "field 'gvPerson'");
      target.rbCancle = finder.castView(finder.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle'"), R.id.rb_cancle, "field 'rbCancle'");
      target.edContent = finder.castView(finder.findRequiredView(source, R.id.ed_content, "field 'edContent'"), R.id.ed_content, "field 'edContent'");
      view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
      target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
      // Debouncing keeps a quick double tap on submit from reaching onViewClicked twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rgType = finder.castView(finder.findRequiredView(source, R.id.rg_type, "field 'rgType'"), R.id.rg_type, "field 'rgType'");
    }

    /**
     * Must null each field that inject binds.
     */
    @Override public void reset(T target) {
      target.backLayout = null;
      target.titleText = null;
      target.rbOk = null;
      target.gvPerson = null;
      target.rbCancle = null;
      target.edContent = null;
      target.tvSubmit = null;
      target.rgType = null;
    }
  }
