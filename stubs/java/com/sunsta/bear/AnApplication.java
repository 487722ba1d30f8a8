// Stand-in for the app maker's library "bear": AnApplication (the Application base that keeps the app context).
package com.sunsta.bear;

import android.app.Application;
import android.content.Context;

import com.sunsta.bear.faster.LaLog;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Application base of the bear library. An app either extends it, or calls {@link #init(Application)}
 * from its own Application.onCreate; the bear classes take their context from {@link #getApplication()}.
 */
public class AnApplication extends Application {

    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    public static void init(Application app) {
        application = app;
        // The app subscribes to most requests with onNext alone: a failed request is logged, not thrown.
        RxJavaPlugins.setErrorHandler(e -> LaLog.e("RxJava", e.toString()));
    }

    public static Application getApplication() {
        return application;
    }

    static Context context() {
        if (application == null) {
            throw new IllegalStateException("AnApplication.init(Application) was not called");
        }
        return application;
    }
}
