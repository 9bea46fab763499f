/*
 * Binds SearchFragment's three view fields from the inflated layout by id and casts each one to
 * its widget type. reset clears the same fields again so the fragment drops its view references.
 * Each lookup is required, so injection fails at once if the layout lacks one of these ids or
 * holds a different widget type there.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.lvContent = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"),
                R.id.lv_content, "field 'lvContent'");
        target.ivNodata = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"),
                R.id.iv_nodata, "field 'ivNodata'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"),
                R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.lvContent = null;
        target.ivNodata = null;
        target.refreshLayout = null;
    }

}
