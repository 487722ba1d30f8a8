package com.briviria.live.updateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.circle.CircleTab;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.StandIn;

/** Update: the start's update check answers from the server's config; a newer version opens the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /** The server publishes a version (its config), as its operator would. */
    private static void publish(String version, String force) {
        // The stored object is changed in place, so the check that runs when MainActivity next
        // opens reads these values; the force flag is passed as the string "0" or "1".
        JsonObject config = StandIn.get().store().obj("server_config");
        config.addProperty("apk_ver", version);
        config.addProperty("apk_is_force_update", force);
    }

    /** The update dialog the start's check opened (null when none within 5 s). */
    private static UpdateDialog startAndAwaitDialog(Device d) {
        // The wait's result is ignored: on a timeout the check below yields null, which fails
        // where the caller uses it.
        d.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UpdateDialog ? (UpdateDialog) dialog : null;
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateDialogAndDownloadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Both setups come before MainActivity opens, so the download the update button starts has
        // storage permission and a downloads provider package installed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        publish("1.1.0", "0");

        Device d = Device.open(MainActivity.class, null);
        UpdateDialog dialog = startAndAwaitDialog(d);
        assertEquals("发现新版本1.1.0", ((TextView) d.find("updatedVersion")).getText().toString());
        assertEquals("1. 修复已知问题\n2. 优化直播间体验", ((TextView) d.find("updatedContent")).getText().toString());
        // the words read on the dialog's white, and its 立即更新 bar is not cut at the box's edge
        for (String id : new String[] {"updatedVersion", "updatedContent", "nextRemind", "noMoreRemind"}) {
            assertTrue(id, CircleTab.contrast(d.find(id)) >= 3);
        }
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing shows; a visible width equal to the full
        // width means no side is clipped.
        assertTrue(d.find("btn_updated").getGlobalVisibleRect(seen) && seen.width() == d.find("btn_updated").getWidth());
        d.tap("btn_updated");

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(StandIn.get().base() + "server/apk/briviria-live.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("后台下载中...", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSameVersionOpensNothingAndAForcedUpdateCannotBeSkipped() {
        publish("1.0.0", "0");
        Device same = Device.open(MainActivity.class, null);
        // Two seconds gives the check time to answer; a null btn_updated then means no dialog
        // opened.
        same.run(2000);
        assertEquals(null, same.find("btn_updated"));
        same.top().finish();

        publish("2.0.0", "1");
        Device d = Device.open(MainActivity.class, null);
        UpdateDialog forced = startAndAwaitDialog(d);
        assertEquals(null, d.find("nextRemind"));
        assertEquals(null, d.find("noMoreRemind"));
        // Back on a forced dialog must leave it showing.
        d.back();
        assertTrue(forced.isShowing());
    }
}
