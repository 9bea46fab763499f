/*
 * Binds ReplyBackListFragment's list, no-data image and SmartRefreshLayout by id and casts each
 * one to its declared type; reset sets all three back to null. If a required view is absent or
 * mistyped, Butter Knife raises an error whose message includes that field's description string.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReplyBackListFragment$$ViewInjector<T extends ReplyBackListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
    target.ivNodata = (ImageView) finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.lvContent = null;
    target.ivNodata = null;
    target.refreshLayout = null;
  }
}
