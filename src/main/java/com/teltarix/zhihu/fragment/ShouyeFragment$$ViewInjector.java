/*
 * Binds ShouyeFragment's header, search box, tab pager and result-list views by id, and wires two
 * of them to the fragment's click handler. reset nulls every field that inject set. Each lookup is
 * required, so injection fails at once if an id is missing from the layout or belongs to a view of
 * another type.
 */
package com.teltarix.zhihu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouyeFragment$$ViewInjector<T extends ShouyeFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.backLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
        // The ll_search field is bound to R.id.ll_search_content, while the separate llSearch
        // field below is bound to R.id.ll_search. The fragment toggles ll_search as the results
        // container and handles taps on llSearch, so the two bindings must not be swapped.
        target.ll_search = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_search_content, "field 'll_search'"), R.id.ll_search_content, "field 'll_search'");
        target.ll_content = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"), R.id.ll_content, "field 'll_content'");
        target.titleText = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.ivSearch = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.edInput = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.ed_input, "field 'edInput'"), R.id.ed_input, "field 'edInput'");
        // One View variable is reused for both clickable views. Each view is found once, stored in
        // its field and then given a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        // ButterKnife's debouncing listener drops a click that comes too soon after another one.
        // Otherwise it passes the tapped view to onViewClicked, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
        // Uses the same handler as the delete icon. onViewClicked tells the two apart by view id,
        // so both ids must stay as cases there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.indicator = (ViewPagerIndicator) finder.castView(
                (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.viewpager = (ViewPager) finder.castView(
                (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.lv_content = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'"), R.id.lv_content, "field 'lv_content'");
        target.ivNodata = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
    }

    @Override
    public void reset(T target) {
        // Nulling each field lets the fragment release its views. The click listeners set in
        // inject are left on the views themselves.
        target.backLayout = null;
        target.ll_search = null;
        target.ll_content = null;
        target.titleText = null;
        target.ivSearch = null;
        target.edInput = null;
        target.ivDelete = null;
        target.llSearch = null;
        target.indicator = null;
        target.viewpager = null;
        target.refreshLayout = null;
        target.lv_content = null;
        target.ivNodata = null;
    }

}
