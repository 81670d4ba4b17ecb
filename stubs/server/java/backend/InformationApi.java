/*
 * Stand-in of the app's backend, written for local runs and tests: news (information) — lists and
 * details with read counts, comments and replies (also those of music appreciation), comment likes
 * and reports, news likes, dislikes, collections, share points.
 */
package backend;

import backend.BackendServer.Fail;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.map;

final class InformationApi {
    private InformationApi() {
    }

    /** A comment; type 2 news, 3 reply to a news comment, 4 appreciation, 5 reply to one of those. */
    static final class Comment {
        long id;
        long userId;
        String content;
        String createtime;
        String foreignId;
        String type;
        Long commentId;
        final Set<Long> likers = new HashSet<>();
        final Set<Long> reporters = new HashSet<>();
    }

    static List<Comment> comments(Store store) {
        return store.state("comments", ArrayList::new);
    }

    /** "foreignId|type" → users who did it (likes of news, dislikes). */
    private static Map<String, Set<Long>> marks(Store store, String name) {
        return store.state(name, HashMap::new);
    }

    private static Map<String, Integer> reads(Store store) {
        return store.state("informationReads", HashMap::new);
    }

    static List<Map<String, Object>> collections(User u) {
        return u.bag("collections", ArrayList::new);
    }

    static void install(BackendServer s) {
        s.route("information/queryInformationList", q -> {
            int size = q.i("listSize", 10);
            List<JsonObject> all = list(q, "1".equals(q.p("type")) ? "" : q.p("type"));
            return BackendServer.page(all, q.i("page", 0), size);
        });
        s.route("information/queryInformationDetailById", InformationApi::detail);
        s.route("information/queryCommentListByInformationId", InformationApi::commentList);
        s.route("commentRecord/saveComment/forMy", q -> save(q, q.need("foreignId"), q.need("type")));
        s.route("information/saveComment/forMy", q -> save(q, q.need("informationId"), q.has("commentId") ? "3" : "2"));
        s.route("commentRecord/likeComment", q -> {
            Comment c = comment(q, q.need("commentRecordId"));
            if (!c.likers.add(q.me().id)) {
                throw new Fail("1019", "已经赞过了");
            }
            return null;
        });
        s.route("commentRecord/reportComment", q -> {
            comment(q, q.need("commentRecordId")).reporters.add(q.me().id);
            return null;
        });
        s.route("information/reportComment", q -> {
            comment(q, q.need("commentRecordId")).reporters.add(q.user == null ? 0L : q.user.id);
            return null;
        });
        s.route("commentRecord/delCommentById/forMy", q -> {
            Comment c = comment(q, q.need("foreignId"));
            // its author, or (from the messages screen) the author of the comment it replies to
            if (c.userId != q.me().id && (c.commentId == null || comment(q, String.valueOf(c.commentId)).userId != q.user.id)) {
                throw new Fail("1020", "只能删除自己的评论");
            }
            comments(q.store).remove(c);
            return null;
        });
        s.route("commentRecord/queryCommentList/forMy", InformationApi::myComments);
        s.route("likeRecord/like", q -> {
            q.store.get("information", "id", q.need("foreignId"));
            if (!marks(q.store, "likes").computeIfAbsent(q.p("foreignId") + "|7", k -> new HashSet<>()).add(q.me().id)) {
                throw new Fail("1019", "已经赞过了");
            }
            return null;
        });
        s.route("sysDislike/addDislikeByType/forMy", q -> {
            marks(q.store, "dislikes").computeIfAbsent(q.need("foreignId") + "|" + q.p("type"), k -> new HashSet<>()).add(q.me().id);
            return null;
        });
        s.route("sysCollection/addCollectionBy/forMy", q -> {
            q.store.get("information", "id", q.need("foreignId"));
            if (collection(q.me(), q.p("foreignId")) == null) {
                collections(q.user).add(0, map("id", q.store.newId(), "foreignId", q.p("foreignId"),
                        "type", q.p("type"), "createTime", BackendServer.now()));
            }
            return null;
        });
        s.route("sysCollection/delByForeignId/forMy", q -> {
            collections(q.me()).remove(collection(q.user, q.need("foreignId")));
            return null;
        });
        s.route("sysCollection/delById/forMy", q -> {
            // one id, or the ids of a batch delete joined by commas
            List<String> ids = java.util.Arrays.asList(q.need("id").split(","));
            collections(q.me()).removeIf(c -> ids.contains(String.valueOf(c.get("id"))) || ids.contains(c.get("foreignId")));
            return null;
        });
        s.route("sysCollection/queryByUser/forMy", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map<String, Object> c : collections(q.me())) {
                JsonObject o = item(q, q.store.get("information", "id", (String) c.get("foreignId")));
                o.addProperty("collectionId", (Long) c.get("id"));
                out.add(o);
            }
            return BackendServer.page(out, q.i("page", 0), 10);
        });
        s.route("information/hostInformationSearch", q -> q.store.items("hotSearches"));
        s.route("information/queryInformationByLikeTitle", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject o : list(q, "")) {
                if (o.get("listTitle").getAsString().contains(q.need("title"))) {
                    out.add(map("id", o.get("id").getAsLong(), "title", o.get("listTitle").getAsString(),
                            "detail", o.get("introduction").getAsString()));
                }
            }
            return out;
        });
        s.route("share/addShareIntegral/forMy", q -> MallApi.award(q, q.me(), "share"));
        s.route("share/addShareRecord", q -> MallApi.award(q, q.me(), "share"));
    }

    private static Map<String, Object> collection(User u, String foreignId) {
        for (Map<String, Object> c : collections(u)) {
            if (foreignId.equals(c.get("foreignId"))) {
                return c;
            }
        }
        return null;
    }

    private static Comment comment(Req q, String id) {
        for (Comment c : comments(q.store)) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw new Fail("1005", "评论不存在");
    }

    /** The comment of that id, or null when there is none. */
    private static Comment byId(Store store, long id) {
        for (Comment c : comments(store)) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /**
     * Comments (with replies) on foreignId. News and music appreciations have ids of their own
     * ranges, so the id alone names the item (the all-comments page sends no type).
     */
    static List<Comment> on(Store store, String foreignId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments(store)) {
            if (c.foreignId.equals(foreignId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** A comment as CommentRecordDto, newest first, with the asking user's isClick (1 = not yet liked). */
    static Map<String, Object> dto(Store store, Comment c, User me) {
        User author = store.users.get(c.userId);
        Comment r = c.commentId == null ? null : byId(store, c.commentId);
        Map<String, Object> replied = r == null ? null : map("id", r.id, "content", r.content, "users", users(store.users.get(r.userId)));
        return map("id", c.id, "content", c.content, "createtime", c.createtime, "likeCount", c.likers.size(),
                "isClick", me != null && c.likers.contains(me.id) ? 0 : 1, "foreignId", c.foreignId, "type", c.type,
                "userId", c.userId, "users", users(author), "comtRecord", replied);
    }

    /** The comments on foreignId as DTOs for the asking user, newest first. */
    static List<Map<String, Object>> dtos(Req q, String foreignId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : on(q.store, foreignId)) {
            out.add(0, dto(q.store, c, q.user));
        }
        return out;
    }

    private static Map<String, Object> users(User u) {
        return u == null ? null : map("id", u.id, "nickname", u.nickname, "head", u.head, "sex", u.sex);
    }

    /** News items of a type ("" all), newest first, up to requestTime when given, with live counts. */
    static List<JsonObject> list(Req q, String type) {
        List<JsonObject> out = new ArrayList<>();
        String until = q.p("requestTime");
        boolean vocal = "1".equals(q.p("pianoAccType"));
        for (JsonObject o : q.store.items("information")) {
            if ((type.isEmpty() || type.equals(o.get("informationType").getAsString()))
                    && (!vocal || "1".equals(o.get("pianoAccType").getAsString()))
                    && (until.isEmpty() || o.get("releaseTime").getAsString().compareTo(until) <= 0)) {
                out.add(item(q, o));
            }
        }
        out.sort((a, b) -> b.get("releaseTime").getAsString().compareTo(a.get("releaseTime").getAsString()));
        return out;
    }

    static JsonObject item(Req q, JsonObject o) {
        String id = o.get("id").getAsString();
        int reads = reads(q.store).getOrDefault(id, 0);
        o.addProperty("commentCount", on(q.store, id).size());
        o.addProperty("likeCount", marks(q.store, "likes").getOrDefault(id + "|7", new HashSet<>()).size());
        o.addProperty("realReadCount", reads);
        o.addProperty("readCount", o.get("defaultReadCount").getAsInt() + reads);
        o.remove("informationDetailList");
        return o;
    }

    /** A news item as InformationDetailDto, flags for the asking user; each view counts as a read. */
    private static Object detail(Req q) {
        String id = q.has("informationId") ? q.p("informationId") : q.need("id");
        JsonObject full = q.store.get("information", "id", id);
        reads(q.store).merge(id, 1, Integer::sum);
        JsonObject o = item(q, full.deepCopy());
        Long me = q.user == null ? null : q.user.id;
        o.addProperty("title", full.get("detailTitle").getAsString());
        o.addProperty("lickCount", o.get("likeCount").getAsInt());
        o.addProperty("isClick", me != null && marks(q.store, "likes").getOrDefault(id + "|7", new HashSet<>()).contains(me) ? 0 : 1);
        boolean disliked = false;
        for (Map.Entry<String, Set<Long>> e : marks(q.store, "dislikes").entrySet()) {
            disliked |= e.getKey().startsWith(id + "|") && e.getValue().contains(me);
        }
        o.addProperty("isDisLikeClick", disliked ? 0 : 1);
        o.addProperty("isCollection", q.user != null && collection(q.user, id) != null ? 1 : 0);
        o.addProperty("shareAdress", o.get("shareAddress").getAsString());
        o.add("informationDetailList", full.get("informationDetailList"));
        o.add("disLike", BackendServer.GSON.toJsonTree(q.store.items("dislikeReasons")));
        o.add("commentRecordList", BackendServer.GSON.toJsonTree(BackendServer.page(dtos(q, id), 0, 3)));
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject r : list(q, full.get("informationType").getAsString())) {
            if (!r.get("id").getAsString().equals(id)) {
                related.add(r);
            }
        }
        o.add("informationDtoList", BackendServer.GSON.toJsonTree(related));
        o.add("musicAppreciationDto", BackendServer.GSON.toJsonTree(AppreciationApi.about(q, id)));
        return o;
    }

    /**
     * Comments of an item, newest first (Volley: {commentCount, commentRecordList}) or, when
     * sortType is sent (RequestAdapter), the plain list; sortType "2" orders by likes. maxId asks
     * for comments newer than it; minId (with likeCount in like order) for those after that row.
     */
    private static Object commentList(Req q) {
        boolean plain = q.params.containsKey("sortType");
        boolean hot = "2".equals(q.p("sortType"));
        String id = q.need("informationId");
        List<Comment> all = on(q.store, id);
        List<Map<String, Object>> out = new ArrayList<>();
        long maxId = q.l("maxId", 0);
        long minId = q.l("minId", 0);
        long likes = q.l("likeCount", 0);
        for (Comment c : all) {
            boolean after = hot ? c.likers.size() < likes || (c.likers.size() == likes && c.id < minId) : c.id < minId;
            if ((maxId == 0 || c.id > maxId) && (minId == 0 || after)) {
                out.add(0, dto(q.store, c, q.user));
            }
        }
        if (hot) {
            out.sort((a, b) -> (Integer) b.get("likeCount") - (Integer) a.get("likeCount"));
        }
        out = BackendServer.page(out, 0, 10);
        return plain ? out : map("commentCount", all.size(), "commentRecordList", out);
    }

    private static Object save(Req q, String foreignId, String type) {
        User u = q.me();
        String content = q.need("content");
        Comment c = new Comment();
        c.id = q.store.newId();
        c.userId = u.id;
        c.content = content;
        c.createtime = BackendServer.now();
        c.foreignId = foreignId;
        c.type = type;
        if (q.has("commentId")) {
            Comment replied = comment(q, q.p("commentId"));
            c.commentId = replied.id;
            User author = q.store.users.get(replied.userId);
            if (author != null && author != u) {
                if ("5".equals(type)) {
                    author.musicAppreReplyCount++;
                } else {
                    author.replyCount++;
                }
            }
        }
        comments(q.store).add(c);
        return map("id", c.id);
    }

    /**
     * Replies of the type asked ("3" news, "5" music appreciation) to the user's comments; reading
     * them clears that reply count.
     */
    private static Object myComments(Req q) {
        User u = q.me();
        List<Object> out = new ArrayList<>();
        for (Comment c : comments(q.store)) {
            Comment mine = c.commentId == null ? null : byId(q.store, c.commentId);
            if (mine != null && mine.userId == u.id && c.userId != u.id && c.type.equals(q.p("type"))) {
                User author = q.store.users.get(c.userId);
                out.add(0, map("id", c.id, "content", c.content, "myCommentContent", mine.content,
                        "createtime", c.createtime, "likeCount", c.likers.size(), "isClick", c.likers.contains(u.id) ? 0 : 1,
                        "foreignId", c.foreignId, "type", c.type, "nickname", author.nickname, "userHead", author.head,
                        "userSex", author.sex));
            }
        }
        if ("5".equals(q.p("type"))) {
            u.musicAppreReplyCount = 0;
        } else {
            u.replyCount = 0;
        }
        return out;
    }
}
