/*
 * Binds fourteen views of an AreadyIdentityActivity to its fields and routes clicks on six of them
 * to its onViewClicked(View). inject looks up each id in source through the ButterKnife Finder and
 * casts it to the field's type. Where a click handler is wanted, it attaches a
 * DebouncingOnClickListener to that same view before the variable is reused for the next id. reset
 * clears the fields again and leaves the listeners on the views.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class AreadyIdentityActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.AreadyIdentityActivity>
        implements ButterKnife.Injector<T>
{

    /**
     * Each findRequiredView call throws an exception naming the field or method from its
     * description string when the id is absent from source, so every id here must exist in the
     * inflated layout. Order matters only locally: each listener is set on the view most recently
     * found.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");

        // The listener captures the final target, so it calls onViewClicked on the same instance
        // that was injected. DebouncingOnClickListener drops a further click that arrives before
        // it has re-enabled itself, so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");

        view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tvDanwei'");
        target.tvDanwei = finder.castView(view, R.id.tv_danwei, "field 'tvDanwei'");

        view = finder.findRequiredView(source, R.id.tv_depart, "field 'tvDepart'");
        target.tvDepart = finder.castView(view, R.id.tv_depart, "field 'tvDepart'");

        view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
        target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

        // tvChange and tvChangeing share one handler method, and onViewClicked tells them apart by
        // the id of the view it receives.
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_changeing, "field 'tvChangeing' and method 'onViewClicked'");
        target.tvChangeing = finder.castView(view, R.id.tv_changeing, "field 'tvChangeing'");

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_aready, "field 'rlAready'");
        target.rlAready = finder.castView(view, R.id.rl_aready, "field 'rlAready'");

        view = finder.findRequiredView(source, R.id.rl_identing, "field 'rlIdenting'");
        target.rlIdenting = finder.castView(view, R.id.rl_identing, "field 'rlIdenting'");

        view = finder.findRequiredView(source, R.id.ll_fayuan, "field 'llFayuan' and method 'onViewClicked'");
        target.llFayuan = finder.castView(view, R.id.ll_fayuan, "field 'llFayuan'");

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_skip, "field 'llSkip'");
        target.llSkip = finder.castView(view, R.id.ll_skip, "field 'llSkip'");

        view = finder.findRequiredView(source, R.id.ll_no, "field 'llNo'");
        target.llNo = finder.castView(view, R.id.ll_no, "field 'llNo'");

        // ll_other is looked up only to carry a click listener, so no field receives it and reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_other, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are nulled. The views and the listeners set by inject stay in place, and
     * those listeners still hold target.
     */
    @Override
    public void reset(T target)
    {

        target.backLayout = null;
        target.titleText = null;
        target.tvDanwei = null;
        target.tvDepart = null;
        target.tvPost = null;
        target.tvName = null;
        target.tvChange = null;
        target.tvChangeing = null;
        target.rlAready = null;
        target.rlIdenting = null;
        target.llFayuan = null;
        target.tvSkip = null;
        target.llSkip = null;
        target.llNo = null;
    }
}
