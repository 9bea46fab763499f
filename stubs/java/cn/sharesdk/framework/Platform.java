// Stand-in for ShareSDK (cn.sharesdk.framework): a share target by name. share() hands the params to the
// stand-in share service (ShareSDK keeps the last share readable) and reports completion to the listener.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is sent to any platform here: share() only records this platform and its params in
     * ShareSDK and calls onComplete at once with a copy of the params. onError and onCancel are
     * never called, unlike ShareSDK, where the share goes to the platform and can fail or be
     * cancelled.
     */
    public void share(ShareParams params) {
        ShareSDK.lastPlatform = this;
        ShareSDK.lastParams = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, params.toMap());
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public Object get(String key) {
            return values.get(key);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(values);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setLcCreateAt(String createAt) {
            values.put("lc_create_at", createAt);
        }

        public void setLcDisplayName(String displayName) {
            values.put("lc_display_name", displayName);
        }

        public void setLcImage(JSONObject image) {
            values.put("lc_image", image);
        }

        public void setLcSummary(String summary) {
            values.put("lc_summary", summary);
        }

        public void setLcUrl(String url) {
            values.put("lc_url", url);
        }

        public void setLcObjectType(String objectType) {
            values.put("lc_object_type", objectType);
        }
    }
}
