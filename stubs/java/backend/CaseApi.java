/*
 * Stand-in backend: lawyer cooperation cases (orders): a module's cases by state, mine, publish, edit, detail,
 * the takers, close and apply to take.
 * cases: id, userId (owner), moduleId, type ("0" 执行 / "1" 诉讼 / "2" 保全), court, judgeName, number, schedule,
 * money, content, executedPerson, description, coopereationType ("1,3,"), state ("0" 征集中 / "1" 已关闭),
 * createDate, title, img (the owner's), takers (List of user ids).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CaseApi {
    private static final String[] TYPES = {"执行案件", "诉讼案件", "诉讼保全"};
    private static final String[] WAYS = {"", "案源介绍", "发单律师", "协助办理"};
    private static final String[] FIELDS = {"type", "court", "judgeName", "number", "schedule", "money", "content",
            "executedPerson", "description", "coopereationType"};

    static void register(Server server) {
        final Store store = server.store;
        server.on("case/data", r -> Store.data(Store.page(rows(store, r, null, r.get("type")), r.page())));
        server.on("case/dataForUser", r -> Store.data(Store.page(rows(store, r, r.get("userId"), ""), r.page())));
        server.on("case/save", r -> {
            Map<String, Object> owner = store.find("users", "id", r.get("userId"));
            Map<String, Object> c = store.insert("cases", "userId", r.get("userId"), "moduleId", r.get("moduleId"),
                    "state", "0", "createDate", Store.now(), "img", owner == null || owner.get("img") == null ? "" : owner.get("img"),
                    "takers", new ArrayList<String>());
            return save(c, r);
        });
        server.on("case/editCase", r -> {
            Map<String, Object> c = store.get("cases", r.get("id"));
            if (!r.get("userId").equals(c.get("userId"))) {
                throw new Server.Refused("只能修改自己发布的订单");
            }
            return save(c, r);
        });
        server.on("case/caseDetail", r -> {
            Map<String, Object> c = store.get("cases", r.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : FIELDS) {
                data.put(key, c.get(key));
            }
            StringBuilder ways = new StringBuilder();
            for (String code : ((String) c.get("coopereationType")).split(",")) {
                ways.append(ways.length() == 0 ? "" : "、").append(word(WAYS, code));
            }
            data.put("id", c.get("id"));
            data.put("cooperationType", ways.toString());
            data.put("state", c.get("state"));
            data.put("myFlag", r.get("userId").equals(c.get("userId")) ? "1" : "0");
            data.put("users", takers(store, c));
            return Store.data(data);
        });
        server.on("case/findRecommend", r -> Store.data(takers(store, store.get("cases", r.get("id")))));
        server.on("case/downCase", r -> {
            Map<String, Object> c = open(store, r.get("id"));
            @SuppressWarnings("unchecked")
            List<String> takers = (List<String>) c.get("takers");
            if ("0".equals(r.get("type"))) {
                if (!takers.contains(r.get("reason"))) {
                    throw new Server.Refused("接单人不在申请人中");
                }
                takers.retainAll(Collections.singleton(r.get("reason")));
            } else {
                takers.clear();
                c.put("reason", r.get("reason"));
            }
            c.put("state", "1");
            return null;
        });
        server.on("case/receiveOrder", r -> {
            Map<String, Object> c = open(store, r.get("id"));
            @SuppressWarnings("unchecked")
            List<String> takers = (List<String>) c.get("takers");
            if (!takers.contains(r.get("userId"))) {
                takers.add(r.get("userId"));
            }
            Map<String, Object> user = store.find("users", "id", r.get("userId"));
            store.message((String) c.get("userId"), "7", (String) c.get("id"),
                    (user == null ? "" : user.get("nickName")) + "申请接单：" + r.get("reason"), (String) c.get("type"));
            return null;
        });
    }

    /** Newest first: the cases of the module (all if none), of the owner (any if null), in state (all if ""), titled with the key. */
    private static List<Map<String, Object>> rows(Store store, Request r, String owner, String state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : store.table("cases")) {
            if ((owner == null || owner.equals(c.get("userId"))) && (r.get("moduleId").isEmpty()
                    || r.get("moduleId").equals(c.get("moduleId"))) && (state.isEmpty() || state.equals(c.get("state")))
                    && ((String) c.get("title")).contains(r.get("key"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "type", "title", "createDate", "state", "img"}) {
                    row.put(k, c.get(k));
                }
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static Map<String, Object> save(Map<String, Object> c, Request r) {
        for (String key : FIELDS) {
            c.put(key, r.get(key));
        }
        c.put("title", word(TYPES, r.get("type")) + "：" + r.get("content"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", c.get("id"));
        body.put("type", c.get("type"));
        return body;
    }

    private static Map<String, Object> open(Store store, String id) throws Server.Refused {
        Map<String, Object> c = store.get("cases", id);
        if ("1".equals(c.get("state"))) {
            throw new Server.Refused("订单已关闭");
        }
        return c;
    }

    private static List<Map<String, Object>> takers(Store store, Map<String, Object> c) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Object id : (List<?>) c.get("takers")) {
            Map<String, Object> user = store.find("users", "id", id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("user_name", user == null ? "" : user.get("nickName"));
            row.put("img", user == null ? "" : user.get("img"));
            users.add(row);
        }
        return users;
    }

    private static String word(String[] words, String code) {
        for (int i = 0; i < words.length; i++) {
            if (String.valueOf(i).equals(code)) {
                return words[i];
            }
        }
        return "";
    }
}
