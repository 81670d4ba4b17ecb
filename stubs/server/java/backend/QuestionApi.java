/*
 * Stand-in of the app's backend, written for local runs and tests: the question bank of the
 * courses — questions of a package, of a unit (theme) or of a section (point), free trial
 * questions, the test scores users send and the graded overview built from the best of them.
 */
package backend;

import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class QuestionApi {
    private QuestionApi() {
    }

    static void install(BackendServer s) {
        s.route("question/getTestQuestion", q -> q.store.items("questions", "course_type_point_id", q.need("course_type_point_id")));
        s.route("question/getQuestionByPacId", q -> q.store.items("questions", "pacId", q.need("pacId")));
        s.route("question/getQuestions", q -> q.store.items("questions", "course_type_theme_id", q.need("course_type_theme_id")));
        s.route("question/freeQuestion", q -> q.store.items("questions", "testId", q.need("testId")));
        s.route("question/getCompositeScord/forMy", QuestionApi::compositeScore);
        s.route("questionbank/insertScore.do", QuestionApi::insertScore);
        s.route("test/insertScore.do", QuestionApi::insertScore);
    }

    private static Map<String, Integer> scores(User u) {
        return u.bag("themeScores", HashMap::new);
    }

    /** Keeps the user's best score (right answers) of the unit test. */
    private static Object insertScore(Req q) {
        User u = q.user != null ? q.user : q.store.users.get(q.l("uid", -1));
        if (u == null) {
            throw new BackendServer.Fail("1004", "用户未登录");
        }
        scores(u).merge(q.need("course_type_theme_id"), q.i("test_score", 0), Math::max);
        return null;
    }

    /**
     * Units of the course with the grade of the best score: 0 not tested, then by the share of
     * right answers 1 (A+, all right), 2 (A), 3 (A-) … 9 (C-) in steps of ten percent, 10 (D) for none.
     */
    private static Object compositeScore(Req q) {
        Map<String, Integer> best = scores(q.me());
        List<Object> out = new ArrayList<>();
        for (JsonObject t : q.store.items("units", "pac_id", q.need("course_id"))) {
            String id = t.get("course_type_theme_id").getAsString();
            Integer score = best.get(id);
            int all = q.store.items("questions", "course_type_theme_id", id).size();
            int grade = score == null ? 0 : Math.min(10, 1 + (100 - score * 100 / Math.max(1, all)) / 10);
            out.add(BackendServer.map("course_type_theme_id", id, "course_type_theme_name", t.get("course_type_theme_name"),
                    "course_type_theme_enabled", "1", "course_type_theme_evaluation", String.valueOf(grade)));
        }
        return out;
    }
}
