/*
 * Reports headset plug events. It reads the state and microphone extras, defaulting each to 0, and
 * treats any nonzero value as true. It then formats both flags into one message, logs it and shows
 * it as a short toast.
 */
package com.teltarix.zhihu.huanxin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra("state", 0); // 0为拔出,1为插入
		String name = intent.getStringExtra("name");
		int microphone = intent.getIntExtra("microphone", 0); // 1代表有接入麦克风,0则说明只是普通耳机
		boolean plugged = state != 0;
        String msg = String.format("耳机插入: %b, 有麦克风: %b", plugged, microphone != 0);
		EMLog.d("HeadsetReceiver", msg);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
