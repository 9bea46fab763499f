/*
 * Stand-in backend: questions and answers (post, read, like, collect, delete, shield, report, invite, answer).
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class QuestionApi {
    private static final Pattern IMG = Pattern.compile("<img[^>]*?src=\"([^\"]*)\"");

    static void register(Server server) {
        final Store store = server.store;
        server.on("question/save", r -> {
            Map<String, Object> q;
            if (r.get("id").isEmpty()) {
                q = store.insert("questions", "userId", r.get("userId"), "type", r.get("type"),
                        "createDate", Store.now(), "readNum", "0", "approvalNumber", "0", "attentionNumber", "0",
                        "answerNumber", "0", "top", "0", "marrow", "0", "likers", new ArrayList<String>(),
                        "collectors", new ArrayList<String>());
            } else {
                q = store.get("questions", r.get("id"));
            }
            String comment = r.get("comment");
            Matcher img = IMG.matcher(comment);
            q.put("title", r.get("title"));
            q.put("comment", comment);
            q.put("words", text(comment));
            q.put("img", img.find() ? img.group(1) : "");
            notify(store, r.get("ids"), r.get("userId"), "6", (String) q.get("id"), "在帖子中提到了您：" + q.get("title"));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("id", q.get("id"));
            body.put("type", q.get("type"));
            return body;
        });
        server.on("question/questionData", r -> {
            String me = r.get("userId");
            Map<String, Object> q = store.get("questions", r.get("questionId"));
            Map<String, Object> author = store.find("users", "id", q.get("userId"));
            if (r.page() == 1) {
                q.put("readNum", String.valueOf(Integer.parseInt((String) q.get("readNum")) + 1));
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", q.get("userId"));
            user.put("img", author == null ? "" : author.get("img"));
            user.put("showName", author == null ? "" : author.get("nickName"));
            user.put("flag", follows(store, me, (String) q.get("userId")));
            user.put("isShield", shielded(store, me, "1", (String) q.get("id")));
            Map<String, Object> question = new LinkedHashMap<>();
            for (String key : new String[]{"id", "userId", "title", "comment", "words", "type", "attentionNumber",
                    "readNum", "approvalNumber", "answerNumber"}) {
                question.put(key, q.get(key));
            }
            question.put("approvalFlag", list(q, "likers").contains(me) ? "1" : "0");
            question.put("flag", list(q, "collectors").contains(me) ? "1" : "0");
            List<Map<String, Object>> answers = new ArrayList<>();
            for (Map<String, Object> a : store.all("answers", "questionId", q.get("id"))) {
                if (shielded(store, me, "2", (String) a.get("id")).equals("0")
                        && shielded(store, me, "0", (String) a.get("userId")).equals("0")) {
                    answers.add(a);
                }
            }
            Collections.reverse(answers);
            if ("1".equals(r.get("order"))) {
                answers.sort((x, y) -> Integer.parseInt((String) y.get("approval")) - Integer.parseInt((String) x.get("approval")));
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> a : Store.page(answers, r.page())) {
                Map<String, Object> by = store.find("users", "id", a.get("userId"));
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "userId", "content", "approval", "createDate"}) {
                    row.put(key, a.get(key));
                }
                row.put("showName", by == null ? "" : by.get("nickName"));
                row.put("img", by == null ? "" : by.get("img"));
                page.add(row);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("user", user);
            body.put("question", question);
            body.put("answer", page);
            return body;
        });
        server.on("questionOperate/approvalQuestion", r -> {
            Map<String, Object> q = store.get("questions", r.get("questionId"));
            if (toggle(list(q, "likers"), r.get("userId"), r.get("type")) && !r.get("userId").equals(q.get("userId"))) {
                store.message((String) q.get("userId"), "6", (String) q.get("id"),
                        name(store, r.get("userId")) + "赞同了您的帖子：" + q.get("title"), "");
            }
            q.put("approvalNumber", String.valueOf(list(q, "likers").size()));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("approvalNumber", list(q, "likers").size());
            return body;
        });
        server.on("question/attention", r -> {
            Map<String, Object> q = store.get("questions", r.get("questionId"));
            toggle(list(q, "collectors"), r.get("userId"), r.get("type"));
            q.put("attentionNumber", String.valueOf(list(q, "collectors").size()));
            return null;
        });
        server.on("question/delQuestion", r -> {
            Map<String, Object> q = store.get("questions", r.get("id"));
            store.table("questions").remove(q);
            store.table("answers").removeAll(store.all("answers", "questionId", q.get("id")));
            return null;
        });
        // fetches the page at the link and answers its title and the content of its body
        server.on("question/generateQuestion", r -> {
            String html;
            try {
                HttpURLConnection page = (HttpURLConnection) new URL(r.get("url").trim()).openConnection();
                page.setConnectTimeout(10000);
                page.setReadTimeout(10000);
                if (page.getResponseCode() != 200) {
                    throw new IOException("HTTP " + page.getResponseCode());
                }
                Matcher charset = Pattern.compile("(?i)charset=([\\w-]+)").matcher(String.valueOf(page.getContentType()));
                try (InputStream in = page.getInputStream()) {
                    html = new String(Request.readAll(in), charset.find() ? charset.group(1) : "UTF-8");
                }
            } catch (Exception e) {
                throw new Server.Refused("无法读取该链接：" + e.getMessage());
            }
            Matcher title = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
            Matcher content = Pattern.compile("(?is)<body[^>]*>(.*)</body>").matcher(html);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("title", title.find() ? title.group(1).trim() : "");
            body.put("content", (content.find() ? content.group(1) : html).replaceAll("(?is)<(script|style)\\b.*?</\\1>", "").trim());
            return body;
        });
        server.on("question/inviteAnswer", r -> {
            Map<String, Object> q = store.get("questions", r.get("questionId"));
            store.get("users", r.get("toUserId"));
            store.insert("invites", "fromUserId", r.get("fromUserId"), "toUserId", r.get("toUserId"), "questionId", q.get("id"));
            store.message(r.get("toUserId"), "6", (String) q.get("id"), name(store, r.get("fromUserId")) + "邀请您回答：" + q.get("title"), "");
            return null;
        });
        server.on("user/findInviteUser", r -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : store.table("users")) {
                if (!u.get("id").equals(r.get("userId")) && String.valueOf(u.get("nickName")).contains(r.get("key"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", u.get("id"));
                    row.put("img", u.get("img"));
                    row.put("showName", u.get("nickName"));
                    users.add(row);
                }
            }
            return Store.data(Store.page(users, r.page()));
        });
        server.on("friend/shieldQuestion", r -> shield(store, r.get("userId"), "1", r.get("questionId"), r.get("type")));
        server.on("friend/shieldAnswer", r -> shield(store, r.get("userId"), "2", r.get("answerId"), r.get("type")));
        server.on("friend/report", r -> {
            store.insert("reports", "userId", r.get("userId"), "who", r.get("who"), "type", r.get("type"));
            return null;
        });
        server.on("answer/save", r -> {
            Map<String, Object> a;
            if (r.get("answerId").isEmpty()) {
                Map<String, Object> q = store.get("questions", r.get("questionId"));
                a = store.insert("answers", "questionId", q.get("id"), "userId", r.get("userId"),
                        "createDate", Store.now(), "approval", "0", "likers", new ArrayList<String>());
                q.put("answerNumber", String.valueOf(store.all("answers", "questionId", q.get("id")).size()));
            } else {
                a = store.get("answers", r.get("answerId"));
            }
            a.put("content", r.get("content"));
            notify(store, r.get("ids"), r.get("userId"), "3", (String) a.get("id"), "在回帖中提到了您");
            return null;
        });
        server.on("answer/answerDetail", r -> {
            String me = r.get("userId");
            Map<String, Object> a = store.find("answers", "id", r.get("id"));
            if (a == null) {
                return Store.data(null); // deleted: the screen keeps what it shows
            }
            Map<String, Object> q = store.get("questions", (String) a.get("questionId"));
            Map<String, Object> by = store.find("users", "id", a.get("userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("showName", by == null ? "" : by.get("nickName"));
            data.put("img", by == null ? "" : by.get("img"));
            data.put("title", q.get("title"));
            data.put("count", q.get("answerNumber"));
            data.put("userId", a.get("userId"));
            data.put("flag", follows(store, me, (String) a.get("userId")));
            data.put("isShield", shielded(store, me, "2", (String) a.get("id")));
            data.put("content", a.get("content"));
            data.put("approval", a.get("approval"));
            data.put("createDate", a.get("createDate"));
            data.put("questionId", a.get("questionId"));
            data.put("answerId", a.get("id"));
            data.put("answerFlag", list(a, "likers").contains(me) ? "1" : "0");
            return Store.data(data);
        });
        server.on("answer/approval", r -> {
            Map<String, Object> a = store.get("answers", r.get("answerId"));
            if (toggle(list(a, "likers"), r.get("userId"), r.get("type")) && !r.get("userId").equals(a.get("userId"))) {
                store.message((String) a.get("userId"), "4", (String) a.get("questionId"),
                        name(store, r.get("userId")) + "赞同了您的回帖", "");
            }
            a.put("approval", String.valueOf(list(a, "likers").size()));
            return null;
        });
        server.on("answer/delAnswer", r -> {
            Map<String, Object> a = store.get("answers", r.get("answerId"));
            store.table("answers").remove(a);
            Map<String, Object> q = store.find("questions", "id", a.get("questionId"));
            if (q != null) {
                q.put("answerNumber", String.valueOf(store.all("answers", "questionId", q.get("id")).size()));
            }
            return null;
        });
    }

    /** A list kept in a row (likers, collectors), made empty when the row has none. */
    @SuppressWarnings("unchecked")
    static List<String> list(Map<String, Object> row, String key) {
        if (!(row.get(key) instanceof List)) {
            row.put(key, new ArrayList<String>());
        }
        return (List<String>) row.get(key);
    }

    /** Type "0" adds the user, any other removes it; true when it was added now. */
    private static boolean toggle(List<String> users, String userId, String type) {
        if ("0".equals(type)) {
            if (users.contains(userId)) {
                return false;
            }
            return users.add(userId);
        }
        users.remove(userId);
        return false;
    }

    private static Object shield(Store store, String userId, String type, String targetId, String action) {
        for (Map<String, Object> s : store.all("shields", "userId", userId)) {
            if (type.equals(s.get("type")) && targetId.equals(s.get("targetId"))) {
                store.table("shields").remove(s);
            }
        }
        if ("0".equals(action)) {
            store.insert("shields", "userId", userId, "type", type, "targetId", targetId);
        }
        return null;
    }

    private static String shielded(Store store, String userId, String type, String targetId) {
        for (Map<String, Object> s : store.all("shields", "userId", userId)) {
            if (type.equals(s.get("type")) && targetId.equals(s.get("targetId"))) {
                return "1";
            }
        }
        return "0";
    }

    private static String follows(Store store, String from, String to) {
        for (Map<String, Object> f : store.all("follows", "fromUserId", from)) {
            if (to.equals(f.get("toUserId"))) {
                return "1";
            }
        }
        return "0";
    }

    private static String name(Store store, String userId) {
        Map<String, Object> user = store.find("users", "id", userId);
        return user == null ? "" : String.valueOf(user.get("nickName"));
    }

    /** A message for each user named in ids ("7,42,"), once each, the writer left out. */
    private static void notify(Store store, String ids, String from, String type, String dataId, String text) {
        List<String> done = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.equals(from) && !done.contains(id) && store.find("users", "id", id) != null) {
                done.add(id);
                store.message(id, type, dataId, name(store, from) + text, "");
            }
        }
    }

    /** The plain text of an HTML fragment. */
    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&").trim();
    }
}
