/*
 * Keeps one process-wide set of sensitive words fetched from a remote service and hands it out
 * wrapped in SensitivewordFilter. init and the no-argument updateWords both start the fetch, which
 * replaces the set on the main thread only after a successful response. getSensitiveFilter builds
 * a new filter on every call, using an empty set when no words are loaded. reset discards the
 * singleton so the next instance call creates a fresh one.
 */
package com.lk.superclub.utils;

import android.content.Context;

import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.model.SensitiveBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

public class SensitiveManager {
    private static SensitiveManager instance;
    private Context mContext;
    private Set<String> sensitiveSet;

    private SensitiveManager(Context context) {
        // Holds the application context so the singleton does not keep an Activity alive.
        this.mContext = context.getApplicationContext();
    }

    public static SensitiveManager instance(Context context) {
        if (instance == null) {
            synchronized (SensitiveManager.class) {
                if (instance == null) {
                    instance = new SensitiveManager(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        getSensitiveList();
    }

    public void updateWords(Set<String> set) {
        // Replaces the set by reference; later changes to the caller's set are seen here.
        this.sensitiveSet = set;
    }

    public void updateWords() {
        getSensitiveList();
    }

    /**
     * 获取敏感词列表
     */
    private void getSensitiveList() {
        // Without stored user info no request is made and the current set is kept.
        if(SPUtils.getInstance().getUserInfo() == null){
            return;
        }
        RetrofitUtils.getService()
                .getSensitiveList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<SensitiveBean>(mContext, false) {


                    @Override
                    protected void onSuccess(SensitiveBean data) {
                        // A code other than 1 or a null word set leaves the previous set in place.
                        if (data.getCode() == 1) {
                            if (data.getData() != null) {
                                sensitiveSet = data.getData();
                            }
                        }

                    }
                });

    }

    public SensitivewordFilter getSensitiveFilter() {
        if (sensitiveSet != null && sensitiveSet.size() > 0) {
            return new SensitivewordFilter(sensitiveSet);
        } else {
            return new SensitivewordFilter(new HashSet<String>());
        }
    }

    public void reset() {
        instance = null;
        if (sensitiveSet != null) {
            sensitiveSet.clear();
            sensitiveSet = null;
        }
        mContext = null;

    }
}
