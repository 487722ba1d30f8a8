package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavo.voicebase.VoiceTestRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J45: the shop asks for its tabs; a failed load offers a reload; the title's icon opens the backpack. */
@RunWith(RobolectricTestRunner.class)
public class ShopMallTest {

    @Test
    public void failedTabsOfferReloadAndTheIconOpensTheBackpack() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("2002");
        ShopMallActivity shop = Robolectric.buildActivity(ShopMallActivity.class).setup().get();
        ViewGroup status = shop.findViewById(R.id.avrl_status_layout);

        assertTrue(VoiceTestRoom.waitFor(() -> find(status, "加载失败，点击重新加载") != null));
        find(status, "加载失败，点击重新加载").performClick();
        assertEquals(View.GONE, find(status, "加载失败，点击重新加载").getVisibility());

        shop.findViewById(R.id.title_bar_right_icon).performClick();
        assertEquals(MyBackpackActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(MyBackpackActivity.class).setup();
        VoiceTestRoom.settle(500);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private static TextView find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        return null;
    }
}
