/*
 * Binds a FriendContactActivity to its layout. inject finds each required view by resource id
 * through the ButterKnife Finder and casts it into the target's matching field. Three of them
 * (back_layout, ll_search, iv_delete) also get a click listener forwarding to
 * target.onViewClicked. reset nulls all twelve fields. The layout must already contain every id,
 * because findRequiredView fails on a missing one. The quoted text passed with each lookup only
 * names the field in that failure.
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
import com.teltarix.zhihu.views.SideLetterBar;

public class FriendContactActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.FriendContactActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup description names both the field and the method, because this view fills
    // backLayout and also triggers onViewClicked.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // Clicks are debounced, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.edInput = finder.castView(finder.findRequiredView(source, R.id.ed_input, "field 'edInput'"), R.id.ed_input, "field 'edInput'");
    // ll_sider is set here under its underscored name, the same as the field it fills.
    target.ll_sider = finder.castView(finder.findRequiredView(source, R.id.ll_sider, "field 'll_sider'"), R.id.ll_sider, "field 'll_sider'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.lvFriend = finder.castView(finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'"), R.id.lv_friend, "field 'lvFriend'");
    target.tvLetterOverlay = finder.castView(finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'"), R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.sideLetterBar = finder.castView(finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'"), R.id.side_letter_bar, "field 'sideLetterBar'");
    // iv_delete gets the same shared handler; onViewClicked tells it from the others by its id.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.ivNodata = finder.castView(finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
  }

  @Override
  public void reset(T target) {
    // After reset each of these fields is null, so the target must not touch its views until
    // inject runs again.
    target.backLayout = null;
    target.titleText = null;
    target.ivSearch = null;
    target.edInput = null;
    target.ll_sider = null;
    target.llSearch = null;
    target.lvFriend = null;
    target.tvLetterOverlay = null;
    target.tvTitle = null;
    target.sideLetterBar = null;
    target.ivDelete = null;
    target.ivNodata = null;
  }
}
