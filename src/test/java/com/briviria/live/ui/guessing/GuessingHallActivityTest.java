package com.briviria.live.ui.guessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.ui.homepage.PushOrderPagesTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Guessing: from the Me tab the hall shows the guesses and my gems; a bet takes its stake off them and shows in the ticker and my records. */
@RunWith(RobolectricTestRunner.class)
public class GuessingHallActivityTest {

    private static String text(Device d, String id) {
        return d.find(id) == null ? "" : ((TextView) d.find(id)).getText().toString();
    }

    /** The options of 皇马胜's guess read on their grounds, and the picked 皇马胜 is drawn apart from the other two. */
    private static boolean pickShown(Device d) {
        View row = CircleTab.row(d.find("皇马胜"));
        View[] o = {row.findViewById(R.id.labelName1), row.findViewById(R.id.labelName2), row.findViewById(R.id.labelName3)};
        for (View v : o) {
            if (v.getBackground() == null || PushOrderPagesTest.reads(v) < 4.5) {
                return false;
            }
        }
        return PushOrderPagesTest.ground(o[0]) != PushOrderPagesTest.ground(o[1]) && PushOrderPagesTest.ground(o[1]) == PushOrderPagesTest.ground(o[2]);
    }

    /** True when these options stand one under the other in this order. */
    private static boolean inOrder(Device d, String... options) {
        int y = Integer.MIN_VALUE;
        for (String option : options) {
            int[] at = new int[2];
            d.find(option).getLocationOnScreen(at);
            if (at[1] <= y) {
                return false;
            }
            y = at[1];
        }
        return true;
    }

    /** The list scrolled to 湖人 vs 勇士's guess, it shows its two options 大于 and 小于 and no empty third one. */
    static boolean twoShown(Device d) {
        d.scroll("guessingListView", 1);
        View row = d.find("大于") == null ? null : CircleTab.row(d.find("大于"));
        return row != null && "小于".equals(((TextView) row.findViewById(R.id.labelName3)).getText().toString()) && !row.findViewById(R.id.labelName2).isShown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the options' grounds drawn
    public void betTakesStakeOffGemsAndShowsInRecords() {
        Net.login();
        Net.bindableQuizService();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long gems = (long) Json.num(user, "coin", 0);
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_guess");
        assertTrue(d.top() instanceof GuessingHallActivity);
        ready(d, () -> String.valueOf(gems).equals(text(d, "diamond")) && d.find("皇马胜") != null);
        assertTrue(inOrder(d, "皇马胜", "平局", "巴萨胜")); // the guess's options in the data's order
        d.tap("皇马胜");
        assertTrue(pickShown(d));
        d.type("wagerSize#1", "100");
        d.tap("投注"); // the bet button says what it does
        // the stake off, the first guess's task reward (20) on; the hall's ticker shows the bet
        ready(d, () -> String.valueOf(gems - 80).equals(text(d, "diamond")) && d.find("投注了100宝石") != null);
        assertEquals(gems - 80, (long) Json.num(user, "coin", 0));
        assertTrue(pickShown(d) && !d.find("皇马胜").isEnabled()); // the options closed, still read, the pick still marked
        assertTrue(twoShown(d));

        d.tap("竞猜记录");
        assertTrue(d.top() instanceof GuessingRecordActivity);
        assertTrue(d.waitFor(() -> d.find("投注100宝石") != null, 5000));
        assertTrue(d.find("皇马 vs 巴萨 谁能获胜") != null);
    }

    @Test
    public void aGuessWithoutOptionsShowsItsOwnLines() {
        Net.login();
        Net.bindableQuizService();
        // a closed guess the server sends with no option list
        JsonArray guesses = StandIn.get().store().list("acct_guesses");
        JsonObject closed = Json.copy(guesses.get(0).getAsJsonObject());
        closed.remove("optionList");
        closed.addProperty("guessId", "309");
        closed.addProperty("title", "国足 vs 日本 谁能获胜");
        closed.addProperty("litteTitle", "世预赛");
        closed.addProperty("guessStatus", 2);
        closed.addProperty("participantCount", "7");
        guesses.add(closed);
        try {
            Device d = MainUserFragmentTest.meTab();
            d.tap("my_guess");
            assertTrue(d.top() instanceof GuessingHallActivity);
            ready(d, () -> d.find("皇马胜") != null);
            d.scroll("guessingListView", 2);
            assertTrue(d.show(), d.waitFor(() -> d.find("国足 vs 日本 谁能获胜") != null, 3000));
            assertTrue(d.show(), d.find("（本局已有7人参与）") != null && d.find("世预赛") != null);
        } finally {
            guesses.remove(closed);
        }
    }
}
