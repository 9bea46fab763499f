/*
 * Binds the court-picking screen's views into the activity's package-private fields and wires its
 * two click targets, as a ButterKnife injector. inject looks up each id in the source, casts it to
 * the field's type and assigns it, so the activity can use these fields only after inject has run.
 * reset nulls the same thirteen fields. Both click listeners forward to the activity's
 * onViewClicked, which tells them apart by view id.
 */
package com.teltarix.zhihu.threelever.test3;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectFaguanActivity$$ViewInjector<T extends SelectFaguanActivity>
        implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if an id is missing from the layout, and castView throws if the view
     * has another type. The quoted strings only name the field or method in that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local because it is used twice: once as the field value and once
        // to attach the click listener.
        view = (View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = (LinearLayout) finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.ivSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.edInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_input, "field 'edInput'"), R.id.ed_input, "field 'edInput'");
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        target.lvContent = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
        target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
        target.lvSearch = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'"), R.id.lv_search, "field 'lvSearch'");
        target.ivNodataSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_nodata_search, "field 'ivNodataSearch'"), R.id.iv_nodata_search, "field 'ivNodataSearch'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // Two different ids fill these near-duplicate names: llSearch comes from ll_search, while
        // ll_search comes from ll_search_content. The activity toggles this one, not llSearch, to
        // switch between search results and the court list.
        target.ll_search = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search_content, "field 'll_search'"), R.id.ll_search_content, "field 'll_search'");
    }

    /**
     * Clears every field that inject set, so the activity no longer references its views;
     * listeners already attached to the views stay in place.
     */
    @Override public void reset(T target) {
        target.backLayout = null;
        target.titleText = null;
        target.ivSearch = null;
        target.edInput = null;
        target.ivDelete = null;
        target.llSearch = null;
        target.lvContent = null;
        target.ivNodata = null;
        target.flContent = null;
        target.lvSearch = null;
        target.ivNodataSearch = null;
        target.refreshLayout = null;
        target.ll_search = null;
    }
}
