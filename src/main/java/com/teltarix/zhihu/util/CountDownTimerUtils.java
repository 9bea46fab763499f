/*
 * Turns a TextView into a countdown button: each tick shows the whole seconds left followed by a
 * localized suffix, colors the first two characters red and keeps the view unclickable. When the
 * countdown ends, the view shows a different string and becomes clickable again.
 */
package com.teltarix.zhihu.util;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.teltarix.zhihu.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    /**
     *
     * @param millisInFuture    总共
     * @param countDownInterval 间隔（倒数多久）
     */
    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division floors the value: 59999 ms left shows "59s" followed by the suffix.
        mTextView.setText(millisUntilFinished / 1000 + "s" + mContext.getString(R.string.SignUp_RegainName));  //设置倒计时时间
		/*
         * 超链接 URLSpan 文字背景颜色 BackgroundColorSpan 文字颜色 ForegroundColorSpan字体大小
		 * AbsoluteSizeSpan 样式 StyleSpan 删除线 StrikethroughSpan 下划线 UnderlineSpan
		 * 图片 ImageSpan
		 */
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        //将颜色传过来
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // Only the first two characters are colored. With 59 seconds left "59" turns red; with 5
        // seconds left "5s" turns red.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText(mContext.getString(R.string.SignUp_RegainVerificationCodeName));
        mTextView.setClickable(true);//重新获得点击
    }
}
