/*
 * Stand-in of the app's backend, written for local runs and tests: piano accompaniment — home
 * (banners, albums), grading categories and songs, albums, search, one song with its audio and
 * lyrics (served by FilesApi); the piano branches (branchInfo: their cities, the branches of a city,
 * one branch).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.map;

final class PianoApi {
    private PianoApi() {
    }

    static void install(BackendServer s) {
        s.route("pianoAcc/getHome", q -> {
            List<JsonObject> albums = q.store.items("pianoAlbums"); // type "10": songs of an album
            albums.addAll(q.store.items("pianoGradings")); // type "11": songs of a grading
            return map("bannerList", q.store.items("banners", "type", "piano"),
                    "picAccAlbum", albums, "totleCount", q.store.items("pianoSongs").size());
        });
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
        s.route("branchInfo/getBranchInfoCity", q -> {
            Set<String> cities = new LinkedHashSet<>();
            for (JsonObject o : q.store.items("branches")) {
                cities.add(o.get("city").getAsString());
            }
            return cities;
        });
        s.route("branchInfo/getBranchInfoList", q -> q.store.items("branches", "city", q.need("city")));
        s.route("branchInfo/getBranchInfoById", q -> q.store.get("branches", "id", q.need("id")));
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
