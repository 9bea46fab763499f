/*
 * Binds the consent screen's views for ButterKnife. inject finds the agree button, the disagree
 * button and the agreement text in the source and stores them on the target. Both buttons send
 * their clicks to the target's onClickAction, and reset nulls the three fields again.
 * findRequiredView throws if a view id is missing from the layout, and the quoted text names the
 * binding in that error.
 */
package com.teltarix.zhihu.activity.agreement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

public class AgreementActivity$$ViewInjector<T extends AgreementActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClickAction'");
    target.btn_agree = finder.castView(view, R.id.btn_agree, "field 'btn_agree'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickAction(v
          );
        }
      })
    ;
    // This button shares the handler with the agree button, and onClickAction tells the two apart
    // by view id.
    view = finder.findRequiredView(source, R.id.btn_disagree, "field 'btn_disAgree' and method 'onClickAction'");
    target.btn_disAgree = finder.castView(view, R.id.btn_disagree, "field 'btn_disAgree'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClickAction(v
          );
        }
      })
    ;
    view = finder.findRequiredView(source, R.id.text_agreement, "field 'text_agreement'");
    target.text_agreement = finder.castView(view, R.id.text_agreement, "field 'text_agreement'");
  }

  @Override public void reset(T target) {
    target.btn_agree = null;
    target.btn_disAgree = null;
    target.text_agreement = null;
  }
}
