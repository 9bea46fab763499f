/*
 * Maps a string to the uppercase index letter of its first character, for grouping lists
 * alphabetically.
 */
package com.teltarix.zhihu.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtils {

    /**
     * 取首字母(大写). 首字是汉字时取它拼音的首字母, 不是A-Z的都归到"#"
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char c = pinyin.charAt(0);
        // For a Chinese character in this range, the first letter of its first pinyin reading is
        // used instead. If pinyin4j gives no reading, the character stays as is and ends up as
        // "#".
        if (c >= '\u4e00' && c <= '\u9fa5') {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0) {
                c = pinyins[0].charAt(0);
            }
        }
        c = Character.toUpperCase(c);
        // Digits, symbols and any other non-letters give "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
