/*
 * Binds the views of the certification layout into OtherActivity's fields and sends their clicks
 * to its single handler. inject finds each id in source through the finder, which requires the
 * view to exist, and casts it to the field's type. For back_layout, ll_type, tv_area, fl_photo and
 * tv_submit it also attaches a debouncing listener that forwards to onViewClicked, where a switch
 * on the id picks the action. reset sets every bound field back to null.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class OtherActivity$$ViewInjector<T extends OtherActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one found view is used both for the field and for the listener, so the description names
    // the field and the method; this text is what appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // DebouncingOnClickListener ignores clicks until the previous one has been handled on the main
    // thread, so a quick double tap on submit cannot send the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // titleText, the three edit fields, both images and tvName get no listener; the activity only
    // reads or writes them.
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edOffice = finder.castView(finder.findRequiredView(source, R.id.ed_office, "field 'edOffice'"), R.id.ed_office, "field 'edOffice'");
    target.edPost = finder.castView(finder.findRequiredView(source, R.id.ed_post, "field 'edPost'"), R.id.ed_post, "field 'edPost'");
    target.edName = finder.castView(finder.findRequiredView(source, R.id.ed_name, "field 'edName'"), R.id.ed_name, "field 'edName'");
    target.ivImg = finder.castView(finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
    target.ivPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.fl_photo, "field 'flPhoto' and method 'onViewClicked'");
    target.flPhoto = finder.castView(view, R.id.fl_photo, "field 'flPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvName is the field that onActivityResult fills with the chosen job category, and submit
    // checks it first.
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
  }

  /**
   * Once reset runs, every field above is null, so the activity must not touch its views until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.llType = null;
    target.tv_area = null;
    target.edOffice = null;
    target.edPost = null;
    target.edName = null;
    target.ivImg = null;
    target.ivPhoto = null;
    target.flPhoto = null;
    target.tvSubmit = null;
    target.tvName = null;
  }
}
