/*
 * Application entry point. onCreate stores the instance and then initialises the libraries in
 * order, so getInstance returns null until that has run. InternetClient is set up with
 * Constants.BASE_URL as it stands after initHost, and it is given the saved token only when
 * SignOutUtil reports a login. The static fields and the two animation flags hold app-wide
 * live-room state that other classes read and change.
 */
package com.briviria.live.base;

import android.app.Application;

import com.beltavo.voicebase.VoiceApplication;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.beltavo.voicebase.utils.ActivityUtils;
import com.briviria.live.modle.RetrofitHelper;
import com.briviria.live.thirdparty.UMMessage;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.MyLifecycleHandler;
import com.briviria.live.utils.SignOutUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.liulishuo.filedownloader.FileDownloader;
import com.lk.superclub.LibManager;
import com.sunsta.bear.AnApplication;
import com.sunsta.bear.presenter.net.InternetClient;

/**
 * 应用入口：保存全局实例与直播间的全局状态，并完成启动时的初始化
 */
public class MyApp extends Application {

    /**
     * Set once in onCreate; the static getter exposes it to code with no Context.
     */
    private static MyApp instance;

    /**
     * 当前线路 1 或 2（设置页切换）
     */
    public static int mLine = 1;

    /**
     * 语音房角色，0 为房主
     */
    public static int ROLE = 2;

    /**
     * 直播间礼物动画正在播放
     */
    public boolean isRoomGift = false;

    /**
     * 直播间红包动画正在播放
     */
    public boolean isRoomLm = false;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnApplication.init(this);
        MySharedPreferences.init(this);
        Constants.initHost();
        RetrofitHelper.getInstance().init();
        InternetClient.init(Constants.BASE_URL);
        // When there is no login, InternetClient starts without a token.
        if (SignOutUtil.getIsLogin()) {
            InternetClient.getInstance().setToken("token", SignOutUtil.getToken());
        }
        // MyLifecycleHandler then receives callbacks for every activity started after this point.
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        VoiceApplication.init(this);
        EmoticonUtil.init(this);
        ActivityUtils.init(this);
        FileDownloader.setup(this);
        UMMessage.getInstance().init(this);
        LibManager.setInstance(this);
    }
}
