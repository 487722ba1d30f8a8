package com.briviria.live.ui.circle.newtopic;

import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The topic picker shows the server's topic types and the topics of the type tapped. */
@RunWith(RobolectricTestRunner.class)
public class SelectTopicActivityTest {

    @Test
    public void topicsOfTheTappedType() {
        Net.login();
        Device d = Device.open(SelectTopicActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("#欧冠决赛#") != null && d.windows().size() == 1, 5000));
        d.tap("篮球");
        assertTrue(d.waitFor(() -> d.find("#NBA季后赛#") != null && d.find("#欧冠决赛#") == null, 5000));
    }
}
