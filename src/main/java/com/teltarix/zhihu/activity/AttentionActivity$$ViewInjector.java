/*
 * Binds the five views an AttentionActivity needs and sends clicks on back_layout to its
 * no-argument onViewClicked. inject finds each id in source, casts it to the field type and throws
 * through the Finder if an id is absent. reset nulls the same five fields.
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

public class AttentionActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.AttentionActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");

        // Only back_layout gets a listener here, because list rows and refresh gestures are wired
        // in the activity's initListener. The debouncing listener ignores a click that arrives
        // before it has re-enabled itself.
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

        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");

        view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
        target.ivNodata = finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");

    }

    /**
     * Listeners already set on views are left in place.
     */
    @Override
    public void reset(T target)
    {

        target.backLayout = null;
        target.titleText = null;
        target.lvContent = null;
        target.ivNodata = null;
        target.refreshLayout = null;
    }
}
