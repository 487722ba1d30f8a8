package social;

import static social.Endpoints.API;
import static social.Endpoints.fail;
import static social.Endpoints.num;
import static social.Endpoints.ok;
import static social.Endpoints.store;
import static social.Endpoints.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Short videos (part social): the follow, recommended and discover lists, play lists, likes and collections, from
 * data/social.json's "short_videos" and "video_collections"; likes are "social_likes" of kind "video", follows the room part's "anchor_follows".
 */
final class Videos {
    private Videos() {
    }

    /** A video as VideoOrLiveInfo.VideoInfo reads it, seen by uid. */
    static JsonObject info(JsonObject v, String uid) {
        JsonObject u = Endpoints.user(Json.str(v, "uid"));
        JsonObject o = Json.copy(v);
        o.addProperty("videoId", num(v, "id"));
        o.addProperty("avatar", Json.str(u, "avatar"));
        o.addProperty("avatarThumb", Json.str(u, "avatar"));
        o.addProperty("likeCount", Endpoints.likes("video", num(v, "id")));
        o.addProperty("liked", Endpoints.liked(uid, "video", num(v, "id")));
        return o;
    }

    /** categoryId 3: the videos of the users followed; 4: every video; newest first, after the videoId cursor. */
    static Object list(Req r) {
        String uid = uid(r);
        if (r.num("categoryId", 4) == 3 && r.user() == null) {
            return Endpoints.needLogin();
        }
        int after = r.num("videoId", 0);
        List<JsonObject> all = store.filter("short_videos", v -> (r.num("categoryId", 4) != 3 || Endpoints.follows(uid, Json.str(v, "uid")))
                && (after == 0 || num(v, "id") < after));
        all.sort((a, b) -> num(b, "id") - num(a, "id"));
        int size = r.num("pageSize", 10);
        JsonArray page = new JsonArray();
        all.stream().limit(size).forEach(v -> page.add(Json.obj("infoType", 2, "shortVideoInfo", info(v, uid))));
        return ok(Json.obj("shortVideoInfoList", page, "hasNextMark", all.size() > size ? 1 : 0,
                "lastVideoId", page.size() == 0 ? 0 : num(all.get(page.size() - 1), "id"), "lastLiveUid", 0));
    }

    /**
     * The 关注 tab's recommendations while the caller follows nobody (RecommendVideoListResp): the users with videos
     * other than the caller and those followed, newest video first, each with its three newest; pageNo from 1.
     */
    static Object recommend(Req r) {
        String uid = uid(r);
        List<JsonObject> all = store.filter("short_videos", v -> !Json.str(v, "uid").equals(uid) && !Endpoints.follows(uid, Json.str(v, "uid")));
        all.sort((a, b) -> num(b, "id") - num(a, "id"));
        List<String> owners = all.stream().map(v -> Json.str(v, "uid")).distinct().collect(Collectors.toList());
        int pageNo = r.num("pageNo", 1);
        int size = r.num("pageSize", 10);
        JsonArray page = new JsonArray();
        owners.stream().skip((long) (pageNo - 1) * size).limit(size).forEach(o -> {
            JsonObject u = Endpoints.user(o);
            JsonArray videos = new JsonArray();
            all.stream().filter(v -> Json.str(v, "uid").equals(o)).limit(3).forEach(v -> videos.add(Json.obj("uid", num(v, "uid"), "videoId", num(v, "id"),
                    "coverImageUrl", Json.str(v, "coverImageUrl"), "firstFrameUrl", Json.str(v, "firstFrameUrl"))));
            page.add(Json.obj("anchorBaseInfo", Json.obj("uid", num(u, "id"), "avatar", Json.str(u, "avatar"), "username", Json.str(u, "user_nicename")),
                    "shortVideoList", videos));
        });
        return ok(Json.obj("anchorShortVideoInfoList", page, "hasNextMark", owners.size() > pageNo * size ? 1 : 0));
    }

    /** A video as VideoListResp.ShortVideoList reads it, seen by uid. */
    static JsonObject play(JsonObject v, String uid) {
        JsonObject u = Endpoints.user(Json.str(v, "uid"));
        return Json.obj("videoId", num(v, "id"), "collectionId", num(v, "collectionId"), "videoUrl", Json.str(v, "videoLink"),
                "videoTitle", Json.str(v, "videoTitle"), "coverImageUrl", Json.str(v, "coverImageUrl"), "pageView", Json.str(v, "pageView"),
                "createTimestamp", (long) Json.num(v, "createTime", 0) / 1000,
                "userInfo", Json.obj("uid", Json.str(u, "id"), "username", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar")),
                "userAction", Json.obj("isLike", Endpoints.liked(uid, "video", num(v, "id")) ? 1 : 0,
                        "isAttention", Endpoints.follows(uid, Json.str(v, "uid")) ? 1 : 0, "likeTotalNum", Endpoints.likes("video", num(v, "id")),
                        "commentTotalNum", Endpoints.commentsOf("video", num(v, "id")).size()));
    }

    /** Videos as VideoListResp: those after the queryId cursor, a page of pageSize. */
    static Object plays(List<JsonObject> all, Req r) {
        int after = r.num("queryId", 0);
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            from = num(all.get(i), "id") == after ? i + 1 : from;
        }
        int size = r.num("pageSize", 10);
        JsonArray page = new JsonArray();
        all.stream().skip(from).limit(size).forEach(v -> page.add(play(v, uid(r))));
        return ok(Json.obj("shortVideoList", page, "hasNextMark", all.size() > from + size ? 1 : 0,
                "nextQueryId", page.size() == 0 ? after : num(all.get(from + page.size() - 1), "id")));
    }

    /** The video collections after the queryId cursor, with their video and play counts. */
    static Object collections(Req r) {
        int after = r.num("queryId", 0);
        List<JsonObject> all = store.filter("video_collections", c -> num(c, "id") > after);
        int size = r.num("pageSize", 20);
        JsonArray page = new JsonArray();
        all.stream().limit(size).forEach(c -> {
            List<JsonObject> videos = store.filter("short_videos", v -> Json.str(v, "collectionId").equals(Json.str(c, "id")));
            page.add(Json.obj("collectionId", num(c, "id"), "collectionName", Json.str(c, "collectionName"), "coverImageUrl", Json.str(c, "coverImageUrl"),
                    "videoCount", videos.size(), "playTotalCount", videos.stream().mapToInt(v -> num(v, "pageView")).sum()));
        });
        return Json.obj("code", 200, "msg", "", "data", Json.obj("collections", page, "hasNextMark", all.size() > size ? 1 : 0));
    }

    /** The old PHP API's answer (BaseMapInfo2). */
    static JsonObject php(String status, String message, Object data) {
        return Json.obj("status", status, "message", message, "data", data);
    }

    /** Keeps an uploaded file of the signed-in user and answers its URL. */
    static Object upload(Req r, String ext) {
        if (store.userByToken(r.get("token")) == null) {
            return php("700", "请先登录", "");
        }
        return php("200", "上传成功", Endpoints.keep(r, r.files.keySet().iterator().next(), ext));
    }

    static void register(StandIn s) {
        // publishing a short video: the labels are the collections; submitVideos names its fields as the app sends them
        s.on("api/public/?service=Video.getCollectionLabels", r -> {
            JsonArray labels = new JsonArray();
            store.filter("video_collections", c -> true).forEach(c -> labels.add(Json.obj("id", Json.str(c, "id"), "title", Json.str(c, "collectionName"))));
            return php("200", "", labels);
        });
        s.on("api/public/?service=Upload.video", r -> upload(r, "mp4"));
        s.on("api/public/?service=Upload.videoImage", r -> upload(r, "png"));
        s.on("api/public/?service=Video.submitVideos", r -> {
            JsonObject u = store.userByToken(r.get("token"));
            if (u == null) {
                return php("700", "请先登录", "");
            }
            store.add("short_videos", Json.obj("id", store.nextId("short_videos"), "uid", Json.str(u, "id"), "collectionId", r.num("description", 0),
                    "videoTitle", r.get("title", ""), "videoLink", r.get("labels", ""), "coverImageUrl", r.get("upload_id", ""),
                    "firstFrameUrl", "", "timeDistance", "刚刚", "pageView", 0, "createTime", System.currentTimeMillis()));
            return php("200", "发布成功", "");
        });
        s.on(API + "shortvideo/video/query_all_video_collections", Videos::collections);
        // a channel (ChannelDetailsActivity): a collection's videos, pageNo from 1
        s.on(API + "watch/query_watch_video_by_collection_new", r -> {
            JsonObject c = store.find("video_collections", "id", r.get("collectionId"));
            if (c == null) {
                return fail("fail", "频道不存在");
            }
            List<JsonObject> all = store.filter("short_videos", v -> Json.str(v, "collectionId").equals(Json.str(c, "id")));
            int pageNo = r.num("pageNo", 1);
            int size = r.num("pageSize", 10);
            JsonArray list = new JsonArray();
            all.stream().skip((long) (pageNo - 1) * size).limit(size).forEach(v -> list.add(Json.obj("videoId", Json.str(v, "id"),
                    "coverImageUrl", Json.str(v, "coverImageUrl"), "videoTitle", Json.str(v, "videoTitle"))));
            return ok(Json.obj("watchVideoInfoList", list, "typeName", Json.str(c, "collectionName"), "backgroundUrl", Json.str(c, "coverImageUrl"),
                    "hasNextMark", all.size() > pageNo * size ? 1 : 0, "videoCount", String.valueOf(all.size()), "leadContent", Json.str(c, "leadContent")));
        });
        s.on(API + "shortvideo/video/query_short_video_by_collection", r -> {
            JsonArray list = new JsonArray();
            store.filter("short_videos", v -> Json.str(v, "collectionId").equals(r.get("collectionId")) && num(v, "id") > r.num("queryId", 0))
                    .stream().limit(r.num("pageSize", 10)).forEach(v -> list.add(Json.obj("videoId", num(v, "id"), "videoTitle", Json.str(v, "videoTitle"),
                            "coverImageUrl", Json.str(v, "coverImageUrl"), "username", Endpoints.name(Json.str(v, "uid")), "playCount", num(v, "pageView"))));
            return Json.obj("code", 200, "msg", "", "data", Json.obj("shortVideoList", list));
        });
        // a collection's videos (VideoDetailActivity from a collection)
        s.on(API + "shortvideo/video/get_video_play_info", r -> plays(store.filter("short_videos",
                v -> r.num("collectionId", 0) == 0 || Json.str(v, "collectionId").equals(r.get("collectionId"))), r));
        // one video first, then the others (VideoDetailActivity from a video)
        s.on(API + "shortvideo/video/get_short_video_detail_info", r -> {
            List<JsonObject> all = store.filter("short_videos", v -> Json.str(v, "id").equals(r.get("videoId")));
            all.addAll(store.filter("short_videos", v -> !Json.str(v, "id").equals(r.get("videoId"))));
            return plays(all, r);
        });
        s.on(API + "shortvideo/video/watch_short_video", r -> {
            JsonObject v = store.find("short_videos", "id", r.get("videoId"));
            if (v != null) {
                v.addProperty("pageView", num(v, "pageView") + 1);
            }
            return ok(null);
        });
        s.on(API + "shortvideo/video/get_short_video_info", Videos::list);
        s.on(API + "shortvideo/video/get_recommend_short_video_info", Videos::recommend);
        // a video's comments: as the posts' comments, the list named as VideoCommentInfo reads it
        s.on(API + "shortvideo/comment/query_comments_info", r -> {
            JsonObject page = Endpoints.commentPage("video", r.get("videoId"), r);
            page.add("videoCommentInfo", page.remove("baseUserOneLevelCommentInfoDTOS"));
            return ok(page);
        });
        s.on(API + "shortvideo/comment/query_two_level_comment_info", Endpoints::replyPage);
        s.on(API + "shortvideo/comment/user_release_comments", r -> {
            if (r.user() == null) {
                return Endpoints.needLogin();
            }
            if (store.find("short_videos", "id", r.get("videoId")) == null) {
                return fail("fail", "视频不存在");
            }
            return Endpoints.release("video", r.get("videoId"), r);
        });
        s.on(API + "shortvideo/video/user_short_video_like_operate", r -> {
            if (r.user() == null) {
                return Endpoints.needLogin();
            }
            if (store.find("short_videos", "id", r.get("videoId")) == null) {
                return fail("fail", "视频不存在");
            }
            return ok(Json.obj("likeTotalNum", Endpoints.like(uid(r), "video", r.get("videoId"), r.num("operationType", 1))));
        });
    }
}
