package feed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.J;
import standin.Req;
import standin.StandIn;
import standin.Store;

import java.util.List;

/**
 * Stand-in for the home tab's backend (part feed): banners, hot topics, anchor matches, guesses, hot goods,
 * games, the recommend feed, flash news, activities, specials, custom menus, tipster plans, 河豚号 creators,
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
    }

    /* ---------------- envelopes ---------------- */

    static JsonObject ok(Object data) {
        return J.obj("code", "success", "msg", "成功", "success", true, "data", data);
    }

    static JsonObject fail(String msg) {
        return J.obj("code", "fail", "msg", msg, "success", false);
    }

    /** The app's "needs login" answer (NetJsonBean.CODE_NOT_LOGIN). */
    static JsonObject needLogin() {
        return J.obj("code", "700", "msg", "请先登录", "success", false);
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
        return J.page(all, pageNo, 1, size);
    }

    static int hasNext(JsonArray all, int pageNo, int size) {
        return all.size() > pageNo * size ? 1 : 0;
    }

    /* ---------------- home tab: J8 recommend feed, J11 news / activities / specials / custom menus ---------------- */

    void home(StandIn s) {
        s.on(API + "search/get_hot_keywords", r -> ok(store.list("feed_hot_keywords")));
        s.on(API + "homepage/news_pages/get_banner_image_list", r -> ok(J.obj("wheelPlayImages",
                copies(store.filter("banners", b -> J.str(b, "wheelPlayType").equals(r.get("wheelPlayType")))))));
        s.on(API + "homepage/topic/query_hot_topic_list", r -> ok(store.list("feed_hot_topics")));
        s.on(API + "recommended_pages/query_anchor_match_list", r -> ok(J.obj("anchorMatches", store.list("feed_anchor_matches"))));
        s.on(API + "gemstone/hot/goods", r -> ok(page(store.list("feed_hot_goods"), 1, r.num("pageSize", 10))));
        s.on("lobby/playstation/lobby/getGameInfoFree", r -> ok(J.obj("gameList", J.obj("list", store.list("feed_games")),
                "hotGame", new JsonArray())));
        s.on(API + "recommended_pages/query_recommend_info_list", this::recommendInfoList);
        s.on(API + "homepage/news_pages/get_news_page_hot_info", r -> newsPage(r, 1, "hotInfoList"));
        s.on(API + "homepage/news_pages/get_news_actives_info", r -> newsPage(r, 2, "hotActivesInfoList"));
        s.on(API + "homepage/style/get_style_info", r -> {
            int after = r.num("queryId", 0);
            JsonArray all = copies(store.filter("feed_styles", o -> o.getAsJsonObject("styleInfo").get("id").getAsInt() > after));
            int size = r.num("pageSize", 10);
            return ok(J.obj("styleInfoList", page(all, 1, size), "hasNextMark", hasNext(all, 1, size)));
        });
        s.on(API + "index/get_custom_menus", r -> ok(store.list("feed_menus")));
        s.on(API + "index/get_custom_menu_info_list", r -> {
            JsonArray all = copies(store.filter("feed_news", n -> J.str(n, "menuId").equals(r.get("menuId"))
                    && J.num(n, "id", 0) > r.num("informationId", 0)));
            int size = r.num("pageSize", 20);
            return ok(J.obj("hotInfoList", page(all, 1, size), "hasNextMark", hasNext(all, 1, size)));
        });
    }

    /**
     * The recommend feed: news of kind 1 in order; queryType 1 is the first page, 2 the page after the
     * informationId cursor (the id of the last news the app has).
     */
    Object recommendInfoList(Req r) {
        int after = r.num("queryType", 1) == 1 ? 0 : r.num("informationId", 0);
        JsonArray all = copies(store.filter("feed_news", n -> J.num(n, "kind", 0) == 1 && J.num(n, "id", 0) > after));
        int size = 6;
        return ok(J.obj("hotInfoList", page(all, 1, size), "hasNextMark", hasNext(all, 1, size)));
    }

    /** Flash news (businessType 1) and activities (2), ten a page by pageNo. */
    Object newsPage(Req r, int kind, String listName) {
        JsonArray all = copies(store.filter("feed_news", n -> J.num(n, "kind", 0) == r.num("businessType", kind)));
        int pageNo = r.num("pageNo", 1);
        return ok(J.obj(listName, page(all, pageNo, 10), "hasNextMark", hasNext(all, pageNo, 10)));
    }
}
