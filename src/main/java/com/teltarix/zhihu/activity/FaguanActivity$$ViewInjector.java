/*
 * Binds a FaguanActivity to its layout. inject looks up each required view by resource id through
 * the ButterKnife Finder and casts it into the matching field of the target. Four of those views
 * (back_layout, ll_choose, fl_photo, tv_submit) also get a click listener that forwards to
 * target.onViewClicked. reset nulls the same eleven fields. inject needs the layout to be in place
 * already, since findRequiredView fails on a missing id, and the quoted description passed with
 * each lookup is only used to name the field in that failure.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class FaguanActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.FaguanActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is kept in a local only for views that also take a click listener, so the listener goes
    // on the same instance that was cast into the field.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // Views without a click binding are found and cast in a single expression; nothing else is
    // done with them here.
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onViewClicked'");
    target.llChoose = finder.castView(view, R.id.ll_choose, "field 'llChoose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.edDepart = finder.castView(finder.findRequiredView(source, R.id.ed_depart, "field 'edDepart'"), R.id.ed_depart, "field 'edDepart'");
    target.edPost = finder.castView(finder.findRequiredView(source, R.id.ed_post, "field 'edPost'"), R.id.ed_post, "field 'edPost'");
    target.edName = finder.castView(finder.findRequiredView(source, R.id.ed_name, "field 'edName'"), R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.fl_photo, "field 'flPhoto' and method 'onViewClicked'");
    target.flPhoto = finder.castView(view, R.id.fl_photo, "field 'flPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The submit view shares onViewClicked with the others; the target tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvDepart = finder.castView(finder.findRequiredView(source, R.id.tv_depart, "field 'tvDepart'"), R.id.tv_depart, "field 'tvDepart'");
    target.ivImg = finder.castView(finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
    target.ivPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
  }

  @Override
  public void reset(T target) {
    // Dropping these references lets the views be collected after the target is done with them; a
    // field used after reset is null.
    target.backLayout = null;
    target.titleText = null;
    target.llChoose = null;
    target.edDepart = null;
    target.edPost = null;
    target.edName = null;
    target.flPhoto = null;
    target.tvSubmit = null;
    target.tvDepart = null;
    target.ivImg = null;
    target.ivPhoto = null;
  }
}
