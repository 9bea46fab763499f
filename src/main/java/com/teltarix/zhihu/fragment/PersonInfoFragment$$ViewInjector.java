/*
 * Binds PersonInfoFragment's list and no-data image from the inflated views by id and casts each
 * one to its field type; reset sets both back to null. Each description string names the field in
 * the error Butter Knife raises when a view is missing or of the wrong type.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.ListViewForScrollView;

public class PersonInfoFragment$$ViewInjector<T extends PersonInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListViewForScrollView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
    target.ivNodata = (ImageView) finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");
  }

  @Override public void reset(T target) {
    target.lvContent = null;
    target.ivNodata = null;
  }
}
