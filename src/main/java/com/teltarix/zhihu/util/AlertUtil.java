/*
 * Wraps an AlertDialog built from a custom layout so callers can configure it with chained setters
 * and then show it. The constructor inflates the layout, looks up its title, message, input,
 * button and divider views, and installs default button handlers that only dismiss the dialog.
 * build() creates an instance with back-button cancelling on and outside-touch cancelling off.
 * Each setter returns the same instance, so a typical chain starts with build(context), sets text
 * and listeners, and ends with show(). Button listeners set later replace the defaults and receive
 * the input field's text at click time.
 */
package com.teltarix.zhihu.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.teltarix.zhihu.R;

public class AlertUtil {
    private TextView tv_cancle;
    private TextView tv_ok;
    private TextView tv_message;
    private EditText ed_content_info;
    private TextView tv_title;
    /**
     * Divider shown and hidden together with the cancel button by setCancleVisible.
     */
    private View line;
    /**
     * Divider made visible together with the title when setTitle gets a non-empty string.
     */
    private View line1;
    private Context mContext;
    private AlertDialog alertDialog;

    public AlertUtil(Context context) {
        this.mContext = context;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_title, null);
        builder.setView(view);
        // The dialog is created before the views are looked up, but the views stay part of its
        // content, so every later setter still changes what the dialog shows.
        alertDialog = builder.create();
        tv_cancle = view.findViewById(R.id.tv_dialog_i_know_but);
        tv_ok = view.findViewById(R.id.tv_dialog_commit_but);
        tv_message = view.findViewById(R.id.tx_content_info);
        ed_content_info = view.findViewById(R.id.ed_content_info);
        tv_title = view.findViewById(R.id.tv_title);
        line = view.findViewById(R.id.line);
        line1 = view.findViewById(R.id.line1);

        //默认取消对话框
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
        );
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
        );
        //修改对话框显示的位置
        if (alertDialog != null) {
            Window window = alertDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.MyDialogStyle);
            window.setBackgroundDrawableResource(R.color.transparent);
        }

    }


    /**
     * Unlike the bare constructor, this turns on back-button cancelling and turns off cancelling
     * by touching outside; setCancleable and setCancleableOnTouchOutside can change both again.
     */
    public static AlertUtil build(Context mContext) {
        AlertUtil dialog = new AlertUtil(mContext);
        dialog.alertDialog.setCancelable(true);
        dialog.alertDialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public AlertUtil setTitle(String title) {
        // A null or empty title is ignored, so the title and its divider keep the visibility the
        // layout gives them; a non-empty title makes both visible.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
            line1.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AlertUtil setMessage(String content) {
        // Null or empty text is skipped, leaving the layout's own message, and the same holds for
        // the two button labels below.
        if (!TextUtils.isEmpty(content)) {
            tv_message.setText(content);
        }
        return this;
    }

    public AlertUtil setCancleString(String cancleText) {
        if (!TextUtils.isEmpty(cancleText)) {
            tv_cancle.setText(cancleText);
        }
        return this;
    }

    public AlertUtil setOkString(String okText) {
        if (!TextUtils.isEmpty(okText)) {
            tv_ok.setText(okText);
        }
        return this;
    }

    /**
     * Expects a View visibility constant such as View.GONE; the divider next to the cancel button
     * gets the same value.
     */
    public AlertUtil setCancleVisible(int visible) {
        tv_cancle.setVisibility(visible);
        line.setVisibility(visible);
        return this;
    }

    public AlertUtil setEditTextHint(String hintString) {
        ed_content_info.setHint(hintString);
        return this;
    }

    public AlertUtil setEditTextVisible(int visible) {
        ed_content_info.setVisibility(visible);
        return this;
    }

    public AlertUtil setMessageContentVisible(int visible) {
        tv_message.setVisibility(visible);
        return this;
    }

    /**
     * Replaces the default handler. On click the dialog is dismissed first and then the callback
     * gets the input text, which is an empty string if nothing was typed. A null listener leaves a
     * handler that only dismisses.
     */
    public AlertUtil setCancleOnclickListener(final AlertOnclickListener cancleOnclickListener) {
        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (cancleOnclickListener != null) {
                    cancleOnclickListener.onclick(ed_content_info.getText().toString());
                }
            }
        });
        return this;
    }

    public AlertUtil setOkOnclickListener(final AlertOnclickListener okOnclickListener) {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (okOnclickListener != null) {
                    okOnclickListener.onclick(ed_content_info.getText().toString());
                }
            }
        });
        return this;
    }

    public AlertUtil setCancleable(boolean cancleable) {
        if (alertDialog != null) {
            alertDialog.setCancelable(cancleable);
        }
        return this;
    }

    public AlertUtil setCancleableOnTouchOutside(boolean cancleableOnTouchOutside) {
        if (alertDialog != null) {
            alertDialog.setCanceledOnTouchOutside(cancleableOnTouchOutside);
        }
        return this;
    }

    public AlertUtil setOnCancleListener(DialogInterface.OnCancelListener onCancleListener) {
        if (alertDialog != null) {
            alertDialog.setOnCancelListener(onCancleListener);
        }
        return this;
    }

    /**
     * Any exception thrown while showing is printed and swallowed, so the caller gets no signal
     * that the dialog did not appear.
     */
    public void show() {
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the input field's text even when the field is hidden.
     */
    public interface AlertOnclickListener {
        void onclick(String content);
    }
}
