package com.teltarix.zhihu.config;

/**
 * App-wide settings and hand-over values.
 */
public class Contance {
    /**
     * The server's base URL (ends with "/"); by default the stand-in backend on this machine. A run can set it
     * with the system property "zhihu.baseUrl", tests set it directly.
     */
    public static String BASE_URL = System.getProperty("zhihu.baseUrl", "http://127.0.0.1:8080/");
    /**
     * The questionId of a shared-question link, kept by SplashActivity for HomeActivity.
     */
    public static String sharedQuestionId;
    public static boolean bindFlag;
    public static String wechatCode;
    public static final int JPUSHTAG = 1;
    public static final String WX_APP_ID = "wx0000000000000000";
}
