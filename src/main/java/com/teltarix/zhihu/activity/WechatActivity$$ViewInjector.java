/*
 * Binds five views of WechatActivity to fields and gives click handlers to the back area, the
 * query text and the skip text. All three call onViewClicked, which tells them apart by view id. A
 * missing id or a wrong view type stops injection with an exception that names the quoted
 * description. reset nulls the five fields.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class WechatActivity$$ViewInjector<T extends WechatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ed_wechat, "field 'edWechat'");
    target.edWechat = finder.castView(view, R.id.ed_wechat, "field 'edWechat'");
    view = finder.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = finder.castView(view, R.id.tv_query, "field 'tvQuery'");
    // DebouncingOnClickListener ignores repeat clicks until it resets on the main thread, so a
    // double tap on the query text calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    // The skip text uses the same debounced path, so a double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.edWechat = null;
    target.tvQuery = null;
    target.tvSkip = null;
  }
}
