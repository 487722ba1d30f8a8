/*
 * Answers the home tab's requests from the shared Store that register keeps, with each section
 * method adding its own handlers to the StandIn. Handlers read request fields with defaults, match
 * records by comparing fields as strings (has reduces this to a yes or no), and wrap results in
 * ok, fail or needLogin. Records that get extra fields such as like counts, follow marks or user
 * names are deep copies, so the stored lists keep their own shape. Cursor lists keep only ids
 * above the cursor and then take page 1, while numbered lists page by pageNo, and hasNext gives 1
 * when items remain past pageNo times size: 25 items on page 2 of 10 gives 1, since 25 > 20. Like
 * and follow toggles first remove the user's matching records and then add one when the operation
 * asks for it, and counts are recounted from the lists on each call.
 */
package feed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

import java.util.List;

/**
 * Stand-in for the home tab's backend (part feed): banners, hot topics, anchor matches, hot goods, games, the
 * recommend feed (its guesses are answered by part account's stand-in from "acct_guesses"), flash news, activities, specials, custom menus, tipster plans, 河豚号 creators,
 * the follow feed, the image column and search. Answers in the Java API's envelope that {@code NetJsonBean}
 * reads ({@code code, msg, success, data}), from the lists of data/feed.json.
 */
public class Endpoints implements StandIn.Part {

    static final String API = "live/api/";
    Store store;

    @Override
    public void register(StandIn s) {
        store = s.store();
        home(s);
        follow(s);
        puffer(s);
        plans(s);
        images(s);
        search(s);
        comments(s);
    }

    /** The signed-in user's id, or null. */
    static String me(Req r) {
        JsonObject u = r.user();
        return u == null ? null : Json.str(u, "id");
    }

    boolean has(String list, String f1, Object v1, String f2, Object v2) {
        return !store.filter(list, o -> Json.str(o, f1).equals(String.valueOf(v1)) && Json.str(o, f2).equals(String.valueOf(v2))).isEmpty();
    }

    /* ---------------- follow feed: the social part's circles ("circles"; members its "circle_members" {uid, circleId}) and posts ("circle_posts"), likes ---------------- */

    void follow(StandIn s) {
        s.on(API + "homepage/attention/query_interested_circle_list", r -> ok(circles(me(r), false)));
        s.on(API + "homepage/attention/query_homepage_attention_list", r -> {
            String uid = me(r);
            int after = r.num("postId", 0);
            JsonArray all = new JsonArray();
            for (JsonObject p : store.filter("circle_posts", p -> uid != null && Json.num(p, "id", 0) > after
                    && (has("circle_members", "uid", uid, "circleId", Json.str(p, "circleId"))
                    || has("anchor_follows", "userId", uid, "anchorId", Json.str(p, "uid"))))) {
                all.add(Json.obj("infoType", 1, "postInfo", social.Endpoints.row(p, uid)));
            }
            int size = r.num("pageSize", 15);
            return ok(Json.obj("attentionInfoList", page(all, 1, size), "hasNextMark", hasNext(all, 1, size)));
        });
        s.on(API + "comment/base_like_operate", r -> {
            String uid = me(r);
            if (uid == null) {
                return needLogin();
            }
            String key = r.get("likeType") + ":" + r.get("businessDetailId") + ":" + r.get("commentId");
            store.remove("feed_likes", "key", uid + "/" + key);
            if (r.num("operationType", 0) == 1) {
                store.add("feed_likes", Json.obj("key", uid + "/" + key, "like", key));
            }
            return ok(Json.obj("likeTotalNum", store.filter("feed_likes", l -> Json.str(l, "like").equals(key)).size()));
        });
    }

    /** The circles, each with isJoinCircle for the user; only the joined ones when joined. */
    JsonArray circles(String uid, boolean joined) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.filter("circles", c -> true)) {
            boolean in = uid != null && has("circle_members", "uid", uid, "circleId", Json.str(c, "id"));
            if (in || !joined) {
                out.add(social.Endpoints.circle(c, uid));
            }
        }
        return out;
    }

    /* ---------------- envelopes ---------------- */

    static JsonObject ok(Object data) {
        return Json.obj("code", "success", "msg", "成功", "success", true, "data", data);
    }

    static JsonObject fail(String msg) {
        return Json.obj("code", "fail", "msg", msg, "success", false);
    }

    /** The app's "needs login" answer (NetJsonBean.CODE_NOT_LOGIN). */
    static JsonObject needLogin() {
        return Json.obj("code", "700", "msg", "请先登录", "success", false);
    }

    /** Copies of the records of a list that hold for the test. */
    JsonArray copies(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) {
            a.add(o.deepCopy());
        }
        return a;
    }

    static JsonArray page(JsonArray all, int pageNo, int size) {
        return Json.page(all, pageNo, 1, size);
    }

    static int hasNext(JsonArray all, int pageNo, int size) {
        return all.size() > pageNo * size ? 1 : 0;
    }

    /* ---------------- home tab: recommend feed, news / activities / specials / custom menus ---------------- */

    void home(StandIn s) {
        s.on(API + "search/get_hot_keywords", r -> ok(store.list("feed_hot_keywords")));
        s.on(API + "homepage/news_pages/get_banner_image_list", r -> ok(Json.obj("wheelPlayImages",
                copies(store.filter("banners", b -> Json.str(b, "wheelPlayType").equals(r.get("wheelPlayType")))))));
        // the hot ones of part social's topics ("topics"), by the ids "feed_hot_topics" names
        s.on(API + "homepage/topic/query_hot_topic_list", r -> {
            JsonArray hot = new JsonArray();
            store.filter("feed_hot_topics", h -> store.find("topics", "id", Json.str(h, "id")) != null).forEach(h -> {
                JsonObject t = store.find("topics", "id", Json.str(h, "id"));
                hot.add(Json.obj("id", Json.str(t, "id"), "title", Json.str(t, "title")));
            });
            return ok(hot);
        });
        s.on(API + "recommended_pages/query_anchor_match_list", r -> ok(Json.obj("anchorMatches", store.list("feed_anchor_matches"))));
        s.on(API + "gemstone/hot/goods", r -> ok(page(store.list("feed_hot_goods"), 1, r.num("pageSize", 10))));
        s.on("lobby/playstation/lobby/getGameInfoFree", r -> ok(Json.obj("gameList", Json.obj("list", store.list("feed_games")),
                "hotGame", store.list("feed_hot_games"))));
        s.on(API + "recommended_pages/query_recommend_info_list", this::recommendInfoList);
        s.on(API + "world/cup/query_world_cup_config_info", r -> ok(store.obj("feed_world_cup")));
        s.on(API + "homepage/news_pages/get_news_page_hot_info", r -> newsPage(r, 1, "hotInfoList"));
        s.on(API + "homepage/news_pages/get_news_actives_info", r -> newsPage(r, 2, "hotActivesInfoList"));
        s.on(API + "homepage/style/get_style_info", r -> {
            int after = r.num("queryId", 0);
            JsonArray all = copies(store.filter("feed_styles", o -> o.getAsJsonObject("styleInfo").get("id").getAsInt() > after));
            int size = r.num("pageSize", 10);
            return ok(Json.obj("styleInfoList", page(all, 1, size), "hasNextMark", hasNext(all, 1, size)));
        });
        s.on(API + "index/get_custom_menus", r -> ok(store.list("feed_menus")));
        s.on(API + "index/get_custom_menu_info_list", r -> {
            JsonArray all = copies(store.filter("feed_news", n -> Json.str(n, "menuId").equals(r.get("menuId"))
                    && Json.num(n, "id", 0) > r.num("informationId", 0)));
            int size = r.num("pageSize", 20);
            return ok(Json.obj("hotInfoList", page(all, 1, size), "hasNextMark", hasNext(all, 1, size)));
        });
    }

    /**
     * The recommend feed: news of kind 1 in order; queryType 1 is the first page, 2 the page after the
     * informationId cursor (the id of the last news the app has).
     */
    Object recommendInfoList(Req r) {
        int after = r.num("queryType", 1) == 1 ? 0 : r.num("informationId", 0);
        JsonArray all = copies(store.filter("feed_news", n -> Json.num(n, "kind", 0) == 1 && Json.num(n, "id", 0) > after));
        int size = 6;
        return ok(Json.obj("hotInfoList", page(all, 1, size), "hasNextMark", hasNext(all, 1, size)));
    }

    /** Flash news (businessType 1) and activities (2), ten a page by pageNo. */
    Object newsPage(Req r, int kind, String listName) {
        JsonArray all = copies(store.filter("feed_news", n -> Json.num(n, "kind", 0) == r.num("businessType", kind)));
        int pageNo = r.num("pageNo", 1);
        return ok(Json.obj(listName, page(all, pageNo, 10), "hasNextMark", hasNext(all, pageNo, 10)));
    }

    /* ---------------- 河豚号 creators ("feed_hth" {toUid}: users), follows {userId, toUid}, news and their likes ---------------- */

    void puffer(StandIn s) {
        s.on(API + "hetunhao/following", r -> {
            String uid = me(r);
            if (uid == null) {
                return needLogin();
            }
            String toUid = r.get("toUid");
            if (r.method.equals("POST") || r.method.equals("DELETE")) {
                store.filter("feed_hth_follows", f -> Json.str(f, "userId").equals(uid) && Json.str(f, "toUid").equals(toUid))
                        .forEach(f -> store.list("feed_hth_follows").remove(f));
                if (r.method.equals("POST")) {
                    store.add("feed_hth_follows", Json.obj("userId", uid, "toUid", toUid));
                }
                return ok(null);
            }
            // The followed creators (listType 2), or all of them as recommended (1) when none is followed.
            boolean followsAny = !store.filter("feed_hth_follows", f -> Json.str(f, "userId").equals(uid)).isEmpty();
            int listType = r.num("listType", followsAny ? 2 : 1);
            JsonArray all = new JsonArray();
            for (JsonObject c : store.filter("feed_hth", c -> true)) {
                boolean following = has("feed_hth_follows", "userId", uid, "toUid", Json.str(c, "toUid"));
                if (following || listType == 1) {
                    JsonObject o = c.deepCopy();
                    JsonObject u = store.user(Json.str(c, "toUid"));
                    o.addProperty("name", Json.str(u, "user_nicename"));
                    o.addProperty("avatar", Json.str(u, "avatar"));
                    o.addProperty("following", following);
                    o.addProperty("fansNumber", store.filter("feed_hth_follows", f -> Json.str(f, "toUid").equals(Json.str(c, "toUid"))).size());
                    all.add(o);
                }
            }
            int size = r.num("pageSize", 10);
            return ok(Json.obj("listType", listType, "count", all.size(), "list", page(all, r.num("pageNumber", 1), size),
                    "totalPage", Math.max(1, (all.size() + size - 1) / size)));
        });
        s.on(API + "hetunhao/news/query_hetunhao_news_list", r -> {
            String uid = me(r);
            JsonArray all = new JsonArray();
            // the home page's tab (type: 1 all), or a creator's (uid) news of one label (busType: the item's kind, labelType)
            for (JsonObject n : store.filter("feed_hth_news", n -> (r.num("type", 1) == 1 || Json.num(n, "type", 1) == r.num("type", 1))
                    && r.get("uid", Json.str(n.getAsJsonObject("userInfo"), "uid")).equals(Json.str(n.getAsJsonObject("userInfo"), "uid"))
                    && r.get("busType", Json.str(n, "infoType")).equals(Json.str(n, "infoType"))
                    && r.get("labelType", Json.str(n, "labelType")).equals(Json.str(n, "labelType")))) {
                JsonObject o = n.deepCopy();
                o.add("userInfo", person(Json.str(n.getAsJsonObject("userInfo"), "uid")));
                o.add("recommendedUserInfo", Json.obj("id", (int) Json.num(n, "recommendedBy", 0), "userNicename",
                        Json.str(store.user(Json.str(n, "recommendedBy")), "user_nicename")));
                String id = Json.str(n, "newsId");
                o.addProperty("likeCount", store.filter("feed_hth_likes", l -> Json.str(l, "newsId").equals(id)).size());
                o.addProperty("isLike", uid != null && has("feed_hth_likes", "userId", uid, "newsId", id) ? 1 : 0);
                o.addProperty("attentionMark", uid != null && has("feed_hth_follows", "userId", uid, "toUid",
                        Json.str(n.getAsJsonObject("userInfo"), "uid")) ? 1 : 0);
                all.add(o);
            }
            return ok(Json.obj("hetunhaoInfoList", page(all, r.num("pageNo", 1), r.num("pageSize", 10)), "count", all.size()));
        });
        s.on(API + "hetunhao/news/hetunhao_news_like_operate", r -> {
            String uid = me(r);
            if (uid == null) {
                return needLogin();
            }
            String id = r.get("newsId");
            store.filter("feed_hth_likes", l -> Json.str(l, "userId").equals(uid) && Json.str(l, "newsId").equals(id))
                    .forEach(l -> store.list("feed_hth_likes").remove(l));
            if (r.num("operateType", 0) == 1) {
                store.add("feed_hth_likes", Json.obj("userId", uid, "newsId", id));
            }
            return ok(null);
        });
    }

    /* ---------------- tipster plans ("feed_plans": the list's planListInfo and the details' shape), PDF sheets ---------------- */

    void plans(StandIn s) {
        s.on(API + "homepage/plan/init_plan_list_menu", r -> ok(Json.obj("planMenuInfo", Json.obj("planMenuList", store.list("feed_plan_menus")))));
        s.on(API + "homepage/plan/get_plan_list_info", r -> {
            int type = r.num("queryType", -2);
            if (type == -1) {
                return ok(followedExperts(me(r), r.num("pageNo", 1), r.num("pageSize", 10)));
            }
            JsonArray all = new JsonArray();
            for (JsonObject p : store.filter("feed_plans", p -> type == -2 || Json.num(p, "queryType", 0) == type)) {
                all.add(Json.obj("itemType", 1, "planListInfo", p.get("planListInfo").deepCopy()));
            }
            int pageNo = r.num("pageNo", 1);
            int size = r.num("pageSize", 10);
            return ok(Json.obj("planListInfoList", page(all, pageNo, size), "hasNextMark", hasNext(all, pageNo, size)));
        });
        // The plan rewards' ranking: each user's rewarded diamonds on plans ("acct_rewards" of rewardType 1) summed, most first.
        s.on(API + "appreciate/getUserRewardRank", r -> {
            java.util.Map<String, Long> sums = new java.util.LinkedHashMap<>();
            store.filter("acct_rewards", w -> "1".equals(Json.str(w, "rewardType"))).forEach(w -> sums.merge(Json.str(w, "uid"), (long) Json.num(w, "diamondNum", 0), Long::sum));
            JsonArray rank = new JsonArray();
            sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> rank.add(Json.obj("uid", e.getKey(),
                    "diamondNum", String.valueOf(e.getValue()), "userInfo", person(e.getKey()))));
            return ok(Json.obj("rewardRankList", page(rank, r.num("pageNo", 1), r.num("pageSize", 50))));
        });
        s.on(API + "homepage/plan/get_competition_lottery_list", r -> {
            JsonArray all = store.list("feed_pdf_sheets");
            int pageNo = r.num("pageNum", 1);
            int size = r.num("pageSize", 10);
            return ok(Json.obj("competitiveLottery", page(all, pageNo, size), "hasNextMark", hasNext(all, pageNo, size)));
        });
        s.on(API + "news/plan/get_plan_details_info", r -> {
            JsonObject p = store.filter("feed_plans", o -> Json.str(o.getAsJsonObject("planListInfo").getAsJsonObject("planInfo"), "planId")
                    .equals(r.get("planId"))).stream().findFirst().orElse(null);
            if (p == null) {
                return fail("推单不存在");
            }
            // the author as the users hold him (a king takes rewards), followed by the user or not ("anchor_follows")
            JsonObject details = p.getAsJsonObject("details").deepCopy();
            JsonObject author = details.getAsJsonObject("anchorInfo");
            JsonObject u = store.user(Json.str(author, "uid"));
            if (u != null) {
                author.addProperty("username", Json.str(u, "user_nicename"));
                author.addProperty("avatar", Json.str(u, "avatar"));
                author.addProperty("isKing", (int) Json.num(u, "isKing", 0));
            }
            details.addProperty("attentionMark", me(r) != null && has("anchor_follows", "userId", me(r), "anchorId", Json.str(author, "uid")) ? 1 : 0);
            if (Json.str(author, "uid").equals(me(r))) {
                details.addProperty("showMark", 0); // the author's own plan offers no follow
            }
            return ok(Json.obj("anchorPlanDetailsInfo", details,
                    "thisExpertOtherPlanList", otherPlans(p, true), "thisEventOtherRecommendPlanList", otherPlans(p, false)));
        });
    }

    /** The other plans of this plan's expert (sameExpert), or of its match by other experts, as the details' rows read them. */
    JsonArray otherPlans(JsonObject plan, boolean sameExpert) {
        JsonObject info = plan.getAsJsonObject("planListInfo").getAsJsonObject("planInfo");
        String expert = Json.str(plan.getAsJsonObject("planListInfo").getAsJsonObject("anchorSummaryInfo").getAsJsonObject("anchorInfo"), "uid");
        JsonArray out = new JsonArray();
        for (JsonObject p : store.filter("feed_plans", p -> p != plan)) {
            JsonObject list = p.getAsJsonObject("planListInfo");
            JsonObject pi = list.getAsJsonObject("planInfo");
            JsonObject sum = list.getAsJsonObject("anchorSummaryInfo");
            JsonObject ev = list.getAsJsonObject("eventInfo");
            boolean sameMatch = Json.str(pi, "homeTeam").equals(Json.str(info, "homeTeam")) && Json.str(pi, "awayTeam").equals(Json.str(info, "awayTeam"));
            boolean byExpert = Json.str(sum.getAsJsonObject("anchorInfo"), "uid").equals(expert);
            if (sameExpert && byExpert) {
                JsonObject row = pi.deepCopy();
                row.addProperty("hitNum", Json.str(ev, "hitNum"));
                row.addProperty("timeDistance", Json.str(ev, "timeDistance"));
                row.addProperty("eventType", Json.str(ev, "eventType"));
                out.add(row);
            } else if (!sameExpert && !byExpert && sameMatch) {
                out.add(Json.obj("planId", Json.str(pi, "planId"), "planTitle", Json.str(pi, "planTitle"), "hitNum", (int) Json.num(ev, "hitNum", 0),
                        "timeDistance", Json.str(ev, "timeDistance"), "rewardRatio", Json.str(sum, "rewardRatio"), "rewardRatioLabel",
                        Json.str(sum, "rewardRatioLabel"), "anchorInfo", sum.get("anchorInfo").deepCopy(), "specialSkill", sum.get("specialSkill"),
                        "winLabelList", sum.get("winLabelList")));
            }
        }
        return out;
    }

    /**
     * The "关注" plan tab: the experts (plan authors) the user follows ("anchor_follows"; a follow from this tab is
     * part social's Live.setAttent) and their plans; or, following none, all experts as recommended ones.
     */
    JsonObject followedExperts(String uid, int pageNo, int size) {
        java.util.Map<String, JsonObject> experts = new java.util.LinkedHashMap<>();
        JsonArray plans = new JsonArray();
        for (JsonObject p : store.filter("feed_plans", x -> true)) {
            JsonObject a = p.getAsJsonObject("planListInfo").getAsJsonObject("anchorSummaryInfo").getAsJsonObject("anchorInfo");
            boolean followed = uid != null && has("anchor_follows", "userId", uid, "anchorId", Json.str(a, "uid"));
            experts.computeIfAbsent(Json.str(a, "uid"), k -> Json.obj("uid", Json.num(a, "uid", 0), "username", Json.str(a, "username"),
                    "avatar", Json.str(a, "avatar"), "isAttention", followed ? 1 : 0,
                    "fansTotal", store.filter("anchor_follows", f -> Json.str(f, "anchorId").equals(Json.str(a, "uid"))).size()));
            if (followed) {
                plans.add(Json.obj("itemType", 1, "planListInfo", p.get("planListInfo").deepCopy()));
            }
        }
        JsonArray followedOnes = new JsonArray();
        experts.values().stream().filter(e -> Json.num(e, "isAttention", 0) == 1).forEach(followedOnes::add);
        boolean any = followedOnes.size() > 0;
        return Json.obj("hasAttentionUser", any, "attentionNum", String.valueOf(followedOnes.size()),
                "attentionUserList", any ? followedOnes : Json.arr(experts.values()),
                "planListInfoList", page(plans, pageNo, size), "hasNextMark", hasNext(plans, pageNo, size));
    }

    /* ---------------- image column: types, galleries ("feed_galleries"), likes {userId, columnId} ---------------- */

    void images(StandIn s) {
        s.on(API + "photo/column/type", r -> ok(store.list("feed_gallery_types")));
        s.on(API + "photo/column", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject g : store.filter("feed_galleries", g -> Json.str(g, "typeId").equals(r.get("typeId")))) {
                all.add(gallery(g, me(r)));
            }
            return ok(Json.obj("list", page(all, r.num("pageNumber", 1), r.num("pageSize", 10))));
        });
        s.on(API + "photo/column/gallery", r -> {
            JsonObject g = store.find("feed_galleries", "id", r.get("columnId"));
            return g == null ? fail("图集不存在") : ok(gallery(g, me(r)));
        });
        s.on(API + "photo/column/like", r -> {
            String uid = me(r);
            if (uid == null) {
                return needLogin();
            }
            String id = r.get("columnId");
            List<JsonObject> mine = store.filter("feed_gallery_likes", l -> Json.str(l, "userId").equals(uid) && Json.str(l, "columnId").equals(id));
            if (mine.isEmpty()) {
                store.add("feed_gallery_likes", Json.obj("userId", uid, "columnId", id));
            }
            mine.forEach(l -> store.list("feed_gallery_likes").remove(l));
            return ok(store.filter("feed_gallery_likes", l -> Json.str(l, "columnId").equals(id)).size());
        });
    }

    /** A gallery with its like count and the user's like. */
    JsonObject gallery(JsonObject g, String uid) {
        JsonObject o = g.deepCopy();
        String id = Json.str(g, "id");
        o.addProperty("likeNumTotal", store.filter("feed_gallery_likes", l -> Json.str(l, "columnId").equals(id)).size());
        o.addProperty("liked", uid != null && has("feed_gallery_likes", "userId", uid, "columnId", id));
        o.addProperty("commentTotal", store.filter("feed_comments", c -> Json.str(c, "businessId").equals(id)).size());
        return o;
    }

    /* ---------------- search: news and plans whose titles (or authors) hold the words ---------------- */

    void search(StandIn s) {
        s.on(API + "search/query_all_data", r -> {
            JsonObject found = found(r.get("searchContent", ""));
            int size = r.num("pageSize", 20);
            return ok(Json.obj("newsCollectInfoList", page(found.getAsJsonArray("news"), 1, size), "videoCollectInfoList", page(found.getAsJsonArray("video"), 1, size),
                    "planCollectInfoList", page(found.getAsJsonArray("plan"), 1, size)));
        });
        // One type's results (type news, video or plan), page p of limit, in the PHP API's envelope (BaseMapInfo2).
        s.on("api/public/?service=Search.searchType", r -> {
            JsonArray list = found(r.get("key", "")).getAsJsonArray(r.get("type", ""));
            return Json.obj("status", "200", "message", "", "data", Json.obj(r.get("type", "") + "CollectInfoList",
                    list == null ? new JsonArray() : page(list, r.num("p", 1), r.num("limit", 10))));
        });
    }

    /** The news ("news"), short videos of part social ("video") and plans ("plan") that hold the word, as the search result beans read them. */
    JsonObject found(String word) {
        JsonArray news = new JsonArray();
        for (JsonObject n : store.filter("feed_news", n -> Json.str(n.getAsJsonObject("newsCollectInfo").getAsJsonObject("newInfo"), "title").contains(word))) {
            JsonObject info = n.getAsJsonObject("newsCollectInfo");
            news.add(Json.obj("itemType", Json.num(info.getAsJsonObject("newInfo"), "showType", 1), "newsCollectInfo", info.deepCopy()));
        }
        JsonArray plans = new JsonArray();
        for (JsonObject p : store.filter("feed_plans", p -> {
            JsonObject info = p.getAsJsonObject("planListInfo");
            return Json.str(info.getAsJsonObject("planInfo"), "planTitle").contains(word)
                    || Json.str(info.getAsJsonObject("anchorSummaryInfo").getAsJsonObject("anchorInfo"), "username").contains(word);
        })) {
            plans.add(p.get("planListInfo").deepCopy());
        }
        JsonArray videos = new JsonArray();
        for (JsonObject v : store.filter("short_videos", v -> Json.str(v, "videoTitle").contains(word))) {
            JsonObject u = store.user(Json.str(v, "uid"));
            videos.add(Json.obj("jumpType", 2, "videoCollectInfo", Json.obj("videoId", Json.str(v, "id"), "collectionId", Json.str(v, "collectionId"),
                    "videoTitle", Json.str(v, "videoTitle"), "coverImageUrl", Json.str(v, "coverImageUrl"), "videoUrl", Json.str(v, "videoLink"),
                    "videoTimeDistance", Json.str(v, "timeDistance"), "userInfo", Json.obj("username", Json.str(u, "user_nicename")),
                    "relateInfo", Json.obj("pageView", Json.str(v, "pageView")))));
        }
        return Json.obj("news", news, "plan", plans, "video", videos);
    }

    /*
     * ---------------- comments of a business (gallery ...): "feed_comments" {id, businessId, businessType,
     * oneCommentId (0: first level), replyUid, uid, content, time (ms)}, likes "feed_comment_likes" {userId, commentId} ----------------
     */

    void comments(StandIn s) {
        s.on(API + "user/comment/get_user_one_comments", r -> {
            String uid = me(r);
            List<JsonObject> all = store.filter("feed_comments", c -> Json.str(c, "businessId").equals(r.get("businessId")));
            JsonArray ones = new JsonArray();
            for (JsonObject c : all) {
                if (Json.num(c, "oneCommentId", 0) == 0) {
                    JsonObject one = comment(c, uid);
                    JsonArray twos = twos(Json.str(c, "id"), uid);
                    one.add("twoCommentData", Json.obj("twoCommentList", twos, "totalNum", twos.size(), "remainTotalNum", 0, "hasNextMark", 0));
                    ones.add(one);
                }
            }
            int pageNo = r.num("pageNo", 1);
            int size = r.num("pageSize", 20);
            return ok(Json.obj("commentTotalCount", all.size(), "baseUserOneLevelCommentInfoDTOS", page(ones, pageNo, size),
                    "hasNextMark", hasNext(ones, pageNo, size)));
        });
        s.on(API + "user/comment/get_user_two_comments", r -> {
            JsonArray twos = twos(r.get("oneCommentId"), me(r));
            return ok(Json.obj("twoCommentList", twos, "totalNum", twos.size(), "remainTotalNum", 0, "hasNextMark", 0));
        });
        s.on(API + "user/comment/release_user_comment", r -> {
            String uid = me(r);
            if (uid == null) {
                return needLogin();
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail("评论内容不能为空");
            }
            boolean two = r.num("commentType", 1) == 2;
            JsonObject reply = two ? store.find("feed_comments", "id", r.get("replyCommentId", r.get("oneLevelCommentId"))) : null;
            JsonObject c = store.add("feed_comments", Json.obj("businessId", r.get("businessId"), "businessType", r.get("businessType"),
                    "oneCommentId", two ? r.num("oneLevelCommentId", 0) : 0, "replyUid", reply == null ? "" : Json.str(reply, "uid"),
                    "uid", uid, "content", r.get("content"), "timeDistance", "刚刚", "time", System.currentTimeMillis()));
            if (!two && "7".equals(r.get("businessType"))) { // a news gallery's comment: the task 评论一篇资讯 (part account)
                account.Tasks.done(r.user(), "comment_article");
            }
            return ok(two ? Json.obj("twoLevelCommentInfoDTO", comment(c, uid)) : Json.obj("oneLevelCommentInfoDTO", comment(c, uid)));
        });
        s.on(API + "user/commentLike/user_comment_like", r -> {
            String uid = me(r);
            if (uid == null) {
                return needLogin();
            }
            String id = r.get("commentsId");
            store.filter("feed_comment_likes", l -> Json.str(l, "userId").equals(uid) && Json.str(l, "commentId").equals(id))
                    .forEach(l -> store.list("feed_comment_likes").remove(l));
            if (r.num("status", 1) == 1) {
                store.add("feed_comment_likes", Json.obj("userId", uid, "commentId", id));
            }
            return ok(store.filter("feed_comment_likes", l -> Json.str(l, "commentId").equals(id)).size());
        });
        s.on(API + "homepage/news_pages/get_new_user_operate_relate_info", r -> ok(Json.obj("commentTotalNum",
                String.valueOf(store.filter("feed_comments", c -> Json.str(c, "businessId").equals(r.get("postId"))).size()))));
    }

    JsonArray twos(String oneId, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.filter("feed_comments", c -> Json.str(c, "oneCommentId").equals(oneId))) {
            out.add(comment(c, uid));
        }
        return out;
    }

    /** A comment as the comment beans read it: its writer (a reply's in recallUserInfo, userInfo the one it answers), likes, the user's like. */
    JsonObject comment(JsonObject c, String uid) {
        String id = Json.str(c, "id");
        boolean two = Json.num(c, "oneCommentId", 0) != 0;
        return Json.obj("commentId", c.get("id"), "oneCommentId", c.get("oneCommentId"), "commentContent", Json.str(c, "content"),
                "timeDistance", Json.str(c, "timeDistance"), "userCommentTimestamp", (long) Json.num(c, "time", 0),
                "userInfo", person(Json.str(c, two ? "replyUid" : "uid")), "recallUserInfo", person(Json.str(c, two ? "uid" : "replyUid")),
                "likeTotalCount", store.filter("feed_comment_likes", l -> Json.str(l, "commentId").equals(id)).size(),
                "isLike", uid != null && has("feed_comment_likes", "userId", uid, "commentId", id) ? 1 : 0);
    }

    JsonObject person(String uid) {
        JsonObject u = store.user(uid);
        return u == null ? null : Json.obj("uid", (int) Json.num(u, "id", 0), "username", Json.str(u, "user_nicename"), "avatar", Json.str(u, "avatar"),
                "isKing", (int) Json.num(u, "isKing", 0));
    }
}
