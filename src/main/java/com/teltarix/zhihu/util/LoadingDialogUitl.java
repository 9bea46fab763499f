/*
 * A Dialog that shows a loading layout with a text message. Every constructor first drops the
 * window title and enables cancelling on outside touch, then inflates a layout and puts the
 * message into its dialog_content TextView. The shorter constructors chain down with the myDialog
 * theme, the dialog_loading_layout_reg layout and the loading string. showDialog and closedDialog
 * simply call show and dismiss.
 */
package com.teltarix.zhihu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.teltarix.zhihu.R;

public class LoadingDialogUitl extends Dialog {
    protected Context mContext;

    /**
     * 关闭监听器
     */
    protected OnCloseListener onCloseListener;

    private View content;
    private Window window = null;

    protected TextView contentsView;
    protected View closeButton;

    /**
     * @param ctx
     */
    public LoadingDialogUitl(Context ctx) {
        this(ctx, R.style.myDialog);
    }

    /**
     * @param context
     * @param theme
     */
    public LoadingDialogUitl(Context context, int theme) {
        // The one-argument constructor comes here with the myDialog theme; this one adds the
        // default layout and the loading text.
        this(context, theme, R.layout.dialog_loading_layout_reg,
                context.getString(R.string.loading));
    }

    public LoadingDialogUitl(Context ctx, int theme, int layout, String contents) {
        super(ctx, theme);
        // Must run before init, because requestWindowFeature has to be called before
        // setContentView.
        setNotTitle();
        init(ctx, layout, contents);
    }

    public LoadingDialogUitl(Context ctx, int layout, String contents) {
        // Uses the context's default dialog theme instead of an explicit one.
        super(ctx);
        setNotTitle();
        init(ctx, layout, contents);
    }

    public void setContent(String content) {
        contentsView.setText(content);
    }

    /**
     * 取消dialog的标题
     */
    private void setNotTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    private void init(final Context ctx, int layout, String contents) {
        this.content = View.inflate(ctx, layout, null);
        setContentView(content);
        // Any layout passed in must contain a TextView with id dialog_content. setContent relies
        // on this view, which is set on every constructor path.
        contentsView = (TextView) content.findViewById(R.id.dialog_content);
        contentsView.setText(contents);
    }

    /**
     * 设置dialog的背景
     *
     * @param color 十六进制颜色值
     */
    public void setBackGroudColor(int color) {
        // Colors the inflated layout's root view, not the dialog window.
        this.content.setBackgroundColor(color);
    }

    /**
     * 设置dialog的背景
     */
    public void setBackgroundResource(int resid) {
        this.content.setBackgroundResource(resid);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        super.show();
    }

    /**
     * 关闭dialog
     */
    public void closedDialog() {
        super.dismiss();
    }

    public interface OnCloseListener {
        public boolean onClose(LoadingDialogUitl dialog);
    }
}
