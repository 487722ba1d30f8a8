package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import standin.Json;
import standin.StandIn;

/** Avatar icons: the kinds, the user's icons of a kind, the one in use of each kind, deleting some. */
final class Icons {
    private Icons() {
    }

    static void register(StandIn s) {
        s.on("live/api/user/icon/tabs", r -> AccountSupport.ok(AccountSupport.store().list("acct_icon_types")));
        s.on("live/api/user/icon/list", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String type = r.get("type", "0");
            JsonArray mine = AccountSupport.arr(AccountSupport.store().filter("acct_icons", i -> Json.str(i, "uid").equals(Json.str(r.user(), "id"))
                    && ("0".equals(type) || type.equals(Json.str(i, "type")))));
            int page = r.num("pageNumber", 1);
            int size = r.num("pageSize", 15);
            return AccountSupport.ok(Json.obj("list", Json.page(mine, page, 1, size), "hasNext", page * size < mine.size()));
        });
        s.on("live/api/user/icon/setUsing", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String id = r.get("id");
            JsonArray mine = AccountSupport.mine("acct_icons", r.user());
            JsonObject chosen = AccountSupport.store().filter("acct_icons", i -> Json.str(i, "id").equals(id) && Json.str(i, "uid").equals(Json.str(r.user(), "id")))
                    .stream().findFirst().orElse(null);
            if (chosen == null) {
                return AccountSupport.fail("icon_not_exist", "图标不存在");
            }
            // one in use a kind: only the chosen icon's kind changes
            mine.forEach(i -> {
                if (Json.str(chosen, "type").equals(Json.str(i.getAsJsonObject(), "type"))) {
                    i.getAsJsonObject().addProperty("using", id.equals(Json.str(i.getAsJsonObject(), "id")));
                }
            });
            return AccountSupport.ok(null);
        });
        s.on("live/api/user/icon/delete", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            List<String> ids = Arrays.asList(r.get("ids", "").split(","));
            for (JsonObject i : AccountSupport.store().filter("acct_icons", i -> ids.contains(Json.str(i, "id")) && Json.str(i, "uid").equals(Json.str(r.user(), "id")))) {
                AccountSupport.store().list("acct_icons").remove(i);
            }
            return AccountSupport.ok(null);
        });
    }
}
