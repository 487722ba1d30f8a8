/*
 * Wires the circle tab's handlers into a StandIn, and every helper reads the static store that
 * register sets before anything else. Each handler's answer is built per viewer: circle and post
 * views add membership, like and follow flags for the caller's uid, and list answers are cut into
 * pages of pageNo and pageSize. Post and comment likes are looked up in feed_likes under the key
 * that likeKey builds. Votes are kept as one pick per chosen option and counted when the vote is
 * shown. Comments are flat records: one with primaryId 0 is a first-level comment, and any other
 * is a reply grouped under that primaryId.
 */
package social;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the circle tab's backend (part social): circles and joining them, circle posts (lists,
 * details, likes, votes, publishing, deleting), the comments under posts, the daily check-in of a circle,
 * following a post's author, topics and users' centres; short videos are in {@link Videos}, the legacy PHP topic
 * comments in {@link Topics}. Answers in the Java API's envelope that {@code NetJsonBean} reads ({@code code, msg,
 * success, data}), from the lists of
 * data/social.json: "circles", "circle_members" {uid, circleId}, "circle_posts", "circle_vote_picks"
 * {uid, postId, name}, "circle_signs" {uid, circleId, day}, "social_likes" {uid, kind, targetId} (videos; posts and comments in the feed part's "feed_likes"),
 * "social_comments" {id, kind, targetId, uid, content, primaryId, replyId}; follows are the room part's
 * "anchor_follows" {userId, anchorId}; a user's plans the feed part's "feed_plans".
 */
public class Endpoints implements StandIn.Part {

    static final String API = "live/api/";
    static Store store;

    @Override
    public void register(StandIn s) {
        store = s.store();
        circles(s);
        posts(s);
        comments(s);
        square(s);
        topics(s);
        centre(s);
        Videos.register(s);
        Topics.register(s);
    }

    /* ---------------- envelopes and shared records ---------------- */

    static JsonObject ok(Object data) {
        return Json.obj("code", "success", "msg", "操作成功", "success", true, "data", data);
    }

    static JsonObject fail(String code, String msg) {
        return Json.obj("code", code, "msg", msg, "success", false);
    }

    /** The app's "needs login" answer (NetJsonBean.CODE_NOT_LOGIN). */
    static JsonObject needLogin() {
        return fail("700", "请先登录");
    }

    static String uid(Req r) {
        return r.user() == null ? "" : Json.str(r.user(), "id");
    }

    static int num(JsonObject o, String field) {
        return (int) Json.num(o, field, 0);
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page (pageNo from 1) of a list and whether more come. */
    static JsonObject paged(List<JsonObject> all, Req r, int size, String listName) {
        int pageNo = r.num("pageNo", 1);
        size = r.num("pageSize", size);
        return Json.obj(listName, Json.page(arr(all), pageNo, 1, size), "hasNextMark", all.size() > pageNo * size ? 1 : 0);
    }

    static JsonObject user(Object id) {
        JsonObject u = store.user(id);
        return u == null ? new JsonObject() : u;
    }

    static String name(Object id) {
        return Json.str(user(id), "user_nicename");
    }

    /** The key under which the feed part's base_like_operate keeps a like of a post ("post", postId) or a comment. */
    static String likeKey(String kind, Object id) {
        if (kind.equals("post")) {
            return "3:" + id + ":";
        }
        JsonObject c = store.find("social_comments", "id", String.valueOf(id));
        return "4:" + Json.str(c, "targetId") + ":" + id;
    }

    static boolean liked(String uid, String kind, Object id) {
        if (!kind.equals("video")) {
            return store.find("feed_likes", "key", uid + "/" + likeKey(kind, id)) != null;
        }
        return !store.filter("social_likes", l -> Json.str(l, "uid").equals(uid) && Json.str(l, "kind").equals(kind)
                && Json.str(l, "targetId").equals(String.valueOf(id))).isEmpty();
    }

    static int likes(String kind, Object id) {
        if (!kind.equals("video")) {
            return store.filter("feed_likes", l -> Json.str(l, "like").equals(likeKey(kind, id))).size();
        }
        return store.filter("social_likes", l -> Json.str(l, "kind").equals(kind) && Json.str(l, "targetId").equals(String.valueOf(id))).size();
    }

    /** Likes (operationType 1) or unlikes (0) a target for the user; the target's likes then. */
    static int like(String uid, String kind, Object id, int operation) {
        store.filter("social_likes", l -> Json.str(l, "uid").equals(uid) && Json.str(l, "kind").equals(kind)
                && Json.str(l, "targetId").equals(String.valueOf(id))).forEach(l -> store.list("social_likes").remove(l));
        if (operation == 1) {
            store.add("social_likes", Json.obj("uid", uid, "kind", kind, "targetId", String.valueOf(id)));
        }
        return likes(kind, id);
    }

    static boolean follows(String uid, Object anchorId) {
        return !store.filter("anchor_follows", f -> Json.str(f, "userId").equals(uid) && Json.str(f, "anchorId").equals(String.valueOf(anchorId))).isEmpty();
    }

    /** Follows (mark 1) or unfollows (0). */
    static void follow(String uid, String anchorId, int mark) {
        store.filter("anchor_follows", f -> Json.str(f, "userId").equals(uid) && Json.str(f, "anchorId").equals(anchorId))
                .forEach(f -> store.list("anchor_follows").remove(f));
        if (mark == 1) {
            store.add("anchor_follows", Json.obj("userId", uid, "anchorId", anchorId));
        }
    }

    /* ---------------- circles ---------------- */

    static boolean member(String uid, Object circleId) {
        return !store.filter("circle_members", m -> Json.str(m, "uid").equals(uid) && Json.str(m, "circleId").equals(String.valueOf(circleId))).isEmpty();
    }

    static int fans(Object circleId) {
        return store.filter("circle_members", m -> Json.str(m, "circleId").equals(String.valueOf(circleId))).size();
    }

    static List<JsonObject> postsOf(Object circleId) {
        return store.filter("circle_posts", p -> Json.str(p, "circleId").equals(String.valueOf(circleId)));
    }

    /** A circle as CircleInfoListBean reads it, seen by uid. */
    public static JsonObject circle(JsonObject c, String uid) {
        JsonObject o = Json.copy(c);
        o.addProperty("circleId", num(c, "id"));
        o.addProperty("isJoinCircle", member(uid, num(c, "id")) ? 1 : 0);
        o.addProperty("fansTotal", String.valueOf(fans(num(c, "id"))));
        o.addProperty("postTotal", String.valueOf(postsOf(num(c, "id")).size()));
        return o;
    }

    void circles(StandIn s) {
        // the circles the user joined, the circle tab's and the home tab's (which asks only for a user, and turns to the
        // interested circles when none is joined); to a visitor, the circles by heat (isJoinCircle 0: "推荐的圈子")
        s.on(API + "homepage/circle/get_user_join_circle_list", r -> {
            String uid = uid(r);
            List<JsonObject> mine = store.filter("circles", c -> member(uid, num(c, "id")));
            JsonArray list = new JsonArray();
            mine.forEach(c -> list.add(circle(c, uid)));
            if (r.user() == null) {
                List<JsonObject> hot = store.filter("circles", c -> true);
                hot.sort((a, b) -> num(b, "hotValue") - num(a, "hotValue"));
                hot.forEach(c -> list.add(circle(c, uid)));
            }
            return ok(Json.obj("circleInfoList", list));
        });
        // queryType 3 is the pick of a circle to publish in: the circles joined; else every circle, by type. Asked by
        // page (pageNo: the rank page), every circle in one group, by heat (queryType 5) or by fans (关注排行).
        s.on(API + "homepage/circle/get_circle_list_by_type_group", r -> {
            String uid = uid(r);
            if (r.get("pageNo") != null) {
                List<JsonObject> rank = new ArrayList<>();
                store.filter("circles", c -> true).forEach(c -> rank.add(circle(c, uid)));
                rank.sort(Comparator.comparingInt((JsonObject c) -> -(r.num("queryType", 5) == 5 ? num(c, "hotValue") : fans(num(c, "id")))));
                return ok(Json.obj("circleInfoTypeList", Json.arr(List.of(Json.obj("circleTypeName", "排行",
                        "circleInfoList", Json.page(rank, r.num("pageNo", 1), 1, 10))))));
            }
            JsonArray groups = new JsonArray();
            for (JsonObject c : store.filter("circles", c -> r.num("queryType", 1) != 3 || member(uid, num(c, "id")))) {
                JsonObject group = null;
                for (JsonElement g : groups) {
                    if (Json.str(g.getAsJsonObject(), "circleTypeId").equals(Json.str(c, "circleTypeId"))) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = Json.obj("circleTypeId", num(c, "circleTypeId"), "circleTypeName", Json.str(c, "circleTypeName"),
                            "hasNextMark", "0", "circleInfoList", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("circleInfoList").add(circle(c, uid));
            }
            return ok(Json.obj("circleInfoTypeList", groups));
        });
        s.on(API + "homepage/circle/creat_user_join_circle_info", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            String uid = uid(r);
            String circleId = r.get("circleId");
            if (store.find("circles", "id", circleId) == null) {
                return fail("fail", "圈子不存在");
            }
            store.filter("circle_members", m -> Json.str(m, "uid").equals(uid) && Json.str(m, "circleId").equals(circleId))
                    .forEach(m -> store.list("circle_members").remove(m));
            if (r.num("operationType", 1) == 1) {
                store.add("circle_members", Json.obj("uid", uid, "circleId", circleId));
            }
            return ok(r.num("operationType", 1) == 1 ? "加入成功" : "退出成功");
        });
        s.on(API + "homepage/circle/get_circle_detail_header_info", r -> {
            JsonObject c = store.find("circles", "id", r.get("circleId"));
            if (c == null) {
                return fail("fail", "圈子不存在");
            }
            int comments = 0;
            for (JsonObject p : postsOf(num(c, "id"))) {
                comments += commentsOf("post", num(p, "id")).size();
            }
            JsonObject head = Json.obj("circleName", Json.str(c, "circleName"), "circleAvatar", Json.str(c, "circleAvatar"),
                    "circleBackgroundImage", Json.str(c, "circleBackgroundImage"), "isShowFans", Json.str(c, "isShowFans"),
                    "heat", String.valueOf(num(c, "hotValue")), "isJoinCircle", member(uid(r), num(c, "id")) ? 1 : 0,
                    "relateInfo", Json.obj("fansTotal", String.valueOf(fans(num(c, "id"))),
                            "postsTotal", String.valueOf(postsOf(num(c, "id")).size()),
                            "pageviewTotal", String.valueOf(num(c, "pageview")), "commentTotal", String.valueOf(comments)));
            return ok(Json.obj("circleHeaderInfo", head));
        });
        // operationType 1: today's check-in state of the user; 2: today's check-ins, first first.
        s.on(API + "homepage/circle/get_circle_sign_info", r -> {
            String circleId = r.get("circleId");
            JsonObject c = store.find("circles", "id", circleId);
            if (c == null) {
                return fail("fail", "圈子不存在");
            }
            List<JsonObject> today = signsToday(circleId);
            if (r.num("operationType", 1) == 1) {
                boolean mine = today.stream().anyMatch(x -> Json.str(x, "uid").equals(uid(r)));
                return ok(Json.obj("clockOutInfo", Json.obj("clockOutTotal", today.size(), "clockOutStatus", mine ? 1 : 0,
                        "anchorId", Json.str(c, "anchorId"), "fansTotal", fans(circleId))));
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject x : today) {
                JsonObject u = user(Json.str(x, "uid"));
                records.add(Json.obj("userInfo", Json.obj("uid", num(u, "id"), "username", Json.str(u, "user_nicename"),
                                "userName", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar")),
                        "userMark", Json.obj("userLevel", Json.str(u, "level"), "vipLevelId", num(u, "vipLevelId")),
                        "relateInfo", Json.obj("timeDistance", Json.str(x, "time"))));
            }
            return ok(paged(records, r, 10, "clockOutRecordList"));
        });
        s.on(API + "homepage/circle/get_sign_in_circle", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            String circleId = r.get("circleId");
            if (!member(uid(r), circleId)) {
                return fail("fail", "请先加入圈子");
            }
            if (signsToday(circleId).stream().anyMatch(x -> Json.str(x, "uid").equals(uid(r)))) {
                return fail("fail", "今日已打卡");
            }
            store.add("circle_signs", Json.obj("uid", uid(r), "circleId", circleId, "day", LocalDate.now().toString(), "time", "刚刚"));
            return Json.obj("code", "success", "msg", "打卡成功", "success", true, "data", String.valueOf(signsToday(circleId).size()));
        });
        // following any user (a post's author, a user's centre) as the room part's care_anchor follows an anchor
        s.on(API + "play/chat/care_anchor", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            String id = r.get("roomId", "");
            if (store.user(id) == null && store.find("room_anchors", "id", id) == null) {
                return fail("anchor_not_exist", "主播不存在");
            }
            follow(uid(r), id, r.num("subscriptionMark", 0));
            return ok(Json.obj("attentionTotal", store.filter("anchor_follows", f -> Json.str(f, "anchorId").equals(id)).size()));
        });
        // The old PHP follow of the circle's anchor (PersenterCommon.setAttent): talk_id follows zhu_id.
        s.on("api/public/?service=Live.setAttent", r -> {
            String me = r.get("talk_id");
            follow(me, r.get("zhu_id"), follows(me, r.get("zhu_id")) ? 0 : 1);
            return Json.obj("ret", 200, "data", Json.obj("code", 0, "msg", "", "info", new JsonArray()));
        });
    }

    static List<JsonObject> signsToday(String circleId) {
        String day = LocalDate.now().toString();
        return store.filter("circle_signs", x -> Json.str(x, "circleId").equals(circleId) && Json.str(x, "day").equals(day));
    }

    /* ---------------- posts ---------------- */

    /** A post as PostInfoList reads it (a list row), seen by uid. */
    public static JsonObject row(JsonObject p, String uid) {
        JsonObject u = user(Json.str(p, "uid"));
        JsonObject c = store.find("circles", "id", Json.str(p, "circleId"));
        JsonObject o = Json.obj("postId", num(p, "id"), "circleId", num(p, "circleId"), "uid", num(p, "uid"),
                "title", Json.str(p, "title"), "content", Json.str(p, "content"), "isTop", num(p, "isTop"),
                "isSelected", num(p, "isSelected"), "createTime", Json.str(p, "createTime"),
                "userInfo", Json.obj("avatar", Json.str(u, "avatar"), "isKing", Json.str(u, "isKing"), "username", Json.str(u, "user_nicename")),
                "userMark", Json.obj("isAnchor", "true".equals(Json.str(u, "isanchor")) ? 1 : 0, "userLevel", Json.str(u, "level"),
                        "vipLevelId", num(u, "vipLevelId"), "isPufferFish", num(u, "isPufferFish")),
                "relateInfo", Json.obj("isLike", liked(uid, "post", num(p, "id")) ? 1 : 0, "likeCount", likes("post", num(p, "id")),
                        "commentCount", commentsOf("post", num(p, "id")).size(), "timeDistance", Json.str(p, "timeDistance"),
                        "circleName", Json.str(c, "circleName")),
                "resourceInfo", Json.obj("imageList", images(p), "videoList", videos(p)),
                "topicList", topics(p));
        if (p.has("vote")) {
            JsonObject v = p.getAsJsonObject("vote");
            o.add("circlePostVoteList", Json.arr(List.of(Json.obj("circlePostId", num(p, "id"), "voteOptionType", num(v, "voteOptionType"),
                    "voteTitle", Json.str(v, "voteTitle"), "voteOptionsCount", v.getAsJsonArray("options").size()))));
        }
        return o;
    }

    static JsonArray images(JsonObject p) {
        JsonArray a = new JsonArray();
        urls(p).forEach(i -> a.add(Json.obj("image", i.getAsString())));
        return a;
    }

    /** The post's pictures at the addresses they are served at (a seeded one is a path of this server, "server/img/..."). */
    static JsonArray urls(JsonObject p) {
        JsonArray a = new JsonArray();
        if (p.has("images")) {
            p.getAsJsonArray("images").forEach(i -> a.add(i.getAsString().startsWith("http") ? i.getAsString() : StandIn.get().base() + i.getAsString()));
        }
        return a;
    }

    static JsonArray videos(JsonObject p) {
        JsonArray a = new JsonArray();
        if (p.has("video")) {
            a.add(p.get("video").deepCopy());
        }
        return a;
    }

    static JsonArray topics(JsonObject p) {
        JsonArray a = new JsonArray();
        if (p.has("topicIds")) {
            for (JsonElement id : p.getAsJsonArray("topicIds")) {
                JsonObject t = store.find("topics", "id", id.getAsString());
                if (t != null) {
                    a.add(Json.obj("topicId", num(t, "id"), "title", Json.str(t, "title")));
                }
            }
        }
        return a;
    }

    /** The vote of a post as SquareVoteInfo reads it, seen by uid. */
    static JsonObject vote(JsonObject p, String uid) {
        JsonObject v = p.getAsJsonObject("vote");
        List<JsonObject> picks = store.filter("circle_vote_picks", x -> Json.str(x, "postId").equals(Json.str(p, "id")));
        JsonArray mine = new JsonArray();
        picks.stream().filter(x -> Json.str(x, "uid").equals(uid)).forEach(x -> mine.add(Json.str(x, "name")));
        long voters = picks.stream().map(x -> Json.str(x, "uid")).distinct().count();
        JsonArray options = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("options")) {
            String name = e.getAsString();
            long n = picks.stream().filter(x -> Json.str(x, "name").equals(name)).count();
            options.add(Json.obj("name", name, "voteCount", String.valueOf(n), "proportion", picks.isEmpty() ? 0 : Math.round(100f * n / picks.size()),
                    "select", mine.contains(Json.tree(name))));
        }
        return Json.obj("voteId", Json.str(p, "id"), "voteTitle", Json.str(v, "voteTitle"), "voteOptionType", num(v, "voteOptionType"),
                "voteStatus", num(v, "voteStatus"), "joinCount", String.valueOf(voters), "myPostVoteSelect", mine, "voteList", options,
                "businessDetailId", Json.str(p, "id"), "circleId", Json.str(p, "circleId"));
    }

    void posts(StandIn s) {
        // postQueryType 1 the square, 2 a circle's newest, 3 a circle's hottest, 4 a user's posts, 5 the posts of the
        // circles the user joined; squareQueryType 2 orders by likes.
        s.on(API + "homepage/circle/get_circle_post_list", r -> {
            int type = r.num("postQueryType", 1);
            String uid = r.get("uid", uid(r));
            List<JsonObject> all = store.filter("circle_posts", p -> type == 1
                    || (type == 2 || type == 3) && Json.str(p, "circleId").equals(r.get("circleId"))
                    || type == 4 && Json.str(p, "uid").equals(uid)
                    || type == 5 && member(uid, Json.str(p, "circleId")));
            all.sort(Comparator.comparingInt((JsonObject p) -> -num(p, "id")));
            if (type == 3 || r.num("squareQueryType", 1) == 2) {
                all.sort(Comparator.comparingInt((JsonObject p) -> -likes("post", num(p, "id"))));
            }
            return ok(rows(all, r));
        });
        s.on(API + "homepage/circle/get_topic_circle_post_list", r -> {
            List<JsonObject> all = store.filter("circle_posts", p -> hasTopic(p, r.get("topicId")));
            all.sort(Comparator.comparingInt((JsonObject p) -> -num(p, "id")));
            if (r.num("postQueryType", 1) == 2) {
                all.sort(Comparator.comparingInt((JsonObject p) -> -likes("post", num(p, "id"))));
            }
            return ok(rows(all, r));
        });
        s.on(API + "homepage/circle/get_circle_post_info", r -> {
            JsonObject p = store.find("circle_posts", "id", r.get("circlePostId"));
            if (p == null) {
                return fail("get_circle_post_info_fail", "帖子已删除");
            }
            return ok(details(p, uid(r)));
        });
        // likes of posts and comments: the feed part's comment/base_like_operate (data in "feed_likes")
        s.on(API + "homepage/circle/delete_circle_post", r -> {
            JsonObject p = store.find("circle_posts", "id", r.get("postId"));
            if (r.user() == null) {
                return needLogin();
            }
            if (p == null || !Json.str(p, "uid").equals(uid(r))) {
                return fail("fail", "只能删除自己的帖子");
            }
            store.remove("circle_posts", "id", r.get("postId"));
            return ok("删除成功");
        });
        s.on(API + "homepage/circle/save_circle_post", Endpoints::save);
        // The old PHP upload of a post's images (PersenterMedia.uploadMultiImg): each file is kept, its URL answered.
        s.on("api/public/?service=Upload.images", r -> {
            JsonArray paths = new JsonArray();
            for (String field : r.files.keySet()) {
                paths.add(Json.obj("path", keep(r, field, "png")));
            }
            return Json.obj("status", "200", "message", "", "data", paths);
        });
        // an uploaded file, as kept
        s.on("social/upload/*", r -> {
            JsonObject f = store.find("social_uploads", "id", r.path.replaceAll("^.*/(\\d+)\\.\\w+$", "$1"));
            return f == null ? StandIn.Reply.status(404, r.path)
                    : StandIn.Reply.bytes(r.path.endsWith(".mp4") ? "video/mp4" : "image/png", Base64.getDecoder().decode(Json.str(f, "data")));
        });
        s.on(API + "homepage/circle/release_circle_post_vote", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            JsonObject p = store.find("circle_posts", "id", r.get("postId"));
            if (p == null || !p.has("vote")) {
                return fail("get_circle_post_info_fail", "帖子已删除");
            }
            String uid = uid(r);
            if (!store.filter("circle_vote_picks", x -> Json.str(x, "uid").equals(uid) && Json.str(x, "postId").equals(Json.str(p, "id"))).isEmpty()) {
                return fail("fail", "您已投过票");
            }
            for (JsonElement name : r.json().getAsJsonObject().getAsJsonArray("voteList")) {
                store.add("circle_vote_picks", Json.obj("uid", uid, "postId", Json.str(p, "id"), "name", name.getAsString()));
            }
            return ok(vote(p, uid));
        });
    }

    /** Publishes a post: text, the uploaded images or video, topics and a vote, in the body's JSON. */
    static Object save(Req r) {
        if (r.user() == null) {
            return needLogin();
        }
        JsonObject b = r.json().getAsJsonObject();
        if (store.find("circles", "id", Json.str(b, "circleId")) == null || Json.str(b, "title").trim().length() < 3) {
            return fail("fail", "提交数据错误，请检查后重新提交！");
        }
        JsonObject p = Json.obj("id", store.nextId("circle_posts"), "circleId", Integer.parseInt(Json.str(b, "circleId")), "uid", uid(r),
                "title", Json.str(b, "title"), "content", Json.str(b, "content"), "timeDistance", "刚刚",
                "createTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
        if ("1".equals(Json.str(b, "resourceType"))) {
            p.add("images", Json.arr(List.of(Json.str(b, "resource").split(","))));
        } else if ("2".equals(Json.str(b, "resourceType"))) {
            p.add("video", Json.obj("videoUrl", Json.str(b, "resource"), "coverImageUrl", Json.str(b, "videoCoverImg"), "videoPlayTime", Json.str(b, "videoTime")));
        }
        if (!Json.str(b, "topicIds").isEmpty()) {
            p.add("topicIds", Json.arr(List.of(Json.str(b, "topicIds").split(","))));
        }
        if (b.has("voteList") && b.getAsJsonArray("voteList").size() > 0) {
            JsonObject v = b.getAsJsonArray("voteList").get(0).getAsJsonObject();
            p.add("vote", Json.obj("voteTitle", Json.str(v, "voteTitle"), "voteOptionType", num(v, "voteOptionType"), "options", v.get("voteOptionsList")));
        }
        store.add("circle_posts", p);
        account.Tasks.done(r.user(), "push_circle_post");
        return ok(Json.obj("postId", num(p, "id")));
    }

    /** Keeps the file of this field (its bytes in "social_uploads") and answers the URL it is served at. */
    static String keep(Req r, String field, String ext) {
        byte[] bytes = r.files.get(field);
        JsonObject f = store.add("social_uploads", Json.obj("uid", r.get("uid"), "field", field, "size", bytes.length,
                "data", Base64.getEncoder().encodeToString(bytes)));
        return StandIn.get().base() + "social/upload/" + num(f, "id") + "." + ext;
    }

    static JsonObject rows(List<JsonObject> all, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        all.forEach(p -> rows.add(row(p, uid(r))));
        return paged(rows, r, 10, "postInfoList");
    }

    /** A post as PostDetails reads it, seen by uid. */
    static JsonObject details(JsonObject p, String uid) {
        JsonObject u = user(Json.str(p, "uid"));
        JsonObject c = store.find("circles", "id", Json.str(p, "circleId"));
        JsonObject resources = Json.obj("imageList", urls(p), "videoList", videos(p));
        JsonObject post = Json.obj("postId", num(p, "id"), "title", Json.str(p, "title"), "content", Json.str(p, "content"),
                "resourceInfo", resources, "postAddtype", num(p, "postAddtype"));
        if (p.has("vote")) {
            post.add("voteInfoList", Json.arr(List.of(vote(p, uid))));
        }
        return Json.obj("postInfo", post,
                "userInfo", Json.obj("uid", num(u, "id"), "username", Json.str(u, "user_nicename"), "userName", Json.str(u, "user_nicename"),
                        "avatar", Json.str(u, "avatar"), "isKing", num(u, "isKing")),
                "userMark", Json.obj("isAnchor", "true".equals(Json.str(u, "isanchor")) ? 1 : 0, "userLevel", Json.str(u, "level"),
                        "vipLevelId", num(u, "vipLevelId")),
                "relateInfo", Json.obj("isAttention", follows(uid, num(u, "id")) ? 1 : 0, "timeDistance", Json.str(p, "timeDistance")),
                "circleInfo", Json.obj("circleId", num(c, "id"), "circleName", Json.str(c, "circleName"), "circleAvatar", Json.str(c, "circleAvatar"),
                        "isShowFans", Json.str(c, "isShowFans"), "fansNum", String.valueOf(fans(num(c, "id"))),
                        "postNum", String.valueOf(postsOf(num(c, "id")).size()), "heat", String.valueOf(num(c, "hotValue"))),
                "shareLink", "");
    }

    /* ---------------- a user's centre ---------------- */

    void centre(StandIn s) {
        s.on(API + "homepage/circle/get_circle_user_info", r -> {
            JsonObject u = store.user(r.get("uid"));
            if (u == null) {
                return fail("fail", "用户不存在");
            }
            String id = Json.str(u, "id");
            int anchor = "true".equals(Json.str(u, "isanchor")) ? 1 : 0;
            return ok(Json.obj("userInfo", Json.obj("uid", num(u, "id"), "userName", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar"),
                            "isKing", num(u, "isKing"), "isAnchor", anchor, "signature", Json.str(u, "signature")),
                    "relateInfo", Json.obj("isAnchor", anchor, "userLevel", Json.str(u, "level"), "isAttention", follows(uid(r), id) ? 1 : 0,
                            "fansNum", store.filter("anchor_follows", f -> Json.str(f, "anchorId").equals(id)).size(),
                            "attentionNum", store.filter("anchor_follows", f -> Json.str(f, "userId").equals(id)).size(),
                            "circleNum", store.filter("circle_members", m -> Json.str(m, "uid").equals(id)).size(),
                            "postNum", store.filter("circle_posts", p -> Json.str(p, "uid").equals(id)).size(),
                            "shortVideoNum", store.filter("short_videos", v -> Json.str(v, "uid").equals(id)).size(), "postPlanNum", plansOf(id).size()),
                    "userInfoAsset", Json.obj("vipLevel", num(u, "vipLevel"), "medalNum", num(u, "medalNum"), "registerDays", num(u, "registerDays"))));
        });
        // the works tab: the user's short videos, newest first, after the queryId cursor; the live room heads it while live
        s.on(API + "shortvideo/video/get_user_short_video", r -> {
            String id = r.get("uid", "");
            int after = r.num("queryId", 0);
            List<JsonObject> all = store.filter("short_videos", v -> Json.str(v, "uid").equals(id) && (after == 0 || num(v, "id") < after));
            all.sort((a, b) -> num(b, "id") - num(a, "id"));
            int size = r.num("pageSize", 10);
            JsonArray page = new JsonArray();
            all.stream().limit(size).forEach(v -> page.add(Videos.info(v, uid(r))));
            JsonObject room = store.find("room_anchors", "uid", id);
            JsonObject live = room == null || num(room, "isLive") != 1 ? null : Json.obj("uid", num(room, "uid"), "islive", 1,
                    "title", Json.str(room, "title"), "thumb", Json.str(room, "coverImage"), "pullm3u8", Json.str(room, "pullm3u8"),
                    "pageview", num(room, "pageView"), "zbtypeDetail", Json.str(room, "liveTypeDetail"), "liveInputType", Json.str(room, "liveInputType"));
            return ok(Json.obj("videoList", page, "hasNextMark", all.size() > size ? 1 : 0, "anchorInfo", live));
        });
    }

    static List<JsonObject> plansOf(String uid) {
        return store.filter("feed_plans", p -> Json.str(p.getAsJsonObject("details").getAsJsonObject("anchorInfo"), "uid").equals(uid));
    }

    /* ---------------- the square ---------------- */

    static JsonArray imageInfo(JsonObject a) {
        return Json.arr(List.of(Json.obj("info", Json.obj("imageUrl", Json.str(a, "image")))));
    }

    void square(StandIn s) {
        s.on(API + "homepage/circle/get_circle_topic_and_activity_info", r -> {
            JsonArray topics = new JsonArray();
            store.filter("topics", t -> true).forEach(t -> topics.add(Json.obj("topicId", num(t, "id"), "topicTitle", Json.str(t, "title"),
                    "isRecommend", num(t, "isRecommend"))));
            JsonArray actives = new JsonArray();
            store.filter("circle_activities", a -> true).forEach(a -> actives.add(server.Endpoints.abs(s, Json.obj("postTitle", Json.str(a, "postTitle"),
                    "postUrl", Json.str(a, "postUrl"), "imageInfoList", imageInfo(a)), "postUrl")));
            return ok(Json.obj("topicHotInfoList", topics, "postsInfoList", actives));
        });
        s.on(API + "homepage/circle/get_circle_actives_info", r -> {
            List<JsonObject> all = new ArrayList<>();
            store.filter("circle_activities", a -> true).forEach(a -> {
                JsonObject o = Json.copy(a);
                o.add("imageBeanList", imageInfo(a));
                server.Endpoints.abs(s, o, "postUrl");
                all.add(o);
            });
            return ok(paged(all, r, 10, "circleActivityList"));
        });
        // an activity's page, as its postUrl names it
        s.on("social/h5/*", r -> {
            JsonObject a = store.find("circle_activities", "postUrl", r.path);
            return a == null ? StandIn.Reply.status(404, r.path) : StandIn.Reply.bytes("text/html; charset=utf-8",
                    ("<html><body><h3>" + Json.str(a, "postTitle") + "</h3><p>" + Json.str(a, "postExcerpt") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    /* ---------------- topics ---------------- */

    static int topicPosts(JsonObject t) {
        return store.filter("circle_posts", p -> hasTopic(p, Json.str(t, "id"))).size();
    }

    static boolean hasTopic(JsonObject p, String topicId) {
        return p.has("topicIds") && p.get("topicIds").toString().replace("\"", "").matches(".*[\\[,]" + topicId + "[,\\]].*");
    }

    void topics(StandIn s) {
        // the topic picker of a new post: the topics' types, then the topics of a type or with a title
        s.on(API + "homepage/topic/query_topic_types_info", r -> {
            JsonArray types = new JsonArray();
            List<String> seen = new ArrayList<>();
            store.filter("topics", t -> !seen.contains(Json.str(t, "typeId")) && seen.add(Json.str(t, "typeId")))
                    .forEach(t -> types.add(Json.obj("id", num(t, "typeId"), "typeName", Json.str(t, "typeName"))));
            return ok(types);
        });
        s.on(API + "homepage/topic/query_topic_list_types_info", r -> {
            List<JsonObject> all = new ArrayList<>();
            store.filter("topics", t -> (r.get("typesId") == null || Json.str(t, "typeId").equals(r.get("typesId")))
                    && Json.str(t, "title").contains(r.get("title", ""))).forEach(t -> all.add(Json.obj("id", num(t, "id"),
                    "title", Json.str(t, "title"), "img", Json.str(t, "image"))));
            return ok(paged(all, r, 20, "topicList"));
        });
        s.on("index.php?g=Wwapi&m=Topic&a=topic_hot", r -> {
            List<JsonObject> all = new ArrayList<>();
            store.filter("topics", t -> true).forEach(t -> all.add(Json.obj("id", Json.str(t, "id"), "title", Json.str(t, "title"),
                    "hotValue", Json.str(t, "hotValue"), "img", Json.str(t, "image"), "topic", Json.str(t, "description"), "topicLabel", num(t, "topicLabel"))));
            int page = r.num("page", 1);
            int size = r.num("size", 20);
            return Json.obj("status", "200", "ret", "200", "msg", "", "success", true, "total", String.valueOf(all.size()),
                    "data", Json.page(arr(all), page, 1, size));
        });
        s.on(API + "recommended_pages/get_hot_point_info", r -> {
            JsonObject t = store.find("topics", "id", r.get("hotId"));
            if (t == null) {
                return fail("fail", "话题不存在");
            }
            return ok(Json.obj("hotPointInfo", Json.obj("text", Json.str(t, "title"), "topic", Json.str(t, "description"), "img", Json.str(t, "image"),
                    "bgImg", Json.str(t, "image"), "hotValue", Json.str(t, "hotValue"), "viewCount", num(t, "viewCount"),
                    "commentCount", topicPosts(t), "topicLabel", num(t, "topicLabel"))));
        });
    }

    /* ---------------- comments under posts (and short videos) ---------------- */

    static List<JsonObject> commentsOf(String kind, Object targetId) {
        return store.filter("social_comments", c -> Json.str(c, "kind").equals(kind) && Json.str(c, "targetId").equals(String.valueOf(targetId)));
    }

    static JsonObject commenter(Object id) {
        JsonObject u = user(id);
        return Json.obj("uid", num(u, "id"), "username", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar"),
                "isKing", num(u, "isKing"), "level", Json.str(u, "level"), "vipLevelId", num(u, "vipLevelId"));
    }

    /** A reply as TwoCommentInfo reads it: recallUserInfo its author, userInfo the author of the comment it answers. */
    static JsonObject reply(JsonObject c, String uid) {
        JsonObject to = store.find("social_comments", "id", Json.str(c, "replyId"));
        if (to == null) {
            to = store.find("social_comments", "id", Json.str(c, "primaryId"));
        }
        return Json.obj("commentId", num(c, "id"), "oneCommentId", num(c, "primaryId"), "commentContent", Json.str(c, "content"),
                "recallUserInfo", commenter(Json.str(c, "uid")), "userInfo", to == null ? null : commenter(Json.str(to, "uid")),
                "likeTotalCount", likes("comment", num(c, "id")), "isLike", liked(uid, "comment", num(c, "id")) ? 1 : 0,
                "userCommentTimestamp", (long) Json.num(c, "time", 0), "twoLevelReplyId", Json.str(c, "replyId"));
    }

    static List<JsonObject> repliesOf(Object primaryId) {
        return store.filter("social_comments", c -> Json.str(c, "primaryId").equals(String.valueOf(primaryId)));
    }

    /** A first-level comment as VideoCommentInfoBean reads it, with its first replies. */
    static JsonObject comment(JsonObject c, String uid) {
        List<JsonObject> replies = repliesOf(num(c, "id"));
        JsonArray first = new JsonArray();
        replies.stream().limit(2).forEach(x -> first.add(reply(x, uid)));
        return Json.obj("commentId", num(c, "id"), "commentContent", Json.str(c, "content"), "timeDistance", Json.str(c, "timeDistance"),
                "commentTimestamp", (long) Json.num(c, "time", 0), "userCommentTimestamp", (long) Json.num(c, "time", 0),
                "isLike", liked(uid, "comment", num(c, "id")) ? 1 : 0, "likeTotalCount", likes("comment", num(c, "id")),
                "userInfo", commenter(Json.str(c, "uid")),
                "twoCommentData", Json.obj("twoCommentList", first, "totalNum", replies.size(), "remainTotalNum", replies.size() - first.size(),
                        "hasNextMark", replies.size() > first.size() ? 1 : 0,
                        "nextPageQueryId", first.size() == 0 ? 0 : num(replies.get(first.size() - 1), "id")));
    }

    /** The first-level comments of a target, newest first, as PostCommentInfo reads them. */
    static JsonObject commentPage(String kind, Object targetId, Req r) {
        List<JsonObject> ones = new ArrayList<>(store.filter("social_comments", c -> Json.str(c, "kind").equals(kind)
                && Json.str(c, "targetId").equals(String.valueOf(targetId)) && num(c, "primaryId") == 0));
        ones.sort(Comparator.comparingInt((JsonObject c) -> -num(c, "id")));
        List<JsonObject> out = new ArrayList<>();
        ones.forEach(c -> out.add(comment(c, uid(r))));
        JsonObject page = paged(out, r, 10, "baseUserOneLevelCommentInfoDTOS");
        page.addProperty("commentTotalCount", commentsOf(kind, targetId).size());
        return page;
    }

    /** Adds a comment (commentType 1) or a reply (2) of the signed-in user. */
    static JsonObject release(String kind, Object targetId, Req r) {
        boolean two = r.num("commentType", 1) > 1;
        String content = r.get("content", "").trim();
        if (content.isEmpty()) {
            return fail("fail", "评论内容不能为空");
        }
        JsonObject c = store.add("social_comments", Json.obj("id", store.nextId("social_comments"), "kind", kind,
                "targetId", String.valueOf(targetId), "uid", uid(r), "content", content,
                "primaryId", two ? r.num("primaryCommentId", 0) : 0, "replyId", two ? r.get("replyCommentId", "") : "",
                "timeDistance", "刚刚", "time", System.currentTimeMillis()));
        return ok(two ? Json.obj("twoLevelCommentInfoDTO", reply(c, uid(r))) : Json.obj("oneLevelCommentInfoDTO", comment(c, uid(r))));
    }

    /** The replies after queryId under the comment of a reply (commentId), as TwoLevelCommentInfo reads them. */
    static JsonObject replyPage(Req r) {
        JsonObject last = store.find("social_comments", "id", r.get("commentId"));
        int primary = last == null ? r.num("commentId", 0) : num(last, "primaryId");
        int after = r.num("queryId", 0);
        List<JsonObject> rest = new ArrayList<>(repliesOf(primary));
        rest.removeIf(x -> num(x, "id") <= after);
        int size = r.num("pageSize", 10);
        JsonArray page = new JsonArray();
        rest.stream().limit(size).forEach(x -> page.add(reply(x, uid(r))));
        return ok(Json.obj("twoCommentList", page, "hasNextMark", rest.size() > size ? 1 : 0, "remainTotalNum", Math.max(0, rest.size() - size),
                "nextPageQueryId", page.size() == 0 ? after : num(rest.get(page.size() - 1), "id")));
    }

    void comments(StandIn s) {
        s.on(API + "comment/base_query_comments_info", r -> ok(commentPage("post", r.get("businessDetailId"), r)));
        s.on(API + "comment/base_query_two_level_comment_info", Endpoints::replyPage);
        s.on(API + "comment/base_user_release_comments", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            if (store.find("circle_posts", "id", r.get("businessDetailId")) == null) {
                return fail("get_circle_post_info_fail", "帖子已删除");
            }
            return release("post", r.get("businessDetailId"), r);
        });
    }
}
