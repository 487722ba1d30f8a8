package social;

import static social.Endpoints.num;
import static social.Endpoints.store;
import static social.Endpoints.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

/**
 * The legacy PHP topic comments (part social: TopicDetailsActivity's CommentListView, PublishingTopicActivity,
 * ReplyMsgDialog), {@code index.php?g=Wwapi&m=Topic&a=...} in the envelope HotJsonBean reads ({@code status, ret, msg,
 * total, success, data}; status "700" asks for a login). From data/social.json: "topic_comments" {id, topicId, uid,
 * content, replyTo (0, or the comment replied under), toUid (whom a reply answers), image [{url}], video, video_img,
 * create_time} and "topic_praises" {uid, commentId}.
 */
final class Topics {
    private Topics() {
    }

    static final String PHP = "index.php?g=Wwapi&m=Topic&a=";

    static JsonObject answer(String status, String msg, Object total, Object data) {
        return Json.obj("status", status, "ret", "200", "msg", msg, "success", true, "total", String.valueOf(total), "data", data);
    }

    static JsonObject needLogin() {
        return answer("700", "请先登录", 0, null);
    }

    static int praises(Object commentId) {
        return store.filter("topic_praises", p -> Json.str(p, "commentId").equals(String.valueOf(commentId))).size();
    }

    static boolean praised(String uid, Object commentId) {
        return !store.filter("topic_praises", p -> Json.str(p, "uid").equals(uid) && Json.str(p, "commentId").equals(String.valueOf(commentId))).isEmpty();
    }

    /** The replies under a comment, newest first. */
    static List<JsonObject> replies(Object commentId) {
        List<JsonObject> all = store.filter("topic_comments", c -> Json.str(c, "replyTo").equals(String.valueOf(commentId)));
        all.sort(Comparator.comparingInt((JsonObject c) -> -num(c, "id")));
        return all;
    }

    /** The writer's fields of a row, and its praises as seen by uid. */
    static JsonObject row(JsonObject c, String uid) {
        JsonObject u = Endpoints.user(Json.str(c, "uid"));
        return Json.obj("comment_id", Json.str(c, "id"), "content", Json.str(c, "content"), "create_time", Json.str(c, "create_time"),
                "user_nicename", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar"), "isKing", num(u, "isKing") == 1,
                "fish_ball_level", Json.str(u, "level").replaceAll("\\D", ""), "to_uid", Json.str(c, "uid"),
                "praise_num", String.valueOf(praises(num(c, "id"))), "isAttention", praised(uid, num(c, "id")));
    }

    /** A reply as TopicCommentListBean.ListBean reads it: "@" the one it answers, then its text. */
    static JsonObject reply(JsonObject c, String uid) {
        JsonObject o = row(c, uid);
        o.addProperty("to_nicename", Endpoints.name(Json.str(c, "toUid")));
        return o;
    }

    /** A comment as TopicPostList.ListBean reads it, with its first replies (two, as a page of replies). */
    static JsonObject comment(JsonObject c, String uid) {
        JsonObject o = row(c, uid);
        List<JsonObject> all = replies(num(c, "id"));
        JsonArray first = new JsonArray();
        all.stream().limit(2).forEach(x -> first.add(reply(x, uid)));
        JsonArray image = c.has("image") ? c.getAsJsonArray("image") : new JsonArray();
        o.addProperty("comment_num", String.valueOf(all.size()));
        o.addProperty("total", String.valueOf(all.size()));
        o.add("list", first);
        o.add("image", image);
        o.addProperty("video", Json.str(c, "video"));
        o.addProperty("video_img", Json.str(c, "video_img"));
        o.addProperty("itemType", image.size() > 0 ? 1 : Json.str(c, "video").isEmpty() ? 3 : 2);
        return o;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static void register(StandIn s) {
        // type 1: the hot list (most praised first); 0: the newest first
        s.on(PHP + "get_comment_list", r -> {
            List<JsonObject> all = store.filter("topic_comments", c -> Json.str(c, "topicId").equals(r.get("topic_id"))
                    && num(c, "replyTo") == 0);
            all.sort(Comparator.comparingInt((JsonObject c) -> -num(c, "id")));
            if (r.num("type", 0) == 1) {
                all.sort(Comparator.comparingInt((JsonObject c) -> -praises(num(c, "id"))));
            }
            JsonArray list = new JsonArray();
            all.forEach(c -> list.add(comment(c, uid(r))));
            JsonArray page = Json.page(list, r.num("page", 1), 1, r.num("size", 20));
            return answer("200", "", all.size(), Json.obj("list", page, "total", String.valueOf(all.size())));
        });
        s.on(PHP + "get_reply_comment_list", r -> {
            List<JsonObject> all = replies(r.get("comment_id", "0"));
            JsonArray list = new JsonArray();
            all.forEach(c -> list.add(reply(c, uid(r))));
            return answer("200", "", all.size(), Json.obj("list", Json.page(list, r.num("page", 1), 1, r.num("size", 2))));
        });
        // joining a topic: text with images (img0, img1, ...) or one video
        s.on(PHP + "comment", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            JsonArray image = new JsonArray();
            String video = "";
            for (String field : r.files.keySet()) {
                String path = Endpoints.keep(r, field, field.equals("video") ? "mp4" : "png");
                if (field.equals("video")) {
                    video = path;
                } else {
                    image.add(Json.obj("url", path));
                }
            }
            JsonObject c = store.add("topic_comments", Json.obj("topicId", r.get("topic_id", ""),
                    "uid", uid(r), "content", r.get("content", ""), "replyTo", 0, "toUid", "", "image", image, "video", video,
                    "video_img", "", "create_time", now()));
            return answer("200", "参与话题成功", 1, comment(c, uid(r)));
        });
        s.on(PHP + "reply_comment", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            JsonObject under = store.find("topic_comments", "id", r.get("comment_id"));
            if (under == null) {
                return answer("201", "评论不存在", 0, null);
            }
            JsonObject c = store.add("topic_comments", Json.obj("topicId", Json.str(under, "topicId"),
                    "uid", uid(r), "content", r.get("content", ""), "replyTo", num(under, "id"), "toUid", r.get("to_uid", Json.str(under, "uid")),
                    "image", new JsonArray(), "video", "", "video_img", "", "create_time", now()));
            return answer("200", "回复成功", 1, reply(c, uid(r)));
        });
        // a praise, or (the second time) taking it back: status 200 or 702, data the praises then
        s.on(PHP + "praise", r -> {
            if (r.user() == null) {
                return needLogin();
            }
            String id = r.get("comment_id", "");
            boolean had = praised(uid(r), id);
            store.filter("topic_praises", p -> Json.str(p, "uid").equals(uid(r)) && Json.str(p, "commentId").equals(id))
                    .forEach(p -> store.list("topic_praises").remove(p));
            if (!had) {
                store.add("topic_praises", Json.obj("uid", uid(r), "commentId", id));
            }
            return answer(had ? "702" : "200", had ? "取消点赞成功" : "点赞成功", 1, String.valueOf(praises(id)));
        });
    }
}
