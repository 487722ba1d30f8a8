package com.lk.superclub;

import com.lk.superclub.utils.RetrofitUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpDebugTest {
    @Test
    public void t() throws Exception {
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("music/getByPage", "{\"code\":1,\"data\":{\"list\":[]}}");
        System.out.println("BASE " + com.lk.superclub.utils.RetrofitClient.getRetrofitClient().getRetrofit().baseUrl());
        try {
            System.out.println("GOT " + new com.google.gson.Gson().toJson(RetrofitUtils.getService().getMusicNewestList(RetrofitUtils.getRequestBody(new JSONObject())).blockingFirst()));
        } catch (Throwable e) { e.printStackTrace(System.out); }
    }
}
