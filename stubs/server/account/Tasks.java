package account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import standin.J;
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
                return A.needLogin();
            }
            JsonObject sign = sign(r.user());
            String today = LocalDate.now().toString();
            if (today.equals(J.str(sign, "last"))) {
                return A.ok(J.obj("isSigned", 1, "signInDays", A.num(sign, "days", 0)));
            }
            long days = LocalDate.now().minusDays(1).toString().equals(J.str(sign, "last")) ? A.num(sign, "days", 0) % 7 + 1 : 1;
            sign.addProperty("days", days);
            sign.addProperty("last", today);
            JsonObject reward = A.store().list("acct_sign_days").get((int) days - 1).getAsJsonObject();
            credit(r.user(), reward);
            return A.ok(J.obj("isSigned", 0, "signInDays", days, "obtainPoints", J.str(reward, "rewardPoints"),
                    "obtainDiamonds", J.str(reward, "rewardDiamonds"), "obtainFishBalls", J.str(reward, "rewardFishBalls")));
        });
        s.on("live/api/task_center/get_sign_in_clock", r -> A.ok(J.obj("calendars", A.arr(A.store().filter("acct_sign_clocks",
                c -> r.user() != null && J.str(c, "uid").equals(J.str(r.user(), "id")))))));
        s.on("live/api/task_center/get_task_head_info", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            long points = A.num(r.user(), "points", 0);
            String title = "";
            for (JsonObject t : A.store().filter("acct_titles", t -> A.num(t, "points", 0) <= points)) {
                title = J.str(t, "name");
            }
            return A.ok(J.obj("myTitle", title, "myPoints", String.valueOf(points),
                    "diamondsByTask", String.valueOf(A.num(r.user(), "taskDiamonds", 0)),
                    "fishBallsByTask", String.valueOf(A.num(r.user(), "taskFishBalls", 0))));
        });
        s.on("live/api/task_center/query_task_list", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String type = r.get("queryType", "1");
            JsonObject sign = sign(r.user());
            JsonArray list = new JsonArray();
            if ("3".equals(type)) {
                int day = 0;
                for (var d : A.store().list("acct_sign_days")) {
                    day++;
                    list.add(J.obj("taskInfo", J.copy(d.getAsJsonObject()),
                            "progressInfo", J.obj("taskStatus", day <= A.num(sign, "days", 0) ? 1 : 0)));
                }
            } else {
                for (JsonObject t : A.store().filter("acct_tasks", t -> type.equals(J.str(t, "queryType")))) {
                    JsonObject task = J.copy(t);
                    task.add("progressInfo", J.obj("taskStatus", done(r.user(), t) ? 1 : 0));
                    list.add(task);
                }
            }
            return A.ok(J.obj("taskList", list, "signedDays", A.num(sign, "days", 0), "taskRule", J.str(A.store().obj("acct_welfare"), "taskRule")));
        });
        s.on("live/api/task_center/set_game_task_watch_time", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            String uid = J.str(r.user(), "id");
            String type = r.get("watchType", "1");
            JsonObject w = A.store().filter("acct_watch_times", t -> uid.equals(J.str(t, "uid")) && type.equals(J.str(t, "watchType")))
                    .stream().findFirst().orElseGet(() -> A.store().add("acct_watch_times", J.obj("uid", uid, "watchType", type, "since", 0, "minutes", 0)));
            long now = System.currentTimeMillis();
            if (A.num(w, "since", 0) > 0) {
                A.add(w, "minutes", (now - A.num(w, "since", 0)) / 60000);
            }
            w.addProperty("since", r.num("state", 0) == 1 ? now : 0);
            return A.ok(null);
        });
        // a circle post shared (reported as the share sheet opens): one more in the user's "acct_circle_shares"
        s.on("live/api/task_center/circle_post_share", r -> {
            if (r.user() == null) {
                return A.needLogin();
            }
            A.store().add("acct_circle_shares", J.obj("uid", J.str(r.user(), "id"), "day", LocalDate.now().toString()));
            return A.ok(null);
        });
    }

    /**
     * Marks the user's task of this jump code done (a daily one for the day) and credits its reward, as the server
     * does when the user does what the task names: the endpoints of a news comment, a circle post, an avatar, a bet.
     */
    public static void done(JsonObject user, String jumpCode) {
        for (JsonObject t : A.store().filter("acct_tasks", t -> jumpCode.equals(J.str(t, "jumpCode")))) {
            if (!done(user, t)) {
                A.store().add("acct_tasks_done", J.obj("uid", J.str(user, "id"), "taskId", t.getAsJsonObject("taskInfo").get("taskId"),
                        "day", LocalDate.now().toString()));
                credit(user, t.getAsJsonObject("taskInfo"));
            }
        }
    }

    /** True when the user has done the task (a daily one, today). */
    private static boolean done(JsonObject user, JsonObject t) {
        return !A.store().filter("acct_tasks_done", d -> J.str(d, "uid").equals(J.str(user, "id"))
                && J.str(d, "taskId").equals(J.str(t.getAsJsonObject("taskInfo"), "taskId"))
                && (!"1".equals(J.str(t, "queryType")) || LocalDate.now().toString().equals(J.str(d, "day")))).isEmpty();
    }

    /** Adds a reward (a sign-in day's, a task's) to the user's gems, fish balls and points, and to what tasks earned. */
    private static void credit(JsonObject user, JsonObject reward) {
        A.add(user, "coin", A.num(reward, "rewardDiamonds", 0));
        A.add(user, "fishBall", A.num(reward, "rewardFishBalls", 0));
        A.add(user, "points", A.num(reward, "rewardPoints", 0));
        A.add(user, "taskDiamonds", A.num(reward, "rewardDiamonds", 0));
        A.add(user, "taskFishBalls", A.num(reward, "rewardFishBalls", 0));
    }

    /** The user's sign-in record: days in a row and the last day signed. */
    private static JsonObject sign(JsonObject user) {
        JsonObject sign = A.store().find("acct_sign_ins", "uid", J.str(user, "id"));
        return sign != null ? sign : A.store().add("acct_sign_ins", J.obj("uid", J.str(user, "id"), "days", 0, "last", ""));
    }
}
