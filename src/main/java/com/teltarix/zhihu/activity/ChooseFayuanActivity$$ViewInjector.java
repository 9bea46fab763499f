/*
 * Binds the views of the ChooseFayuanActivity layout to the activity's fields through
 * ButterKnife's Finder, and routes clicks on the back and delete views to the activity's
 * onViewClicked. inject looks up each view by resource id within the given source and casts it to
 * the field's type. reset nulls those same fields, so the activity holds no view references after
 * unbinding. The description string passed with each lookup names the field (and method) involved,
 * and that name appears in the error raised when a required view is missing or has the wrong type.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class ChooseFayuanActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.ChooseFayuanActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails at once when an id is absent, so every id listed here must exist in
     * the activity's layout.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The view is kept in a local so that the same instance both fills backLayout and receives
      // the click listener.
      view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
      target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
      // tap on back reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
      target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
      target.edInput = finder.castView(finder.findRequiredView(source, R.id.ed_input, "field 'edInput'"), R.id.ed_input, "field 'edInput'");
      view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
      target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
      target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
      target.ivNodata = finder.castView(finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
      target.flContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
      target.lvSearch = finder.castView(finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'"), R.id.lv_search, "field 'lvSearch'");
      target.ivNodataSearch = finder.castView(finder.findRequiredView(source, R.id.iv_nodata_search, "field 'ivNodataSearch'"), R.id.iv_nodata_search, "field 'ivNodataSearch'");
      target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
      // The field ll_search is bound to R.id.ll_search_content, not to R.id.ll_search, which fills
      // llSearch. The two names are easy to confuse when editing.
      target.ll_search = finder.castView(finder.findRequiredView(source, R.id.ll_search_content, "field 'll_search'"), R.id.ll_search_content, "field 'll_search'");
    }

    /**
     * Clears, one for one, every field that inject set. A field added to inject needs a matching
     * line here.
     */
    @Override public void reset(T target) {
      target.backLayout = null;
      target.titleText = null;
      target.ivSearch = null;
      target.edInput = null;
      target.ivDelete = null;
      target.llSearch = null;
      target.lvContent = null;
      target.ivNodata = null;
      target.flContent = null;
      target.lvSearch = null;
      target.ivNodataSearch = null;
      target.refreshLayout = null;
      target.ll_search = null;
    }
  }
