/*
 * Stand-in of the app's backend, written for local runs and tests: music basics (examinationNew) —
 * schools, subjects and checkpoints with lock state, energy (spent on entry, 12001 when short,
 * 12002 when locked), experience and levels, challenges against other players, rankings, sight
 * singing, mock exams scored against the data's correct answers, the free VIP trial, share energy.
 */
package backend;

import backend.BackendServer.Fail;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;

final class MusicBaseApi {
    private MusicBaseApi() {
    }

    /** One player's music-basics state. */
    static final class Exam {
        String schoolId;
        int energy;
        int examValue;
        int passCount;
        int dekaronCount;
        /** typeId → best {bloodAmount, time} of a passed checkpoint. */
        final Map<String, Map<String, Object>> passed = new HashMap<>();
        final List<Map<String, Object>> winRecords = new ArrayList<>();
        final List<Map<String, Object>> failRecords = new ArrayList<>();
        /** answerMark → question number → {questionId, chosen answerId} (mock exams). */
        final Map<String, Map<String, String[]>> mockAnswers = new LinkedHashMap<>();
        Map<String, Object> lastMock;
    }

    static Exam exam(Store store, User u) {
        return u.bag("exam", () -> {
            Exam e = new Exam();
            e.energy = store.data.getAsJsonObject("newUser").get("energy").getAsInt();
            return e;
        });
    }

    static boolean hasSchool(User u) {
        Exam e = u.bag("exam", () -> null);
        return e != null && e.schoolId != null;
    }

    static void install(BackendServer s) {
        s.route("examinationNew/getExamUser/forMy", q -> {
            Exam e = exam(q.store, q.me());
            if (q.has("schoolId")) {
                e.schoolId = q.p("schoolId");
            }
            Map<String, Object> r = header(q, q.user);
            r.put("schoolList", q.store.items("schools"));
            r.put("subjectList", e.schoolId == null ? new ArrayList<>() : q.store.items("examSubjects", "schoolId", e.schoolId));
            return r;
        });
        s.route("examinationNew/queryByschoolId/forMy", q -> {
            exam(q.store, q.me()).schoolId = q.need("schoolId");
            Map<String, Object> r = header(q, q.user);
            r.put("subjectList", q.store.items("examSubjects", "schoolId", q.p("schoolId")));
            return r;
        });
        s.route("examinationNew/queryTypeBySubjectId/forMy", q -> {
            Map<String, Object> r = header(q, q.me());
            List<JsonObject> types = q.store.items("examTypes", "subjectId", q.need("subjectId"));
            for (JsonObject t : types) {
                t.addProperty("status", status(q, q.user, t));
                Map<String, Object> best = exam(q.store, q.user).passed.get(t.get("typeId").getAsString());
                t.addProperty("bloodAmount", best == null ? 0 : (Integer) best.get("bloodAmount")); // the stars of the best round
                if (best != null) {
                    t.addProperty("time", clock((Long) best.get("time"))); // the user's best round
                }
            }
            r.put("examinationNewTypeDtoList", types);
            return r;
        });
        s.route("examinationNew/verifyCheckpointAndEnergy/forMy", MusicBaseApi::verify);
        s.route("examinationNew/queryQuestionByTypeId/forMy", MusicBaseApi::question);
        s.route("examinationNew/saveQuestionAnswer/forMy", MusicBaseApi::saveAnswer);
        s.route("examinationNew/queryDekaronByUserId/forMy", MusicBaseApi::opponents);
        s.route("examinationNew/queryRecordByUserId/forMy", q -> {
            Exam e = exam(q.store, q.me());
            String type = q.need("examinationTypeId");
            return map("winRecords", ofType(e.winRecords, type), "failRecords", ofType(e.failRecords, type));
        });
        s.route("examinationNew/ranking", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : players(q)) {
                if (!q.has("examLevel") || String.valueOf(p.get("examLevel")).equals(q.p("examLevel"))) {
                    out.add(map("name", p.get("nickName"), "head", p.get("head"), "examLevel", p.get("examLevel"),
                            "ranking", p.get("ranking"), "continuousLogin", p.get("continuousLogin"),
                            "successDekaron", p.get("cumulativeDekaronCount"), "vipName", p.get("vipName")));
                }
            }
            return out;
        });
        s.route("examinationNew/getSingByTypeId", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : q.store.items("examTypes", "subjectId", q.need("typeId"))) {
                out.add(map("id", t.get("typeId"), "name", t.get("name"), "dailyTaskKey", t.get("dailyTaskKey")));
            }
            return out;
        });
        s.route("examinationNew/getSingByExaminationTypeId/forMy", q -> {
            // one question of the type, drawn at random (the screen's "draw a question")
            List<JsonObject> all = q.store.items("examQuestions", "typeId", q.need("examinationTypeId"));
            if (all.isEmpty()) {
                throw new Fail("1005", "暂无题目");
            }
            return all.get(q.store.random.nextInt(all.size()));
        });
        s.route("examinationNew/queryExam/forMy", MusicBaseApi::queryExam);
        s.route("examinationNew/queryExamQuestion/forMy", MusicBaseApi::examQuestion);
        s.route("examinationNew/saveExam/forMy", MusicBaseApi::saveExam);
        s.route("examinationNew/getExamResult/forMy", MusicBaseApi::examResult);
        s.route("usersVip/receiveFreeVip/forMy", q -> {
            User u = q.me();
            if (u.freeVipUsed) {
                throw new Fail("30003", "您已领取过免费VIP");
            }
            u.freeVipUsed = true;
            Store.extend(u.vipUntil, "examVip", 3);
            return u.vipUntil.get("examVip");
        });
        s.route("dailyTask/randByExamOne/forMy", q -> {
            List<JsonObject> tasks = q.store.items("tasks", "type", q.need("type"));
            if (tasks.isEmpty()) {
                throw new Fail("1005", "暂无任务");
            }
            JsonObject t = tasks.get(q.store.random.nextInt(tasks.size()));
            return map("name", t.get("name"), "androidLink", t.get("androidLink"), "key", t.get("key"));
        });
        s.route("share/saveShareRecord", q -> {
            User u = q.me();
            exam(q.store, u).energy += 5;
            if ("firstshare".equals(q.p("key"))) {
                ConfigApi.popupPoints(q.store, u, "firstshare");
            }
            return map("energy", exam(q.store, u).energy);
        });
    }

    static int level(int examValue) {
        return examValue < 1200 ? 1 : examValue < 2600 ? 2 : examValue < 5800 ? 3 : 4;
    }

    /** The header numbers every music-basics screen reads (energy is an object, as the beans read it). */
    private static Map<String, Object> header(Req q, User u) {
        Exam e = exam(q.store, u);
        String taskType = e.schoolId == null ? "3" : q.store.get("schools", "id", e.schoolId).get("taskType").getAsString();
        JsonObject task = q.store.items("tasks", "type", taskType).get(0);
        int ranking = 0;
        for (Map<String, Object> p : players(q)) {
            if (p.get("userId").equals(u.id)) {
                ranking = (Integer) p.get("ranking");
            }
        }
        return map("isExamAlert", e.schoolId == null ? 1 : 0, "schoolId", e.schoolId,
                "energy", map("id", u.id, "userId", u.id, "examinationValue", e.energy),
                "examinationValue", e.energy, "examLevel", level(e.examValue), "examValue", e.examValue,
                "isVip", u.isVip("examVip") ? 1 : 0, "vipExpire", u.vipUntil.getOrDefault("examVip", -1L),
                "ranking", ranking, "cumulativeDekaronCount", e.dekaronCount, "cumulativePassCount", e.passCount,
                "dailyCount", TaskApi.openCount(q.store, u, taskType),
                "dailyTastName", task.get("name"), "androidDailyTastLink", task.get("androidLink"),
                "iosDailyTastLink", "", "createTime", System.currentTimeMillis(),
                "head", u.head, "nickName", u.nickname);
    }

    /** 1 passed, 2 open, 3 locked (the first of a subject, or the one after a passed one, is open). */
    private static int status(Req q, User u, JsonObject type) {
        Exam e = exam(q.store, u);
        String id = type.get("typeId").getAsString();
        if (e.passed.containsKey(id)) {
            return 1;
        }
        String prev = null;
        for (JsonObject t : q.store.items("examTypes", "subjectId", type.get("subjectId").getAsString())) {
            if (t.get("typeId").getAsString().equals(id)) {
                break;
            }
            prev = t.get("typeId").getAsString();
        }
        return prev == null || e.passed.containsKey(prev) ? 2 : 3;
    }

    private static JsonObject type(Req q, String typeId) {
        return q.store.get("examTypes", "typeId", typeId);
    }

    /** 12002 when the checkpoint is locked for this user (music-basics VIP opens every one). */
    private static void checkOpen(Req q, JsonObject type) {
        if (status(q, q.user, type) == 3 && !q.user.isVip("examVip")) {
            throw new Fail("12002", "关卡未解锁，开通音基VIP解锁全部关卡");
        }
    }

    /** Entry to a checkpoint or challenge: checks the lock, then spends the energy (12001 when short). */
    private static Object verify(Req q) {
        JsonObject type = type(q, q.need("examinationNewTypeId"));
        checkOpen(q, type);
        Exam e = exam(q.store, q.me());
        int cost = q.i("energyValue", 0);
        if (e.energy < cost) {
            throw new Fail("12001", "体力不足");
        }
        e.energy -= cost;
        Map<String, Object> best = e.passed.get(type.get("typeId").getAsString());
        return map("energy", e.energy, "repeatCount", best == null ? 0 : best.get("count"));
    }

    /** The next question of the type that the round has not shown yet (questionIds). */
    private static Object question(Req q) {
        String typeId = q.has("examinationNewTypeId") ? q.p("examinationNewTypeId") : q.need("typeId");
        checkOpen(q, type(q, typeId));
        List<String> seen = java.util.Arrays.asList(q.p("questionIds").split(","));
        List<JsonObject> all = q.store.items("examQuestions", "typeId", typeId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (!seen.contains(o.get("questionId").getAsString())) {
                out.add(o);
            }
        }
        if (out.isEmpty() && !all.isEmpty()) {
            out.add(all.get((q.i("number", 1) - 1) % all.size()));
        }
        return out;
    }

    /**
     * A finished checkpoint (or, with dekaronUserId, a challenge). Experience grows with the blood
     * left; the reward energy sent is added (not for a lost challenge); a challenge is won with
     * more blood left than the opponent's best on that checkpoint, or as much in less time.
     */
    private static Object saveAnswer(Req q) {
        User u = q.me();
        Exam e = exam(q.store, u);
        JsonObject type = type(q, q.need("typeId"));
        String typeId = type.get("typeId").getAsString();
        checkOpen(q, type);
        int blood = q.i("bloodAmount", 0);
        long time = q.l("time", 0);
        int isWin = blood > 0 ? 1 : 0;
        if (q.has("dekaronUserId")) {
            Map<String, Object> other = null;
            for (Map<String, Object> p : players(q)) {
                if (String.valueOf(p.get("userId")).equals(q.p("dekaronUserId"))) {
                    other = p;
                }
            }
            if (other == null) {
                throw new Fail("1005", "对手不存在");
            }
            Map<String, Object> rec = record(other, typeId);
            int theirBlood = rec == null ? 0 : ((Number) rec.get("bloodAmount")).intValue();
            long theirTime = rec == null ? Long.MAX_VALUE : ((Number) rec.get("time")).longValue();
            isWin = blood > theirBlood || (blood == theirBlood && blood > 0 && time < theirTime) ? 1 : 0;
            Map<String, Object> entry = map("dekaronUserId", other.get("userId"), "head", other.get("head"),
                    "nickName", other.get("nickName"), "isWin", isWin, "examLevel", other.get("examLevel"),
                    "ranking", other.get("ranking"), "cumulativeDekaronCount", other.get("cumulativeDekaronCount"),
                    "bloodAmount", blood, "time", clock(time), "examinationTypeId", typeId, "createTime", BackendServer.now());
            (isWin == 1 ? e.winRecords : e.failRecords).add(0, entry);
            if (isWin == 1) {
                e.dekaronCount++;
                e.examValue += 20;
            }
        } else if (isWin == 1) {
            Map<String, Object> best = e.passed.get(typeId);
            if (best == null) {
                e.passCount++;
                best = map("bloodAmount", blood, "time", time, "count", 0);
                e.passed.put(typeId, best);
            } else if (blood > (Integer) best.get("bloodAmount")
                    || (blood == (Integer) best.get("bloodAmount") && time < (Long) best.get("time"))) {
                best.put("bloodAmount", blood);
                best.put("time", time);
            }
            best.put("count", (Integer) best.get("count") + 1);
            e.examValue += blood;
            q.store.taskDone(u, type.get("dailyTaskKey").getAsString()); // the daily task of this kind of checkpoint
        }
        if (isWin == 1 || !q.has("dekaronUserId")) {
            // the reward energy the screen sends: a lost challenge earns none
            e.energy += Math.max(0, q.i("energyValue", 0));
        }
        return map("isWin", isWin, "examinationValue", e.energy, "examValue", e.examValue);
    }

    /** A round's time in milliseconds as the lists show it, "mm:ss". */
    private static String clock(long millis) {
        return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    private static List<Map<String, Object>> ofType(List<Map<String, Object>> records, String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) {
            if (typeId.equals(r.get("examinationTypeId"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Everyone who plays: the data's players and the users, ranked by experience. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> players(Req q) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonObject p : q.store.items("examPlayers")) {
            Map<String, Object> m = BackendServer.GSON.fromJson(p, Map.class);
            m.put("userId", p.get("userId").getAsLong());
            m.put("examValue", p.get("examValue").getAsInt());
            m.put("cumulativeDekaronCount", p.get("cumulativeDekaronCount").getAsInt());
            all.add(m);
        }
        for (User u : q.store.users.values()) {
            Exam e = u.bag("exam", () -> null);
            if (e == null) {
                continue;
            }
            all.add(map("userId", u.id, "nickName", u.nickname, "head", u.head, "examValue", e.examValue,
                    "cumulativeDekaronCount", e.dekaronCount, "continuousLogin", u.loginDays.size(),
                    "vipName", u.isVip("examVip") ? "音基VIP" : "", "records", new HashMap<>(e.passed)));
        }
        all.sort(Comparator.comparing((Map<String, Object> m) -> -((Number) m.get("examValue")).intValue()));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).put("ranking", i + 1);
            all.get(i).put("examLevel", level(((Number) all.get(i).get("examValue")).intValue()));
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> record(Map<String, Object> player, String typeId) {
        Object records = player.get("records");
        return records == null ? null : (Map<String, Object>) ((Map<String, Object>) records).get(typeId);
    }

    /** Players other than the user who passed the checkpoint, with their result there. */
    private static Object opponents(Req q) {
        String typeId = q.need("examinationTypeId");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : players(q)) {
            Map<String, Object> rec = record(p, typeId);
            if (rec != null && !p.get("userId").equals(q.me().id)) {
                out.add(map("userId", p.get("userId"), "head", p.get("head"), "nickName", p.get("nickName"),
                        "examLevel", p.get("examLevel"), "ranking", p.get("ranking"),
                        "cumulativeDekaronCount", p.get("cumulativeDekaronCount"),
                        "bloodAmount", ((Number) rec.get("bloodAmount")).intValue(), "time", clock(((Number) rec.get("time")).longValue())));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------------ mock exams

    /** The subject keys whose checkpoints make up a mock exam. */
    private static final List<String> MOCK_SUBJECTS = java.util.Arrays.asList("music", "earTraining", "commonSense");

    /** The mock questions of a school: every question of its music, ear-training and common-sense checkpoints. */
    private static List<JsonObject> mockPool(Req q, String schoolId) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject subject : q.store.items("examSubjects", "schoolId", schoolId)) {
            String key = subject.get("key").getAsString();
            if (MOCK_SUBJECTS.contains(key)) {
                for (JsonObject t : q.store.items("examTypes", "subjectId", subject.get("id").getAsString())) {
                    pool.addAll(q.store.items("examQuestions", "typeId", t.get("typeId").getAsString()));
                }
            }
        }
        return pool;
    }

    private static Object queryExam(Req q) {
        Exam e = exam(q.store, q.me());
        JsonObject school = q.store.get("schools", "id", q.need("schoolId"));
        if (e.lastMock != null && q.p("schoolId").equals(e.lastMock.get("schoolId"))) {
            return e.lastMock;
        }
        return map("id", 0, "userId", q.user.id, "examinationTypeId", school.get("mockTypeId").getAsInt(), "time", "",
                "bloodAmount", 0, "dekaronUserId", null, "isWin", null, "createTime", System.currentTimeMillis());
    }

    /** Keeps the answer a request carries (questionId/answerId under answerMark) as that of question {@code number}. */
    private static void keepAnswer(Req q, int number) {
        if (q.has("answerMark") && q.has("questionId")) {
            exam(q.store, q.me()).mockAnswers.computeIfAbsent(q.p("answerMark"), k -> new LinkedHashMap<>())
                    .put(String.valueOf(number), new String[]{q.p("questionId"), q.p("answerId")});
        }
    }

    /** Question number {@code number} (1-based) of the school's mock exam; the previous answer is kept. */
    private static Object examQuestion(Req q) {
        keepAnswer(q, q.i("number", 1) - 1);
        List<JsonObject> pool = mockPool(q, q.need("schoolId"));
        if (pool.isEmpty()) {
            throw new Fail("1005", "暂无题目");
        }
        JsonObject o = pool.get((q.i("number", 1) - 1) % pool.size());
        JsonObject type = type(q, o.get("typeId").getAsString());
        o.addProperty("examinationNewTypeId", type.get("typeId").getAsInt());
        List<Object> out = new ArrayList<>();
        out.add(o);
        return out;
    }

    private static boolean correct(Req q, String questionId, String answerId) {
        JsonObject question = q.store.find("examQuestions", "questionId", questionId);
        if (question == null) {
            return false;
        }
        for (JsonElement a : question.getAsJsonArray("answerList")) {
            JsonObject ans = a.getAsJsonObject();
            if (ans.get("answerId").getAsString().equals(answerId)) {
                return ans.get("isCorrect").getAsInt() == 1;
            }
        }
        return false;
    }

    /** Per mock question 2.5 points, of 40 questions; answers judged against the data. */
    private static int score(Req q, Map<String, String[]> answers) {
        int right = 0;
        for (String[] a : answers.values()) {
            right += correct(q, a[0], a[1]) ? 1 : 0;
        }
        return (int) Math.round(right * 2.5);
    }

    /** The last answer (single mode) or the whole answer list (answerDto): stores the exam, answers its score. */
    private static Object saveExam(Req q) {
        User u = q.me();
        Exam e = exam(q.store, u);
        String mark = q.p("answerMark");
        if (q.has("answerDto")) {
            JsonObject dto = new com.google.gson.JsonParser().parse(q.p("answerDto")).getAsJsonObject();
            mark = "dto-" + System.currentTimeMillis();
            Map<String, String[]> answers = new LinkedHashMap<>();
            for (JsonElement a : dto.getAsJsonArray("answerDto")) {
                answers.put(String.valueOf(answers.size() + 1), new String[]{
                        a.getAsJsonObject().get("questionId").getAsString(), a.getAsJsonObject().get("answerId").getAsString()});
            }
            e.mockAnswers.put(mark, answers);
            q.params.put("schoolId", dto.has("schoolId") ? dto.get("schoolId").getAsString() : e.schoolId);
        } else {
            keepAnswer(q, q.i("number", 40));
        }
        int score = score(q, e.mockAnswers.getOrDefault(mark, new HashMap<>()));
        JsonObject school = q.store.get("schools", "id", q.need("schoolId"));
        e.lastMock = map("id", q.store.newId(), "userId", u.id, "schoolId", q.p("schoolId"),
                "examinationTypeId", school.get("mockTypeId").getAsInt(), "time", BackendServer.now(),
                "bloodAmount", score, "dekaronUserId", null, "isWin", score >= 60 ? 1 : 0,
                "createTime", System.currentTimeMillis(), "answerMark", mark);
        e.examValue += score;
        for (JsonObject task : q.store.items("tasks", "type", school.get("taskType").getAsString())) {
            if (task.get("androidLink").getAsString().contains("ExamTest")) { // the mock-exam daily task
                q.store.taskDone(u, task.get("key").getAsString());
            }
        }
        return score;
    }

    private static Object examResult(Req q) {
        Map<String, String[]> answers = exam(q.store, q.me()).mockAnswers.get(q.need("answerMark"));
        if (answers == null) {
            throw new Fail("1005", "没有这次考试的记录");
        }
        Map<String, Object> r = map("score", score(q, answers), "totalScore", 100);
        for (JsonObject subject : q.store.items("examSubjects", "schoolId", q.need("schoolId"))) {
            String key = subject.get("key").getAsString();
            if (!MOCK_SUBJECTS.contains(key)) {
                continue;
            }
            int count = 0;
            int right = 0;
            List<Object> details = new ArrayList<>();
            for (JsonObject t : q.store.items("examTypes", "subjectId", subject.get("id").getAsString())) {
                int tCount = 0;
                int tRight = 0;
                for (String[] a : answers.values()) {
                    JsonObject question = q.store.find("examQuestions", "questionId", a[0]);
                    if (question != null && question.get("typeId").getAsString().equals(t.get("typeId").getAsString())) {
                        tCount++;
                        tRight += correct(q, a[0], a[1]) ? 1 : 0;
                    }
                }
                count += tCount;
                right += tRight;
                details.add(map("examinationNewTypeId", t.get("typeId").getAsInt(), "name", t.get("name"),
                        "score", (int) Math.round(tRight * 2.5), "totalScore", (int) Math.round(tCount * 2.5)));
            }
            r.put(key + "Id", subject.get("id").getAsInt());
            r.put(key + "QuestionCount", count);
            r.put(key + "Score", (int) Math.round(count * 2.5));
            r.put(key + "IsRightCount", right);
            r.put(key, (int) Math.round(right * 2.5));
            r.put(key + "DetailList", details);
        }
        return r;
    }
}
