// Stand-in for the JPush client (cn.jpush.android.api): no push service; the alias calls only keep the
// device's alias in a static field that a run can read with getAlias().
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }
}
