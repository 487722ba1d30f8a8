/*
 * Opens SettingsActivity directly, without a login, to check two behaviours. Toggling the push
 * switch writes false under on_off_push in MySharedPreferences, and a fresh activity reads that
 * back. A version check that finds nothing newer shows no dialog and stays on the page.
 */
package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.example.jasonutil.util.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import device.Device;

/** Settings: the push switch is remembered; "check for updates" with the server's version the same shows none. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void pushSwitchIsRemembered() {
        Device d = Device.open(SettingsActivity.class, null);
        assertTrue(((Switch) d.find("on_off_push")).isChecked());
        d.tap("on_off_push");
        // The default passed here is true, the switch's initial state, so only a value actually
        // written as false makes this pass.
        assertFalse(MySharedPreferences.getInstance().getBoolean("on_off_push", true));
        d.back();

        // A second, separate activity proves the unchecked state comes from the preferences, not
        // from the first instance's view.
        Device again = Device.open(SettingsActivity.class, null);
        assertFalse(((Switch) again.find("on_off_push")).isChecked());
    }

    @Test
    public void updateCheckWithTheSameVersionShowsNoDialog() {
        Device d = Device.open(SettingsActivity.class, null);
        d.tap("检查更新");
        // Running the clock 1.5 s gives the version request time to answer before the check that
        // no dialog appeared.
        d.run(1500);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(d.top() instanceof SettingsActivity);
    }
}
