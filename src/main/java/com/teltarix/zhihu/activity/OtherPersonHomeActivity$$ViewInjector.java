/*
 * Binds the views of OtherPersonHomeActivity from its layout and routes the clicks of four of them
 * to onViewClicked. inject looks up each required view by id, casts it to the field's declared
 * type and stores it on the target. reset clears those same fields, so views are not held after
 * unbinding. Each listener forwards the clicked view itself, and the activity tells the four apart
 * by calling getId on it.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.CircularImage;
import com.teltarix.zhihu.views.ViewPagerIndicator;
import com.teltarix.zhihu.views.scrollviewandviewpager.CustomViewPager;
import com.teltarix.zhihu.views.scrollviewandviewpager.MyScrollview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same injector fill any subclass of OtherPersonHomeActivity, since
 * only fields declared on that class are touched.
 */
public class OtherPersonHomeActivity$$ViewInjector<T extends OtherPersonHomeActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * instead of leaving a field null. The quoted text names the field and method and is used only
   * in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored and made clickable. Its listener calls onViewClicked, which
    // finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = (LinearLayout) finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // DebouncingOnClickListener drops taps that arrive too soon after one it has just handled.
    // This keeps a double tap from running the click logic twice, for example sending two follow
    // requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (CircularImage) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = (TextView) finder.castView(view, R.id.tv_post, "field 'tvPost'");
    view = finder.findRequiredView(source, R.id.iv_verifi, "field 'ivVerifi'");
    target.ivVerifi = (ImageView) finder.castView(view, R.id.iv_verifi, "field 'ivVerifi'");
    // The follow button is clickable, and onViewClicked reads its selected state to decide between
    // following and unfollowing.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = (TextView) finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The private-message button is clickable, and onViewClicked opens a chat with it when the
    // loaded profile has a chat name.
    view = finder.findRequiredView(source, R.id.tv_sixin, "field 'tvSixin' and method 'onViewClicked'");
    target.tvSixin = (TextView) finder.castView(view, R.id.tv_sixin, "field 'tvSixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (ViewPagerIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = (LinearLayout) finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (RelativeLayout) finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (MyScrollview) finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = (LinearLayout) finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    // The top-right image opens the block and report popup menu through onViewClicked.
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = (ImageView) finder.castView(view, R.id.right_image, "field 'rightImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set. The click listeners stay attached to the views
   * themselves.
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
    target.viewpager = null;
    target.refreshLayout = null;
    target.rlLayout = null;
    target.mainContent = null;
    target.scroll = null;
    target.llHead = null;
    target.layout = null;
    target.rightImage = null;
  }
}
