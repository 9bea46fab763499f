/*
 * Stand-in backend: follows, user pages, collections and blocks.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PeopleApi {
    static void register(Server server) {
        final Store store = server.store;
        // type "0" follows, "1" unfollows; a new follow leaves the followed user a type-5 message
        server.on("friend/attentionUser", r -> {
            String from = r.get("fromUserId"), to = r.get("toUseId");
            Map<String, Object> follow = follow(store, from, to);
            if ("0".equals(r.get("type")) && follow == null) {
                store.insert("follows", "fromUserId", from, "toUserId", to);
                store.message(to, "5", from, name(store, from) + "关注了您", "");
            } else if ("1".equals(r.get("type")) && follow != null) {
                store.table("follows").remove(follow);
            }
            return null;
        });
        // type "0" blocks a user, "1" unblocks
        server.on("friend/shieldUser", r -> {
            Map<String, Object> shield = shield(store, r.get("fromUser"), "0", r.get("toUser"));
            if ("0".equals(r.get("type")) && shield == null) {
                store.insert("shields", "userId", r.get("fromUser"), "type", "0", "targetId", r.get("toUser"));
            } else if ("1".equals(r.get("type")) && shield != null) {
                store.table("shields").remove(shield);
            }
            return null;
        });
        // userId is the page's owner, searchId the viewer
        server.on("user/getUserForSource", r -> {
            Map<String, Object> user = store.get("users", r.get("userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            String name = text(user, "name");
            data.put("userId", user.get("id"));
            data.put("name", name.isEmpty() ? user.get("nickName") : name);
            data.put("nickName", user.get("nickName"));
            data.put("showName", user.get("nickName"));
            data.put("img", user.get("img"));
            data.put("introduction", user.get("introduction"));
            data.put("sex", user.get("sex"));
            data.put("approve", user.get("approve"));
            data.put("flag", follow(store, r.get("searchId"), r.get("userId")) == null ? "0" : "1");
            data.put("isShield", shield(store, r.get("searchId"), "0", r.get("userId")) == null ? "0" : "1");
            data.put("huanxinName", user.get("huanxinName"));
            data.put("job", text(user, "job"));
            data.put("first", text(user, "company"));
            data.put("second", text(user, "department"));
            return Store.data(data);
        });
        server.on("user/homePage", r -> {
            Map<String, Object> user = store.get("users", r.get("userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("img", user.get("img"));
            data.put("approve", user.get("approve"));
            data.put("showName", user.get("nickName"));
            data.put("job", text(user, "job"));
            data.put("attention", String.valueOf(store.all("follows", "toUserId", r.get("userId")).size()));
            data.put("myAttention", String.valueOf(store.all("follows", "fromUserId", r.get("userId")).size()));
            return Store.data(data);
        });
        server.on("user/findMyAttention", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> follow : newestFirst(store.all("follows", "fromUserId", r.get("userId")))) {
                rows.add(person(store, (String) follow.get("toUserId"), "1"));
            }
            return Store.data(Store.page(rows, r.page()));
        });
        // flag: whether I follow the follower back
        server.on("user/findWhoAttentionMe", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> follow : newestFirst(store.all("follows", "toUserId", r.get("userId")))) {
                String id = (String) follow.get("fromUserId");
                rows.add(person(store, id, follow(store, r.get("userId"), id) == null ? "0" : "1"));
            }
            return Store.data(Store.page(rows, r.page()));
        });
        server.on("question/findQuestionByUserId", r -> Store.data(Store.page(
                items(store, r.get("userId"), r.get("searchId"), false, true), r.page())));
        server.on("answer/findAnswerByuserId", r -> Store.data(Store.page(
                items(store, r.get("userId"), r.get("searchId"), true, false), r.page())));
        server.on("question/findDynamicByUserId", r -> Store.data(Store.page(
                items(store, r.get("userId"), r.get("searchId"), true, true), r.page())));
        // the posts the user collected, newest first
        server.on("questionOperate/findAttentionDataByUser", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : newestFirst(store.table("questions"))) {
                if (has(q, "collectors", r.get("userId"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", q.get("id"));
                    row.put("title", q.get("title"));
                    row.put("model", "attention");
                    row.put("permission", FeedApi.allowed(store, r.get("userId"), q.get("type")) ? "0" : "1");
                    Map<String, Object> module = store.find("modules", "id", q.get("type"));
                    row.put("type", module == null ? "" : module.get("name"));
                    row.put("attention", text(q, "attentionNumber"));
                    row.put("answer", text(q, "answerNumber"));
                    row.put("read", text(q, "readNum"));
                    row.put("words", text(q, "words"));
                    row.put("showName", name(store, (String) q.get("userId")));
                    row.put("img", text(q, "img"));
                    rows.add(row);
                }
            }
            return Store.data(Store.page(rows, r.page()));
        });
        // type "0" blocked users, "1" blocked posts, "2" blocked answers
        server.on("friend/shieldData", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String type = r.get("type");
            for (Map<String, Object> shield : newestFirst(store.all("shields", "userId", r.get("userId")))) {
                if (!type.equals(shield.get("type"))) {
                    continue;
                }
                String id = (String) shield.get("targetId");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id);
                if ("0".equals(type)) {
                    Map<String, Object> user = store.find("users", "id", id);
                    row.put("name", text(user, "nickName"));
                    row.put("img", text(user, "img"));
                } else {
                    Map<String, Object> answer = "2".equals(type) ? store.find("answers", "id", id) : null;
                    Map<String, Object> q = store.find("questions", "id", answer == null ? id : answer.get("questionId"));
                    row.put("title", text(q, "title"));
                    row.put("words", answer == null ? text(q, "words") : plain(answer.get("content")));
                }
                rows.add(row);
            }
            return Store.data(Store.page(rows, r.page()));
        });
    }

    /**
     * A user's posts and/or answers as the page rows; the dynamics (both) add the posts collected and the answers
     * liked. Permission "1" where the viewer may not browse the post's section.
     */
    private static List<Map<String, Object>> items(Store store, String userId, String viewerId, boolean answers,
                                                   boolean questions) {
        Map<String, Object> user = store.find("users", "id", userId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : store.table("questions")) {
            boolean own = userId.equals(q.get("userId"));
            if (questions && (own || answers && has(q, "collectors", userId))) {
                rows.add(item(store, user, q, null, own ? "question" : "attention", viewerId));
            }
        }
        for (Map<String, Object> a : store.table("answers")) {
            boolean own = userId.equals(a.get("userId"));
            if (answers && (own || questions && has(a, "likers", userId))) {
                rows.add(item(store, user, store.find("questions", "id", a.get("questionId")), a,
                        own ? "answer" : "approval", viewerId));
            }
        }
        // what was written last comes first (ids grow with time)
        rows.sort(Comparator.comparingLong(row -> -Long.parseLong(String.valueOf(row.get("id")))));
        return rows;
    }

    private static Map<String, Object> item(Store store, Map<String, Object> user, Map<String, Object> q,
                                            Map<String, Object> answer, String model, String viewerId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", (answer == null ? q : answer).get("id"));
        row.put("title", text(q, "title"));
        row.put("img", text(user, "img"));
        row.put("content", text(q, "words"));
        row.put("words", answer == null ? text(q, "words") : plain(answer.get("content")));
        row.put("name", text(user, "nickName"));
        row.put("model", model);
        // an answer row names the other side: the post's author for an answer, the answer's author for a like
        row.put("showName", name(store, text("approval".equals(model) ? answer : q, "userId")));
        row.put("permission", FeedApi.allowed(store, viewerId, text(q, "type")) ? "0" : "1");
        return row;
    }

    private static Map<String, Object> person(Store store, String id, String flag) {
        Map<String, Object> user = store.find("users", "id", id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", text(user, "nickName"));
        row.put("img", text(user, "img"));
        row.put("flag", flag);
        return row;
    }

    private static Map<String, Object> follow(Store store, String from, String to) {
        for (Map<String, Object> row : store.all("follows", "fromUserId", from)) {
            if (to.equals(row.get("toUserId"))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> shield(Store store, String userId, String type, String targetId) {
        for (Map<String, Object> row : store.all("shields", "userId", userId)) {
            if (type.equals(row.get("type")) && targetId.equals(row.get("targetId"))) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static boolean has(Map<String, Object> row, String key, String id) {
        Object list = row.get(key);
        return list instanceof List && ((List<?>) list).contains(id);
    }

    private static String name(Store store, String userId) {
        return text(store.find("users", "id", userId), "nickName");
    }

    private static String text(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static String plain(Object html) {
        return html == null ? "" : String.valueOf(html).replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }
}
