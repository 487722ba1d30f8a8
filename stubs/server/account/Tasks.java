package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import standin.Json;
import standin.StandIn;

/**
 * The task centre: the daily sign-in (asking for its popup signs the user in once a day; the day's reward goes to
 * the user's gems, fish balls and points), the head (title by points, what tasks earned), and the task lists
 * (1 daily, 2 newbie, 3 the seven sign-in days), and the time the user watches (watchType 1 a live room, 2 the
 * activity list: state 1 starts it, 0 adds the minutes since to the user's "acct_watch_times"), the circle posts the
 * user shared ("acct_circle_shares" {uid, day}); {@link #done} marks
 * a task done when the user does what it names.
 */
public final class Tasks {
    private Tasks() {
    }

    static void register(StandIn s) {
        s.on("live/api/task_center/get_sign_in_popup", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            JsonObject sign = sign(r.user());
            String today = LocalDate.now().toString();
            if (today.equals(Json.str(sign, "last"))) {
                return AccountSupport.ok(Json.obj("isSigned", 1, "signInDays", AccountSupport.num(sign, "days", 0)));
            }
            long days = LocalDate.now().minusDays(1).toString().equals(Json.str(sign, "last")) ? AccountSupport.num(sign, "days", 0) % 7 + 1 : 1;
            sign.addProperty("days", days);
            sign.addProperty("last", today);
            JsonObject reward = AccountSupport.store().list("acct_sign_days").get((int) days - 1).getAsJsonObject();
            credit(r.user(), reward);
            return AccountSupport.ok(Json.obj("isSigned", 0, "signInDays", days, "obtainPoints", Json.str(reward, "rewardPoints"),
                    "obtainDiamonds", Json.str(reward, "rewardDiamonds"), "obtainFishBalls", Json.str(reward, "rewardFishBalls")));
        });
        s.on("live/api/task_center/get_sign_in_clock", r -> AccountSupport.ok(Json.obj("calendars", AccountSupport.arr(AccountSupport.store().filter("acct_sign_clocks",
                c -> r.user() != null && Json.str(c, "uid").equals(Json.str(r.user(), "id")))))));
        s.on("live/api/task_center/get_task_head_info", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            long points = AccountSupport.num(r.user(), "points", 0);
            String title = "";
            for (JsonObject t : AccountSupport.store().filter("acct_titles", t -> AccountSupport.num(t, "points", 0) <= points)) {
                title = Json.str(t, "name");
            }
            return AccountSupport.ok(Json.obj("myTitle", title, "myPoints", String.valueOf(points),
                    "diamondsByTask", String.valueOf(AccountSupport.num(r.user(), "taskDiamonds", 0)),
                    "fishBallsByTask", String.valueOf(AccountSupport.num(r.user(), "taskFishBalls", 0))));
        });
        s.on("live/api/task_center/query_task_list", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String type = r.get("queryType", "1");
            JsonObject sign = sign(r.user());
            JsonArray list = new JsonArray();
            if ("3".equals(type)) {
                int day = 0;
                for (var d : AccountSupport.store().list("acct_sign_days")) {
                    day++;
                    list.add(Json.obj("taskInfo", Json.copy(d.getAsJsonObject()),
                            "progressInfo", Json.obj("taskStatus", day <= AccountSupport.num(sign, "days", 0) ? 1 : 0)));
                }
            } else {
                for (JsonObject t : AccountSupport.store().filter("acct_tasks", t -> type.equals(Json.str(t, "queryType")))) {
                    JsonObject task = Json.copy(t);
                    task.add("progressInfo", Json.obj("taskStatus", done(r.user(), t) ? 1 : 0));
                    list.add(task);
                }
            }
            return AccountSupport.ok(Json.obj("taskList", list, "signedDays", AccountSupport.num(sign, "days", 0), "taskRule", Json.str(AccountSupport.store().obj("acct_welfare"), "taskRule")));
        });
        s.on("live/api/task_center/set_game_task_watch_time", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            String uid = Json.str(r.user(), "id");
            String type = r.get("watchType", "1");
            JsonObject w = AccountSupport.store().filter("acct_watch_times", t -> uid.equals(Json.str(t, "uid")) && type.equals(Json.str(t, "watchType")))
                    .stream().findFirst().orElseGet(() -> AccountSupport.store().add("acct_watch_times", Json.obj("uid", uid, "watchType", type, "since", 0, "minutes", 0)));
            long now = System.currentTimeMillis();
            if (AccountSupport.num(w, "since", 0) > 0) {
                AccountSupport.add(w, "minutes", (now - AccountSupport.num(w, "since", 0)) / 60000);
            }
            w.addProperty("since", r.num("state", 0) == 1 ? now : 0);
            return AccountSupport.ok(null);
        });
        // a circle post shared (reported as the share sheet opens): one more in the user's "acct_circle_shares"
        s.on("live/api/task_center/circle_post_share", r -> {
            if (r.user() == null) {
                return AccountSupport.needLogin();
            }
            AccountSupport.store().add("acct_circle_shares", Json.obj("uid", Json.str(r.user(), "id"), "day", LocalDate.now().toString()));
            return AccountSupport.ok(null);
        });
    }

    /**
     * Marks the user's task of this jump code done (a daily one for the day) and credits its reward, as the server
     * does when the user does what the task names: the endpoints of a news comment, a circle post, an avatar, a bet.
     */
    public static void done(JsonObject user, String jumpCode) {
        for (JsonObject t : AccountSupport.store().filter("acct_tasks", t -> jumpCode.equals(Json.str(t, "jumpCode")))) {
            if (!done(user, t)) {
                AccountSupport.store().add("acct_tasks_done", Json.obj("uid", Json.str(user, "id"), "taskId", t.getAsJsonObject("taskInfo").get("taskId"),
                        "day", LocalDate.now().toString()));
                credit(user, t.getAsJsonObject("taskInfo"));
            }
        }
    }

    /** True when the user has done the task (a daily one, today). */
    private static boolean done(JsonObject user, JsonObject t) {
        return !AccountSupport.store().filter("acct_tasks_done", d -> Json.str(d, "uid").equals(Json.str(user, "id"))
                && Json.str(d, "taskId").equals(Json.str(t.getAsJsonObject("taskInfo"), "taskId"))
                && (!"1".equals(Json.str(t, "queryType")) || LocalDate.now().toString().equals(Json.str(d, "day")))).isEmpty();
    }

    /** Adds a reward (a sign-in day's, a task's) to the user's gems, fish balls and points, and to what tasks earned. */
    private static void credit(JsonObject user, JsonObject reward) {
        AccountSupport.add(user, "coin", AccountSupport.num(reward, "rewardDiamonds", 0));
        AccountSupport.add(user, "fishBall", AccountSupport.num(reward, "rewardFishBalls", 0));
        AccountSupport.add(user, "points", AccountSupport.num(reward, "rewardPoints", 0));
        AccountSupport.add(user, "taskDiamonds", AccountSupport.num(reward, "rewardDiamonds", 0));
        AccountSupport.add(user, "taskFishBalls", AccountSupport.num(reward, "rewardFishBalls", 0));
    }

    /** The user's sign-in record: days in a row and the last day signed. */
    private static JsonObject sign(JsonObject user) {
        JsonObject sign = AccountSupport.store().find("acct_sign_ins", "uid", Json.str(user, "id"));
        return sign != null ? sign : AccountSupport.store().add("acct_sign_ins", Json.obj("uid", Json.str(user, "id"), "days", 0, "last", ""));
    }
}
