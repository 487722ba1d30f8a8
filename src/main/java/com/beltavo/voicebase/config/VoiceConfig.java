/*
 * Holds process-wide SDK settings in one lazily created instance: the platform id, the Agora app
 * id and the image load engine. Setters return the same instance so calls can be chained.
 * RtcManager and RtmManager read the app id only when each is first created, so it must be set
 * before either is used.
 */
package com.beltavo.voicebase.config;

/**
 * 语音SDK配置（单例）：平台id、图片加载引擎
 */
public class VoiceConfig {

    /** 接入平台的默认id */
    public static final String DEFAULT_PLATFORM_ID = "1";

    /**
     * volatile together with the double null check in getInstance lets callers skip the lock once
     * the instance exists.
     */
    private static volatile VoiceConfig instance;

    /** 声网 appId（接入方设置） */
    public static final String DEFAULT_AGORA_APP_ID = "AGORA_APP_ID";

    private String platformId = DEFAULT_PLATFORM_ID;
    private String agoraAppId = DEFAULT_AGORA_APP_ID;
    private ImageLoadEngine imageLoadEngine;

    private VoiceConfig() {
    }

    public static VoiceConfig getInstance() {
        if (instance == null) {
            synchronized (VoiceConfig.class) {
                if (instance == null) {
                    instance = new VoiceConfig();
                }
            }
        }
        return instance;
    }

    public String getPlatformId() {
        return platformId;
    }

    public VoiceConfig setPlatformId(String platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public VoiceConfig setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
        return this;
    }

    public ImageLoadEngine getImageLoadEngine() {
        if (imageLoadEngine == null) {
            // With no engine set, a GlideImageLoadEngine is created on the first request and kept
            // for later calls.
            imageLoadEngine = new GlideImageLoadEngine();
        }
        return imageLoadEngine;
    }

    public VoiceConfig setImageLoadEngine(ImageLoadEngine imageLoadEngine) {
        this.imageLoadEngine = imageLoadEngine;
        return this;
    }
}
