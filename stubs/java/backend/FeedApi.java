/*
 * Stand-in backend: the home feed (newest, recommended, what the people I follow did), search and discover sections.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FeedApi {
    static void register(Server server) {
        final Store store = server.store;
        server.on("question/queryNewData", r -> Store.data(Store.page(posts(store, r, newest(store)), r.page())));
        server.on("question/queryTuiJianData", r -> {
            List<Map<String, Object>> questions = newest(store);
            // most liked and answered first; the sort is stable, so newest first among equals
            questions.sort(Comparator.comparingInt(q -> -num(q.get("approvalNumber")) - num(q.get("answerNumber"))));
            return Store.data(Store.page(posts(store, r, questions), r.page()));
        });
        server.on("question/search", r -> {
            String me = r.get("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : newest(store)) {
                if (shown(store, me, q, "1") && has(r.get("key"), q.get("title"), q.get("words"))) {
                    rows.add(row(store, me, q, "question", q.get("userId"), q));
                }
            }
            return Store.data(Store.page(rows, r.page()));
        });
        server.on("question/findDynamic", r -> {
            String me = r.get("userId");
            List<String> followed = new ArrayList<>();
            for (Map<String, Object> follow : store.all("follows", "fromUserId", me)) {
                followed.add(String.valueOf(follow.get("toUserId")));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : newest(store)) {
                if (!shown(store, me, q, "1")) {
                    continue;
                }
                for (Map<String, Object> a : store.all("answers", "questionId", q.get("id"))) {
                    if (shown(store, me, a, "2")) {
                        if (followed.contains(a.get("userId"))) {
                            rows.add(row(store, me, q, "answer", a.get("userId"), a));
                        }
                        for (Object liker : list(a.get("likers"))) {
                            if (followed.contains(liker)) {
                                rows.add(row(store, me, q, "approval", liker, a));
                            }
                        }
                    }
                }
                if (followed.contains(q.get("userId"))) {
                    rows.add(row(store, me, q, "question", q.get("userId"), q));
                }
                for (Object collector : list(q.get("collectors"))) {
                    if (followed.contains(collector)) {
                        rows.add(row(store, me, q, "attention", collector, q));
                    }
                }
                for (Object liker : list(q.get("likers"))) {
                    if (followed.contains(liker)) {
                        rows.add(row(store, me, q, "questionApproval", liker, q));
                    }
                }
            }
            // what was written last comes first (ids grow with time)
            rows.sort(Comparator.comparingLong(row -> -Long.parseLong(String.valueOf(row.get("id")))));
            return Store.data(Store.page(rows, r.page()));
        });
        server.on("search/typeData", r -> Store.data(store.table("searchTypes")));
        server.on("search/search", r -> Store.data(Store.page(search(store, r), r.page())));
        server.on("module/findList", r -> {
            List<Map<String, Object>> modules = new ArrayList<>();
            for (Map<String, Object> module : store.table("modules")) {
                modules.add(map("id", module.get("id"), "name", module.get("name"), "type", module.get("type"),
                        "liulanFlag", allowed(store, r.get("searchId"), module.get("id")) ? "0" : "1"));
            }
            return Store.data(modules);
        });
        server.on("question/findQuestionByType", r -> {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> q : newest(store)) {
                if (r.get("type").equals(q.get("type")) && shown(store, r.get("userId"), q, "1")
                        && has(r.get("key"), q.get("title"), q.get("words"))) {
                    questions.add(q);
                }
            }
            // posts set on top first
            questions.sort(Comparator.comparingInt(q -> "1".equals(q.get("top")) ? 0 : 1));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : questions) {
                rows.add(map("id", q.get("id"), "title", q.get("title"), "words", q.get("words"), "read", q.get("readNum"),
                        "attention", q.get("attentionNumber"), "answer", q.get("answerNumber"),
                        "top", q.get("top"), "marrow", q.get("marrow")));
            }
            return Store.data(Store.page(rows, r.page()));
        });
    }

    /** search/search: one kind of thing by the tab's type, each row with the genre the list shows it by. */
    private static List<Map<String, Object>> search(Store store, Request r) {
        String me = r.get("userId");
        String key = r.get("key");
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (r.get("type")) {
            case "0":
            case "5":
                for (Map<String, Object> q : newest(store)) {
                    boolean mine = list(q.get("collectors")).contains(me);
                    if (("0".equals(r.get("type")) || mine) && shown(store, me, q, "1")
                            && allowed(store, me, q.get("type")) && has(key, q.get("title"), q.get("words"))) {
                        Map<String, Object> row = row(store, me, q, "question", q.get("userId"), q);
                        row.put("genre", "0".equals(r.get("type")) ? "question" : "attention");
                        row.put("model", row.get("type"));
                        rows.add(row);
                    }
                }
                break;
            case "1":
                List<Map<String, Object>> answers = new ArrayList<>(store.table("answers"));
                Collections.reverse(answers);
                for (Map<String, Object> a : answers) {
                    Map<String, Object> q = store.find("questions", "id", a.get("questionId"));
                    if (q != null && shown(store, me, q, "1") && shown(store, me, a, "2")
                            && allowed(store, me, q.get("type")) && has(key, words(a.get("content")))) {
                        Map<String, Object> row = row(store, me, q, "answer", a.get("userId"), a);
                        row.put("genre", "answer");
                        row.put("model", row.get("type"));
                        rows.add(row);
                    }
                }
                break;
            case "2":
                for (Map<String, Object> user : store.table("users")) {
                    if (has(key, user.get("nickName")) && shown(store, me, user, "0")) {
                        rows.add(map("genre", "user", "id", user.get("id"), "showName", user.get("nickName"), "img", user.get("img")));
                    }
                }
                break;
            case "3":
                for (Map<String, Object> court : store.table("courts")) {
                    if (has(key, court.get("name"))) {
                        rows.add(map("genre", "court", "name", court.get("name")));
                    }
                }
                break;
            case "4":
                List<Map<String, Object>> cases = new ArrayList<>(store.table("cases"));
                Collections.reverse(cases);
                for (Map<String, Object> c : cases) {
                    if (has(key, c.get("title"))) {
                        rows.add(map("genre", "case", "id", c.get("id"), "title", c.get("title"), "type", c.get("type"),
                                "createDate", c.get("createDate"), "state", c.get("state"), "img", c.get("img")));
                    }
                }
                break;
        }
        return rows;
    }

    /** The newest and recommended tabs: posts of sections the user may browse, their titles holding the key. */
    private static List<Map<String, Object>> posts(Store store, Request r, List<Map<String, Object>> questions) {
        String me = r.get("userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : questions) {
            if (shown(store, me, q, "1") && allowed(store, me, q.get("type")) && has(r.get("key"), q.get("title"))) {
                rows.add(row(store, me, q, "question", q.get("userId"), q));
            }
        }
        return rows;
    }

    /** A feed row (NewDataBean): what actor did (model) to the post q or to one of its answers. */
    private static Map<String, Object> row(Store store, String me, Map<String, Object> q, String model, Object actor,
                                           Map<String, Object> target) {
        Map<String, Object> user = store.find("users", "id", actor);
        Map<String, Object> module = store.find("modules", "id", q.get("type"));
        boolean answer = target != q;
        Map<String, Object> author = answer ? store.find("users", "id", target.get("userId")) : null;
        return map("id", target.get("id"), "title", q.get("title"), "model", model,
                "permission", allowed(store, me, q.get("type")) ? "0" : "1",
                "type", module == null ? "" : module.get("name"),
                "attention", q.get("attentionNumber"), "answer", q.get("answerNumber"), "read", q.get("readNum"),
                "words", answer ? words(target.get("content")) : q.get("words"), "content", q.get("words"),
                "showName", user == null ? "" : user.get("nickName"), "img", user == null ? "" : user.get("img"),
                "answerName", author == null ? "" : author.get("nickName"));
    }

    /** Whether the user may browse the section: open to all, or the user is certified. */
    static boolean allowed(Store store, String userId, Object moduleId) {
        Map<String, Object> module = store.find("modules", "id", moduleId);
        Map<String, Object> user = store.find("users", "id", userId);
        return module == null || "0".equals(module.get("minApprove")) || user != null && "1".equals(user.get("approve"));
    }

    /** False when the user has blocked this row (shield type) or, for posts and answers, its author. */
    private static boolean shown(Store store, String me, Map<String, Object> row, String type) {
        for (Map<String, Object> shield : store.all("shields", "userId", me)) {
            if (type.equals(shield.get("type")) && shield.get("targetId").equals(row.get("id"))
                    || "0".equals(shield.get("type")) && shield.get("targetId").equals(row.get("userId"))) {
                return false;
            }
        }
        return true;
    }

    private static List<Map<String, Object>> newest(Store store) {
        List<Map<String, Object>> questions = new ArrayList<>(store.table("questions"));
        Collections.reverse(questions);
        return questions;
    }

    /** Whether any of the texts holds the key (an empty key matches all). */
    private static boolean has(String key, Object... texts) {
        for (Object text : texts) {
            if (text != null && text.toString().contains(key)) {
                return true;
            }
        }
        return key.isEmpty();
    }

    /** The plain text of HTML. */
    private static String words(Object html) {
        return html == null ? "" : html.toString().replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    private static int num(Object value) {
        return value == null || value.toString().isEmpty() ? 0 : Integer.parseInt(value.toString());
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }
}
