package com.teltarix.zhihu.base;

import android.app.Application;

import com.teltarix.zhihu.config.Contance;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: registers the app with WeChat for login, binding and sharing.
 */
public class BaseApplication extends Application {
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mWxApi = WXAPIFactory.createWXAPI(this, Contance.WX_APP_ID, false);
        mWxApi.registerApp(Contance.WX_APP_ID);
    }
}
