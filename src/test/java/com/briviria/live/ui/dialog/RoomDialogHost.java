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
 * Test support for the room's dialogs: a room of the stand-in on the device, or a plain activity that adds
 * them the way the room adds them (a fragment transaction with commitAllowingStateLoss), waits for the
 * stand-in's answers, and reads what a screen shows.
 */
public final class RoomDialogHost {

    private RoomDialogHost() {
    }

    /** A room of the stand-in opened on the device as its list item opens it, with the chat service it binds. */
    public static device.Device room(String roomId) {
        android.content.Intent intent = com.briviria.live.ui.liveplayer.LiveRooms.intent(roomId);
        com.briviria.live.ui.liveplayer.LiveRooms.bindChat(intent);
        try {
            device.Device d = device.Device.open(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), intent);
            d.run(800);
            return d;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view of the room, which takes one tap in half a second of the wall clock (ClickUtil). */
    public static String roomTap(device.Device d, String key) {
        d.run(600);
        return d.tap(key);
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

    /** Every text that the views under root show, one a line (laid out or not). */
    public static String texts(android.view.View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(android.view.View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Waits until the views under root show this text. */
    public static void awaitText(android.view.View root, String text) {
        await("\"" + text + "\" on screen", () -> texts(root).contains(text));
    }

    /**
     * Waits until a list shows this text in one of its rows; the list is laid out on a phone-sized
     * area first (a sheet's list inside pagers and scroll views gets no size under Robolectric).
     */
    public static void awaitRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        await("\"" + text + "\" in the list", () -> rows(list).contains(text));
    }

    /** What a list's rows show, the list laid out on a phone-sized area first. */
    public static String rows(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return texts(list);
    }

    /** Waits until the user has been shown this toast (other SDKs toast too, so not just the latest). */
    public static void awaitToast(String text) {
        await("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** Runs the main looper, a frame at a time, until the condition holds (requests run on Rx io threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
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
        fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }
}
