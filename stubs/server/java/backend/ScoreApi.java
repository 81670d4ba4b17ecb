/*
 * Stand-in of the app's backend, written for local runs and tests: sheet music (musicScoreCenter)
 * — home, composers, score lists and search, type lists, one score with its files, and the daily
 * download quota of a user (downCount: what is left today; addUsersDown spends one).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;

final class ScoreApi {
    private ScoreApi() {
    }

    static void install(BackendServer s) {
        s.route("musicScoreCenter/getHome", q -> map("bannerList", q.store.items("banners", "type", "score"),
                "opernAlbum", q.store.items("scoreAlbums"), "musicScoreComposerDto", composer(q, q.store.items("composers").get(0)),
                "totleCount", q.store.items("scores").size()));
        s.route("musicScoreCenter/getMusicScoreCelebrity", q -> {
            JsonObject c = composer(q, q.store.get("composers", "id", q.need("id")));
            c.add("musicScoreOpernSimpleDtoList", BackendServer.GSON.toJsonTree(scores(q, "composerId", q.p("id"))));
            return c;
        });
        s.route("musicScoreCenter/getMusicScoreCelebrityList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.store.items("composers")) {
                out.add(composer(q, c));
            }
            return out;
        });
        s.route("musicScoreCenter/getMusicScoreList", q -> BackendServer.page(scores(q, null, null), q.i("page", 0), 10));
        s.route("musicScoreCenter/getMusicScoreListById", q -> q.has("composerId")
                ? scores(q, "composerId", q.p("composerId")) : scores(q, "albumId", q.need("albumId")));
        s.route("musicScoreCenter/getTypeList", q -> q.store.items("scoreTypes", "type", q.need("type")));
        s.route("musicScoreCenter/getMusicScoreOpernById", q -> score(q, q.store.get("scores", "id", q.need("opernId"))));
        s.route("musicScoreCenter/getMusicScoreOpernById/forMy", q -> score(q, q.store.get("scores", "id", q.need("opernId"))));
        s.route("musicScoreCenter/addUsersDown/forMy", q -> {
            q.store.get("scores", "id", q.need("musicScoreOpernId"));
            if (left(q) < 1) {
                throw new BackendServer.Fail("1006", "您的今日下载次数已用尽, 今日还需下载请开通VIP");
            }
            downs(q.me()).merge(BackendServer.today(), 1, Integer::sum);
            return null;
        });
    }

    /** Downloads of a user by day ("yyyy-MM-dd" → count). */
    private static Map<String, Integer> downs(Store.User user) {
        return user.bag("scoreDowns", HashMap::new);
    }

    /** Free downloads left today (the data's scoreDownQuota less today's); 0 without a user. */
    private static int left(Req q) {
        if (q.user == null) {
            return 0;
        }
        return q.store.data.get("scoreDownQuota").getAsInt() - downs(q.user).getOrDefault(BackendServer.today(), 0);
    }

    private static JsonObject composer(Req q, JsonObject c) {
        c.addProperty("total", q.store.items("scores", "composerId", c.get("id").getAsString()).size());
        return c;
    }

    /** Scores (field == value, or all), narrowed by name, typeId and instrumentId when sent. */
    private static List<JsonObject> scores(Req q, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : q.store.items("scores", field, value)) {
            if (o.get("name").getAsString().contains(q.p("name")) && q.fits(o, "typeId") && q.fits(o, "instrumentId")) {
                out.add(score(q, o));
            }
        }
        return out;
    }

    private static JsonObject score(Req q, JsonObject o) {
        o.addProperty("downCount", left(q));
        JsonObject c = q.store.find("composers", "id", o.get("composerId").getAsString());
        o.add("musicScoreComposerSimpleDto", c == null ? null : composer(q, c));
        o.addProperty("composerChineseName", c == null ? "" : c.get("chineseName").getAsString());
        return o;
    }
}
