package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import standin.J;
import standin.StandIn;

/** Avatar icons: the kinds, the user's icons of a kind, the one in use of each kind, deleting some. */
final class Icons {
    private Icons() {
    }

    static void register(StandIn s) {
        s.on("live/api/user/icon/tabs", r -> A.ok(A.store().list("acct_icon_types")));
        s.on("live/api/user/icon/list", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String type = r.get("type", "0");
            JsonArray mine = A.arr(A.store().filter("acct_icons", i -> J.str(i, "uid").equals(J.str(r.user(), "id"))
                    && ("0".equals(type) || type.equals(J.str(i, "type")))));
            int page = r.num("pageNumber", 1);
            int size = r.num("pageSize", 15);
            return A.ok(J.obj("list", J.page(mine, page, 1, size), "hasNext", page * size < mine.size()));
        });
        s.on("live/api/user/icon/setUsing", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String id = r.get("id");
            JsonArray mine = A.mine("acct_icons", r.user());
            JsonObject chosen = A.store().filter("acct_icons", i -> J.str(i, "id").equals(id) && J.str(i, "uid").equals(J.str(r.user(), "id")))
                    .stream().findFirst().orElse(null);
            if (chosen == null) {
                return A.fail("icon_not_exist", "图标不存在");
            }
            // one in use a kind: only the chosen icon's kind changes
            mine.forEach(i -> {
                if (J.str(chosen, "type").equals(J.str(i.getAsJsonObject(), "type"))) {
                    i.getAsJsonObject().addProperty("using", id.equals(J.str(i.getAsJsonObject(), "id")));
                }
            });
            return A.ok(null);
        });
        s.on("live/api/user/icon/delete", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            List<String> ids = Arrays.asList(r.get("ids", "").split(","));
            for (JsonObject i : A.store().filter("acct_icons", i -> ids.contains(J.str(i, "id")) && J.str(i, "uid").equals(J.str(r.user(), "id")))) {
                A.store().list("acct_icons").remove(i);
            }
            return A.ok(null);
        });
    }
}
