/*
 * Stand-in of the app's backend, written for local runs and tests: the home page — modules
 * (banners, music tools, courses), custom items, recommended subjects, the activities page.
 */
package backend;

import backend.BackendServer.Raw;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.BackendServer.map;

final class HomeApi {
    private HomeApi() {
    }

    static void install(BackendServer s) {
        s.route("homeItem/getHome", q -> {
            Map<String, Object> r = map("homeVersion", q.store.data.get("homeVersion").getAsString());
            for (String module : new String[]{"bannerList", "module1List", "module2List", "module3List",
                    "module4List", "openAnimationList"}) {
                r.put(module, q.store.items("homeItems", "module", module));
            }
            r.put("informationDtoList", BackendServer.page(InformationApi.list(q, ""), 0, 3));
            return r;
        });
        s.route("homeItem/getHomeCustom", q -> BackendServer.page(q.store.items("homeItems", "module", "custom"), q.i("page", 0), 10));
        s.route("subjectClassify/getRecommendSubjectList", q -> CourseApi.subjects(q, "recommend", "1"));
        s.route("pageActivity/index", q -> {
            StringBuilder b = new StringBuilder();
            for (JsonObject o : q.store.items("homeItems", "module", "module1List")) {
                b.append("<p>").append(o.get("name").getAsString()).append("</p>");
            }
            return Raw.html("精彩活动", b.toString());
        });
    }
}
