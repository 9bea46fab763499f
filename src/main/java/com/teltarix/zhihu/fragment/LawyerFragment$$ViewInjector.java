/*
 * Binds the case list, the empty-state image and the SmartRefreshLayout of a LawyerFragment by id,
 * requiring each view and casting it to its field type. reset nulls the same three fields so the
 * fragment stops referencing them.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LawyerFragment$$ViewInjector<T extends LawyerFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.lvContent = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the three fields set in inject.
        target.lvContent = null;
        target.ivNodata = null;
        target.refreshLayout = null;
    }
}
