/*
 * Butter Knife's injector for EChatActivity, binding its views into fields and wiring clicks.
 * inject looks up each view by id, and the lookup fails if the view is missing. It then casts the
 * view into the target field, and on both image views it attaches a debouncing listener that
 * forwards to target.onClick. reset nulls all three fields so the target stops holding the views.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

// Generated code from Butter Knife. Do not modify!
public class EChatActivity$$ViewInjector<T extends com.teltarix.zhihu.huanxin.fromzlj.EChatActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onClick'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The local view variable is reused, so each listener must be attached before the next lookup
    // replaces it.
    view = finder.findRequiredView(source, R.id.tetle_back, "field 'tetle_back' and method 'onClick'");
    target.tetle_back = finder.castView(view, R.id.tetle_back, "field 'tetle_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title text gets no listener, matching a lookup description that names only the field.
    view = finder.findRequiredView(source, R.id.tetle_text, "field 'tetle_text'");
    target.tetle_text = finder.castView(view, R.id.tetle_text, "field 'tetle_text'");
  }

  @Override public void reset(T target) {

    target.rightImage = null;
    target.tetle_back = null;
    target.tetle_text = null;
  }
}
