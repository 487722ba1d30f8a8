package com.briviria.live.updateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.example.jasonutil.util.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J6 update: the prompt for a newer version (as cached from the config call) downloads the APK or remembers the user's choice. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private MainActivity main;

    @Before
    public void setUp() {
        MySharedPreferences prefs = MySharedPreferences.getInstance();
        prefs.setString("version_name", "9.9.9");
        prefs.setString("apk_des", "修复已知问题");
        prefs.setString("apk_url", "https://dl.live.example/app-9.9.9.apk");
        prefs.setString("apk_is_force_update", "0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private UpdateDialog show(boolean isAbout) {
        UpdateDialog dialog = new UpdateDialog(main, isAbout);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void click(UpdateDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateNowEnqueuesTheApkDownload() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);

        UpdateDialog dialog = show(false);
        assertEquals("发现新版本9.9.9", ((TextView) dialog.findViewById(R.id.updatedVersion)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.updatedContent)).getText().toString());
        click(dialog, R.id.btn_updated);

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("https://dl.live.example/app-9.9.9.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("后台下载中...", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noMoreRemindRemembersThisVersionAndForcedUpdateCannotBeSkipped() {
        UpdateDialog dialog = show(false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.noMoreRemind).getVisibility());
        click(dialog, R.id.noMoreRemind);
        assertEquals("9.9.9", MySharedPreferences.getInstance().getString("remind_version_name"));
        assertFalse(dialog.isShowing());

        MySharedPreferences.getInstance().setString("apk_is_force_update", "1");
        UpdateDialog forced = show(false);
        assertEquals(View.GONE, forced.findViewById(R.id.nextRemind).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.noMoreRemind).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void withoutSystemDownloaderTheServiceSendsTheUserToTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        click(show(false), R.id.btn_updated);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(DownloadApkService.class, service).create().get().onHandleIntent(service);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://dl.live.example/app-9.9.9.apk", open.getDataString());
        assertEquals("后台下载失败，请尝试用游览器下载", ShadowToast.getTextOfLatestToast());
    }
}
