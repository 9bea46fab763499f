package com.teltarix.zhihu.util;

public class NumberUtil {


    /**
     * double type change to String
     *
     * @param num input
     * @return string
     */
    public static String doubleTrans(double num) {
        // is .0 Integer
        if (Math.round(num) - num == 0) {
            return String.valueOf((long) num);
        }
        // not .0, normal type
        return String.valueOf(num);
    }

}
