/*
 * Encodes text into a QR bitmap with ZXing, optionally fills light modules from a background image
 * and overlays a centred logo. createQRCode is the plain square case of createQRImage, which
 * builds an ARGB pixel array row by row and then hands off to addLogo.
 */
package com.briviria.live.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片（ZXing）
 */
public class QRCodeUtil {

    /**
     * 生成 size x size 的黑白二维码
     */
    public static Bitmap createQRCode(String content, int size) {
        return createQRImage(content, size, size, null, null);
    }

    /**
     * 生成二维码；logo 不为空时画在中间，background 不为空时作为白色部分的底图
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo, Bitmap background) {
        // Bad input yields null instead of an exception, so callers must check the result.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H tolerates the most damage, which lets the centred logo cover modules and the
            // code still scan.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone instead of ZXing's default of four.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Stretched to the exact size so getPixel(x, y) stays in range for every pixel.
            Bitmap scaledBackground = background == null ? null : Bitmap.createScaledBitmap(background, width, height, false);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with width 300, pixel (5, 2) is entry 605.
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = scaledBackground == null ? Color.WHITE : scaledBackground.getPixel(x, y);
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return logo == null ? bitmap : addLogo(bitmap, logo);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把 logo 缩放到二维码宽度的 1/5，画在正中
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) return null;
        if (logo == null) return src;
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero logo width would make the scale infinite, and a zero source size makes
        // createBitmap throw.
        if (srcWidth == 0 || srcHeight == 0 || logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // For a 500 px code and a 200 px logo the scale is 0.5, giving a 100 px logo; height uses
        // the same factor, keeping its aspect ratio.
        float scale = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        // Positioned as if unscaled around the centre; the pivoted scale shrinks it about that
        // centre, so it stays centred.
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
