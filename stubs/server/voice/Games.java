package voice;

import static voice.Endpoints.fail;
import static voice.Endpoints.id;
import static voice.Endpoints.me;
import static voice.Endpoints.needLogin;
import static voice.Endpoints.ok;
import static voice.Endpoints.store;

import com.google.gson.JsonObject;

import standin.Json;
import standin.StandIn;

/** Room games: red-envelope rain (voice_red_envelopes), questions and voting, the answer game. */
final class Games {
    /** Channel message type: a red-envelope rain starts (REROpenContent). */
    static final int MSG_RAIN_START = 37;

    private Games() {
    }

    static void register(StandIn s) {
        // The sender pays the amount; the room hears that the rain starts.
        s.on("voice/api/redEnvelope/addRedEnvelopeRain", r -> {
            JsonObject u = me(r);
            JsonObject room = Rooms.open(r.get("roomId"));
            if (u == null || room == null) {
                return u == null ? needLogin() : fail("404", "房间已关闭");
            }
            int amount = r.num("amount", 0);
            int count = r.num("count", 0);
            if (amount <= 0 || count <= 0 || count > amount) {
                return fail("400", "红包个数必须小于等于总金额数");
            }
            if (!Endpoints.pay(u, amount)) {
                return fail("10002", "余额不足");
            }
            JsonObject red = store.add("voice_red_envelopes", Json.obj("roomId", id(room), "userId", id(u),
                    "type", r.num("type", 1), "amount", amount, "count", count, "left", amount,
                    "createTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19)));
            Rtm.toChannel(Json.str(room, "channelId"), MSG_RAIN_START, Json.obj("redId", Json.str(red, "id"), "userName", Endpoints.name(u)));
            return ok(true);
        });
        // Each user opens a rain once: an equal share (type 2) or a share of what is left; the last one takes the rest.
        s.on("voice/api/redEnvelope/openRedEnvelope", r -> {
            JsonObject u = me(r);
            JsonObject red = store.find("voice_red_envelopes", "id", r.get("redId"));
            if (u == null || red == null) {
                return u == null ? needLogin() : fail("404", "红包不存在");
            }
            java.util.List<JsonObject> opened = store.filter("voice_red_opens", o -> Json.str(o, "redId").equals(id(red)));
            if (opened.stream().anyMatch(o -> Json.str(o, "userId").equals(id(u)))) {
                return fail("400", "你已经抢过了");
            }
            int left = (int) Json.num(red, "left", 0);
            int share = 0;
            if (opened.size() < Json.num(red, "count", 0)) {
                share = opened.size() + 1 == Json.num(red, "count", 0) ? left
                        : Json.num(red, "type", 1) == 2 ? (int) (Json.num(red, "amount", 0) / Json.num(red, "count", 1)) : Math.max(1, left / 2);
            }
            red.addProperty("left", left - share);
            u.addProperty("coin", Endpoints.coin(u) + share);
            store.add("voice_red_opens", Json.obj("redId", id(red), "userId", id(u), "userName", Endpoints.name(u), "avatar", Json.str(u, "avatar"),
                    "isWin", share > 0 ? 1 : 0, "winAmount", share, "prizeName", Endpoints.currency(), "createTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19)));
            return ok(Json.obj("isWin", share > 0 ? 1 : 0, "prizeType", 3, "winAmount", share, "prizeName", Endpoints.currency(), "image", ""));
        });
        // The rains the user sent, newest first, and who opened one.
        s.on("voice/api/redEnvelope/getRedEnvelopeRainRecord", r -> {
            JsonObject u = me(r);
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject red : store.filter("voice_red_envelopes", e -> u != null && Json.str(e, "userId").equals(id(u)))) {
                list.add(0, Json.obj("id", id(red), "redPacketType", Json.num(red, "type", 1), "redPacketMoney", Json.str(red, "amount"),
                        "redPacketNum", Json.str(red, "count"), "prizeName", Endpoints.currency(), "createTime", Json.str(red, "createTime")));
            }
            return ok(Endpoints.page(list, r, "pageNum", "pageSize"));
        });
        s.on("voice/api/redEnvelope/getLuckyDrawRecord", r -> ok(Endpoints.page(
                store.filter("voice_red_opens", o -> Json.str(o, "redId").equals(r.get("redId", ""))), r, "pageNum", "pageSize")));
        // Questions (voice_questions, type 1 platform, 2 a room owner's) and the votes on them (voice_votes).
        s.on("voice/api/question/getQuestionVoteList", r -> {
            JsonObject u = me(r);
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject q : store.filter("voice_questions", q -> Json.num(q, "type", 1) == r.num("type", 1)
                    && (r.num("type", 1) == 1 || Json.str(q, "roomId").equals(r.get("roomId", ""))))) {
                list.add(0, question(q, u));
            }
            return ok(Endpoints.page(list, r, "pageNum", "pageSize"));
        });
        // A vote once per question; a bet question (aqType 3) takes its stake off the balance.
        s.on("voice/api/question/voteBet", r -> {
            JsonObject u = me(r);
            JsonObject q = store.find("voice_questions", "id", r.get("voteId"));
            if (u == null || q == null) {
                return u == null ? needLogin() : fail("404", "问答不存在");
            }
            JsonObject option = null;
            for (com.google.gson.JsonElement o : q.getAsJsonArray("option")) {
                option = Json.str(o.getAsJsonObject(), "id").equals(r.get("voteTabId")) ? o.getAsJsonObject() : option;
            }
            if (option == null || Json.num(q, "orderType", 1) != 1 || question(q, u).get("voteTabId").getAsInt() != 0) {
                return fail("400", "不能投票");
            }
            long stake = Json.num(q, "aqType", 1) == 3 ? (long) Json.num(q, "betAmount", 0) : 0;
            if (!Endpoints.pay(u, stake)) {
                return fail("10002", "余额不足");
            }
            option.addProperty("total", Json.num(option, "total", 0) + 1);
            store.add("voice_votes", Json.obj("voteId", id(q), "voteTabId", id(option), "userId", id(u), "userName", Endpoints.name(u),
                    "avatar", Json.str(u, "avatar"), "tabName", Json.str(option, "name"), "aqType", Json.num(q, "aqType", 1),
                    "rewardNum", String.valueOf(stake), "createTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 19)));
            return ok(question(q, u));
        });
        // The room owner asks a question in the room the request names, or the one the owner holds.
        s.on("voice/api/question/addQuestions", r -> {
            JsonObject u = me(r);
            if (u == null) {
                return needLogin();
            }
            JsonObject room = store.find("voice_rooms", "createUserId", id(u));
            if (r.get("title", "").isEmpty() || room == null) {
                return fail("400", "请输入问题");
            }
            // a question with a reward (type 1) takes the reward off the balance
            if (r.num("type", 1) == 1 && !Endpoints.pay(u, r.num("reward", 0))) {
                return fail("10002", "余额不足");
            }
            int minutes = new int[]{0, 20, 30, 45, 60, 0, r.num("countTime", 0)}[Math.max(0, Math.min(6, r.num("endTime", 1)))];
            String end = r.num("endTime", 1) == 5 ? "直播" : java.time.LocalDateTime.now().plusMinutes(minutes).toString().replace('T', ' ').substring(0, 16);
            com.google.gson.JsonArray options = new com.google.gson.JsonArray();
            com.google.gson.JsonElement given = r.json().getAsJsonObject().get("option");
            for (int i = 0; given != null && given.isJsonArray() && i < given.getAsJsonArray().size(); i++) {
                options.add(Json.obj("id", i + 1, "name", given.getAsJsonArray().get(i).getAsString(), "total", 0, "type", 1));
            }
            store.add("voice_questions", Json.obj("type", 2, "roomId", id(room), "userId", id(u), "questionName", r.get("title"),
                    "aqType", r.num("type", 1), "mode", r.num("mode", 1), "betAmount", r.num("betAmount", 0), "orderType", 1,
                    "showTime", end, "reward", r.num("reward", 0), "rewardNum", r.num("rewardNum", 0), "option", options));
            return ok(true);
        });
        s.on("voice/api/question/getVoteDetailsList", r -> ok(Endpoints.page(
                store.filter("voice_votes", v -> Json.str(v, "voteId").equals(r.get("voteId", ""))), r, "pageNum", "pageSize")));
        // A question's reward: rewardType 1 the platform's currency, else a prize with its name and picture.
        s.on("voice/api/question/rewardDetail", r -> {
            JsonObject q = store.find("voice_questions", "id", r.get("id"));
            return q == null ? fail("404", "问答不存在") : ok(Json.obj("rewardType", Json.num(q, "rewardType", 1), "rewardTypeName", Json.str(q, "rewardTypeName"), "rewardName", Json.str(q, "rewardName"),
                    "rewardNum", Json.num(q, "reward", 0), "rewardNumber", Json.num(q, "rewardNum", 0), "rewardImage", Json.str(q, "rewardImage"), "voteStatus", Json.num(q, "orderType", 1)));
        });
    }

    /** A question as the user sees it: how many voted and the option the user chose (0: none yet). */
    private static JsonObject question(JsonObject q, JsonObject u) {
        JsonObject view = Json.copy(q);
        java.util.List<JsonObject> votes = store.filter("voice_votes", v -> Json.str(v, "voteId").equals(id(q)));
        view.addProperty("attentionCount", votes.size());
        view.addProperty("voteTabId", votes.stream().filter(v -> u != null && Json.str(v, "userId").equals(id(u)))
                .mapToInt(v -> (int) Json.num(v, "voteTabId", 0)).findFirst().orElse(0));
        return view;
    }
}
