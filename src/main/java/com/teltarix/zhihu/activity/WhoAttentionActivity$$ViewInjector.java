/*
 * Binds the followers-list screen's views from the layout into a WhoAttentionActivity and wires
 * its back row to the activity's click handler. inject looks up each view by id, casts it to the
 * field's type and stores it, and reset later nulls those same fields.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WhoAttentionActivity$$ViewInjector<T extends WhoAttentionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method in the error ButterKnife raises when
        // this id is missing from the layout.
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // ButterKnife's debouncing listener ignores a second tap that arrives before the first
        // one's click has been posted, so a double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.ivNodata = finder.castView(finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");


    }

    @Override
    public void reset(T target) {
        // Clears all five fields that inject set, so the activity keeps no view references after
        // it is unbound.
        target.backLayout = null;
        target.titleText = null;
        target.lvContent = null;
        target.ivNodata = null;
        target.refreshLayout = null;
    }
}
