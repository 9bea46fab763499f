/*
 * Binds MainActivity3's layout views into its fields and routes clicks on three views to
 * onViewClicked, while reset nulls the six stored fields again. Each lookup uses findRequiredView,
 * which fails with the given description if the ID is absent from the layout.
 */
package com.teltarix.zhihu.threelever;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class MainActivity3$$ViewInjector<T extends MainActivity3> implements ButterKnife.Injector<T> {
    public MainActivity3$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = (LinearLayout)finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
        view = (View)finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = (View)finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
        target.edInput = (EditText) finder.castView(view, R.id.ed_input, "field 'edInput'");
        view = (View)finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
        view = (View)finder.findRequiredView(source, R.id.expend_list, "field 'expandableListView'");
        target.expandableListView = (ExpandableListView) finder.castView(view, R.id.expend_list, "field 'expandableListView'");
        // tetle_tv_ok and iv_delete get click listeners only and are never stored in fields, so
        // reset has nothing to clear for them.
        view = (View)finder.findRequiredView(source, R.id.tetle_tv_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
    }

    /**
     * Clears only the field references; the click listeners set in inject stay on the views.
     */
    public void reset(T target) {
        target.backLayout = null;
        target.titleText = null;
        target.ivSearch = null;
        target.edInput = null;
        target.llSearch = null;
        target.expandableListView = null;
    }

}
