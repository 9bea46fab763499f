/*
 * Copies the given string to the system clipboard as a plain-text clip with the label "Label".
 */
package com.teltarix.zhihu.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyClipUtil {
    public static void copyToClip(Context context, String copy) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", copy));
    }

}
