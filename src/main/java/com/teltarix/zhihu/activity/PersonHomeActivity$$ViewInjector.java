/*
 * Binds PersonHomeActivity's layout views to its fields and sends clicks on four of them to its
 * onViewClicked. inject handles one view ID at a time. It looks the view up in source, casts it to
 * the field's type and stores it on the target. For the four clickable IDs it also attaches a
 * debouncing click listener. reset clears every field that inject set.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class PersonHomeActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.PersonHomeActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when the ID is absent
   * from source. castView casts to the declared field type and uses its own description if that
   * cast fails. The one `view` local is reused for each lookup, so each listener is attached to
   * the view found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
    target.llPersonInfo = finder.castView(view, R.id.ll_person_info, "field 'llPersonInfo'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the same
    // screen twice. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ll_person_info, back_layout, ll_attention and ll_reply all share this one handler, which
        // tells them apart by view ID.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    // The scroll listener moves indicator between layout and rlLayout, so all three must be
    // present in the inflated layout.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
    target.llAttention = finder.castView(view, R.id.ll_attention, "field 'llAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply' and method 'onViewClicked'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  /**
   * Each of the 19 fields set by inject is nulled here. The listeners stay on the views
   * themselves, because only the target's references are cleared.
   */
  @Override public void reset(T target) {
    target.llPersonInfo = null;
    target.backLayout = null;
    target.titleText = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPost = null;
    target.ivVerifi = null;
    target.tvAttention = null;
    target.tvReply = null;
    target.indicator = null;
    target.viewpager = null;
    target.llAttention = null;
    target.llReply = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.rlLayout = null;
    target.mainContent = null;
    target.llHead = null;
    target.layout = null;
  }
}
