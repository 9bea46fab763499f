package com.teltarix.zhihu.cases;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the case tests: users, cases in the stand-in's store, clicks, pulls and the more menu. */
final class Cases {
    private Cases() {
    }

    static Map<String, Object> user(Server server, String name) {
        return server.store.insert("users", "nickName", name, "img", "", "approve", "1");
    }

    static void login(Map<String, Object> user) {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID((String) user.get("id"));
    }

    /** An open case of the module, 已终本 at 深圳市中级人民法院, wanting 案源介绍 and 协助办理. */
    static Map<String, Object> newCase(Server server, Object owner, String moduleId, String type, String content, String... takers) {
        return server.store.insert("cases", "userId", owner, "moduleId", moduleId, "type", type,
                "court", "深圳市中级人民法院", "judgeName", "李法官", "number", "(2024)粤03执1号", "schedule", "2",
                "money", "100万", "content", content, "executedPerson", "0".equals(type) ? "某公司" : "", "description", "财产线索清楚",
                "coopereationType", "1,3,", "state", "0", "createDate", "2024-05-01 10:00", "title", content, "img", "",
                "takers", new ArrayList<>(Arrays.asList(takers)));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A pull up past the end of the list inside the refresh layout: it loads more. */
    static void pullUp(View refreshLayout) {
        float y = refreshLayout.getHeight() - 10;
        Backend.drag(refreshLayout, refreshLayout.getWidth() / 2f, y, y - 60, y - 300, y - 300);
    }

    /** Opens the more menu of a detail screen, taps item i and answers the menu's items. */
    static String menu(Activity detail, int i) throws Exception {
        click(detail.findViewById(R.id.right_image));
        Field field = detail.getClass().getDeclaredField("menuWindow");
        field.setAccessible(true);
        ListView items = (ListView) ((PopupWindow) field.get(detail)).getContentView().findViewById(R.id.lv_action);
        StringBuilder words = new StringBuilder();
        for (int k = 0; k < items.getAdapter().getCount(); k++) {
            words.append(items.getAdapter().getItem(k)).append(' ');
        }
        items.performItemClick(null, i, 0);
        Backend.waitFor(() -> true);
        return words.toString().trim();
    }

    static int rows(AdapterView<?> list) {
        return list.getAdapter().getCount();
    }
}
