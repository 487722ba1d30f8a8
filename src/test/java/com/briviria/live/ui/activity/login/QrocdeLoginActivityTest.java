package com.briviria.live.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.qrcode.android.CaptureActivity;
import com.briviria.live.ui.qrcode.bean.ZxingConfig;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Scan a QR code: the home's scan button opens the camera; a PC login code is confirmed, a room code opens the room. */
@RunWith(RobolectricTestRunner.class)
public class QrocdeLoginActivityTest {

    /** A picture of a QR code holding text. */
    private static File qr(String text) throws Exception {
        // Each set module of the matrix becomes a black pixel (0) and each other one white
        // (0xffffff), in RGB without alpha.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        // A fresh temp file for each call, so scans never share a picture.
        File f = File.createTempFile("qrcode", ".png");
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /** The home's scan button pressed and the picture held in front of the camera. */
    private static void scan(Device d, String text) throws Exception {
        // The scan button must open CaptureActivity before the camera is given the picture.
        d.tap("iv_qrcode");
        assertTrue(d.top() instanceof CaptureActivity);
        d.camera(qr(text));
    }

    @Test
    public void aPcLoginCodeIsConfirmedOnTheServerAndARoomCodeOpensTheRoom() throws Exception {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        // A link carrying a login_code parameter leads to the PC login confirmation screen.
        scan(d, "https://www.live.example/qrlogin?login_code=pc-7f3a");
        assertTrue(d.top() instanceof QrocdeLoginActivity);
        d.tap("tv_login");
        // The store's record for this code, polled below until the server writes the confirming
        // user's id into it.
        JsonObject code = StandIn.get().store().find("acct_qr_codes", "code", "pc-7f3a");
        assertTrue(d.waitFor(() -> Net.USER.equals(Json.str(code, "uid")), 5000));
        // After confirming, the screen closes back to MainActivity within 3000 ms.
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 3000));

        // A room link with roomId opens the player, passing the id on as the "roomid" extra.
        scan(d, "https://h5.live.example/H5/live?roomId=10002");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity, 5000));
        assertEquals("10002", d.top().getIntent().getStringExtra("roomid"));
    }

    @Test
    public void usedCodeOffersARescan() throws Exception {
        Net.login();
        // The code is already bound to uid 10002, so confirming it meets a used code.
        StandIn.get().store().add("acct_qr_codes", Json.obj("code", "pc-used", "uid", "10002"));
        Device d = Device.open(QrocdeLoginActivity.class, new Intent().putExtra("login_code", "pc-used"));
        d.tap("tv_login");
        assertTrue(d.waitFor(() -> d.find("重新扫码") != null, 5000));
        d.tap("重新扫码");
        assertTrue(d.top() instanceof CaptureActivity);
        // The rescan opens the camera with a ZxingConfig whose full-screen scan is off.
        assertFalse(((ZxingConfig) d.top().getIntent().getSerializableExtra("zxingConfig")).isFullScreenScan());
    }

    @Test
    public void confirmWithoutLoginOpensLoginAndStays() {
        // No Net.login here, so confirming has no signed-in user.
        Device d = Device.open(QrocdeLoginActivity.class, new Intent().putExtra("login_code", "pc-7f3a"));
        QrocdeLoginActivity screen = (QrocdeLoginActivity) d.top();
        d.tap("tv_login");
        assertTrue(d.top() instanceof LoginActivity);
        // The reference kept before the tap shows the confirm screen stays open beneath the login,
        // not finished.
        assertFalse(screen.isFinishing());
    }
}
