/*
 * Binds the login screen's views onto a LoginActivity through ButterKnife's Finder and routes
 * three of them to the activity's single click handler. inject must run before the activity
 * touches its view fields, and reset clears them afterwards.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout lacks the id, naming the field in its
        // description string, so a missing or renamed id fails at binding time rather than as a
        // later null field.
        target.edPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
        target.edPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'"), R.id.ed_password, "field 'edPassword'");
        View view = (View) finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
        target.tvGetcode = (TextView) finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
        // All three clickable views share one handler, onViewClicked(View), which tells them apart
        // by view id. DebouncingOnClickListener drops a click that lands right after another, so a
        // double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
        target.llWechat = (LinearLayout) finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulling every bound field lets the activity stop holding views after unbinding.
        target.edPhone = null;
        target.edPassword = null;
        target.tvGetcode = null;
        target.tvLogin = null;
        target.llWechat = null;
    }
}
