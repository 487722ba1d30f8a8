package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.briviria.live.R;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.live.LiveLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J32: the room's "anchor plans" sheet: the anchor's profile, videos and reserved matches. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerDialogTest {

    @Test
    public void viewerSeesTheAnchorsSectionsAnErrorPageWhenOfflineAndCanOpenTheAnchorsPage() {
        AppCompatActivity room = RoomDialogHost.open();
        LivePlayerDialog dialog = new LivePlayerDialog();
        Bundle args = new Bundle();
        args.putString("roomId", "1001");
        dialog.setArguments(args);
        RoomDialogHost.add(room, dialog);

        Fragment content = dialog.getChildFragmentManager().getFragments().get(0);
        assertEquals(LiveLiveFragment.class, content.getClass());
        View page = content.getView();
        assertEquals("主播视频", ((TextView) page.findViewById(R.id.tv_anchor_video)).getText().toString());
        assertEquals("主播预约的赛事", ((TextView) page.findViewById(R.id.tv_anchor_game)).getText().toString());

        RoomDialogHost.await("the error page", () -> page.findViewById(R.id.state_layout_error).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.btn_user).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(KingCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra(KingCenterActivity.USER_ID));
    }
}
