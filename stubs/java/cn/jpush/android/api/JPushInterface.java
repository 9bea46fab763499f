// Stand-in for the JPush client (cn.jpush.android.api): there is no push service here, so the alias the
// app drops at login has nothing to be removed from.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void deleteAlias(Context context, int sequence) {
    }
}
