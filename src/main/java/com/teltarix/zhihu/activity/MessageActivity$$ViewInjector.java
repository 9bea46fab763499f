/*
 * Binds the views of MessageActivity by resource ID and wires up their clicks. inject finds each
 * required view in the source and casts it into the matching field of the target. It gives
 * back_layout and tv_read_all a ButterKnife DebouncingOnClickListener that forwards the click to
 * target.onViewClicked, where the view ID picks the action. reset sets the same six fields back to
 * null.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class MessageActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.MessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in the local variable so the same instance both fills the field and gets
    // the listener; the text is the label ButterKnife puts in its error when the ID is not found.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_read_all, "field 'tvReadAll' and method 'onViewClicked'");
    target.tvReadAll = finder.castView(view, R.id.tv_read_all, "field 'tvReadAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
    target.ivNodata = finder.castView(finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.tvReadAll = null;
    target.lvContent = null;
    target.ivNodata = null;
    target.refreshLayout = null;
  }
}
