/*
 * Adds the logged-in user's token and the configured platformId as headers on outgoing requests.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.model.VoiceUserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：登录后的 token 和平台 id
 */
public class ParaInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        VoiceUserInfo userInfo = LoginManager.getInstance().getVoiceUserInfo();
        // A token already set on the request, as sendGuessResult sets through its @Header
        // parameter, is left in place; with no logged-in user or no token, none is added.
        if (userInfo != null && userInfo.getToken() != null && original.header("token") == null) {
            builder.header("token", userInfo.getToken());
        }
        String platformId = VoiceConfig.getInstance().getPlatformId();
        if (platformId != null) {
            // header() replaces any existing platformId value instead of adding a second one.
            builder.header("platformId", platformId);
        }
        return chain.proceed(builder.build());
    }
}
