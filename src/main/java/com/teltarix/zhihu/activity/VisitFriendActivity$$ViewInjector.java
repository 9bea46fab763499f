/*
 * Binds eight views of VisitFriendActivity to its fields and attaches click handlers to the delete
 * icon and the cancel text. Both handlers call onViewClicked, which branches on the view id. Each
 * lookup throws an exception carrying the quoted description if the id is missing from the layout
 * or the view has the wrong type. reset sets all eight fields back to null.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitFriendActivity$$ViewInjector<T extends VisitFriendActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
    target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // DebouncingOnClickListener drops further clicks until its reset is posted to the main thread,
    // so a double tap clears the input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_search is kept as a field here but gets no click handler.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // The cancel text shares the same debounced path, so repeated taps call finish only once per
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");
    // refreshLayout must be bound before initListener attaches its refresh and load-more listener,
    // or that call throws NullPointerException.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.ivSearch = null;
    target.edInput = null;
    target.ivDelete = null;
    target.llSearch = null;
    target.tvCancle = null;
    target.lvContent = null;
    target.ivNodata = null;
    target.refreshLayout = null;
  }
}
