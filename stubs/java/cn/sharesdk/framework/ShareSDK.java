// Stand-in for ShareSDK (cn.sharesdk.framework): hands out platforms by name and keeps the last share
// (platform and params) so a run or a test can read what was shared.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareSDK {
    static Platform lastPlatform;
    static Platform.ShareParams lastParams;

    public static Platform getPlatform(String name) {
        return SinaWeibo.NAME.equals(name) ? new SinaWeibo() : new Platform(name);
    }

    public static Platform getLastPlatform() {
        return lastPlatform;
    }

    public static Platform.ShareParams getLastShareParams() {
        return lastParams;
    }
}
