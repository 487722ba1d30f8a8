package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J30: the help centre reports a failed customer-service lookup and its home button goes back to the home page. */
@RunWith(RobolectricTestRunner.class)
public class CallCenterActivityTest {

    @Test
    public void failedLookupIsReportedAndHomeButtonJumpsHome() {
        CallCenterActivity center = Robolectric.buildActivity(CallCenterActivity.class).setup().get();
        assertTrue(Net.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));

        center.findViewById(R.id.go_home).performClick();
        assertTrue(center.isFinishing());
        MessageEvent.JumpAppPositionEvent jump = EventBus.getDefault().getStickyEvent(MessageEvent.JumpAppPositionEvent.class);
        assertNotNull(jump);
        assertEquals("1-1", jump.getPosition());
        EventBus.getDefault().removeStickyEvent(jump);
    }
}
