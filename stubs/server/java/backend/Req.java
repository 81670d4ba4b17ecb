/*
 * Stand-in of the app's backend, written for local runs and tests: one parsed request (path,
 * merged query/form/multipart parameters, uploaded files, the session and the user it names).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class Req {
    final Store store;
    final String base;
    /** Path below the base, without ;jsessionid and query, e.g. "users/login". */
    String path;
    String sessionId;
    Store.User user;
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Req(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    /** The parameter, or "" when absent or sent as the text "null". */
    String p(String name) {
        String v = params.get(name);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    boolean has(String name) {
        return !p(name).isEmpty();
    }

    /** True when the parameter is not sent or equals the item's field of the same name (an optional filter). */
    boolean fits(JsonObject o, String name) {
        return !has(name) || p(name).equals(o.get(name).getAsString());
    }

    int i(String name, int def) {
        try {
            return has(name) ? (int) Double.parseDouble(p(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(String name, long def) {
        try {
            return has(name) ? (long) Double.parseDouble(p(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The required parameter; a missing one answers error 1001. */
    String need(String name) {
        if (!has(name)) {
            throw new BackendServer.Fail("1001", "缺少参数 " + name);
        }
        return p(name);
    }

    /** The logged-in user, or error 1004. */
    Store.User me() {
        if (user == null) {
            throw new BackendServer.Fail("1004", "用户未登录");
        }
        return user;
    }
}
