/*
 * Binds the profile-editing layout's views to eight fields of EditPersonActivity. Clicks on the
 * back button, save text, avatar and sex row go to its onViewClicked. Each id is looked up, cast
 * to the field's type and stored, and reset later nulls all eight.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.CircularImage;

public class EditPersonActivity$$ViewInjector<T extends EditPersonActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes inject throw with the quoted description. The
    // layout must therefore hold all eight views with matching classes.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tetle_tv_ok, "field 'tetleTvOk' and method 'onViewClicked'");
    target.tetleTvOk = finder.castView(view, R.id.tetle_tv_ok, "field 'tetleTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar field is a CircularImage, so the layout's iv_head must be that view class for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edNick = finder.castView(finder.findRequiredView(source, R.id.ed_nick, "field 'edNick'"), R.id.ed_nick, "field 'edNick'");
    target.tvSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
    // Of the sex views, only the row ll_sex gets a click listener. tvSex is bound for display
    // only.
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edJianjie = finder.castView(finder.findRequiredView(source, R.id.ed_jianjie, "field 'edJianjie'"), R.id.ed_jianjie, "field 'edJianjie'");
  }

  /**
   * Only the fields are nulled. The listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.tetleTvOk = null;
    target.ivHead = null;
    target.edNick = null;
    target.tvSex = null;
    target.llSex = null;
    target.edJianjie = null;
  }
}
