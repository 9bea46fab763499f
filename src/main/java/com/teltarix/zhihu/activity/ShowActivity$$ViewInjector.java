/*
 * Binds the two HTML text views tv_content and tv_content1 into ShowActivity's fields. A missing
 * id makes inject fail, and reset sets both fields back to null.
 */
package com.teltarix.zhihu.activity;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;

public class ShowActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.ShowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tv_content1 = finder.castView(finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1'"), R.id.tv_content1, "field 'tv_content1'");
  }

  @Override public void reset(T target) {
    target.tvContent = null;
    target.tv_content1 = null;
  }
}
