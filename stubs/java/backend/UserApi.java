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
    }

    /** A new account, made by its phone or by its WeChat openId. */
    static Map<String, Object> newUser(Store store, String phone, String openId) {
        Map<String, Object> user = store.insert("users", "phone", phone, "openId", openId);
        String id = (String) user.get("id");
        user.put("nickName", phone != null ? "用户" + phone.substring(phone.length() - 4) : "微信用户" + id);
        user.put("userName", user.get("nickName"));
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
