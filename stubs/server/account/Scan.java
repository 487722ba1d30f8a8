package account;

import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/**
 * Scanning: a PC's login code confirmed by the signed-in user (the PC session is then the user's), and a room's
 * code read as the room to enter (from the live rooms of the store).
 */
final class Scan {
    private Scan() {
    }

    static void register(StandIn s) {
        s.on("index.php?g=&m=ScanLogin&a=authorization", r -> {
            JsonObject user = r.user();
            JsonObject code = A.store().find("acct_qr_codes", "code", r.get("sing"));
            if (user == null) {
                return J.obj("code", "700", "msg", "请先登录");
            }
            if (code == null || !J.str(code, "uid").isEmpty()) {
                return J.obj("code", "400", "msg", "二维码已失效，请重新扫码");
            }
            code.addProperty("uid", J.str(user, "id"));
            code.addProperty("loginTime", A.now());
            return J.obj("code", "200", "msg", "电脑端登录成功");
        });
        s.on("index.php?g=Wwapi&m=Scan&a=getScanInfo", r -> {
            JsonObject room = A.store().find("player_rooms", "roomId", r.get("roomId"));
            if (room == null) {
                return J.obj("code", "400", "msg", "直播间不存在");
            }
            return J.obj("code", "200", "msg", "", "data", J.obj("roomID", J.str(room, "roomId"), "title", J.str(room, "title"),
                    "pullUrl", J.str(room, "liveSourcePullAddress"), "coverUrl", J.str(room, "liveCoverImgUrl"),
                    "vType", "1", "liveInputType", J.str(room, "liveInputType")));
        });
    }
}
