/*
 * Stand-in backend: group chat — the users one can add to a group, and the groups made.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatApi {
    static void register(Server server) {
        final Store store = server.store;
        server.on("user/chatRoomUserData", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : store.table("users")) {
                String name = String.valueOf(user.get("nickName"));
                if (user.get("huanxinName") != null && !user.get("id").equals(r.get("userId")) && name.contains(r.get("key"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", user.get("id"));
                    row.put("nickName", name);
                    row.put("showName", name);
                    row.put("img", user.get("img"));
                    row.put("huanxinName", user.get("huanxinName"));
                    rows.add(row);
                }
            }
            return Store.data(Store.page(rows, r.page()));
        });
        server.on("chatroom/save", r -> store.insert("chatrooms", "roomId", r.get("roomId"), "name", r.get("name"),
                "description", r.get("description"), "userHuanxin", r.get("userHuanxin"), "ids", r.get("ids")));
    }
}
