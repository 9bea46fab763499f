/*
 * Stand-in backend: the data it holds, in memory. Each table is a list of rows keyed like the app's beans.
 * Data no screen can create (courts, departments, job titles, discover sections…) comes from the seed file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    public static final int PAGE_SIZE = 10;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Login codes by phone; made at random, printed on the console. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by name, served back under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    String baseUrl = "";

    Store(File seed) throws IOException {
        if (seed != null && seed.exists()) {
            Map<String, List<Map<String, Object>>> data = new Gson().fromJson(Server.read(seed),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {
                    }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> entry : data.entrySet()) {
                for (Map<String, Object> row : entry.getValue()) {
                    Map<String, Object> copy = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> field : row.entrySet()) {
                        Object value = field.getValue();
                        // Gson reads every JSON number as a double; the beans take ids and counts as text
                        copy.put(field.getKey(), value instanceof Double ? String.valueOf(((Double) value).intValue()) : value);
                    }
                    table(entry.getKey()).add(copy);
                }
            }
        }
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Adds a row with a new id made of the given key/value pairs. */
    public Map<String, Object> insert(String table, Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", newId());
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        table(table).add(row);
        return row;
    }

    /** The first row whose key has this value, or null. */
    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose key has this value. */
    public List<Map<String, Object>> all(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The row with this id, or a refusal. */
    public Map<String, Object> get(String table, String id) throws Server.Refused {
        Map<String, Object> row = find(table, "id", id);
        if (row == null) {
            throw new Server.Refused("数据不存在");
        }
        return row;
    }

    /** Page n (from 1) of the rows. */
    public static <T> List<T> page(List<T> rows, int page) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    /** {"data": value} — most bodies wrap their payload so. */
    public static Map<String, Object> data(Object value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", value);
        return body;
    }

    /**
     * Leaves a message for a user. Types as the app reads them: 0 profile, 1 certification, 2 my reply, 3 a reply to
     * me, 4 a like of my answer, 5 a new follower, 6 a like of my post, 7 a case event (model = the case type),
     * 8 a feedback answer. dataId is what the message opens.
     */
    public Map<String, Object> message(String toUserId, String type, String dataId, String content, String model) {
        return insert("messages", "userId", toUserId, "type", type, "dataId", dataId, "content", content,
                "model", model, "readFlag", "0", "createDate", now());
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    /** Stores an upload and answers the URL it is served at. */
    public String saveFile(String name, byte[] bytes) {
        String stored = newId() + "_" + name;
        files.put(stored, bytes);
        return baseUrl + "files/" + stored;
    }
}
