package com.teltarix.zhihu.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the message tests: a logged-in user and what a list row shows. */
final class Msg {
    private Msg() {
    }

    /** A new user of the stand-in, stored on the device as the logged-in one; answers its id. */
    static String login(Server server) {
        String id = (String) server.store.insert("users", "nickName", "小李", "img", "", "approve", "0").get("id");
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID(id);
        return id;
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
