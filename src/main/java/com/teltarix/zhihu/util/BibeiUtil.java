/*
 * Checks whether a string is a mainland China mobile number against one precompiled pattern.
 */
package com.teltarix.zhihu.util;

import java.util.regex.Pattern;

public class BibeiUtil {

    //大陆手机号: 1开头, 第二位3-9, 共11位
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String phone) {
        // Null input returns false instead of throwing.
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}
