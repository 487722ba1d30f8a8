package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.briviria.live.Net;
import com.briviria.live.ui.activity.ExchangeOkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/**
 * The room's chat hint reads; on a mic seat the user opens the gift panel from the seat's card, which shows the
 * red-diamond balance the app answers from the server; the chosen lollipop's price reads, and sent it is taken off
 * the balance and shown in the room with its count whole; a meme plays on the user's
 * seat; a gift over the balance offers the exchange ("马上兑换"), which opens the wallet's exchange screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubGiftTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat's gift line measured as drawn
    public void giftIsPaidMemePlaysAndTooLittleBalanceOpensTheExchange() {
        Device d = Club.open();
        Club.join(d, "武林大会");
        assertTrue("the chat hint reads on the room's picture", Club.hintContrast(d) >= 3);
        d.tap("1号麦");
        assertTrue(d.waitFor(() -> d.find("小河豚") != null, 3000));

        long balance = (long) Json.num(StandIn.get().store().user(Net.USER), "redDiamond", 0);
        openGifts(d);
        assertTrue(d.waitFor(() -> String.valueOf(balance).equals(Club.text(d, "tv_count")), 3000));
        // the chosen gift's price reads inside its orange border, on the sheet's dark ground
        d.tap("棒棒糖");
        View cell = (View) d.find("棒棒糖").getParent();
        Bitmap border = ((BitmapDrawable) cell.getBackground()).getBitmap();
        int ground = ColorUtils.compositeColors(border.getPixel(border.getWidth() / 2, border.getHeight() / 2), 0xFF222222);
        assertTrue(ColorUtils.calculateContrast(((TextView) cell.findViewById(com.briviria.live.R.id.tv_value)).getCurrentTextColor(), ground) >= 3);
        d.tap("赠送");
        assertTrue(d.waitFor(() -> d.find("小河豚 送给 小河豚棒棒糖") != null, 3000));
        assertEquals(balance - 50, (long) Json.num(StandIn.get().store().user(Net.USER), "redDiamond", 0));
        // its line in the chat shows the count whole (x1)
        TextView num = ((View) d.find("小河豚 送给 小河豚棒棒糖").getParent()).findViewById(com.briviria.live.R.id.tv_num);
        assertTrue(Layout.getDesiredWidth(num.getText(), num.getPaint()) <= num.getWidth() - num.getTotalPaddingLeft() - num.getTotalPaddingRight());

        d.tap("ib_emoji");
        d.tap("开心");
        assertTrue(d.waitFor(() -> {
            ImageView gif = (ImageView) d.find("memeGif");
            return gif != null && gif.getVisibility() == View.VISIBLE && gif.getDrawable() instanceof GifDrawable;
        }, 3000));

        openGifts(d);
        assertTrue(d.waitFor(() -> String.valueOf(balance - 50).equals(Club.text(d, "tv_count")), 3000));
        d.tap("城堡");
        d.tap("赠送");
        assertTrue(d.waitFor(() -> d.find("马上兑换") != null, 3000));
        d.tap("马上兑换");
        assertTrue(d.waitFor(() -> d.top() instanceof ExchangeOkActivity, 3000));
        // the exchange shows the user's gem balance
        assertEquals(Json.str(StandIn.get().store().user(Net.USER), "coin"), Club.text(d, "tv_demon"));
    }

    /** The gift sheet opened from the room's more panel lets the user choose its recipients (送给 → 麦上全员). */
    @Test
    public void recipientsOfTheGiftSheetAreChosen() {
        Device d = Club.open();
        Club.join(d, "武林大会");
        d.tap("ib_add");
        d.tap("礼物");
        assertTrue(d.waitFor(() -> d.find("tv_give_type") != null, 3000));
        d.tap("tv_give_type");
        assertTrue(d.show(), d.waitFor(() -> d.find("麦上全员") != null, 3000));
        d.tap("麦上全员");
        assertEquals("麦上全员", Club.text(d, "tv_give_type"));
    }

    /** Taps the user's own seat, then the seat card's gift entry. */
    private static void openGifts(Device d) {
        d.tap("小河豚");
        d.tap("送礼物");
    }
}
