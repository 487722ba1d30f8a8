package room;

import com.google.gson.JsonObject;

import standin.Json;
import standin.Req;
import standin.StandIn;
import standin.Store;

/**
 * An anchor's box (voice) room: its state "room_boxes" {roomId, status 1 open / 0 closed,
 * personCount, seats}, and the viewers the anchor took off a seat for the rest of the show
 * ("room_box_blacklist" {key, roomId, userId}). Only the room's anchor closes it or takes a viewer off.
 */
final class Box {
    private Box() {
    }

    static void register(StandIn s) {
        Store st = s.store();
        String api = "live/api/play/box/";
        s.on(api + "close_box_room", r -> close(st, r));
        s.on(api + "user_down_wheat_record", r -> blacklist(st, r));
        s.on(api + "get_user_down_wheat_record", r -> {
            String room = r.get("roomId", "");
            String user = r.get("userId", "");
            JsonObject u = st.user(user);
            return Out.ok(Json.obj("roomId", room, "userId", user, "userLevel", u == null ? 0 : (int) Json.num(u, "level", 0),
                    "isDownWheat", st.find("room_box_blacklist", "key", room + ":" + user) != null));
        });
        s.on(api + "update_room_box_person_count", r -> {
            JsonObject box = box(st, r.get("roomId", ""));
            box.addProperty("personCount", r.num("personCount", r.num("count", 0)));
            return Out.ok();
        });
        s.on(api + "batch_update_box_info", r -> {
            JsonObject box = box(st, r.get("roomId", ""));
            if (r.json() != null) {
                box.add("seats", r.json());
            }
            return Out.ok();
        });
    }

    private static JsonObject box(Store st, String roomId) {
        JsonObject box = st.find("room_boxes", "roomId", roomId);
        return box != null ? box : st.add("room_boxes", Json.obj("roomId", roomId, "status", 1, "personCount", 0));
    }

    private static Object close(Store st, Req r) {
        String me = Out.uid(r);
        if (me == null) {
            return Out.needLogin();
        }
        String room = r.get("roomId", "");
        if (!room.equals(me)) {
            return Out.fail("not_anchor", "只有主播可以关闭包厢");
        }
        box(st, room).addProperty("status", 0);
        return Out.ok();
    }

    private static Object blacklist(Store st, Req r) {
        String me = Out.uid(r);
        String room = r.get("roomId", "");
        if (me == null || !room.equals(me)) {
            return Out.fail("not_anchor", "只有主播可以操作");
        }
        String user = r.get("userId", "");
        st.remove("room_box_blacklist", "key", room + ":" + user);
        st.add("room_box_blacklist", Json.obj("key", room + ":" + user, "roomId", room, "userId", user));
        return Out.ok();
    }
}
