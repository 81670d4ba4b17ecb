/*
 * Stand-in of the app's backend, written for local runs and tests: app configuration — the system
 * dictionary, the update path, popup texts and their one-off points, push tags, banners, usage log.
 */
package backend;

import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ConfigApi {
    private ConfigApi() {
    }

    /** Popup keys whose points are given once a day; the others once per account. */
    private static final List<String> DAILY_KEYS = java.util.Arrays.asList("appsign", "randompage");

    static void install(BackendServer s) {
        s.route("sysDictionary/getAllSysDictionary", q -> q.store.dictionaryEntries());
        s.route("sysAndroidMarket/getUpdatePathByKey",
                q -> q.base + "files/musicapp-" + q.store.dictionary("android_version").split("_")[0] + ".apk");
        s.route("sysInformation/getSysInformation", ConfigApi::sysInformation);
        s.route("integral/addIntegralRecord", ConfigApi::addIntegralRecord);
        s.route("tags/getTagsByUserId", q -> {
            List<String> tags = new ArrayList<>();
            tags.add(q.has("key") ? q.p("key") : "all");
            if (q.user != null) {
                tags.add("user_" + q.user.id);
                if (!q.user.identityType.isEmpty()) {
                    tags.add(q.user.identityType);
                }
            }
            return tags;
        });
        s.route("behavior/addRecord", q -> {
            if (q.user != null) {
                q.user.loginDays.add(BackendServer.today());
            }
            return null;
        });
        s.route("behavior/getLoginDateListForMonth/forMy", q -> {
            List<String> days = new ArrayList<>();
            for (String d : new java.util.TreeSet<>(q.me().loginDays)) {
                if (d.startsWith(q.p("month"))) {
                    days.add(d);
                }
            }
            return days;
        });
        s.route("banner/getBannerByType", q -> q.store.items("banners", "type", q.p("type")));
    }

    private static String awardKey(String key) {
        return DAILY_KEYS.contains(key) ? BackendServer.today() + "|" + key : key;
    }

    /**
     * The popup text for key, the first time it is asked for (appsign and randompage once a day,
     * evaluationSubmit always); serving it marks it shown. Its points come with the record below or
     * with the share record.
     */
    private static Object sysInformation(Req q) {
        List<JsonObject> out = new ArrayList<>();
        User u = q.user;
        String key = q.p("key");
        for (JsonObject o : q.store.items("sysInformation", "key", key)) {
            if (u == null || !u.awardsTaken.add("shown|" + awardKey(key)) && !"evaluationSubmit".equals(key)) {
                continue;
            }
            o.addProperty("loginNumber", u.loginDays.size());
            out.add(o);
        }
        return out;
    }

    /** Gives the points of popup key once (once a day for appsign and randompage); it is shown no more. */
    private static Object addIntegralRecord(Req q) {
        User u = q.me();
        String key = q.need("key");
        u.awardsTaken.add("shown|" + awardKey(key));
        popupPoints(q.store, u, key);
        return null;
    }

    /** Gives the user the points of popup key, the first time (the first time that day for appsign and randompage). */
    static void popupPoints(Store store, User u, String key) {
        JsonObject info = store.find("sysInformation", "key", key);
        if (info != null && u.awardsTaken.add(awardKey(key))) {
            store.addPoints(u, info.get("integralCount").getAsInt(), info.get("title").getAsString());
        }
    }
}
