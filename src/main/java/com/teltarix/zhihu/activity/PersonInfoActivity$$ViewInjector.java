/*
 * Binds PersonInfoActivity's layout views to its fields and routes clicks on the back bar and the
 * right-hand title image to onViewClicked. inject looks up each required ID in source, casts the
 * view to the field's type and stores it, attaching a debouncing listener for the two clickable
 * IDs. reset nulls every field that inject set.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class PersonInfoActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.PersonInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing ID makes findRequiredView fail with the description text. The shared `view` local
   * always holds the view just looked up, so each setOnClickListener applies to the preceding
   * lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // Debouncing drops rapid repeat taps, so one burst of taps on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    // right_image shows the edit icon; its click opens the editor with the current profile data.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.iv_verifi, "field 'iv_verifi'");
    target.iv_verifi = finder.castView(view, R.id.iv_verifi, "field 'iv_verifi'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
    view = finder.findRequiredView(source, R.id.ll_job, "field 'llJob'");
    target.llJob = finder.castView(view, R.id.ll_job, "field 'llJob'");
  }

  /**
   * Nulls each of the 12 fields that inject assigned. Click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.iv_verifi = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvPost = null;
    target.llJob = null;
  }
}
