package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: the room's contribution ranking (day, week, all time) of stand-in anchor 3001, with the viewer's own place. */
@RunWith(RobolectricTestRunner.class)
public class ContributeDialogTest {

    @Test
    public void showsTodaysGiversMostFirstAndTheViewersPlaceInTheWeek() {
        Net.login();
        AppCompatActivity room = RoomDialogHost.open();
        ContributeDialog dialog = RoomDialogHost.add(room, new ContributeDialog("3001"));
        ViewPager pager = dialog.getView().findViewById(R.id.contribute_view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        View today = ((ContributeListFragment) dialog.getChildFragmentManager().getFragments().get(0)).getView();
        RoomDialogHost.awaitRow(today.findViewById(R.id.rl_contribute), "篮球老张");
        String rows = RoomDialogHost.texts(today.findViewById(R.id.rl_contribute));
        assertTrue(rows, rows.indexOf("篮球老张") < rows.indexOf("主播阿强"));
        assertEquals("—", ((TextView) today.findViewById(R.id.tv_mine_rank)).getText().toString());

        pager.setCurrentItem(1);
        View week = ((ContributeListFragment) dialog.getChildFragmentManager().getFragments().get(1)).getView();
        RoomDialogHost.await("the week's rank", () -> "3".equals(((TextView) week.findViewById(R.id.tv_mine_rank)).getText().toString()));
        assertEquals("小河豚", ((TextView) week.findViewById(R.id.mine_username)).getText().toString());
    }
}
