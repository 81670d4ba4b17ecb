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
                if (q.fits(o, "typeId") && q.fits(o, "periodId")) {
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
            JsonObject d = dto(q, o);
            List<java.util.Map<String, Object>> comments = InformationApi.dtos(q, q.p("id"));
            comments.sort((a, b) -> (Integer) b.get("likeCount") - (Integer) a.get("likeCount"));
            d.add("commentRecordDtoList", BackendServer.GSON.toJsonTree(BackendServer.page(comments, 0, 3)));
            List<JsonObject> news = new ArrayList<>();
            for (com.google.gson.JsonElement n : o.getAsJsonArray("informationIds")) {
                news.add(InformationApi.item(q, q.store.get("information", "id", n.getAsString())));
            }
            d.add("informationList", BackendServer.GSON.toJsonTree(news));
            List<Object> similar = new ArrayList<>();
            for (JsonObject a : q.store.items("appreciations")) {
                if (!a.get("id").getAsString().equals(q.p("id"))) {
                    similar.add(brief(a));
                }
            }
            d.add("releaseMusicAppreciation", BackendServer.GSON.toJsonTree(similar));
            return d;
        });
        s.route("musicAppreciation/queryLikeById", q -> {
            q.store.get("appreciations", "id", q.need("id"));
            if (!likes(q.store).computeIfAbsent(q.p("id"), k -> new HashSet<>()).add(q.me().id)) {
                throw new Fail("1019", "已经赞过了");
            }
            return null;
        });
    }

    /** The sort filter's key ("new", "hot", "likes"): the list screen sends the key itself. */
    private static String sortKey(Req q) {
        return q.has("sortType") ? q.p("sortType") : "new";
    }

    /** The appreciations that name news item informationId, as MusicAppreciation. */
    static List<Object> about(Req q, String informationId) {
        List<Object> out = new ArrayList<>();
        for (JsonObject a : q.store.items("appreciations")) {
            for (com.google.gson.JsonElement n : a.getAsJsonArray("informationIds")) {
                if (n.getAsString().equals(informationId)) {
                    out.add(brief(a));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> brief(JsonObject a) {
        return map("id", a.get("id").getAsLong(), "listTitle", a.get("listTitle").getAsString(),
                "picPath", a.get("picPath").getAsString());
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
        o.addProperty("commentCount", InformationApi.on(q.store, id).size());
        o.addProperty("isClick", q.user != null && liked.contains(q.user.id) ? 0 : 1);
        return o;
    }
}
