/*
 * Binds the views of the CooperateDetailActivity layout to that activity's fields, and sends
 * clicks on three of those views to its onViewClicked. inject looks up every view by id in source,
 * casts it to the field's type and stores it on target. Clicks on back_layout, right_image and
 * tetle_tv_ok reach onViewClicked through debouncing listeners. reset sets the same fields back to
 * null. inject needs the views to already exist in source when it runs.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.MyRadioButton;

public class CooperateDetailActivity$$ViewInjector<T extends CooperateDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes a description quoted with the field or method name, which ButterKnife
     * uses in its error when the id is missing from source or the view cannot be cast to the
     * field's type, so one absent or mistyped view stops the whole bind.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.ll_recomend = finder.castView(finder.findRequiredView(source, R.id.ll_recomend, "field 'll_recomend'"), R.id.ll_recomend, "field 'll_recomend'");
        // back_layout is both a field and a click target, so the found view is held in view once,
        // then cast for the field and given the listener.
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being handled, so a fast double tap on back calls finish through onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.rbRunning = finder.castView(finder.findRequiredView(source, R.id.rb_running, "field 'rbRunning'"), R.id.rb_running, "field 'rbRunning'");
        target.rbClose = finder.castView(finder.findRequiredView(source, R.id.rb_close, "field 'rbClose'"), R.id.rb_close, "field 'rbClose'");
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvFayuan = finder.castView(finder.findRequiredView(source, R.id.tv_fayuan, "field 'tvFayuan'"), R.id.tv_fayuan, "field 'tvFayuan'");
        target.tvAnhao = finder.castView(finder.findRequiredView(source, R.id.tv_anhao, "field 'tvAnhao'"), R.id.tv_anhao, "field 'tvAnhao'");
        target.tvJudge = finder.castView(finder.findRequiredView(source, R.id.tv_judge, "field 'tvJudge'"), R.id.tv_judge, "field 'tvJudge'");
        target.tvAim = finder.castView(finder.findRequiredView(source, R.id.tv_aim, "field 'tvAim'"), R.id.tv_aim, "field 'tvAim'");
        target.tvProgress = finder.castView(finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvPerson = finder.castView(finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'"), R.id.tv_person, "field 'tvPerson'");
        target.tvDecard = finder.castView(finder.findRequiredView(source, R.id.tv_decard, "field 'tvDecard'"), R.id.tv_decard, "field 'tvDecard'");
        target.tv_recomend = finder.castView(finder.findRequiredView(source, R.id.tv_recomend, "field 'tv_recomend'"), R.id.tv_recomend, "field 'tv_recomend'");
        target.tvCoopreaType = finder.castView(finder.findRequiredView(source, R.id.tv_cooprea_type, "field 'tvCoopreaType'"), R.id.tv_cooprea_type, "field 'tvCoopreaType'");
        target.gvPerson = finder.castView(finder.findRequiredView(source, R.id.gv_person, "field 'gvPerson'"), R.id.gv_person, "field 'gvPerson'");
        // right_image is bound the same way as back_layout, and onViewClicked answers its click by
        // opening the popup menu.
        view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
        target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFayuan = finder.castView(finder.findRequiredView(source, R.id.ll_fayuan, "field 'llFayuan'"), R.id.ll_fayuan, "field 'llFayuan'");
        target.tvNiFayuan = finder.castView(finder.findRequiredView(source, R.id.tv_ni_fayuan, "field 'tvNiFayuan'"), R.id.tv_ni_fayuan, "field 'tvNiFayuan'");
        target.llNichengban = finder.castView(finder.findRequiredView(source, R.id.ll_nichengban, "field 'llNichengban'"), R.id.ll_nichengban, "field 'llNichengban'");
        target.main = finder.castView(finder.findRequiredView(source, R.id.main, "field 'main'"), R.id.main, "field 'main'");
        // tetle_tv_ok gets a listener but no field. onViewClicked only has cases for back_layout
        // and right_image, so its clicks fall through that switch.
        view = finder.findRequiredView(source, R.id.tetle_tv_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each field that inject assigns, all 22 of them, so the activity holds no view
     * references after this. The click listeners set on the views are not removed here.
     */
    @Override public void reset(T target) {
        target.ll_recomend = null;
        target.backLayout = null;
        target.titleText = null;
        target.rbRunning = null;
        target.rbClose = null;
        target.tvType = null;
        target.tvFayuan = null;
        target.tvAnhao = null;
        target.tvJudge = null;
        target.tvAim = null;
        target.tvProgress = null;
        target.tvContent = null;
        target.tvPerson = null;
        target.tvDecard = null;
        target.tv_recomend = null;
        target.tvCoopreaType = null;
        target.gvPerson = null;
        target.rightImage = null;
        target.llFayuan = null;
        target.tvNiFayuan = null;
        target.llNichengban = null;
        target.main = null;
    }
}
