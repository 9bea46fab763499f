/*
 * Binds the list, the empty-state image and the frame of a FayuanContactFragment by id, requiring
 * each view to exist and casting it to its field type. reset nulls the same three fields.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;

public class FayuanContactFragment$$ViewInjector<T extends FayuanContactFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.lvContent = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
        target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields inject sets.
        target.lvContent = null;
        target.ivNodata = null;
        target.flContent = null;
    }
}
