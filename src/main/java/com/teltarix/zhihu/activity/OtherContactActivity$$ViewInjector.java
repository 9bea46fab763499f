/*
 * Binds the member contact list screen into OtherContactActivity. Only back_layout and iv_delete
 * get debouncing listeners that forward to onViewClicked. The search icon, input, search row and
 * list are only cast into their fields. reset sets all seven fields back to null.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class OtherContactActivity$$ViewInjector<T extends OtherContactActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.edInput = finder.castView(finder.findRequiredView(source, R.id.ed_input, "field 'edInput'"), R.id.ed_input, "field 'edInput'");
    // Taps on iv_delete reach onViewClicked, which acts only on the ids its switch lists.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    // The list is only bound here; the activity sets its adapter in setData and its item listener
    // in initListener.
    target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
  }

  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.ivSearch = null;
    target.edInput = null;
    target.ivDelete = null;
    target.llSearch = null;
    target.lvContent = null;
  }
}
