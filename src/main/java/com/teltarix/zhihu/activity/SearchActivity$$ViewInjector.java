/*
 * Binds the search screen's seven views into its fields. Taps on the delete icon and the cancel
 * text both go to onViewClicked, which tells them apart by view id. reset nulls every field it set
 * but leaves the listeners on the views themselves.
 */
package com.teltarix.zhihu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.ViewPagerIndicator;

public class SearchActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.SearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its description string when the id is absent from the
    // layout.
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.edInput = finder.castView(finder.findRequiredView(source, R.id.ed_input, "field 'edInput'"), R.id.ed_input, "field 'edInput'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // The debouncing wrapper drops rapid repeated taps. The tapped view p0 is passed through so
    // onViewClicked can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The indicator is linked to the pager only later, in the title request's onFinish in
    // SearchActivity.
    target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.ivSearch = null;
    target.edInput = null;
    target.ivDelete = null;
    target.llSearch = null;
    target.tvCancle = null;
    target.indicator = null;
    target.viewpager = null;
  }
}
