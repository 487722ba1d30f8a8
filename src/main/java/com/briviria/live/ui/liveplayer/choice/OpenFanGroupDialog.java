/*
 * Shows a centered dialog, 90% of the screen width and 70% of its height, that renders a room's
 * HTML notice in a WebView and offers login, customer service and a button for switching to
 * another live source. Neither touch nor back dismisses it; back, like the close button, finishes
 * the hosting activity. When leisuId is not "0", onViewCreated starts a request for that match's
 * event details, and the result is kept in eventInfoDetails for the switch button to pass to the
 * live player. The request listener is disposed in onDestroyView.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.EventInfoDetail;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RoomTextInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.QlLiveActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenFanGroupDialog extends DialogFragment{

    /**
     * Match id; the value "0" skips the event request and makes the switch button open
     * QlLiveActivity.
     */
    private String leisuId;
    private TextView title;
    private ImageView closeBtn;
    private WebView webView;
    private TextView loginBtn;
    private TextView customerServiceBtn;//客户服务
    private TextView qingliuBtn;
    private RoomTextInfo.RoomTextInfoBean roomTextInfoBean;
    private View view;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Set by the request's success handler; stays null until then, or when the response holds no
     * events.
     */
    private EventInfoDetailsBean eventInfoDetails;
    private OnSuccess eventInfoOnSuccess;

    public static OpenFanGroupDialog newInstance(String leisuId, RoomTextInfo.RoomTextInfoBean roomTextInfoBean){
        OpenFanGroupDialog fragment = new OpenFanGroupDialog();

        Bundle args = new Bundle();
        args.putString("leisuId",leisuId);
        args.putSerializable("roomTextInfoBean", roomTextInfoBean);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touch outside and back do not dismiss; back is handled instead by the key listener set
        // in onViewCreated.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        wlp.gravity = Gravity.CENTER;
        // Example: on a 1080 x 2340 screen the dialog is 972 x 1638 px.
        wlp.width = (int) (outMetrics.widthPixels * 0.9);
        wlp.height = (int) (outMetrics.heightPixels * 0.7);
        window.setAttributes(wlp);

        view = inflater.inflate(R.layout.dialog_open_fan_group, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            leisuId = getArguments().getString("leisuId");
            // roomTextInfoBean is required, since initView reads its title and content directly.
            roomTextInfoBean = (RoomTextInfo.RoomTextInfoBean) getArguments().getSerializable("roomTextInfoBean");
        }
        // initView must run before the event request, because it sets mContext, which the
        // OnSuccess listener is built with.
        initView();

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes the back key, and the whole activity is finished rather
                // than only the dialog.
                if(keyCode ==KeyEvent.KEYCODE_BACK){//退出键
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });

        query_event_info_detail();
    }

    private void initView() {
        mContext = getActivity();
        title = (TextView) view.findViewById(R.id.title);
        closeBtn = (ImageView) view.findViewById(R.id.closeBtn);
        webView = (WebView) view.findViewById(R.id.webView);
        loginBtn = (TextView) view.findViewById(R.id.loginBtn);
        customerServiceBtn = (TextView) view.findViewById(R.id.customerServiceBtn);
        qingliuBtn = (TextView) view.findViewById(R.id.qingliuBtn);
        //设置标题
        if (!TextUtils.isEmpty(roomTextInfoBean.getTitle())){
            title.setText(roomTextInfoBean.getTitle());
        }
        //替换所有的<img标签，并设置宽度为100%
        String content = roomTextInfoBean.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");
        //使用webView显示处理好的数据
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Single-column layout with JavaScript enabled; the transparent background lets the
        // dialog's drawable show through.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // Closing leaves the whole activity, not just the dialog.
        closeBtn.setOnClickListener(v -> {
            getActivity().finish();
        });

        loginBtn.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        });

        customerServiceBtn.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CallCenterActivity.class);
            mContext.startActivity(intent);
        });

        qingliuBtn.setOnClickListener(v -> {
            try {
                // For "0" the activity stays and QlLiveActivity opens on top; otherwise the
                // activity is finished and 500 ms later the live player opens with "0", today's
                // date as yyyy-MM-dd and whatever eventInfoDetails holds then. Any exception is
                // printed and swallowed.
                if (TextUtils.equals(leisuId, "0")) {
                    Intent intent = new Intent(mContext, QlLiveActivity.class);
                    startActivity(intent);
                } else {
                    getActivity().finish();
                    // The Handler is bound to the looper of the click thread, and the delayed task
                    // still uses mContext after finish was called.
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        IntentStart.jumpLivePlayer(mContext,"0", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")), eventInfoDetails);
                    }, 500);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * 直播间获取单场赛事信息
     */
    public void query_event_info_detail() {
        //如果传进来的是0，就不用去读取赛事信息
        if (TextUtils.equals(leisuId, "0")) {
            return;
        }
        // Fixed query of sportId 0, page 1 with 20 entries and today's date; only the match id
        // varies.
        Map<String, Object> params = new HashMap<>();
        params.put("sportId", 0);
        params.put("matchId", leisuId);
        params.put("queryDate", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        eventInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<EventInfoDetail>>(){}.getType());
                // Only the first event and its first channel are used, and that channel is marked
                // as playing. Empty lists leave eventInfoDetails or the channel untouched.
                if (netJsonBean.isSuccess()) {
                    EventInfoDetail eventInfoDetail = (EventInfoDetail) netJsonBean.getData();
                    List<EventInfoDetailsBean> eventInfoDetailsBeans = eventInfoDetail.getEventInfos().getEventInfoDetails();
                    if (eventInfoDetailsBeans != null && !eventInfoDetailsBeans.isEmpty()) {
                        eventInfoDetails = eventInfoDetailsBeans.get(0);
                        if (eventInfoDetails.getChannelInfo() != null && !eventInfoDetails.getChannelInfo().isEmpty()) {
                            eventInfoDetails.getChannelInfo().get(0).setPlay(true);
                        }
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
            }
        });
        mAnchorImpl.query_event_info_detail(params, eventInfoOnSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener exists only if the request was started, so it is null for leisuId "0".
        if (eventInfoOnSuccess != null) {
            eventInfoOnSuccess.dispose();
        }
    }
}
