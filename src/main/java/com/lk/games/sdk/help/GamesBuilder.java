/*
 * Collects the token, anchor, platform, environment, role, listener and three polling intervals.
 * create then copies each value onto the GamesWebManager from GamesWebManager.instance(activity)
 * and returns it as the callback handler. Values never set go through as null, role 0 or the
 * default intervals. Setters return the builder so calls chain, and create can run again to
 * reapply the same values.
 */
package com.lk.games.sdk.help;

import android.app.Activity;

import com.lk.games.sdk.GamesWebManager;
import com.lk.games.sdk.interfaces.IGamesEventCallBackHandler;
import com.lk.games.sdk.interfaces.IGamesEventListener;

/**
 * 活动入口的构建器：设置主播、用户与环境后 create 得到 GamesWebManager
 */
public class GamesBuilder {

    private String token;
    private String anchorid;
    private String platformid;
    private String buildEnvironmental;
    /**
     * Stays 0, the anchor role, when setRole is never called.
     */
    private int role;
    private IGamesEventListener listener;
    /**
     * 正常轮询间隔、活动开始前的轮询间隔、以及距开始多久内切换为开始前间隔（毫秒）
     */
    private int actionWaitIntervalTime = 60 * 1000;
    /**
     * Defaults: wait 60,000 ms (one minute), start 10,000 ms (ten seconds) and switch threshold
     * 120,000 ms (two minutes).
     */
    private int actionStartIntervalTime = 10 * 1000;
    private int actionIntervalTime = 2 * 60 * 1000;

    /**
     * 0 主播，1 观众
     */
    public GamesBuilder setRole(int role) {
        this.role = role;
        return this;
    }

    public GamesBuilder setAnchorid(String anchorid) {
        this.anchorid = anchorid;
        return this;
    }

    public GamesBuilder setPlatformid(String platformid) {
        this.platformid = platformid;
        return this;
    }

    public GamesBuilder setBuildEnvironmental(String buildEnvironmental) {
        this.buildEnvironmental = buildEnvironmental;
        return this;
    }

    public GamesBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public GamesBuilder setGamesEventListener(IGamesEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Interval values are not validated here and reach the manager only when create runs.
     */
    public GamesBuilder setActionWaitIntervalTime(int actionWaitIntervalTime) {
        this.actionWaitIntervalTime = actionWaitIntervalTime;
        return this;
    }

    public GamesBuilder setActionStartIntervalTime(int actionStartIntervalTime) {
        this.actionStartIntervalTime = actionStartIntervalTime;
        return this;
    }

    public GamesBuilder setActionIntervalTime(int actionIntervalTime) {
        this.actionIntervalTime = actionIntervalTime;
        return this;
    }

    public IGamesEventCallBackHandler create(Activity activity) {
        // Every field is passed below, including ones never set, so the manager receives nulls and
        // defaults for those too.
        GamesWebManager manager = GamesWebManager.instance(activity);
        manager.setToken(token);
        manager.setAnchorid(anchorid);
        manager.setPlatformid(platformid);
        manager.setRole(role);
        manager.setBuildEnvironmental(buildEnvironmental);
        manager.setmIGamesEventListener(listener);
        manager.setActionWaitIntervalTime(actionWaitIntervalTime);
        manager.setActionStartIntervalTime(actionStartIntervalTime);
        manager.setActionIntervalTime(actionIntervalTime);
        return manager;
    }
}
