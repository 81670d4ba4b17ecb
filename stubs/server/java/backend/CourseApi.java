/*
 * Stand-in of the app's backend, written for local runs and tests: courses — course series
 * (subject classifies) and their packages with the user's purchase state, video home, question-bank
 * subjects, course centre chapters/units/sections with progress, learning history, teachers,
 * universities, the art-exam and music-base homes, the art-exam guide page.
 * A package belongs to the series (or question bank) named by its "series"; its claId is its course
 * type (4 theory, 5 aural, 6 sight-singing, 15 French question bank, 16 featured or French course).
 */
package backend;

import backend.BackendServer.Raw;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.map;

final class CourseApi {
    private CourseApi() {
    }

    static void install(BackendServer s) {
        s.route("showPackage/getNewPackageBySubjectClassifyId/forMy", CourseApi::classifyDetail);
        s.route("showPackage/getPackageBySubjectClassifyId", CourseApi::classifyDetail);
        s.route("showPackage/getVideoHome", CourseApi::videoHome);
        s.route("showPackage/queryAllSubject", q -> q.store.items("questionBankClassifies"));
        s.route("showPackage/queryNewPackageAll", CourseApi::newPackageAll);
        s.route("showPackage/queryAllPackage", CourseApi::packagesByClaName);
        s.route("showPackage/queryAllPackage/forMy", CourseApi::packagesByClaName);
        s.route("showPackage/getPackageList", CourseApi::packageList);
        s.route("showPackage/getPackageList/forMy", CourseApi::packageList);
        s.route("showPackage/getRecommendList", q -> packages(q, "recommend", "1"));
        s.route("showPackage/queryFranceByPacId/forMy", q -> {
            Set<String> done = finished(q.me());
            List<JsonObject> out = q.store.items("franceAudios", "pacId", q.need("pacId"));
            for (JsonObject o : out) {
                o.addProperty("solfegeIsOK", done.contains(o.get("solfegeId").getAsString()) ? "1" : "0");
            }
            return out;
        });
        s.route("showPackage/queryPackageById/forMy", q -> pkg(q, q.store.get("packages", "pacId", q.need("pacId"))));
        s.route("subjectClassify/getArtTrainingList", q -> subjects(q, "group", "artTraining"));
        s.route("subjectClassify/getSubjectListByClassifyId", q -> subjects(q, "classifyId", q.need("classifyId")));
        s.route("courseCenter/courseCenterList/forMy", CourseApi::courseCenterList);
        s.route("courseCenter/newCourseCenterList/forMy", CourseApi::packageList);
        s.route("courseCenter/courseCenterChapter/forMy", q -> q.store.items("chapters", "pac_id", q.need("pac_id")));
        s.route("courseCenter/courseCenterUnit/forMy", q -> q.store.items("units", "course_type_plate_id", q.need("course_type_plate_id")));
        s.route("courseCenter/courseCenterSection/forMy", CourseApi::sections);
        s.route("completeRecord/insertComleteRecord/forMy", q -> {
            finished(q.me()).add(q.need("course_type_section_id"));
            return null;
        });
        s.route("record/addRecord/forMy", CourseApi::addRecord);
        s.route("record/showPackageHistoryRecord/forMy", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> r : history(q.me()).values()) {
                // the history screen groups by day with the pattern yyyy/MM/dd
                Map<String, Object> shown = new LinkedHashMap<>(r);
                shown.put("firstViewTime", ((String) r.get("firstViewTime")).replace('-', '/'));
                shown.put("lastViewTime", ((String) r.get("lastViewTime")).replace('-', '/'));
                all.add(0, shown);
            }
            return BackendServer.page(all, q.i("page", 0), 10);
        });
        s.route("art/index/forMy", q -> map("classifyList", q.store.items("questionBankClassifies"),
                "subjectClassifyListDtos", subjects(q, "group", "artExam")));
        s.route("examinationNew/index/forMy", q -> map("imageUrl", "{base}files/img/music-base-home.png",
                "videoUrl", "{base}files/video/music-base-intro.mp4",
                "packageSubjectClassifyDtoList", subjects(q, "group", "musicBase")));
        s.route("classFy/getRecommendList", q -> BackendServer.page("0".equals(q.need("professionalId")) // 0: every major
                ? q.store.items("teachers") : q.store.items("teachers", "professionalId", q.p("professionalId")), q.i("page", 0), 10));
        s.route("classFy/getTeacher", q -> q.store.items("teachers", "professionalId", q.need("professionalId")));
        s.route("classFy/getTeacherById", q -> q.store.get("teachers", "teachId", q.need("teacherId")));
        s.route("article/getYiKao", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : q.store.items("universities", "bigClasses", q.p("bigClasses"))) {
                if (q.fits(o, "smallClasses")) {
                    out.add(o);
                }
            }
            return out;
        });
        s.route("article/getUniversity", q -> q.store.items("universities"));
        s.route("news/ykznLogin", q -> {
            StringBuilder b = new StringBuilder();
            for (JsonObject o : q.store.items("universities")) {
                b.append("<p><a href=\"").append(o.get("url").getAsString()).append("\">")
                        .append(o.get("className").getAsString()).append("</a></p>");
            }
            return Raw.html("艺考指南", (q.user == null ? "" : "<p>" + q.user.nickname + "</p>") + b);
        });
    }

    /**
     * A package with the user's buyStatus (1 bought, 0 not); a bought package is no longer locked
     * (isVip "0").
     */
    static JsonObject pkg(Req q, JsonObject p) {
        boolean owns = q.store.owns(q.user, p.get("pacId").getAsString());
        p.addProperty("buyStatus", owns ? 1 : 0);
        if (owns) {
            p.addProperty("isVip", "0");
        }
        return p;
    }

    static List<JsonObject> packages(Req q, String field, String value) {
        List<JsonObject> out = q.store.items("packages", field, value);
        out.forEach(p -> pkg(q, p));
        return out;
    }

    /** Course series with field == value, each with isBuy and its packages. */
    static List<JsonObject> subjects(Req q, String field, String value) {
        List<JsonObject> out = q.store.items("subjectClassifies", field, value);
        for (JsonObject c : out) {
            List<JsonObject> pkgs = packages(q, "series", c.get("id").getAsString());
            boolean bought = !pkgs.isEmpty();
            for (JsonObject p : pkgs) {
                bought &= p.get("buyStatus").getAsInt() == 1;
            }
            c.addProperty("isBuy", bought ? 1 : 0);
            c.add("packageDtoList", BackendServer.GSON.toJsonTree(pkgs));
        }
        return out;
    }

    private static Object classifyDetail(Req q) {
        JsonObject c = q.store.get("subjectClassifies", "id", q.need("subjectClassifyId"));
        List<JsonObject> pkgs = packages(q, "series", c.get("id").getAsString());
        return map("packageSubjectClassifyName", c.get("name"), "packageType", c.get("packageType"),
                "packageSubjectClassifySummany", c.get("summany"), "packageSubjectClassifyTeachtarget", c.get("teachtarget"),
                "packageSubjectClassifyBigPhoto", c.get("bigPhoto"), "packageSubjectClassifyPhoto", c.get("photo"),
                "packageSubjectClassifyTeacherId", c.get("teacherId"), "packageSubjectClassifyTeacherName", c.get("teacherName"),
                "packageSubjectClassifyIsVip", c.get("isVip"), "packageSubjectClassifyViewCount", c.get("viewCount"),
                "packageDtoList", pkgs, "newPackageDtoList", pkgs);
    }

    private static Object videoHome(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : subjects(q, "group", "feature")) {
            if ((!q.has("subjectId") || "0".equals(q.p("subjectId")) || q.p("subjectId").equals(c.get("subjectId").getAsString()))
                    && (!q.has("levelId") || "0".equals(q.p("levelId")) || q.p("levelId").equals(c.get("levelId").getAsString()))) {
                list.add(c);
            }
        }
        return map("subjectTypeList", q.store.items("courseTypes", "kind", "subject"),
                "levelTypeList", q.store.items("courseTypes", "kind", "level"),
                "subjectClassifyList", BackendServer.page(list, q.i("page", 0), 10));
    }

    /** Question-bank packages of one classify, grouped by their series name. */
    private static Object newPackageAll(Req q) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject p : packages(q, "series", q.need("classifyId"))) {
            groups.computeIfAbsent(p.get("subjectClassifyName").getAsString(), k -> new ArrayList<>()).add(p);
        }
        List<Object> out = new ArrayList<>();
        groups.forEach((name, list) -> out.add(map("subjectClassifyName", name, "newpackageList", list)));
        return out;
    }

    private static Object packagesByClaName(Req q) {
        return packages(q, "claName", q.p("claname"));
    }

    /** Series of a classify (classifyId or classify) with their packages, as the older course lists read them. */
    private static Object packageList(Req q) {
        String classify = q.has("classifyId") ? q.p("classifyId") : q.p("classify");
        List<Object> out = new ArrayList<>();
        for (JsonObject c : subjects(q, "classifyId", classify)) {
            JsonElement pkgs = c.get("packageDtoList");
            int have = 0;
            for (JsonElement p : pkgs.getAsJsonArray()) {
                have += p.getAsJsonObject().get("buyStatus").getAsInt();
            }
            Map<String, Object> m = map("packageSubjectClassifyName", c.get("name"), "packageType", c.get("packageType"),
                    "packageSubjectClassifySummany", c.get("summany"), "packageSubjectClassifyPhoto", c.get("photo"),
                    "packageSubjectClassifyTeacherId", c.get("teacherId"), "packageSubjectClassifyTeacherName", c.get("teacherName"),
                    "allShop", pkgs.getAsJsonArray().size(), "havaShop", have, "packageQueryDtoList", pkgs);
            out.add(m);
        }
        return out;
    }

    private static Object courseCenterList(Req q) {
        User u = q.me();
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : u.owned.entrySet()) {
            JsonObject p = q.store.find("packages", "pacId", e.getKey());
            if (p != null && e.getValue() > System.currentTimeMillis()) {
                out.add(map("course_id", p.get("course_id"), "course_name", p.get("name"), "course_url", p.get("picture"),
                        "course_type", p.get("course_type"), "course_degree", p.get("course_degree"),
                        "course_progress", progress(q, u, p.get("pacId").getAsString()),
                        "course_validity", BackendServer.time(e.getValue()), "course_property", "1",
                        "pac_id", p.get("pacId"), "videoURL", p.get("videoUrl"), "showName", p.get("name")));
            }
        }
        return out;
    }

    /** Finished sections of the package, in percent. */
    private static String progress(Req q, User u, String pacId) {
        int all = 0;
        int done = 0;
        for (JsonObject unit : q.store.items("units", "pac_id", pacId)) {
            for (JsonObject sec : q.store.items("sections", "unid", unit.get("course_type_theme_id").getAsString())) {
                all++;
                done += finished(u).contains(sec.get("course_type_section_id").getAsString()) ? 1 : 0;
            }
        }
        return all == 0 ? "0" : String.valueOf(done * 100 / all);
    }

    private static Object sections(Req q) {
        Set<String> done = finished(q.me());
        List<JsonObject> out = q.store.items("sections", "unid", q.need("unid"));
        for (JsonObject sec : out) {
            if (done.contains(sec.get("course_type_section_id").getAsString())) {
                sec.addProperty("course_type_section_finished", "1");
            }
        }
        return out;
    }

    private static Set<String> finished(User u) {
        return u.bag("finishedSections", java.util.HashSet::new);
    }

    private static Map<String, Map<String, Object>> history(User u) {
        return u.bag("history", LinkedHashMap::new);
    }

    /** Records a package view: it moves to the front of the history, keeping its first view time. */
    private static Object addRecord(Req q) {
        String id = q.need("course_id");
        JsonObject p = q.store.find("packages", "pacId", id);
        if (p == null) {
            p = q.store.get("packages", "course_id", id);
        }
        JsonObject c = q.store.find("subjectClassifies", "id", p.get("series").getAsString());
        Map<String, Map<String, Object>> h = history(q.me());
        Map<String, Object> old = h.remove(p.get("pacId").getAsString());
        String now = BackendServer.now();
        h.put(p.get("pacId").getAsString(), map("packageId", p.get("pacId").getAsString(), "packageName", p.get("name"),
                "packageType", c == null ? 1 : c.get("packageType").getAsInt(),
                "subjectClassifyId", p.get("series").getAsLong(), "subjectClassifyName", c == null ? "" : c.get("name"),
                "classifyName", p.get("claName"), "isVideo", p.get("videoUrl").getAsString().isEmpty() ? "0" : "1",
                "videoUrl", p.get("videoUrl"), "firstViewTime", old == null ? now : old.get("firstViewTime"),
                "lastViewTime", now));
        return null;
    }
}
