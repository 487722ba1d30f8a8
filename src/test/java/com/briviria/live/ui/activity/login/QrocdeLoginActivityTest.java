package com.briviria.live.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.qrcode.android.CaptureActivity;
import com.briviria.live.ui.qrcode.bean.ZxingConfig;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4 QR login: a scanned PC login code opens the confirm screen; without a backend the confirm offers a rescan. */
@RunWith(RobolectricTestRunner.class)
public class QrocdeLoginActivityTest {

    private static Intent scan(String content) {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.handleDecode(content);
        assertTrue(capture.isFinishing());
        return shadowOf(capture).getNextStartedActivity();
    }

    @Test
    public void scannedLoginCodeConfirmFailsAndOffersRescan() throws Exception {
        SignOutUtil.setLogin(true);
        SignOutUtil.setToken("token-1");
        SignOutUtil.setUserId("7");
        Intent confirm = scan("https://www.live.example/qrlogin?login_code=abc123");
        assertEquals(QrocdeLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("abc123", confirm.getStringExtra("login_code"));

        QrocdeLoginActivity screen = Robolectric.buildActivity(QrocdeLoginActivity.class, confirm).setup().get();
        screen.findViewById(R.id.tv_login).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(50);
        }
        assertNotNull("no rescan dialog after the failed confirm", dialog);
        TextView rescan = dialog.findViewById(R.id.tv_confirm_ok);
        assertEquals("重新扫码", rescan.getText().toString());
        rescan.performClick();

        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(((ZxingConfig) again.getSerializableExtra("zxingConfig")).isFullScreenScan());
    }

    @Test
    public void confirmWithoutLoginOpensLoginAndStays() {
        Intent confirm = new Intent().putExtra("login_code", "abc123");
        QrocdeLoginActivity screen = Robolectric.buildActivity(QrocdeLoginActivity.class, confirm).setup().get();
        screen.findViewById(R.id.tv_login).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.tv_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scanWithoutLoginGoesToLoginForTheQrRoute() {
        Intent login = scan("https://www.live.example/qrlogin?login_code=abc123");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("qrcode_login", login.getStringExtra("sourcePage"));
    }

    @Test
    public void homeScanButtonOpensTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.findViewById(R.id.iv_qrcode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertNotNull(scanner.getSerializableExtra("zxingConfig"));
    }
}
