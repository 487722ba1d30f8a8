package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.briviria.live.Net;
import com.briviria.live.ui.activity.ExchangeOkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/**
 * J48: on a mic seat the user opens the gift panel from the seat's card, which shows the red-diamond balance the
 * app answers from the server; a rose sent is taken off it and shown in the room; a meme plays on the user's
 * seat; a gift over the balance offers the exchange ("马上兑换"), which opens the wallet's exchange screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubGiftTest {

    @Test
    public void giftIsPaidMemePlaysAndTooLittleBalanceOpensTheExchange() {
        Device d = Club.open();
        Club.join(d, "武林大会");
        d.tap("1号麦");
        assertTrue(d.waitFor(() -> d.find("小河豚") != null, 3000));

        long balance = (long) J.num(StandIn.get().store().user(Net.USER), "redDiamond", 0);
        openGifts(d);
        assertTrue(d.waitFor(() -> String.valueOf(balance).equals(Club.text(d, "tv_count")), 3000));
        d.tap("赠送");
        assertTrue(d.waitFor(() -> d.find("小河豚 送给 小河豚玫瑰") != null, 3000));
        assertEquals(balance - 10, (long) J.num(StandIn.get().store().user(Net.USER), "redDiamond", 0));

        d.tap("ib_emoji");
        d.tap("开心");
        assertTrue(d.waitFor(() -> {
            ImageView gif = (ImageView) d.find("memeGif");
            return gif != null && gif.getVisibility() == View.VISIBLE && gif.getDrawable() instanceof GifDrawable;
        }, 3000));

        openGifts(d);
        assertTrue(d.waitFor(() -> String.valueOf(balance - 10).equals(Club.text(d, "tv_count")), 3000));
        d.tap("城堡");
        d.tap("赠送");
        assertTrue(d.waitFor(() -> d.find("马上兑换") != null, 3000));
        d.tap("马上兑换");
        assertTrue(d.waitFor(() -> d.top() instanceof ExchangeOkActivity, 3000));
        // the exchange shows the user's gem balance
        assertEquals(J.str(StandIn.get().store().user(Net.USER), "coin"), Club.text(d, "tv_demon"));
    }

    /** Taps the user's own seat, then the seat card's gift entry. */
    private static void openGifts(Device d) {
        d.tap("小河豚");
        d.tap("送礼物");
    }
}
