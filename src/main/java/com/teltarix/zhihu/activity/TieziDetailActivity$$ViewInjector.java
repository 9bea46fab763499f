/*
 * Binds every view that TieziDetailActivity uses to its field by layout id, and sends clicks on
 * nine of those views to the activity's single onViewClicked method, which tells them apart by id.
 * inject must run against a source whose layout holds all these ids, because each lookup is a
 * required one. reset nulls the 23 fields again so the activity stops holding the views; the click
 * listeners stay on the views.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.CircularImage;
import com.teltarix.zhihu.views.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Sets up the injection for {@link TieziDetailActivity}'s fields via methods {@link #inject} and {@link #reset}.
 */
public class TieziDetailActivity$$ViewInjector<T extends TieziDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is found with findRequiredView, which raises an error naming the description
     * string when the id is missing, and is then cast to the field's declared type by castView;
     * the same description names the field if that cast fails.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused only for the views that also get a click listener, because the listener must be
        // attached to the found view after the field is assigned.
        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // The debouncing listener lets a quick double tap reach the handler once instead of twice,
        // so one tap fires one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // All clicks arrive at the same handler, so adding a clickable view here also
                // needs a matching case on its id in onViewClicked.
                target.onViewClicked(p0);
            }
        });
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The layout id htv_content feeds the field tvContent; the id and the field name differ,
        // so a search by one won't find the other.
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.htv_content, "field 'tvContent'"), R.id.htv_content, "field 'tvContent'");
        target.tvAttentionNum = finder.castView(finder.findRequiredView(source, R.id.tv_attention_num, "field 'tvAttentionNum'"), R.id.tv_attention_num, "field 'tvAttentionNum'");
        view = finder.findRequiredView(source, R.id.tv_attention_tie, "field 'tvAttentionTie' and method 'onViewClicked'");
        target.tvAttentionTie = finder.castView(view, R.id.tv_attention_tie, "field 'tvAttentionTie'");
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
        target.tvReplyNum = finder.castView(finder.findRequiredView(source, R.id.tv_reply_num, "field 'tvReplyNum'"), R.id.tv_reply_num, "field 'tvReplyNum'");
        target.tvSort = finder.castView(finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
        target.tvReadNum = finder.castView(finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'"), R.id.tv_read_num, "field 'tvReadNum'");
        view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
        target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
        target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // lvContent and refreshLayout are custom widget types, so a layout that uses a plain
        // ListView or another refresh container at these ids fails the cast in castView.
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.ivNodata = finder.castView(finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'"), R.id.iv_nodata, "field 'ivNodata'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
        target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
        // ll_person is looked up only to attach a listener and has no field, which is why reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the same 23 fields that inject assigned; any code that touches them after reset sees
     * null.
     */
    @Override public void reset(T target) {
        target.backLayout = null;
        target.titleText = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvAttention = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvAttentionNum = null;
        target.tvAttentionTie = null;
        target.tvVisit = null;
        target.llAttention = null;
        target.tvReply = null;
        target.llReply = null;
        target.tvReplyNum = null;
        target.tvSort = null;
        target.tvReadNum = null;
        target.tvZan = null;
        target.llSort = null;
        target.lvContent = null;
        target.ivNodata = null;
        target.refreshLayout = null;
        target.rightImage = null;
        target.webview = null;
    }
}
