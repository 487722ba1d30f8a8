package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import standin.J;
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
        s.on("live/api/user/query_attention_count", r -> r.user() == null ? A.needLogin()
                : A.ok(J.obj("fans", fans(me(r)).size(), "attention", follows(me(r)).size(), "group", groups(me(r)).size())));
        s.on("live/api/user/query_user_attention", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            boolean fansList = r.num("queryType", 1) == 2;
            List<JsonObject> links = fansList ? fans(me(r)) : follows(me(r));
            JsonArray rows = new JsonArray();
            for (JsonObject l : links) {
                String other = J.str(l, fansList ? "userId" : "anchorId");
                JsonObject u = A.store().user(other);
                JsonObject anchor = A.store().find("room_anchors", "uid", other);
                JsonObject hth = A.store().find("feed_hth", "toUid", other);
                JsonObject room = A.store().find("player_rooms", "userId", other);
                boolean followed = !fansList || A.store().filter("anchor_follows", f -> J.str(f, "userId").equals(me(r)) && J.str(f, "anchorId").equals(other)).size() > 0;
                rows.add(J.obj("uid", other, "username", u != null ? J.str(u, "user_nicename") : anchor != null ? J.str(anchor, "username")
                                : hth != null ? J.str(hth, "name") : other, "avatar", u == null ? "" : J.str(u, "avatar"),
                        "fansTotal", fans(other).size(), "subscriptionMark", followed ? 1 : 0, "isAttention", followed ? 1 : 0, "isAnchor", anchor != null || room != null ? 1 : 0,
                        "isLive", room != null ? A.num(room, "liveMark", 0) : A.num(anchor, "isLive", 0),
                        "title", room != null ? J.str(room, "title") : J.str(anchor, "title"),
                        "liveInputType", room != null ? J.str(room, "liveInputType") : J.str(anchor, "liveInputType"),
                        "pullm3u8", room != null ? J.str(room, "liveSourcePullAddress") : J.str(anchor, "pullm3u8")));
            }
            int page = r.num("pageNo", 1);
            int size = r.num("pageSize", 15);
            return A.ok(J.obj("attentionList", J.page(rows, page, 1, size), "hasNextMark", page * size < rows.size() ? 1 : 0));
        });
        s.on("live/api/fans/query_my_fans_group", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : groups(me(r))) {
                JsonObject a = A.store().find("room_anchors", "uid", J.str(m, "anchorId"));
                list.add(J.obj("anchorId", J.str(m, "anchorId"), "userName", a == null ? "" : J.str(a, "username"),
                        "fansGroupName", a == null ? "" : J.str(a, "fansGroupName"), "anchorImg", a == null ? "" : J.str(a, "avatar"),
                        "anchorLiveFlag", a == null ? 0 : A.num(a, "isLive", 0), "fansCount", A.store().filter("room_fans_members",
                                x -> J.str(x, "anchorId").equals(J.str(m, "anchorId"))).size(), "currentMonthValue", J.str(m, "monthValue")));
            }
            return A.ok(J.obj("myFansGroupList", list));
        });
    }

    private static String me(Req r) {
        return J.str(r.user(), "id");
    }

    static List<JsonObject> follows(String uid) {
        return A.store().filter("anchor_follows", f -> J.str(f, "userId").equals(uid));
    }

    static List<JsonObject> fans(String uid) {
        return A.store().filter("anchor_follows", f -> J.str(f, "anchorId").equals(uid));
    }

    private static List<JsonObject> groups(String uid) {
        return A.store().filter("room_fans_members", m -> J.str(m, "userId").equals(uid));
    }
}
