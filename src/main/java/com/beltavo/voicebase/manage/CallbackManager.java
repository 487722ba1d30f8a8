/*
 * Holds the callbacks a host app registers, in one eagerly created singleton, so voice code can
 * ask the host to log in, exchange coins or open a diamond list. Setters replace the stored
 * callback. Each call method logs a line and then forwards to its callback, or does nothing more
 * when none is set. The other-purpose and statistics callbacks are only stored and returned here.
 */
package com.beltavo.voicebase.manage;

import android.content.Context;

import com.beltavo.voicebase.callback.DiamondListCallback;
import com.beltavo.voicebase.callback.NeedExchangeCoinListener;
import com.beltavo.voicebase.callback.NeedLoginCallback;
import com.beltavo.voicebase.callback.OtherCallback;
import com.beltavo.voicebase.callback.StatsAgentCallback;
import com.beltavo.voicebase.utils.LogUtils;

public class CallbackManager {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static CallbackManager callbackManager = new CallbackManager();

    private NeedLoginCallback needLoginCallback;
    private NeedExchangeCoinListener needExchangeCoinListener;
    private OtherCallback otherCallback;//其他收口在这里
    private StatsAgentCallback statsAgentCallback;//统计相关回调
    /**
     * Has no getter; it is reached only through callDiamondList.
     */
    private DiamondListCallback diamondListCallback;

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return callbackManager;
    }

    public NeedLoginCallback getNeedLoginCallback() {
        return needLoginCallback;
    }

    /**
     * Passing null unregisters the callback, so callLogin then only logs.
     */
    public void setNeedLoginCallback(NeedLoginCallback needLoginCallback) {
        this.needLoginCallback = needLoginCallback;
    }

    public NeedExchangeCoinListener getNeedExchangeCoinListener() {
        return needExchangeCoinListener;
    }

    public void setNeedExchangeCoinListener(NeedExchangeCoinListener needExchangeCoinListener) {
        this.needExchangeCoinListener = needExchangeCoinListener;
    }

    public void setOtherCallback(OtherCallback otherCallback) {
        this.otherCallback = otherCallback;
    }

    public OtherCallback getOtherCallback() {
        return otherCallback;
    }

    public StatsAgentCallback getStatsAgentCallback() {
        return statsAgentCallback;
    }

    public void setStatsAgentCallback(StatsAgentCallback statsAgentCallback) {
        this.statsAgentCallback = statsAgentCallback;
    }

    public void setDiamondListCallback(DiamondListCallback diamondListCallback) {
        this.diamondListCallback = diamondListCallback;
    }

    /**
     * If no listener is registered, or null was set, this only writes the log line.
     */
    public void callExchangeCoin(Context context){
        LogUtils.voice_i("跳转第三方兑换页面");
        if (getNeedExchangeCoinListener() != null){
            getNeedExchangeCoinListener().callExchangeCoin(context);
        }
    }

    public void callLogin(Context context){
        LogUtils.voice_i("跳转第三方登录页面");
        if (getNeedLoginCallback() != null){
            getNeedLoginCallback().onNeedLogin(context);
        }
    }

    public void callDiamondList(Context context){
        LogUtils.voice_i("跳转第三方登录页面");
        if (diamondListCallback != null){
            diamondListCallback.startDiamondList(context);
        }
    }
}
