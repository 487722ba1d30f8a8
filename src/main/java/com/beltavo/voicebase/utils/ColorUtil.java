/*
 * Resolves a color resource id through the application context held by VoiceApplication, which
 * must already be initialized.
 */
package com.beltavo.voicebase.utils;

import androidx.core.content.ContextCompat;

import com.beltavo.voicebase.VoiceApplication;

/**
 * 颜色资源
 */
public class ColorUtil {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(VoiceApplication.getInstance().getApplication(), colorId);
    }
}
