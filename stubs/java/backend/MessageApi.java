/*
 * Stand-in backend: messages and feedback.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageApi {
    static void register(Server server) {
        final Store store = server.store;
        // the user's messages, newest first
        server.on("message/findMessageByUserId", r -> {
            List<Map<String, Object>> rows = store.all("messages", "userId", r.get("userId"));
            Collections.reverse(rows);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, r.page())) {
                Map<String, Object> message = new LinkedHashMap<>(row);
                message.remove("userId");
                data.add(message);
            }
            return Store.data(data);
        });
        server.on("message/readMessage", r -> {
            store.get("messages", r.get("id")).put("readFlag", "1");
            return null;
        });
        server.on("message/readAll", r -> {
            for (Map<String, Object> row : store.all("messages", "userId", r.get("userId"))) {
                row.put("readFlag", "1");
            }
            return null;
        });
        server.on("message/getNumberUnread", r -> {
            int unread = 0;
            for (Map<String, Object> row : store.all("messages", "userId", r.get("userId"))) {
                if ("0".equals(row.get("readFlag"))) {
                    unread++;
                }
            }
            return Store.data(String.valueOf(unread));
        });
        // the user's feedback thread in order: type "1" the user's entries, "0" the replies
        server.on("feedback/data", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : store.all("feedback", "userId", r.get("userId"))) {
                Map<String, Object> entry = new LinkedHashMap<>(row);
                entry.remove("userId");
                data.add(entry);
            }
            return Store.data(data);
        });
        // a new entry joins the thread; replies come from the service's staff (the seed file holds one)
        server.on("feedback/add", r -> {
            String userId = r.get("userId");
            Map<String, Object> user = store.find("users", "id", userId);
            Object img = user == null || user.get("img") == null ? "" : user.get("img");
            store.insert("feedback", "userId", userId, "type", "1", "createDate", Store.now(),
                    "content", r.get("content"), "img", img);
            return null;
        });
    }
}
