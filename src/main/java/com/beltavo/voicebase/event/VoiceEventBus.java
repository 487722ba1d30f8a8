/*
 * Wraps a single greenrobot EventBus built with default settings, separate from the library's
 * getDefault() instance, so events posted here reach only subscribers registered here.
 */
package com.beltavo.voicebase.event;

import org.greenrobot.eventbus.EventBus;

public class VoiceEventBus {

    private static EventBus eventBus=EventBus.builder().build();

    public static void register(Object subscriber){
        // EventBus throws if an object is registered twice, so repeated calls are ignored.
        if (!isRegister(subscriber))
            eventBus.register(subscriber);
    }

    public static void unregister(Object subscriber){
        if (eventBus.isRegistered(subscriber))
        eventBus.unregister(subscriber);
    }

    public static void post(Object event){
        eventBus.post(event);
    }

    public static void postSticky(Object event){
        eventBus.postSticky(event);
    }

    public static boolean isRegister(Object subscriber){
        return eventBus.isRegistered(subscriber);
    }
}
