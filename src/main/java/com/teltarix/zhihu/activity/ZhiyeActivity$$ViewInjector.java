/*
 * Binds the occupation screen's seven views into a ZhiyeActivity and routes taps on its three
 * clickable views to one handler. The back row, the save text and the "other" row each get a
 * debounced listener calling onViewClicked(View), which tells them apart by view id. reset nulls
 * every field inject set.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class ZhiyeActivity$$ViewInjector<T extends ZhiyeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for each clickable view so that the same instance gets both the
        // field assignment and the listener.
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through because the activity's handler switches on its
                // id to decide between back, save and other.
                target.onViewClicked(p0);
            }
        });
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");

        // The save text shares onViewClicked with the back and other rows; its id selects the
        // branch that returns the result.
        view = finder.findRequiredView(source, R.id.tetle_tv_ok, "field 'tetleTvOk' and method 'onViewClicked'");
        target.tetleTvOk = finder.castView(view, R.id.tetle_tv_ok, "field 'tetleTvOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.edOther = finder.castView(finder.findRequiredView(source, R.id.ed_other, "field 'edOther'"), R.id.ed_other, "field 'edOther'");
        target.ivOk = finder.castView(finder.findRequiredView(source, R.id.iv_ok, "field 'ivOk'"), R.id.iv_ok, "field 'ivOk'");
        // Tapping anywhere on the "other" row reaches the same handler, which switches the screen
        // to typed entry.
        view = finder.findRequiredView(source, R.id.rl_other, "field 'rlOther' and method 'onViewClicked'");
        target.rlOther = finder.castView(view, R.id.rl_other, "field 'rlOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void reset(T target) {
        // Nulls all seven fields assigned in inject so no view references outlive the unbinding.
        target.backLayout = null;
        target.titleText = null;
        target.tetleTvOk = null;
        target.lvContent = null;
        target.edOther = null;
        target.ivOk = null;
        target.rlOther = null;
    }
}
