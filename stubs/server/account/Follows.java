package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import standin.Json;
import standin.Req;
import standin.StandIn;

/**
 * My follows and fans from the shared "anchor_follows" {userId, anchorId} (a room's follow writes it too), a followed
 * anchor's live room from "player_rooms" (or the live tab's "room_anchors"), a creator's name from "feed_hth";
 * my fan groups from the rooms' "room_fans_members" (the old API's Live.setAttent, following back, is the social part's).
 */
final class Follows {
    private Follows() {
    }

    static void register(StandIn s) {
        s.on("live/api/user/query_attention_count", r -> r.user() == null ? AccountSupport.needLogin()
                : AccountSupport.ok(Json.obj("fans", fans(me(r)).size(), "attention", follows(me(r)).size(), "group", groups(me(r)).size())));
        s.on("live/api/user/query_user_attention", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            boolean fansList = r.num("queryType", 1) == 2;
            List<JsonObject> links = fansList ? fans(me(r)) : follows(me(r));
            JsonArray rows = new JsonArray();
            for (JsonObject l : links) {
                String other = Json.str(l, fansList ? "userId" : "anchorId");
                JsonObject u = AccountSupport.store().user(other);
                JsonObject anchor = AccountSupport.store().find("room_anchors", "uid", other);
                JsonObject hth = AccountSupport.store().find("feed_hth", "toUid", other);
                JsonObject room = AccountSupport.store().find("player_rooms", "userId", other);
                boolean followed = !fansList || AccountSupport.store().filter("anchor_follows", f -> Json.str(f, "userId").equals(me(r)) && Json.str(f, "anchorId").equals(other)).size() > 0;
                rows.add(Json.obj("uid", other, "username", u != null ? Json.str(u, "user_nicename") : anchor != null ? Json.str(anchor, "username")
                                : hth != null ? Json.str(hth, "name") : other, "avatar", u == null ? "" : Json.str(u, "avatar"),
                        "fansTotal", fans(other).size(), "subscriptionMark", followed ? 1 : 0, "isAttention", followed ? 1 : 0, "isAnchor", anchor != null || room != null ? 1 : 0,
                        "isLive", room != null ? AccountSupport.num(room, "liveMark", 0) : AccountSupport.num(anchor, "isLive", 0),
                        "title", room != null ? Json.str(room, "title") : Json.str(anchor, "title"),
                        "liveInputType", room != null ? Json.str(room, "liveInputType") : Json.str(anchor, "liveInputType"),
                        "pullm3u8", room != null ? Json.str(room, "liveSourcePullAddress") : Json.str(anchor, "pullm3u8")));
            }
            int page = r.num("pageNo", 1);
            int size = r.num("pageSize", 15);
            return AccountSupport.ok(Json.obj("attentionList", Json.page(rows, page, 1, size), "hasNextMark", page * size < rows.size() ? 1 : 0));
        });
        s.on("live/api/fans/query_my_fans_group", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : groups(me(r))) {
                JsonObject a = AccountSupport.store().find("room_anchors", "uid", Json.str(m, "anchorId"));
                list.add(Json.obj("anchorId", Json.str(m, "anchorId"), "userName", a == null ? "" : Json.str(a, "username"),
                        "fansGroupName", a == null ? "" : Json.str(a, "fansGroupName"), "anchorImg", a == null ? "" : Json.str(a, "avatar"),
                        "anchorLiveFlag", a == null ? 0 : AccountSupport.num(a, "isLive", 0), "fansCount", AccountSupport.store().filter("room_fans_members",
                                x -> Json.str(x, "anchorId").equals(Json.str(m, "anchorId"))).size(), "currentMonthValue", Json.str(m, "monthValue")));
            }
            return AccountSupport.ok(Json.obj("myFansGroupList", list));
        });
    }

    private static String me(Req r) {
        return Json.str(r.user(), "id");
    }

    static List<JsonObject> follows(String uid) {
        return AccountSupport.store().filter("anchor_follows", f -> Json.str(f, "userId").equals(uid));
    }

    static List<JsonObject> fans(String uid) {
        return AccountSupport.store().filter("anchor_follows", f -> Json.str(f, "anchorId").equals(uid));
    }

    private static List<JsonObject> groups(String uid) {
        return AccountSupport.store().filter("room_fans_members", m -> Json.str(m, "userId").equals(uid));
    }
}
