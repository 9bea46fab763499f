/*
 * Binds a BackListActivity's back button, title, page indicator and pager to its fields, and sends
 * back clicks to its no-argument onViewClicked. Each id must exist in source, since
 * findRequiredView throws through the Finder when it is missing. reset nulls the four fields and
 * leaves the click listener on its view.
 */
package com.teltarix.zhihu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.ViewPagerIndicator;

public class BackListActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.BackListActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");

        // The debouncing listener drops a repeat click that comes before it has re-enabled itself,
        // so a double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");

        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");

        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");

    }

    @Override
    public void reset(T target)
    {

        target.backLayout = null;
        target.titleText = null;
        target.indicator = null;
        target.viewpager = null;
    }
}
