/*
 * Binds each view field of an OtherPersonHomeActivity to the view with the matching layout id, and
 * later clears those fields. inject looks up each id through the ButterKnife Finder on the given
 * source and casts the view to the field's type. For back_layout, tv_attention and tv_sixin it
 * also attaches a DebouncingOnClickListener, so all three share the activity's onViewClicked,
 * which switches on the view id. reset nulls the same sixteen fields, so the activity must not use
 * them before inject or after reset.
 */
package com.teltarix.zhihu.views.scrollviewandviewpager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

/**
 * Fields are assigned directly on the target, so each bound field in the activity must be
 * non-private; the activity is in the same package.
 */
public class OtherPersonHomeActivity$$ViewInjector<T extends OtherPersonHomeActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView reports an error carrying the quoted description when the id is absent from
   * source, so a layout missing any of these ids fails here instead of leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and given a click handler, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not send two follow requests or open two chats.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view; onViewClicked tells the three buttons apart by its id.
          target.onViewClicked(p0);
        }
      });
    // castView casts to the field's declared type, so a layout view of another type fails at this
    // point, not later in the activity.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
    view = finder.findRequiredView(source, R.id.iv_verifi, "field 'ivVerifi'");
    target.ivVerifi = finder.castView(view, R.id.iv_verifi, "field 'ivVerifi'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sixin, "field 'tvSixin' and method 'onViewClicked'");
    target.tvSixin = finder.castView(view, R.id.tv_sixin, "field 'tvSixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The layout id tabs is bound to the field indicator; the two names differ, so renaming either
    // side means changing this line.
    view = finder.findRequiredView(source, R.id.tabs, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.tabs, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
  }

  /**
   * Clears every field set by inject, so the activity holds no view references afterwards; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPost = null;
    target.ivVerifi = null;
    target.tvAttention = null;
    target.tvSixin = null;
    target.tvContent = null;
    target.indicator = null;
    target.layout = null;
    target.viewpager = null;
    target.scroll = null;
    target.mainContent = null;
    target.ll_head = null;
    target.rl_layout = null;
  }
}
