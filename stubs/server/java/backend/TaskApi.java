/*
 * Stand-in of the app's backend, written for local runs and tests: daily tasks (progress, rewards
 * claimed once, experience and levels per task type, unlocking a type) and the daily question
 * (answers judged against the data, statistics, the analysis page).
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Raw;
import backend.BackendServer.Reply;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;

final class TaskApi {
    private TaskApi() {
    }

    /** Experience a task-type level takes. */
    static final int LEVEL_SIZE = 100;

    static void install(BackendServer s) {
        s.route("dailyTask/getHome", q -> {
            Map<String, Object> r = new LinkedHashMap<>();
            for (JsonObject t : q.store.items("taskTypes")) {
                String type = t.get("type").getAsString();
                String field = t.get("field").getAsString();
                int xp = q.user == null ? 0 : q.user.experience.getOrDefault(type, 0);
                boolean open = q.user != null && q.user.unlockedTaskTypes.contains(type);
                int level = open ? 1 + xp / LEVEL_SIZE : 0;
                int opened = t.get("number").getAsInt();
                int ranking = 1;
                for (User u : q.store.users.values()) {
                    opened += u.unlockedTaskTypes.contains(type) ? 1 : 0;
                    ranking += u != q.user && u.experience.getOrDefault(type, 0) > xp ? 1 : 0;
                }
                r.put(field + "Number", opened);
                r.put(field + "Level", level);
                r.put(field + "LevelValue", LEVEL_SIZE);
                r.put(field + "LevelPic", "{base}files/img/level-" + Math.max(1, level) + ".png");
                r.put(field + "Value", xp % LEVEL_SIZE);
                r.put(field + "Ranking", ranking);
                r.put(field + "EmpiricalValue", xp);
            }
            return r;
        });
        s.route("dailyTask/queryTaskListByType/forMy", q -> tasks(q, q.me(), q.need("type")));
        s.route("dailyTask/addTaskRecord/forMy", q -> {
            q.store.get("tasks", "key", q.need("key"));
            q.store.taskDone(q.me(), q.p("key"));
            return null;
        });
        s.route("dailyTask/unLockByType/forMy", q -> {
            q.store.get("taskTypes", "type", q.need("type"));
            q.me().unlockedTaskTypes.add(q.p("type"));
            return null;
        });
        s.route("dailyTask/verification/forMy", q -> {
            User u = q.me();
            String type = AccountApi.vipType(u);
            return map("isLogin", continuous(u) ? "1" : "0", "userVipDto", map("userId", u.id, "name", u.nickname,
                    "vipExpire", u.isVip("examVip") ? BackendServer.time(u.vipUntil.get("examVip")) : null,
                    "type", "1".equals(type) ? null : Integer.valueOf(type)));
        });
        s.route("experienceValue/receiveExperienceValue/forMy", TaskApi::receive);
        s.route("dailyQuestion/getDailyQuestion", TaskApi::dailyQuestion);
        s.route("dailyQuestion/getDailyQuestion/forMy", TaskApi::dailyQuestion);
        s.route("dailyQuestion/saveAnswer/forMy", TaskApi::saveAnswer);
        s.route("dailyQuestion/getUserDailyResult/forMy", q -> {
            Map<String, Object> rec = null;
            for (Map<String, Object> r : answers(q.me()).values()) {
                if (String.valueOf(r.get("id")).equals(q.p("userDailyQuestionId"))) {
                    rec = r;
                }
            }
            if (rec == null) {
                throw new Fail("1005", "没有答题记录");
            }
            Map<String, Object> out = new LinkedHashMap<>(rec);
            out.put("dailyContinuDays", dailyStats(q.user).get("dailyContinuDays"));
            out.put("rannking", rec.get("ranking"));
            out.put("userName", q.user.nickname);
            return out;
        });
        s.route("dailyQuestion/getUserDailyData/forMy", q -> {
            Map<String, Object> st = dailyStats(q.me());
            int all = (Integer) st.get("dailyTotleAnswerCount");
            int right = (Integer) st.get("dailyTotleCorrectAnswerCount");
            st.put("dailyCorrectRate", all == 0 ? "0" : String.valueOf((double) right / all));
            return st;
        });
        s.route("pageDailyQuestion/getAnswerAnalysis", q -> {
            StringBuilder b = new StringBuilder();
            for (String id : q.p("id").split(",")) {
                JsonObject d = q.store.find("dailyQuestions", "questionId", id);
                if (d != null) {
                    b.append("<p>").append(d.get("content").getAsString()).append("</p><p>正确答案：")
                            .append(d.get("correctAnswer").getAsString()).append("。").append(d.get("analysis").getAsString()).append("</p>");
                }
            }
            return Raw.html("答案解析", b.toString());
        });
    }

    /** 0 to do, 1 done and its reward to claim, 2 claimed. */
    private static int status(Store store, User u, JsonObject task) {
        String key = task.get("key").getAsString();
        if (u.taskClaimed.contains(BackendServer.today() + "|" + key)) {
            return 2;
        }
        return store.taskCount(u, key) >= task.get("taskCount").getAsInt() ? 1 : 0;
    }

    private static List<JsonObject> tasks(Req q, User u, String type) {
        List<JsonObject> out = q.store.items("tasks", "type", type);
        for (JsonObject t : out) {
            t.addProperty("status", status(q.store, u, t));
            t.addProperty("taskCompleteCount", Math.min(q.store.taskCount(u, t.get("key").getAsString()), t.get("taskCount").getAsInt()));
        }
        return out;
    }

    /** Rewards waiting to be claimed (the badge on the profile page). */
    static int claimable(Store store, User u) {
        int n = 0;
        for (JsonObject t : store.items("tasks")) {
            n += status(store, u, t) == 1 ? 1 : 0;
        }
        return n;
    }

    /** Tasks of the type not done yet today. */
    static int openCount(Store store, User u, String type) {
        int n = 0;
        for (JsonObject t : store.items("tasks", "type", type)) {
            n += status(store, u, t) == 0 ? 1 : 0;
        }
        return n;
    }

    private static boolean continuous(User u) {
        return u.loginDays.contains(BackendServer.daysAgo(1));
    }

    /** Claims a finished task's experience, once a day. */
    private static Object receive(Req q) {
        User u = q.me();
        JsonObject task = q.store.get("tasks", "key", q.need("key"));
        int st = status(q.store, u, task);
        if (st == 2) {
            throw new Fail("13001", "奖励已领取");
        }
        if (st == 0) {
            throw new Fail("1012", "任务未完成");
        }
        u.taskClaimed.add(BackendServer.today() + "|" + q.p("key"));
        int xp = task.get("empiricalValue").getAsInt();
        u.experience.merge(task.get("type").getAsString(), xp, Integer::sum);
        if (MusicBaseApi.hasSchool(u) && ("3".equals(task.get("type").getAsString()) || "4".equals(task.get("type").getAsString()))) {
            MusicBaseApi.exam(q.store, u).examValue += xp;
        }
        return map("experienceValue", String.valueOf(xp), "isContinuLogin", continuous(u) ? "1" : "0");
    }

    // ------------------------------------------------------------------------ daily question

    /** Day → answer record of the user. */
    private static Map<String, Map<String, Object>> answers(User u) {
        return u.bag("dailyAnswers", LinkedHashMap::new);
    }

    private static JsonObject todaysQuestion(Store store) {
        List<JsonObject> all = store.items("dailyQuestions");
        return all.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % all.size());
    }

    private static Object dailyQuestion(Req q) {
        JsonObject d = todaysQuestion(q.store);
        Map<String, Object> rec = q.user == null ? null : answers(q.user).get(BackendServer.today());
        d.addProperty("effectDate", BackendServer.today());
        d.add("answer", rec == null ? null : BackendServer.GSON.toJsonTree(rec.get("answer")));
        d.add("userDailyQuestionId", rec == null ? null : BackendServer.GSON.toJsonTree(String.valueOf(rec.get("id"))));
        return d;
    }

    /** success doubles as the verdict: true when the answer is the data's correct one. */
    private static Object saveAnswer(Req q) {
        User u = q.me();
        JsonObject d = q.store.get("dailyQuestions", "questionId", q.need("dailyQuestionId"));
        if (answers(u).containsKey(BackendServer.today())) {
            throw new Fail("1014", "今天已经答过题了");
        }
        boolean right = d.get("correctAnswer").getAsString().equalsIgnoreCase(q.p("answer"));
        int ranking = 1;
        for (User other : q.store.users.values()) {
            Map<String, Object> r = other == u ? null : answers(other).get(BackendServer.today());
            ranking += r != null && Boolean.TRUE.equals(r.get("correct")) ? 1 : 0;
        }
        long id = q.store.newId();
        answers(u).put(BackendServer.today(), map("id", id, "questionId", d.get("questionId").getAsInt(),
                "answer", q.p("answer"), "correctAnswer", d.get("correctAnswer").getAsString(), "isCorrect", right ? 1 : 0,
                "correct", right, "createTime", BackendServer.now(), "ranking", right ? ranking : 0));
        return new Reply(right, "0", right ? "回答正确" : "回答错误", String.valueOf(id));
    }

    /** Daily-question statistics, as usersInfo and the answer sheet read them. */
    static Map<String, Object> dailyStats(User u) {
        int all = 0;
        int right = 0;
        int best = 0;
        int run = 0;
        int highestRanking = 0;
        String last = null;
        for (Map<String, Object> r : answers(u).values()) {
            all++;
            boolean ok = Boolean.TRUE.equals(r.get("correct"));
            right += ok ? 1 : 0;
            run = ok ? run + 1 : 0;
            best = Math.max(best, run);
            int rank = (Integer) r.get("ranking");
            if (ok && (highestRanking == 0 || rank < highestRanking)) {
                highestRanking = rank;
            }
            last = (String) r.get("createTime");
        }
        return map("dailyTotleAnswerCount", all, "dailyTotleCorrectAnswerCount", right, "dailyContinuDays", run,
                "dailyHighestDays", best, "dailyHighestRanking", highestRanking,
                "dailyLastAnswerTime", last == null ? 0L : System.currentTimeMillis());
    }
}
