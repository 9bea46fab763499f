/*
 * Binds the views of NewGroupActivity's layout to its fields and wires three of them to its click
 * handler, then clears those fields again on reset. inject looks up each view by ID in the source,
 * casts it to the field's type and stores it on the target. reset sets the same ten fields back to
 * null.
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

public class NewGroupActivity$$ViewInjector<T extends NewGroupActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout that lacks any of these IDs makes
     * injection fail, and the quoted text names the field or method in the resulting error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // The back button, the done label and the clear icon all route to the single
        // onViewClicked, which tells them apart by view ID. The debouncing listener ignores a tap
        // that comes too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.tetle_tv_ok, "field 'tetleTvOk' and method 'onViewClicked'");
        target.tetleTvOk = finder.castView(view, R.id.tetle_tv_ok, "field 'tetleTvOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
        target.ivNodata = finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
        target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    }

    /**
     * Nulls every field that inject set, so the activity stops holding the views. The click
     * listeners attached to the views themselves are not touched here.
     */
    @Override public void reset(T target) {
        target.backLayout = null;
        target.titleText = null;
        target.tetleTvOk = null;
        target.lvContent = null;
        target.ivNodata = null;
        target.refreshLayout = null;
        target.ivSearch = null;
        target.edInput = null;
        target.ivDelete = null;
        target.llSearch = null;
    }
}
