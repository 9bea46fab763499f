/*
 * Binds the reply-detail layout's views to ReplyDetailActivity's fields and sends their clicks to
 * its single handler. inject looks up each required view by id through the ButterKnife Finder and
 * casts it into the matching field. For nine views it also attaches a DebouncingOnClickListener
 * that forwards to target.onViewClicked, so the activity's switch on view id decides what each
 * click does. reset clears the sixteen field references again; tv_reply_who and ll_person get
 * listeners but no field, so reset has nothing of theirs to clear.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.CircularImage;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReplyDetailActivity$$ViewInjector<T extends ReplyDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an exception instead of returning null
   * when the id is absent from the layout. The quoted string names the field or method in that
   * failure's message, so the layout and the activity's fields must stay in step.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused so one lookup serves both the field cast and the listener; views
    // that are only fields skip it and nest the lookup inside castView.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound as fields only, with no click method, get no listener; a change to a field's
    // type in the activity must match what castView can cast to.
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'tvVisit' and method 'onViewClicked'");
    target.tvVisit = finder.castView(view, R.id.tv_visit, "field 'tvVisit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAttention = finder.castView(finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention'"), R.id.ll_attention, "field 'llAttention'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReply = finder.castView(finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'"), R.id.ll_reply, "field 'llReply'");
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.htvContent = finder.castView(finder.findRequiredView(source, R.id.htv_content, "field 'htvContent'"), R.id.htv_content, "field 'htvContent'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum' and method 'onViewClicked'");
    target.tvZanNum = finder.castView(view, R.id.tv_zan_num, "field 'tvZanNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main = finder.castView(finder.findRequiredView(source, R.id.main, "field 'main'"), R.id.main, "field 'main'");
    // tv_reply_who has a click method but no field, so its view is found only to attach the
    // listener and nothing is assigned on the target.
    view = finder.findRequiredView(source, R.id.tv_reply_who, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; listeners already set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvVisit = null;
    target.llAttention = null;
    target.tvReply = null;
    target.llReply = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvAttention = null;
    target.htvContent = null;
    target.tvZanNum = null;
    target.main = null;
  }
}
