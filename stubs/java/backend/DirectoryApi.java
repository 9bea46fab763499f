/*
 * Stand-in backend: the court, friend and member directories.
 */
package backend;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DirectoryApi {
    static void register(Server server) {
        final Store store = server.store;
        // the certified people whose unit is this court
        server.on("communication/findCourtLink", r -> {
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> user : certified(store, "0")) {
                if (r.get("courtName").equals(user.get("company"))) {
                    people.add(row("id", user.get("id"), "userName", name(user), "img", user.get("img")));
                }
            }
            return Store.data(people);
        });
        server.on("court/judgeDataForAndroid", r -> Store.data(byLetter(certified(store, "0"))));
        // friends are the users who follow each other
        server.on("communication/findFriendByUserId", r -> {
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Map<String, Object> follow : store.all("follows", "fromUserId", r.get("userId"))) {
                for (Map<String, Object> back : store.all("follows", "fromUserId", follow.get("toUserId"))) {
                    Map<String, Object> user = store.find("users", "id", follow.get("toUserId"));
                    if (r.get("userId").equals(back.get("toUserId")) && user != null) {
                        friends.add(user);
                    }
                }
            }
            return Store.data(byLetter(friends));
        });
        // other certified members: "0" categories, "1" provinces of a category, "2" units in a province,
        // "3" the people of "<province>,<unit>"
        server.on("communication/otherLink", r -> {
            String[] key = r.get("key").split(",", -1);
            Set<String> names = new LinkedHashSet<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : certified(store, "1")) {
                String[] at = {String.valueOf(user.get("category")), area(user), String.valueOf(user.get("company"))};
                switch (r.get("type")) {
                    case "0":
                        names.add(at[0]);
                        break;
                    case "1":
                        if (at[0].equals(key[0])) {
                            names.add(at[0] + "," + at[1]);
                        }
                        break;
                    case "2":
                        if (key.length == 2 && at[0].equals(key[0]) && at[1].equals(key[1])) {
                            names.add(at[0] + "," + at[1] + "," + at[2]);
                        }
                        break;
                    default:
                        if (key.length == 2 && at[1].equals(key[0]) && at[2].equals(key[1])) {
                            rows.add(row("id", user.get("id"), "name", name(user)));
                        }
                }
            }
            for (String id : names) {
                rows.add(row("id", id, "name", id.substring(id.lastIndexOf(',') + 1)));
            }
            return Store.data(rows);
        });
    }

    /** Certified users of a kind: "0" judges and court staff, "1" other legal workers. */
    private static List<Map<String, Object>> certified(Store store, String type) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> user : store.all("users", "approve", "1")) {
            if (type.equals(user.get("type"))) {
                users.add(user);
            }
        }
        return users;
    }

    /** The certified name, else the nickname. */
    private static String name(Map<String, Object> user) {
        Object name = user.get("name");
        return name != null && !"".equals(name) ? (String) name : String.valueOf(user.get("nickName"));
    }

    /** The province: its own field, else the first part of the "省-市-区" area the certification keeps. */
    private static String area(Map<String, Object> user) {
        Object province = user.get("province");
        return province != null ? (String) province : String.valueOf(user.get("department")).split("-")[0];
    }

    /** The people as the letter lists read them, by the first letter of the name's pinyin, "#" last. */
    private static List<Map<String, Object>> byLetter(List<Map<String, Object>> users) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : users) {
            String name = name(user);
            char c = name.isEmpty() ? '#' : name.charAt(0);
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            c = Character.toUpperCase(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
            rows.add(row("id", user.get("id"), "pinyin", c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#",
                    "name", name, "img", user.get("img")));
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return ((String) a.get("pinyin")).replace('#', '[').compareTo(((String) b.get("pinyin")).replace('#', '['));
            }
        });
        return rows;
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }
}
