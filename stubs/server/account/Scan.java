package account;

import com.google.gson.JsonObject;

import standin.Json;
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
            JsonObject code = AccountSupport.store().find("acct_qr_codes", "code", r.get("sing"));
            if (user == null) {
                return Json.obj("code", "700", "msg", "请先登录");
            }
            if (code == null || !Json.str(code, "uid").isEmpty()) {
                return Json.obj("code", "400", "msg", "二维码已失效，请重新扫码");
            }
            code.addProperty("uid", Json.str(user, "id"));
            code.addProperty("loginTime", AccountSupport.now());
            return Json.obj("code", "200", "msg", "电脑端登录成功");
        });
        s.on("index.php?g=Wwapi&m=Scan&a=getScanInfo", r -> {
            JsonObject room = AccountSupport.store().find("player_rooms", "roomId", r.get("roomId"));
            if (room == null) {
                return Json.obj("code", "400", "msg", "直播间不存在");
            }
            return Json.obj("code", "200", "msg", "", "data", Json.obj("roomID", Json.str(room, "roomId"), "title", Json.str(room, "title"),
                    "pullUrl", Json.str(room, "liveSourcePullAddress"), "coverUrl", Json.str(room, "liveCoverImgUrl"),
                    "vType", "1", "liveInputType", Json.str(room, "liveInputType")));
        });
    }
}
