package com.teltarix.zhihu.start;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.util.SharedPreferenceUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start tests: a logged-in user, WeChat's answer, clicks and started screens. */
final class Start {
    private Start() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(app());
    }

    /** A user of the stand-in made of these fields, stored on the device as the logged-in one. */
    static Map<String, Object> login(Server server, String weixin, boolean firstCome, Object... fields) {
        Map<String, Object> user = server.store.insert("users", fields);
        prefs().saveUserID((String) user.get("id"));
        prefs().saveHuanxinName("hx" + user.get("id"));
        prefs().saveWeixin(weixin);
        prefs().saveIdentity("0");
        prefs().saveisFirstCome(firstCome);
        return user;
    }

    /** Makes the WeChat app present on the device. */
    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    /** The app has asked the WeChat app for a login (SendAuth with the user-info scope). */
    static void assertAskedWechat() {
        Intent request = next();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    /** The Intent the WeChat app delivers to the app's WXEntryActivity with its answer to SendAuth. */
    static Intent wechatAnswer(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=" + Contance.WX_APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        return next();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started screen. */
    static Intent started() throws Exception {
        final Intent[] intent = new Intent[1];
        Backend.waitFor(() -> (intent[0] = next()) != null);
        return intent[0];
    }

    static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View view, String text) {
        ((TextView) view).setText(text);
    }
}
