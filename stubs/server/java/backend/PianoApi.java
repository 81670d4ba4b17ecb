/*
 * Stand-in of the app's backend, written for local runs and tests: piano accompaniment — home
 * (banners, albums), grading categories and songs, albums, search, one song with its audio and
 * lyrics (served by FilesApi).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.map;

final class PianoApi {
    private PianoApi() {
    }

    static void install(BackendServer s) {
        s.route("pianoAcc/getHome", q -> map("bannerList", q.store.items("banners", "type", "piano"),
                "picAccAlbum", q.store.items("pianoAlbums"), "totleCount", q.store.items("pianoSongs").size()));
        s.route("pianoAcc/getPianoListByType", q -> "1".equals(q.p("type"))
                ? q.store.items("pianoGradings") : q.store.items("pianoSongs", "type", q.need("type")));
        s.route("pianoAcc/getPianoListByUniversity", q -> q.store.items("pianoSongs", "gradingId", q.need("typeId")));
        s.route("pianoAcc/getPianoListByAlbumId", q -> q.store.items("pianoSongs", "albumId", q.need("albumId")));
        s.route("pianoAcc/getPianoAccById", q -> {
            JsonObject song = q.store.get("pianoSongs", "id", q.need("id"));
            List<JsonObject> versions = new ArrayList<>();
            versions.add(song.deepCopy());
            song.add("pianoAccList", BackendServer.GSON.toJsonTree(versions));
            song.add("resourcesList", BackendServer.GSON.toJsonTree(q.store.items("scores", "songId", song.get("id").getAsString())));
            return song;
        });
        s.route("pianoAcc/getPianoAccListForSearch", q -> search(q, q.p("name"), 0));
        s.route("pianoAcc/getPianoAccListByPage", q -> search(q, q.p("name"), q.i("page", 0)));
    }

    private static Object search(Req q, String name, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : q.store.items("pianoSongs")) {
            if (o.get("name").getAsString().contains(name)) {
                out.add(o);
            }
        }
        return map("count", out.size(), "pianoAccList", BackendServer.page(out, page, 10));
    }
}
