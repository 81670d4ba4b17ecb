/*
 * Stand-in of the app's backend, written for local runs and tests: music appreciation — the list
 * with filters, search categories, details with read counts, likes (comments live in
 * InformationApi, types 4 and 5).
 */
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.map;

final class AppreciationApi {
    private AppreciationApi() {
    }

    static void install(BackendServer s) {
        s.route("musicAppreciation/getAppreciationList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : q.store.items("appreciations")) {
                if ((!q.has("typeId") || q.p("typeId").equals(o.get("typeId").getAsString()))
                        && (!q.has("periodId") || q.p("periodId").equals(o.get("periodId").getAsString()))) {
                    out.add(dto(q, o));
                }
            }
            String key = "likes".equals(sortKey(q)) ? "likeCount" : "hot".equals(sortKey(q)) ? "readCount" : "releaseTime";
            if ("releaseTime".equals(key)) {
                out.sort((a, b) -> b.get(key).getAsString().compareTo(a.get(key).getAsString()));
            } else {
                out.sort((a, b) -> b.get(key).getAsInt() - a.get(key).getAsInt());
            }
            return BackendServer.page(out, q.i("page", 0), 10);
        });
        s.route("musicAppreciation/getAppreciationSearchList", q -> map(
                "typeList", q.store.items("appreciationFilters", "kind", "type"),
                "periodList", q.store.items("appreciationFilters", "kind", "period"),
                "sortTypeList", q.store.items("appreciationFilters", "kind", "sort")));
        s.route("musicAppreciation/getAppreciationById", q -> {
            JsonObject o = q.store.get("appreciations", "id", q.need("id"));
            reads(q.store).merge(q.p("id"), 1, Integer::sum);
            return dto(q, o);
        });
        s.route("musicAppreciation/queryLikeById", q -> {
            q.store.get("appreciations", "id", q.need("id"));
            if (!likes(q.store).computeIfAbsent(q.p("id"), k -> new HashSet<>()).add(q.me().id)) {
                throw new Fail("1019", "已经赞过了");
            }
            return null;
        });
    }

    /** The sort filter's key ("new", "hot", "likes") for the sortType id sent. */
    private static String sortKey(Req q) {
        JsonObject f = q.has("sortType") ? q.store.find("appreciationFilters", "id", q.p("sortType")) : null;
        return f == null ? "new" : f.get("key").getAsString();
    }

    private static Map<String, Set<Long>> likes(Store store) {
        return store.state("appreciationLikes", HashMap::new);
    }

    private static Map<String, Integer> reads(Store store) {
        return store.state("appreciationReads", HashMap::new);
    }

    /** MusicAppreciationDto with live counts; isClick 1 = not yet liked by the asking user. */
    private static JsonObject dto(Req q, JsonObject o) {
        String id = o.get("id").getAsString();
        Set<Long> liked = likes(q.store).getOrDefault(id, new HashSet<>());
        o.addProperty("likeCount", liked.size());
        o.addProperty("readCount", o.get("readCount").getAsInt() + reads(q.store).getOrDefault(id, 0));
        o.addProperty("commentCount", InformationApi.on(q.store, id, "4").size());
        o.addProperty("isClick", q.user != null && liked.contains(q.user.id) ? 0 : 1);
        return o;
    }
}
