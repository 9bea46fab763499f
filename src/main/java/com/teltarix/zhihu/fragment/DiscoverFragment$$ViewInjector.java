/*
 * Binds DiscoverFragment's title bar, list, empty-state image and refresh layout by resource id on
 * inject, and clears those same fields on reset. Each lookup fails when its id is missing, naming
 * the field, and casts the view to the field's declared type.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;

public class DiscoverFragment$$ViewInjector<T extends com.teltarix.zhihu.fragment.DiscoverFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.backLayout = finder.castView((View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
    target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.lvContent = finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    target.ivNodata = finder.castView((View) finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears exactly the fields inject assigned, so the fragment keeps no views after teardown.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.lvContent = null;
    target.ivNodata = null;
    target.refreshLayout = null;
  }
}
