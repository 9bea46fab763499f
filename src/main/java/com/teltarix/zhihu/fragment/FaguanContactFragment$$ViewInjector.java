/*
 * Binds six views of a FaguanContactFragment to its package-private fields, and later clears them.
 * inject looks up each id in the given source through the ButterKnife Finder, requires it to exist
 * and casts it to the field's type. reset sets the same six fields back to null so the fragment no
 * longer holds the views.
 */
package com.teltarix.zhihu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.SideLetterBar;

public class FaguanContactFragment$$ViewInjector<T extends FaguanContactFragment> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted field name
        // appears in that error. castView then checks the found view against the field type.
        target.lvFriend = ((ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'"),
                R.id.lv_friend, "field 'lvFriend'"));
        target.ivNodata = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"),
                R.id.iv_nodata, "field 'ivNodata'"));
        target.tvLetterOverlay = ((TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_letter_overlay, "field 'tvLetterOverlay'"), R.id.tv_letter_overlay, "field 'tvLetterOverlay'"));
        target.tvTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'"));
        // The layout must use the custom SideLetterBar for this id, or the cast fails.
        target.sideLetterBar = ((SideLetterBar) finder.castView((View) finder.findRequiredView(source,
                R.id.side_letter_bar, "field 'sideLetterBar'"), R.id.side_letter_bar, "field 'sideLetterBar'"));
        target.llSider = ((LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_sider, "field 'llSider'"), R.id.ll_sider, "field 'llSider'"));
    }

    @Override
    public void reset(T target) {
        // reset must clear exactly the fields that inject sets, so a field added to one belongs in
        // the other.
        target.lvFriend = null;
        target.ivNodata = null;
        target.tvLetterOverlay = null;
        target.tvTitle = null;
        target.sideLetterBar = null;
        target.llSider = null;
    }
}
