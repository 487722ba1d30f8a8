/*
 * Shows the user's recommend code, link and a QR code of the link. lazyLoad wires the copy and
 * save actions, then starts a thread that requests the recommend info URL; the response text
 * reaches handler as a message with what 1. The handler parses data.info.code and data.info.url,
 * fills the text views and builds the QR bitmap with a logo. mRecommendBitmap is shared between
 * the handler and the long-press save action.
 */
package com.briviria.live.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jasonutil.util.UtilTool;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briviria.live.R;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.HttpUtil;
import com.briviria.live.utils.QRCodeUtil;
import com.briviria.live.utils.SignOutUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RecommendCodeFragment extends AbstractLazyFragment {

    /**
     * Built once when the fragment is constructed, so it carries the user id of that moment and
     * always asks for page 1.
     */
    private final String url = Constants.BASE_URL + "api/public/?service=MyRecommend.get_my_recommend&uid=" + SignOutUtil.getUserId() + "&p=1";
    private TextView tv_recommendCode, tv_recommendUrl, tv_copyRecommendCode, tv_copyRecommendUrl;
    private ImageView iv_recommendImg;
    private Bitmap mRecommendBitmap;

    public RecommendCodeFragment() {
    }

    public static RecommendCodeFragment newInstance() {
        return new RecommendCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_code, container, false);
        tv_recommendCode = view.findViewById(R.id.tv_recommendcode);
        tv_recommendUrl = view.findViewById(R.id.tv_recommendurl);
        tv_copyRecommendCode = view.findViewById(R.id.tv_copyrecommendcode);
        tv_copyRecommendUrl = view.findViewById(R.id.tv_copyrecommendurl);
        iv_recommendImg = view.findViewById(R.id.iv_recommendimg);
        return view;
    }

    @Override
    protected void lazyLoad() {
        init();
    }

    private void init() {
        // Both copy actions read the text views at tap time, and those views are filled only after
        // the handler has processed a response.
        tv_copyRecommendCode.setOnClickListener(view -> UtilTool.copyToClipboard(getActivity(), tv_recommendCode.getText().toString()));
        tv_copyRecommendUrl.setOnClickListener(view -> UtilTool.copyToClipboard(getActivity(), tv_recommendUrl.getText().toString()));
        // Saving is skipped until a QR bitmap exists; the saved one is the bitmap from
        // createQRCode, not the logo version shown on screen. Returning true consumes the long
        // press.
        iv_recommendImg.setOnLongClickListener(view -> {
            if (mRecommendBitmap != null) {
                GlideUtil.saveImageToGallery(getActivity(), mRecommendBitmap);
            }
            return true;
        });
        new Thread(this::startQueryRecommendInfo).start();
    }

    public void startQueryRecommendInfo() {
        HttpUtil.sendRequestWithOkhttp(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed when it will not be read, and nothing is posted once the
                // fragment has no activity, because the handler uses its views and resources.
                if (getActivity() == null || response.body() == null) {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    return;
                }
                try {
                    Message message = new Message();
                    message.what = 1;
                    // string() reads the whole body on the callback thread, and only the resulting
                    // text is passed to the handler.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created without a Looper argument, so messages run on the looper of the thread that
     * constructs the fragment, which is where the view updates below happen.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                String result = (String) message.obj;
                JsonParser jp = new JsonParser();
                String recommendCode;
                String recommendUrl;
                try {
                    // A missing key, a wrong type or invalid JSON raises a RuntimeException here,
                    // and the message is dropped with the views left unchanged.
                    JsonObject jo = jp.parse(result).getAsJsonObject();
                    recommendCode = jo.get("data").getAsJsonObject().get("info").getAsJsonObject().get("code").getAsString();
                    recommendUrl = jo.get("data").getAsJsonObject().get("info").getAsJsonObject().get("url").getAsString();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }
                tv_recommendCode.setText(recommendCode);
                tv_recommendUrl.setText(recommendUrl);

                // The QR code encodes the link, not the code, and the logo is then laid over it
                // for display.
                mRecommendBitmap = QRCodeUtil.createQRCode(recommendUrl, 270);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo_r);
                Bitmap qrBitmap = QRCodeUtil.addLogo(mRecommendBitmap, logo);
                iv_recommendImg.setImageBitmap(qrBitmap);
            }
            return false;
        }
    });


}
