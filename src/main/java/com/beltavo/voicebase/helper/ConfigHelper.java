/*
 * Keeps server-provided configuration available both from storage and in memory. init first
 * restores the cached config list from SPUtils so that getLevelConfig has data before the network
 * answers. It then fetches a fresh list, stores its JSON, swaps the in-memory list and posts
 * CONFIG_UPDATE when the contents changed. init also starts a separate fetch of the platform
 * config, whose stored JSON getPlatformInfo parses on every call. getRoomIsPrivate answers at once
 * from storage and delivers the server's answer later through its listener.
 */
package com.beltavo.voicebase.helper;

import android.text.TextUtils;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.ConfigInfo;
import com.beltavo.voicebase.model.PlatformConfigInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SPUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Subscription;

public class ConfigHelper {
    private static final String CONFIG_INFO = "configInfo";
    /**
     * The room type is appended to this key, e.g. type 3 is stored under "room_type_is_private3".
     */
    private static final String ROOM_TYPE_IS_PRIVATE = "room_type_is_private";
    private static final String PLATFORM_CONFIG_INFO = "platform_config_info";
    /**
     * This is null until the cache or the server fills it, and it is always replaced as a whole,
     * never edited in place.
     */
    private static List<ConfigInfo> sConfigInfo;
    /**
     * This is kept so that a later init call can cancel the request started by an earlier one.
     */
    private static Subscription subscribe;
    public static void init() {
        String configInfoStr = SPUtils.getInstance().getString(CONFIG_INFO);
        if (!StringUtils.isEmpty(configInfoStr)) {
            try {
                sConfigInfo = GsonAdapter.getGson().fromJson(configInfoStr, new TypeToken<List<ConfigInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After unsubscribing, a late response to an older init call no longer reaches onNext.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl().getConfigInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<ConfigInfo>>() {
                    @Override
                    public void onNext(List<ConfigInfo> configInfos) {
                        String json = GsonAdapter.getGson().toJson(configInfos);
                        SPUtils.getInstance().put(CONFIG_INFO, json);
                        // The previous list is saved before the swap so the change check below can
                        // compare old and new.
                        List<ConfigInfo> temp = sConfigInfo;
                        sConfigInfo = configInfos;
                        // 新旧配置不同时通知配置更新
                        if (!ListUtils.isEmpty(configInfos) || !ListUtils.isEmpty(temp)) {
                            if (!ListUtils.equals(configInfos, temp)) {
                                MessageEvent event = new MessageEvent(MessageEvent.CONFIG_UPDATE);
                                VoiceEventBus.post(event);
                            }
                        }
                    }

                    // On failure, the cached or previous list stays in use.
                    @Override
                    protected void onError(ApiHttpException e) {
                    }
                });
        // The platform config request runs independently of the config list request above and does
        // not wait for its result.
        getPlatformConfigInfo();
    }

    /**
     * Returns the first entry whose switchType is 1, or the fallback built by
     * ConfigInfo.newConfigInfo(1) when no list is loaded or no entry matches.
     */
    public static ConfigInfo getLevelConfig() {
        ConfigInfo configInfo = ConfigInfo.newConfigInfo(1);
        // A local copy is taken so that a swap in onNext during the loop cannot change the list
        // being walked.
        List<ConfigInfo> configInfos = sConfigInfo;
        if (configInfos != null) {
            for (ConfigInfo info : configInfos) {
                if (info.getSwitchType() == 1) {
                    configInfo = info;
                    break;
                }
            }
        }
        return configInfo;
    }

    /**
     * The return value never reflects this call's request. A first call for type 2 returns false;
     * if the server then answers true, that value is stored, so the next call returns true. The
     * listener receives each server answer, or the error.
     */
    public static boolean getRoomIsPrivate(int type, OnDataListener<Boolean> listener) {
        OnDataListener onDataListener = listener;
        int roomType = type;
        HttpRequest.getApiImpl().isTypePrivate(type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (onDataListener != null) {
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        SPUtils.getInstance().put(ROOM_TYPE_IS_PRIVATE + roomType, aBoolean.booleanValue());
                        if (onDataListener != null) {
                            onDataListener.onSuccess(aBoolean);
                        }
                    }
                });
        // 先返回缓存值，网络结果通过回调返回
        return SPUtils.getInstance().getBoolean(ROOM_TYPE_IS_PRIVATE + type, false);
    }

    /**
     * The result is only written to storage, never held in memory, so getPlatformInfo sees it on
     * its next call.
     */
    private static void getPlatformConfigInfo() {
        HttpRequest.getApiImpl().getPlatformConfigInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<PlatformConfigInfo>() {
                    @Override
                    public void onNext(PlatformConfigInfo platformConfigInfo) {
                        String json = GsonAdapter.getGson().toJson(platformConfigInfo);
                        SPUtils.getInstance().put(PLATFORM_CONFIG_INFO, json);
                    }

                    @Override
                    protected void onError(ApiHttpException e) {
                    }
                });
    }


    /**
     * Returns a new empty PlatformConfigInfo when nothing is stored or parsing fails; each call
     * parses again and returns a fresh object.
     */
    public static PlatformConfigInfo getPlatformInfo() {
        PlatformConfigInfo info = new PlatformConfigInfo();
        String configInfoStr = SPUtils.getInstance().getString(PLATFORM_CONFIG_INFO);
        if (!TextUtils.isEmpty(configInfoStr)) {
            try {
                info = GsonAdapter.getGson().fromJson(configInfoStr, new TypeToken<PlatformConfigInfo>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }


}
