package com.briviria.live.ui.dialog;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the live room screen: a plain activity that adds the room's dialogs the way the room
 * adds them (a fragment transaction with commitAllowingStateLoss), and waits for a request to the
 * placeholder host to come back failed.
 */
public final class RoomDialogHost {

    private RoomDialogHost() {
    }

    public static AppCompatActivity open() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    public static <T extends DialogFragment> T add(AppCompatActivity host, T dialog) {
        host.getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
        settle();
        return dialog;
    }

    /**
     * Lets a frame pass, so a window just shown is laid out and attached before the user taps it
     * (ButterKnife's click guard re-arms itself through View.post, which waits for the attach).
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the user has been shown this toast (other SDKs toast too, so not just the latest). */
    public static void awaitToast(String text) {
        await("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** Runs the main looper until the condition holds (requests run on Rx io threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }
}
