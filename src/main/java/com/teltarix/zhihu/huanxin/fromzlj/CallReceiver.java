/*
 * Handles an incoming-call broadcast by returning at once unless the app helper reports a
 * logged-in session, and otherwise reading the caller username and call type extras and writing a
 * debug log entry.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.teltarix.zhihu.huanxin.DemoHelper;

public class CallReceiver extends BroadcastReceiver {
    private String headImg;
    private String name;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a logged-in session nothing is read or logged.
        if (!DemoHelper.getInstance().isLoggedIn())
            return;
        // 拨打方username
        String from = intent.getStringExtra("from");
        // call type
        String type = intent.getStringExtra("type");
        EMLog.d("CallReceiver", "app received a incoming call");
    }

}
