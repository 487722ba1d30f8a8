/*
 * Static entry point that sets up the chat room library for a host Application. setInstance stores
 * the Application and then runs init. init starts the RTC and RTM managers and gives the emoji kit
 * a Glide image loader. It also installs the crash handler, sets a StrictMode VM policy and starts
 * the floating window library. ROLE is shared state; CreateVoiceRoomActivity sets it to 0.
 */
package com.lk.superclub;

import android.app.Application;
import android.os.StrictMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lk.superclub.emoji.LQREmotionKit;
import com.lk.superclub.manager.RtcManager;
import com.lk.superclub.manager.RtmManager;
import com.lk.superclub.utils.CatchExceptionHandler;
import com.lk.superclub.utils.SPUtils;
import com.lzf.easyfloat.EasyFloat;

public class LibManager {
    public static Application instance;
    public static int ROLE = 2;
    public static boolean isExitOnBackGroud = false;


    /**
     * Must run before any code that reads instance, since init and the managers use the stored
     * Application.
     */
    public static void setInstance(Application app) {
        instance = app;
        LibManager.init();
    }

    private static void init() {
        RtcManager.instance(LibManager.instance).init();
        RtmManager.instance(LibManager.instance).init();

        // Emoji images load through Glide, center-cropped and cached on disk as transformed
        // resources.
        LQREmotionKit.init(instance, (context, url, imageView) ->
                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imageView)
        );

        CatchExceptionHandler.getInstance().init(LibManager.instance);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        EasyFloat.init(LibManager.instance, true);
    }

    /**
     * Persists the environment number under "envConfig" in SPUtils.
     */
    public static void setEnvironment(int environment) {
        SPUtils.getInstance().setInt("envConfig", environment);
    }
}
