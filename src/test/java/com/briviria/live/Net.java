package com.briviria.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briviria.live.utils.SignOutUtil;

import java.util.function.BooleanSupplier;

/** Test support: sign a user in on the stand-in backend, tap, and wait for the answers to come back. */
public final class Net {

    private Net() {
    }

    /** The seeded account of the stand-in backend (stubs/server/data/server.json). */
    public static final String USER = "10001";

    /** Signs the seeded user in. */
    public static void login() {
        login(USER);
    }

    /**
     * Signs user uid in as the password login screen does: the app's own PersenterLogin.login with the
     * user's mobile and password from the stand-in's data, waiting for its answer (the app then holds the
     * user, the token, and the voice SDK's login is under way).
     */
    public static void login(String uid) {
        String outcome = tryLogin(uid);
        if (outcome != null) {
            // a shortcut to the signed-in state, not the login job (LoginFlowTest): one more try, then the reason
            System.out.println("[test] login of " + uid + ": " + outcome + ", once more");
            outcome = tryLogin(uid);
        }
        if (outcome != null) {
            throw new AssertionError("login of " + uid + " failed: " + outcome);
        }
    }

    /** One login; null when the app then holds user uid, else what went wrong. */
    private static String tryLogin(String uid) {
        com.google.gson.JsonObject user = standin.StandIn.get().store().user(uid);
        java.util.concurrent.atomic.AtomicReference<String> answer = new java.util.concurrent.atomic.AtomicReference<>();
        com.briviria.live.presenter.PersenterLogin.getInstance().login(user.get("mobile").getAsString(),
                user.get("user_pass").getAsString(), "android",
                new com.briviria.live.newtwork.OnSuccess(org.robolectric.RuntimeEnvironment.getApplication(),
                        new com.briviria.live.newtwork.OnSuccess.OnSuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                answer.set("answered");
                            }

                            @Override
                            public void onFault(String errorMsg) {
                                answer.set("fault " + errorMsg);
                            }
                        }));
        if (!waitFor(() -> answer.get() != null, 30000)) {
            return "no answer in 30 s";
        }
        if (!uid.equals(SignOutUtil.getUserId()) || !SignOutUtil.getIsLogin()) {
            return answer.get() + ", user " + SignOutUtil.getUserId() + ", logged in " + SignOutUtil.getIsLogin();
        }
        return null;
    }

    /** Lets a bindService of JCService get the service's own binder, as Android hands it (Robolectric hands null). */
    public static void bindableQuizService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent bind = new android.content.Intent(app, com.briviria.live.ui.chatroom.JCService.class);
        android.os.IBinder binder = org.robolectric.Robolectric.buildService(com.briviria.live.ui.chatroom.JCService.class).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName(app, com.briviria.live.ui.chatroom.JCService.class), binder);
    }

    /**
     * Taps each of the views ids inside root, starts the screen the tap asks for as Android would, and
     * returns one line per tap that started nothing or whose screen failed to start ("" when all opened).
     */
    public static String openEach(android.app.Activity host, android.view.View root, int... ids) {
        java.util.List<String> broken = new java.util.ArrayList<>();
        shadowOf(host).clearNextStartedActivities();
        for (int id : ids) {
            String name = host.getResources().getResourceEntryName(id);
            click(root.findViewById(id));
            android.content.Intent intent = shadowOf(host).getNextStartedActivity();
            if (intent == null) {
                broken.add(name + ": nothing started");
                continue;
            }
            try {
                org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Activity.class), intent).setup();
                settle(300);
            } catch (Throwable e) {
                broken.add(name + " -> " + intent.getComponent().getShortClassName() + ": " + e);
            }
        }
        return String.join("\n", broken);
    }

    /** Taps a view as the user does: the tap, then what it posts (ButterKnife re-enables taps by a post). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms milliseconds, letting answers come back. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Runs the main looper until done holds (answers come back from OkHttp threads); false after 15 s. */
    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, 15000);
    }

    /**
     * Runs the main looper until done holds; false after ms milliseconds. Its clock moves on as the time passes:
     * a device lets frames come only as the clock moves, and a frame due holds the answers queued behind it.
     */
    public static boolean waitFor(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
