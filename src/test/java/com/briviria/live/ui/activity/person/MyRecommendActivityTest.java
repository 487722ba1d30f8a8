/*
 * Checks the invite page reached from the Me tab. The recommend code and its link appear once
 * loaded, the copy button puts just the code on the system clipboard, and the 我的推荐 tab lists
 * someone who signed up with it.
 */
package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.content.ClipboardManager;
import android.content.Context;

import com.briviria.live.Net;
import com.briviria.live.ui.fragment.MainUserFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** Invite friends from the Me tab: my recommend code and its link from the server, the people who signed up with it. */
@RunWith(RobolectricTestRunner.class)
public class MyRecommendActivityTest {

    @Test
    public void showsMyCodeAndWhomIInvited() {
        Net.login();
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_recommend");
        assertTrue(d.top() instanceof MyRecommendActivity);
        // The code text is the sign that the page's data has arrived; the link is checked only
        // after it.
        ready(d, () -> d.find("HT10001") != null);
        assertTrue(d.find("https://h5.live.example/H5/invite?code=HT10001") != null);
        d.tap("复制推荐码");
        // The clipboard is read through the top activity's system service. The first item of the
        // primary clip must be the bare code, without the link.
        ClipboardManager clip = (ClipboardManager) d.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HT10001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        d.tap("我的推荐");
        assertTrue(d.waitFor(() -> d.find("新朋友小李") != null, 5000));
    }
}
