/*
 * Opens the match-subscription screen straight from an intent carrying a room id, then checks its
 * top title and waits for the list to show a row for each of the two clubs. The screen is built
 * through Robolectric, so the test runs without a device.
 */
package com.briviria.live.ui.fansclub;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The matches stand-in anchor 3001 will broadcast (no screen starts this one in the tree; SubscribeMatchActivity.start). */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMatchActivityTest {

    @Test
    public void viewerSeesTheAnchorsReservedMatch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeMatchActivity.class)
                .putExtra("roomId", "3001");
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are looked up.
        SubscribeMatchActivity screen = Robolectric.buildActivity(SubscribeMatchActivity.class, intent).setup().get();

        assertEquals("预约主播赛事", ((TextView) screen.findViewById(R.id.tv_title_top)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The rows are checked through awaitRow, one call per club name, rather than by reading
        // the adapter at once.
        RoomDialogHost.awaitRow(list, "曼城");
        RoomDialogHost.awaitRow(list, "阿森纳");
    }
}
