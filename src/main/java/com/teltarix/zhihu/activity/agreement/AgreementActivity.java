/*
 * Shows the consent notice before login and records the user's answer. setData builds one styled
 * string in which the two bracketed titles open full-page documents, and the view injector wires
 * both buttons to onClickAction. Agreeing stores true through getSharedToolInstance(), reports it
 * to MobSDK and opens LoginActivity. Refusing stores false, reports false and calls
 * ActivityCollectorUtil's finishAll.
 */
package com.teltarix.zhihu.activity.agreement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.LoginActivity;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.util.ActivityCollectorUtil;
import com.mob.MobSDK;

public class AgreementActivity extends BaseNetActivity {

    /**
     * This and the next two fields are set by AgreementActivity$$ViewInjector and are null before
     * injection and after reset.
     */
    Button btn_agree;

    Button btn_disAgree;

    TextView text_agreement;


    @Override
    public int initContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void setData() {
        SpannableString spannableString = new SpannableString("请充分阅读并理解我们的《用户协议》和《隐私政策》，这将帮助你了解我们如何收集、处理你的个人信息：\n" +
                "1.在你浏览、评论、发布内容时，我们可能会收集、使用你的设备信息（包括设备型号、唯一设备表示符号如IMEI/IMSI信息、设备MAC地址、软件安装列表、软件版本号等）、日志信息等；\n" +
                "2.根据你在使用善执者行过程中的不同服务或场景，可能需要你开通一些设备权限，包括位置权限、通知、读取软件安装列表、存储、相册、相机、手机通讯录、麦克风、蓝牙、日历权限；\n" +
                "3.上述权限不会默认或强制开启，你有权利拒绝且你的拒绝不会影响善执者行提供的基本功能服务；\n" +
                "4.我们会努力采取各种安全技术保护你的个人信息，未经你同意，我们不会从第三方获取、共享或对外提供你的信息；\n" +
                "5.我们尊重你的选择权，你可以访问、更正、删除你的个人信息并管理你的授权，我们也为你提供注销、联系我们的渠道。");
        // Passing true makes the size 14dp, so it scales with screen density instead of being raw
        // pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //11-17 为《用户协议》，18-24 为《隐私政策》，均可点击
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // overridePendingTransition must follow startActivity so that it replaces the
                // default animation for this launch.
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
            }

            // Not calling super keeps ClickableSpan from applying its own link color and
            // underline, so the blue comes only from the ForegroundColorSpan below.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 11, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PrivacyPolicyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Only the two clickable titles are blue, which marks them as the tappable parts.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 11, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // This range is the single character 和 at index 17, which sits between the two titles.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 17, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 24, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // End 47 is exclusive, so the bold covers indices 0 to 46. That is the opening sentence up
        // to but not including the colon at 47.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 47, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        System.out.println(text_agreement);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // handlers.
        text_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        text_agreement.setText(spannableString);


    }

    /**
     * Clicks from any id other than the two buttons fall through the switch and do nothing.
     */
    public void onClickAction(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                getSharedToolInstance().setIsUserAgreeToAgreement(true);
                MobSDK.submitPolicyGrantResult(true, null);
                startActivity(new Intent(mContext,LoginActivity.class));
                break;
            case R.id.btn_disagree:
                getSharedToolInstance().setIsUserAgreeToAgreement(false);
                MobSDK.submitPolicyGrantResult(false, null);
                // Refusing ends every activity that ActivityCollectorUtil tracks, not just this
                // screen.
                ActivityCollectorUtil.getInstance().finishAll();
                break;
        }
    }

}
