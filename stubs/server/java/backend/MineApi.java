/*
 * Stand-in of the app's backend, written for local runs and tests: the user's own corner —
 * system messages and their read state, study questions and answers (with uploaded files),
 * feedback (with a picture), the study groups.
 */
package backend;

import backend.BackendServer.Fail;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;

final class MineApi {
    private MineApi() {
    }

    static void install(BackendServer s) {
        s.route("message/getUserMessageList/forMy", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : q.store.items("messages")) {
                long id = m.get("id").getAsLong();
                if ((q.l("maxId", 0) == 0 || id > q.l("maxId", 0)) && (q.l("minId", 0) == 0 || id < q.l("minId", 0))) {
                    m.addProperty("status", q.me().readMessages.contains(m.get("id").getAsString()) ? 1 : 0);
                    out.add(m);
                }
            }
            return out;
        });
        s.route("message/setUserMessageRead/forMy", q -> {
            q.store.get("messages", "id", q.need("messageId"));
            q.me().readMessages.add(q.p("messageId"));
            return null;
        });
        s.route("ansQuestion/addQuestion/forMy", q -> {
            Map<String, Object> question = map("qusId", q.store.newId(), "createtime", BackendServer.now(),
                    "content", q.p("content"), "isTask", q.p("isTask"), "audioDuration", q.p("audioDuration"),
                    "picUrls", files(q, "picUrls"), "videoUrls", files(q, "videoUrls"), "audioUrls", files(q, "audioUrls"),
                    "userId", q.me().id, "badgeValue", 0, "answers", new ArrayList<>());
            questions(q.store).add(0, question);
            return question.get("qusId");
        });
        s.route("ansQuestion/addAnswer/forMy", q -> {
            Map<String, Object> question = question(q, q.need("qusId"));
            @SuppressWarnings("unchecked")
            List<Object> answers = (List<Object>) question.get("answers");
            answers.add(map("ansId", q.store.newId(), "qusId", question.get("qusId"), "createtime", BackendServer.now(),
                    "content", q.p("content"), "picUrls", files(q, "picUrls"), "videoUrls", files(q, "videoUrls"),
                    "audioUrls", files(q, "audioUrls"), "userId", q.me().id, "nickname", q.user.nickname, "head", q.user.head));
            if (!question.get("userId").equals(q.user.id)) {
                question.put("badgeValue", (Integer) question.get("badgeValue") + 1);
            }
            return null;
        });
        s.route("ansQuestion/myAnsQuestion/forMy", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : questions(q.store)) {
                long id = (Long) m.get("qusId");
                if (m.get("userId").equals(q.me().id) && (!q.has("search_LT_id") || id < q.l("search_LT_id", 0))
                        && (!q.has("search_LTE_id") || id <= q.l("search_LTE_id", 0))
                        && (!q.has("search_GT_id") || id > q.l("search_GT_id", 0))
                        && (!q.has("search_GTE_id") || id >= q.l("search_GTE_id", 0))) {
                    out.add(m);
                }
            }
            return BackendServer.page(out, 0, 10);
        });
        s.route("ansQuestion/deleteQuestion/forMy", q -> {
            questions(q.store).remove(own(q, q.need("queId")));
            return null;
        });
        s.route("ansQuestion/updateBaseValue/forMy", q -> {
            own(q, q.need("queId")).put("badgeValue", 0);
            return null;
        });
        s.route("learningExchange/getAll", q -> q.store.items("learningExchanges"));
        s.route("evaluation/addMessage", MineApi::feedback);
        s.route("evaluation/addMessage/forMy", MineApi::feedback);
    }

    /** System messages the user has not read. */
    static int unread(Store store, User u) {
        int n = 0;
        for (JsonObject m : store.items("messages")) {
            n += u.readMessages.contains(m.get("id").getAsString()) ? 0 : 1;
        }
        return n;
    }

    private static List<Map<String, Object>> questions(Store store) {
        return store.state("ansQuestions", ArrayList::new);
    }

    private static Map<String, Object> question(Req q, String id) {
        for (Map<String, Object> m : questions(q.store)) {
            if (String.valueOf(m.get("qusId")).equals(id)) {
                return m;
            }
        }
        throw new Fail("1005", "问题不存在");
    }

    private static Map<String, Object> own(Req q, String id) {
        Map<String, Object> m = question(q, id);
        if (!m.get("userId").equals(q.me().id)) {
            throw new Fail("1020", "只能修改自己的问题");
        }
        return m;
    }

    /** URLs of the uploaded file of that part, or of the URLs sent as text. */
    private static List<String> files(Req q, String part) {
        List<String> out = new ArrayList<>();
        byte[] file = q.files.get(part);
        if (file != null) {
            out.add(q.store.upload(q.p(part), file));
        } else if (q.has(part)) {
            for (String url : q.p(part).split(",")) {
                out.add(url.trim());
            }
        }
        return out;
    }

    private static Object feedback(Req q) {
        String text = q.need("message");
        List<Map<String, Object>> all = q.store.state("feedback", ArrayList::new);
        byte[] image = q.files.get("image");
        all.add(map("message", text, "userId", q.user == null ? null : q.user.id, "createTime", BackendServer.now(),
                "image", image == null ? null : q.store.upload(q.p("image"), image)));
        return null;
    }
}
