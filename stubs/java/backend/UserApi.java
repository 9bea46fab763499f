/*
 * Stand-in backend: users, login and account setup.
 */
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server server) {
        final Store store = server.store;
        server.on("user/codeByLogin", r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.codes.put(r.get("phone"), code);
            System.out.println("SMS code for " + r.get("phone") + ": " + code);
            return null;
        });
        server.on("question/upload", r -> {
            Map.Entry<String, byte[]> file = r.files.get("file");
            if (file == null) {
                throw new Server.Refused("没有上传文件");
            }
            return Store.data(store.saveFile(file.getKey(), file.getValue()));
        });
        server.on("user/loginByPhone", r -> {
            String phone = r.get("phone");
            String code = store.codes.get(phone);
            if (code == null || !code.equals(r.get("code"))) {
                throw new Server.Refused("验证码错误");
            }
            store.codes.remove(phone);
            Map<String, Object> user = store.find("users", "phone", phone);
            if (user == null) {
                user = newUser(store, phone, null);
            } else {
                user.put("isFirstLoginFlag", "0");
            }
            return login(user);
        });
        server.on("util/getOpenIdByCode", r -> Store.data(openIdOf(r.get("code"))));
        server.on("user/weixinLogin", r -> {
            String openId = openIdOf(r.get("code"));
            Map<String, Object> user = store.find("users", "openId", openId);
            if (user == null) {
                user = newUser(store, null, openId);
            } else {
                user.put("isFirstLoginFlag", "0");
            }
            return login(user);
        });
        server.on("user/dataIntegration", r -> {
            Map<String, Object> user = store.get("users", r.get("userId"));
            boolean phone = "0".equals(r.get("type"));
            String key = phone ? "phone" : "openId";
            String value = r.get(key);
            if (phone) {
                String code = store.codes.get(value);
                if (code == null || !code.equals(r.get("code"))) {
                    throw new Server.Refused("验证码错误");
                }
                store.codes.remove(value);
            }
            Map<String, Object> other = store.find("users", key, value);
            if (other != null && other != user) {
                // kept for user/bind: the owner of this account proved it holds the phone or WeChat
                user.put("proven", value);
                throw new Server.Refused(phone ? "该手机号已经被注册" : "该微信已经被注册");
            }
            user.put(key, value);
            if (!phone && !r.get("weixin").isEmpty()) {
                user.put("weixin", r.get("weixin"));
                user.put("weixinFlag", "1");
            }
            return null;
        });
        server.on("user/bind", r -> {
            Map<String, Object> user = store.get("users", r.get("userId"));
            String key = "0".equals(r.get("type")) ? "phone" : "openId";
            String value = r.get(key);
            if (value.isEmpty() || !value.equals(user.remove("proven"))) {
                throw new Server.Refused("请先验证");
            }
            // the current account stays, the other account of that phone or WeChat is removed
            store.table("users").remove(store.find("users", key, value));
            user.put(key, value);
            Map<String, Object> flags = login(user);
            flags.remove("data");
            return flags;
        });
        server.on("user/changeUserInfo", r -> {
            Map<String, Object> user = store.get("users", r.get("userId"));
            for (String key : new String[]{"img", "nickName", "introduction", "weixin", "sex"}) {
                if (!r.get(key).isEmpty()) {
                    user.put(key, r.get(key));
                }
            }
            if (!r.get("weixin").isEmpty()) {
                user.put("weixinFlag", "1");
            }
            return null;
        });
    }

    /** The stand-in of WeChat's code exchange: a code names its WeChat account, whose openId it gives. */
    static String openIdOf(String code) throws Server.Refused {
        if (code.isEmpty()) {
            throw new Server.Refused("微信授权失败");
        }
        // Any code that is not empty is accepted here and turns into an openId computed locally
        // from the code's hash, so the same code always names the same account and no request
        // leaves this process. WeChat's own code exchange instead asks WeChat's servers, which
        // refuse a code that is unknown, expired or already used.
        return "wx" + Integer.toHexString(code.hashCode());
    }

    /** A new account, made by its phone or by its WeChat openId. */
    static Map<String, Object> newUser(Store store, String phone, String openId) {
        Map<String, Object> user = store.insert("users", "phone", phone, "openId", openId);
        String id = (String) user.get("id");
        user.put("nickName", phone != null ? "用户" + phone.substring(phone.length() - 4) : "微信用户" + id);
        user.put("userName", user.get("nickName"));
        user.put("pinyin", phone != null ? "Y" : "W");
        user.put("weixin", "");
        user.put("approveState", "0");
        user.put("img", "");
        user.put("introduction", "");
        user.put("sex", "1");
        user.put("weixinFlag", "0");
        user.put("approve", "0");
        user.put("huanxinName", "hx" + id);
        user.put("type", "");
        user.put("manager", "0");
        user.put("isFirstLoginFlag", "1");
        return user;
    }

    /** The login answer: the user and whether its phone and WeChat are bound. */
    static Map<String, Object> login(Map<String, Object> user) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", user);
        body.put("openIdFlag", user.get("openId") == null ? "0" : "1");
        body.put("phoneFlag", user.get("phone") == null ? "0" : "1");
        return body;
    }
}
