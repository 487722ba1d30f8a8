package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import device.Device;
import standin.StandIn;

/** J81: settings - logout clears the user here and on the server, the line switch (the stand-in stays the host), the test environment shown in About, and the entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutLineAboutTest {

    @Test
    public void logoutFromTheMeTabClearsTheUser() {
        Net.login();
        String token = SignOutUtil.getToken();
        Device d = Device.open(MainActivity.class, null);
        d.tap("我的");
        d.tap("setupBtn");
        assertTrue(d.top() instanceof SettingsActivity);
        d.tap("sign_out_btn");
        Net.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(d.waitFor(() -> !SignOutUtil.getIsLogin(), 5000));
        assertNull(StandIn.get().store().userByToken(token));
    }

    @Test
    public void pickingLineTwoSwitchesTheLine() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView channel = settings.findViewById(R.id.tv_current_line);
        assertEquals("线路1", channel.getText().toString());

        Net.click(settings.findViewById(R.id.rl_change_line));
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup items = menu.findViewById(R.id.ll_menu_list);
        Net.click(items.getChildAt(1));

        assertEquals("线路2", channel.getText().toString());
        assertEquals(2, MyApp.mLine);
        assertTrue(Constants.BASE_URL, Constants.BASE_URL.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void grayEnvironmentFromTestToolsShowsInAbout() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Net.click(settings.findViewById(R.id.rl_about_me));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        TestToolsActivity tools = Robolectric.buildActivity(TestToolsActivity.class).setup().get();
        ((RadioButton) tools.findViewById(R.id.radioButton2)).setChecked(true);
        assertTrue(Constants.BASE_URL, Constants.BASE_URL.contains("gray.live.example"));

        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("灰度环境测试包", ((TextView) page.findViewById(R.id.tv_system_environment)).getText().toString());
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        Net.login();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("", Net.openEach(settings, settings.getWindow().getDecorView(), R.id.contactUsLayout,
                R.id.rl_change_phone, R.id.rl_suggestion_feedback, R.id.rl_about_me));
    }
}
