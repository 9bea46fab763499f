/*
 * Stand-in backend: court tree, job titles and identity certification.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CourtApi {
    static void register(Server server) {
        final Store store = server.store;
        server.on("court/findListByParentName", r -> {
            List<Map<String, Object>> courts = new ArrayList<>();
            for (Map<String, Object> court : store.all("courts", "parent", r.get("parent"))) {
                courts.add(court(court));
            }
            return Store.data(courts);
        });
        server.on("court/searchCourt", r -> {
            List<Map<String, Object>> courts = new ArrayList<>();
            for (Map<String, Object> court : store.table("courts")) {
                if (String.valueOf(court.get("name")).contains(r.get("key"))) {
                    courts.add(court(court));
                }
            }
            return Store.data(Store.page(courts, r.page()));
        });
        server.on("court/findJobList", r -> {
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (Map<String, Object> job : store.table("jobs")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", job.get("name"));
                jobs.add(row);
            }
            return Store.data(jobs);
        });
        server.on("user/editSource", r -> {
            Map<String, Object> user = store.get("users", r.get("userId"));
            for (String key : new String[]{"name", "category", "company", "department", "job", "paperwork", "type"}) {
                user.put(key, r.get(key));
            }
            user.put("approveState", "3");
            return null;
        });
        server.on("user/approveInfo", r -> {
            Map<String, Object> user = store.get("users", r.get("userId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("approve", "1".equals(user.get("approve")) ? "1" : "0");
            // the screen reads type "2" as refused; any other value while not certified is under review
            info.put("type", "2".equals(user.get("approveState")) ? "2" : String.valueOf(user.get("type")));
            info.put("userName", user.get("name") != null ? user.get("name") : user.get("userName"));
            info.put("company", user.get("company"));
            info.put("department", user.get("department"));
            info.put("job", user.get("job"));
            return Store.data(info);
        });
    }

    /** A court as FayuanBean / SearchCourtBean read it. */
    private static Map<String, Object> court(Map<String, Object> court) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", court.get("name"));
        row.put("flag", court.get("flag"));
        return row;
    }
}
