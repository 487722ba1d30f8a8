package com.briviria.live.ui.fansclub;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.utils.MultipleStatusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J32: the anchor's upcoming matches to reserve; offline the list asks the user to tap and reload. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMatchActivityTest {

    @Test
    public void opensForTheRoomAndOffersAReloadWhenTheListFails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeMatchActivity.class)
                .putExtra("roomId", "1001");
        SubscribeMatchActivity screen = Robolectric.buildActivity(SubscribeMatchActivity.class, intent).setup().get();

        assertEquals("预约主播赛事", ((TextView) screen.findViewById(R.id.tv_title_top)).getText().toString());
        MultipleStatusLayout state = screen.findViewById(R.id.state_layout);

        RoomDialogHost.await("the list to fail", () -> "请点击屏幕，重新加载".equals(state.getTextView().getText().toString()));
        assertEquals(View.VISIBLE, state.getVisibility());
    }
}
