/*
 * Builds one Gson lazily and hands the same instance to every caller. The getter is synchronized
 * and HTML escaping is disabled, so characters such as < and = stay literal in the JSON.
 */
package com.beltavo.voicebase.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 语音SDK共用的 Gson
 */
public class GsonAdapter {

    private static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
        }
        return gson;
    }
}
