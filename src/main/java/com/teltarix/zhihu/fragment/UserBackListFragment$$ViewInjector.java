/*
 * Binds the list, empty-image and refresh-layout views of the fragment by id from the source, and
 * reset sets those three fields back to null.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;

public class UserBackListFragment$$ViewInjector<T extends UserBackListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the fragment layout must define lv_content, iv_nodata and
    // refreshLayout or injection fails naming the field.
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.lvContent = null;
    target.ivNodata = null;
    target.refreshLayout = null;
  }
}
