// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare): show() lists the platforms in a dialog;
// the one picked gets fresh params, the customize callback fills them, and the platform shares them
// and reports to the callback.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "WechatFavorite", "SinaWeibo", "QQ", "QZone"};
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "微信收藏", "新浪微博", "QQ", "QQ空间"};

    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /** No platform client authorises here, so there is no SSO to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                        Platform.ShareParams params = new Platform.ShareParams();
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        platform.setPlatformActionListener(callback);
                        platform.share(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
