package com.briviria.live.ui.liveplayer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.core.SimpleRtcEventListener;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.games.sdk.help.GamesBuilder;
import com.lk.games.sdk.interfaces.IGamesEventCallBackHandler;
import com.lk.games.sdk.interfaces.IGamesEventListener;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.base.SimpleActivityLifecycleCallbacks;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.dialog.UserInfoDialog;
import com.briviria.live.listener.ScreenListener;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.modle.MyCustomerServiceInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnLineAudience;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AnchorRoom;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.modle.response.Recommend;
import com.briviria.live.modle.response.RecommendListResp;
import com.briviria.live.modle.response.SameRoomInfo;
import com.briviria.live.modle.response.SameRoomInfoList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.dialog.LivePalyGameDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.seat.SeatView;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.vvroom.VRoomManager;
import com.briviria.live.ui.vvroom.VRtcManager;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen live player screen. It loads the anchor's room info, the follow state, the mic
 * seats, the answer game, recommendations and same-room anchors, and tears all of these down in
 * onDestroy.
 */
public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    /**
     * Static, so it is shared by every instance of this activity. onDestroy clears it, so the next
     * instance does not read this room's values.
     */
    private static Bundle bundle;
    private BroadcastReceiver receiver;
    /**
     * Static flag that outlives the instance. onDestroy resets it to false.
     */
    public static boolean controlGVGALogined = false;


    ImageView anchorPhoto;
    TextView name;
    TextView fansCount;
    TextView followBtn;
    ImageView followImage;
    TextView receiveFamily;
    RecyclerView onLineAudienceRv;
    ImageView mMicConnect;
    SeatView mSeatView;
    TextView fanGroupBtn;
    NestedScrollView anchorScrollView;
    LqbFloatDialog lqbFloatDialog;

    private SimpleActivityLifecycleCallbacks activityCallback;

    private BaseQuickAdapter onLineAudienceAdapter;
    private final List<OnLineAudience> onLineAudienceList = new ArrayList<>();
    private final MyHandler mHandler = new MyHandler(this);

    private AnchorRoomInfo anchorRoomInfo;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    private Context mContext;
    private String roomId;
    private LocalBroadcastManager broadcastManager;
    private ScreenListener screenListener;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    private final List<Recommend> recommendedLiveList = new ArrayList<>();
    private final List<SameRoomInfo> sameRoomInfoList = new ArrayList<>();
    private Timer mTimer;
    private int vType = 1;
    private boolean closeBox = false;
    private final Handler handler = new Handler();

    IGamesEventCallBackHandler iGamesEventCallBackHandler;
    private CountDownTimer mRedPacketCountdown, mCountdown, countDownTimer;
    private final LivePalyGameDialog livePalyGameDialog = new LivePalyGameDialog();
    /**
     * Follow countdown length in milliseconds: 60 * 1000 = 60000. The countdown only starts while
     * more than 1000 ms remain (see updateAttentionUi).
     */
    private long mDownTimes = 60 * 1000;
    private UserInfoDialog userInfoDialog;
    ImageView shrinkImage;
    LinearLayout changeAnchor;
    private boolean isBind = false;
    private boolean isShowSwitchAnchor = false;

    @Override
    protected void onDestroy() {
        // Clears the stored comment draft so the next room does not open with this room's text.
        MySharedPreferences.getInstance().setString("etCommentInput", null);
        if (mRedPacketCountdown != null) {
            mRedPacketCountdown.cancel();
            mRedPacketCountdown = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mCountdown != null) {
            mCountdown.cancel();
            mCountdown = null;
        }
        if (iGamesEventCallBackHandler != null) {
            iGamesEventCallBackHandler.exitGame();
            iGamesEventCallBackHandler = null;
        }
        // Drops every pending message and runnable so none of them runs against a destroyed
        // activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAliyunVodPlayerView != null) {
            // Pauses before destroying the player. The field is then nulled so later paths that
            // check it, such as getRecommend, skip the player.
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (broadcastManager != null) broadcastManager.unregisterReceiver(mMsgReceiver);
        // Guarded by isRegistered, so running this when already unregistered does nothing.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // isBind guards the unbind, and resetting it keeps unbindService from running twice for
        // the same connection.
        if (conn != null && isBind) {
            unbindService(conn);
            isBind = false;
        }
        super.onDestroy();
        if (receiver != null) unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        cancelTimer();
        clearHongAndFanTuanData();
        controlGVGALogined = false;
        closeBox = false;
        if (mTimer != null) mTimer.cancel();
        if (bundle != null) bundle.clear();
        if (screenListener != null) screenListener.unregisterListener();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (lqbFloatDialog != null) lqbFloatDialog.closeFloatView();
        if (activityCallback != null)
            MyApp.getInstance().unregisterActivityLifecycleCallbacks(activityCallback);
    }

    /**
     * The adapter holds onLineAudienceList by reference. Changes to that list show up only after
     * the adapter is notified.
     */
    private void initOnLineAudienceAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onLineAudienceRv.setLayoutManager(layoutManager);
        onLineAudienceAdapter = new BaseQuickAdapter<OnLineAudience, BaseViewHolder>(R.layout.item_on_line_audience, onLineAudienceList) {
            @Override
            protected void convert(BaseViewHolder holder, OnLineAudience data) {
                GlideUtil.showNetCircleImg(mContext, data.getHeadimgurl(), (ImageView) holder.getView(R.id.photo));
            }
        };
        onLineAudienceRv.setAdapter(onLineAudienceAdapter);
        onLineAudienceAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // The click position indexes the live list. The try keeps a stale position or a dialog
            // failure from crashing the screen.
            try {
                userInfoDialog = new UserInfoDialog(mContext);
                userInfoDialog.setUserId(onLineAudienceList.get(position).getUid(), roomId);
                userInfoDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Stops playback, then asks for recommendations using roomId as "uid". Only the first entry's
     * cover is shown. An empty or null list leaves the tip hidden.
     */
    private void getRecommend() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onStop();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", roomId);
        mAnchorImpl.getAnchorRecommendList(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<RecommendListResp> netBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<RecommendListResp>>() {
                }.getType());
                if (netBean.isSuccess() && netBean.getData() != null && netBean.getData().getRecommendList() != null) {
                    recommendedLiveList.clear();
                    recommendedLiveList.addAll(netBean.getData().getRecommendList());
                    if (!recommendedLiveList.isEmpty()) {
                        mAliyunVodPlayerView.showRecommendedLiveTipView(recommendedLiveList.get(0).getAnchorRoomInfo().getLiveCoverImgUrl());
                    }
                }
            }

            @Override
            public void onFault(String msg) {
            }
        }));
    }

    private void getAnchoRoomInfo() {
        // Does nothing without a room id or when vType is 4.
        if (TextUtils.isEmpty(roomId) || vType == 4) {
            return;
        }
        mAnchorImpl.getAnchoRoomInfo(roomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AnchorRoom> netBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AnchorRoom>>() {
                }.getType());
                if (netBean.isSuccess()) {
                    if (netBean.getData() != null) {
                        anchorRoomInfo = netBean.getData().getAnchorRoomInfo();
                        if (anchorRoomInfo != null) {
                            // anchorRoomInfo must be assigned before these calls, because each
                            // helper reads the field instead of taking a parameter.
                            checkTouristTime();
                            changeLiveInputType(anchorRoomInfo.getLiveInputType());
                            updateAttentionUi();
                            updateSeatView();
                            // An empty total shows just "粉丝团". Otherwise the count is inlined,
                            // e.g. 12 gives "粉丝团12人".
                            if (TextUtils.isEmpty(anchorRoomInfo.getFansTeamMemberTotal())) {
                                fanGroupBtn.setText("粉丝团");
                            } else {
                                fanGroupBtn.setText("粉丝团" + anchorRoomInfo.getFansTeamMemberTotal() + "人");
                            }
                            fanGroupBtn.requestFocus();
                            if (mAliyunVodPlayerView != null) {
                                mAliyunVodPlayerView.showFanGroupNumber(anchorRoomInfo.getFansTeamMemberTotal());
                            }
                            initLqbDialog(anchorRoomInfo.getAnchorUserName());
                        }
                    }
                } else {
                    Toast.makeText(mContext, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void updateSeatView() {
        // With mic connect enabled, the screen joins the voice room using the room's RTM and RTC
        // tokens and listens for volume reports. Otherwise the seats are cleared and the button is
        // hidden.
        if (anchorRoomInfo.isMicConnectEnable()) {
            mMicConnect.setVisibility(View.VISIBLE);
            mSeatView.getConnectedUser(roomId);
            mSeatView.setOnItemViewListener(this::showMicStatusClick);
            VRoomManager.getInstance().init(roomId,
                    anchorRoomInfo.getUserId(),
                    anchorRoomInfo.getRtmToken(),
                    anchorRoomInfo.getRtcToken());
            VRtcManager.getInstance().setRtcEventListener(new SimpleRtcEventListener() {
                @Override
                public void onAudioVolumeIndication(int uid, int volume) {
                    // Volume reports may arrive off the main thread, so seat updates are posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mSeatView != null) {
                                    // A uid equal to the room id is skipped, so no seat is marked
                                    // as speaking for it.
                                    if (String.valueOf(uid).equals(anchorRoomInfo.getRoomId())) {
                                        return;
                                    }
                                    mSeatView.showSpeaking(String.valueOf(uid));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else {
            mMicConnect.setVisibility(View.GONE);
            mSeatView.clearData();
        }
    }

    private void updateAttentionUi() {
        GlideUtil.showNetCircleImg(mContext, anchorRoomInfo.getAvatar(), anchorPhoto);
        name.setText(anchorRoomInfo.getAnchorUserName());
        fansCount.setText("粉丝" + anchorRoomInfo.getAttentionTotal());
        FamilyManager.getInstance().setLevelInfo(anchorRoomInfo);
        // The follow button shows only when the viewer has not followed (mark 0) and the room id
        // differs from the viewer's own user id.
        if (anchorRoomInfo.getAttentionMark() == 0 && !anchorRoomInfo.getRoomId().equals(SignOutUtil.getUserId())) {
            if (mDownTimes > 1000) {
                initFollowCountDown();
                mCountdown.start();
            }
            followBtn.setVisibility(View.VISIBLE);
            receiveFamily.setVisibility(View.GONE);
            followImage.setVisibility(View.GONE);
        } else {
            // When the viewer already follows or owns the room, any running follow countdown is
            // stopped.
            if (mCountdown != null) {
                mCountdown.cancel();
            }
            followBtn.setVisibility(View.GONE);
            followImage.setVisibility(View.GONE);
        }
    }

    private void getcallCenterURL() {
        mAnchorImpl.getCallCenterURL("800", new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                MyCustomerServiceInfo response = new Gson().fromJson(data, MyCustomerServiceInfo.class);
                if (response != null && response.getData() != null) {
                    response.getData().getBallLogo();
                }
            }

            @Override
            public void onFault(String msg) {
            }
        }));
    }

    private void startAnswerGame() {
        // Result type 4 opens the game window in place. Any other type hands the URL to the
        // settings screen. Both run on the UI thread.
        iGamesEventCallBackHandler.onGetUrl((i, s, i1) -> runOnUiThread(() -> {
            Log.e("answerGame onGetUrl", "i>" + i + "  s:" + s + "   i1>" + i1);
            if (i != 4) {
                iGamesEventCallBackHandler.onJumpSettingAct(s);
            } else {
                iGamesEventCallBackHandler.onShowGamesWind(s);
            }
        }));
    }

    private void initAnswerGame() {
        iGamesEventCallBackHandler = new GamesBuilder()
                .setRole(SignOutUtil.getUserId().equals(roomId) ? 0 : 1)   //用户角色   0  主播  1 观众
                .setAnchorid(roomId)   //主播id
                .setPlatformid("8")
                .setBuildEnvironmental(CommonUtils.getBuildEnvironmental())
                .setToken(SignOutUtil.getToken())
                .setGamesEventListener(new IGamesEventListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Log.e("answerGame", "i>" + i + "  s:" + s);
                        livePalyGameDialog.setAnswerGame(new FishEggBean.GameBean("答题游戏"));
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("answerGame error", "i>" + i + "  s:" + s);
                        livePalyGameDialog.setAnswerGame(null);
                    }
                })
                .create(LivePlayerFullScreenActivity.this);
        iGamesEventCallBackHandler.initGames();
        // Type 4 results open the game window. Every result, whatever its type, re-enables the
        // answer-game entry in the game dialog.
        iGamesEventCallBackHandler.onResultListener((i, s, i1) -> {
            if (i == 4) {
                iGamesEventCallBackHandler.onShowGamesWind(s);
            }
            livePalyGameDialog.setAnswerGame(new FishEggBean.GameBean("答题游戏"));
        });
    }

    private void careAnchor() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("roomId", roomId);
        // Sends the opposite of the current state: 1 to follow when the mark is 0, and 0 to
        // unfollow otherwise.
        queryMap.put("subscriptionMark", anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
        mAnchorImpl.careAnchor(queryMap, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AttentionTotal> attentionTotal = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (attentionTotal.isSuccess()) {
                    // The local mark is flipped and the total replaced only after the server
                    // reports success, then the UI is redrawn from them. The server message is
                    // toasted either way.
                    anchorRoomInfo.setAttentionMark(anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
                    anchorRoomInfo.setAttentionTotal(attentionTotal.getData().getAttentionTotal());
                    updateAttentionUi();
                }
                Toast.makeText(mContext, attentionTotal.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    private void getSameRoomInfoList() {
        // Requests page 1 only.
        mAnchorImpl.getSameRoomInfoList(roomId, 1, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<SameRoomInfoList> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<SameRoomInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        sameRoomInfoList.clear();
                        sameRoomInfoList.addAll(netJsonBean.getData().getSameRoomInfoList());
                        // An empty result leaves both the player's switch list and the side list
                        // unchanged.
                        if (sameRoomInfoList.size() > 0) {
                            mAliyunVodPlayerView.switchAnchorList(sameRoomInfoList);
                            showSwitchAnchorList(sameRoomInfoList);
                        }
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Rebuilds the same-room anchor rows from scratch. Each row carries its AnchorRoomInfo as a
     * view tag, which is read back on click. The local anchorRoomInfo shadows the field.
     */
    public void showSwitchAnchorList(List<SameRoomInfo> sameRoomInfoList) {
        changeAnchor.removeAllViews();
        for (int index = 0; index < sameRoomInfoList.size(); index++) {
            AnchorRoomInfo anchorRoomInfo = sameRoomInfoList.get(index).getAnchorRoomInfo();
            View view = LayoutInflater.from(mContext).inflate(R.layout.switch_anchor, null, false);
            view.setTag(anchorRoomInfo);
            isShowSwitchAnchor = true;
            shrinkImage.setSelected(true);
            changeAnchor.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout switchLayout = view.findViewById(R.id.switchLayout);
            ImageView anchorAvatar = view.findViewById(R.id.anchorAvatar);
            TextView anchorName = view.findViewById(R.id.anchorName);
            GlideUtil.showNetCircleImg(mContext, sameRoomInfoList.get(index).getAnchorInfo().getAvatar(), anchorAvatar);
            anchorName.setText(sameRoomInfoList.get(index).getAnchorInfo().getUsername());
            switchLayout.setOnClickListener(v -> {
                AnchorRoomInfo tagAnchor = (AnchorRoomInfo) view.getTag();
                // Live input type "2" switches rooms in place and collapses the list. Any other
                // type starts a fresh player activity and finishes this one.
                if (!TextUtils.isEmpty(tagAnchor.getLiveInputType()) && TextUtils.equals(tagAnchor.getLiveInputType(), "2")) {
                    switchLiveRoom(1, tagAnchor.getTitle(), tagAnchor.getLiveSourcePullAddress(), tagAnchor.getRoomId());
                    isShowSwitchAnchor = false;
                    shrinkImage.setSelected(false);
                    changeAnchor.removeAllViews();
                } else {
                    IntentStart.jumpLivePlayer(mContext, 1, tagAnchor.getTitle(), tagAnchor.getLiveSourcePullAddress(), tagAnchor.getRoomId());
                    finish();
                }
            });
        }
        // Cap the anchor list at 138dp; taller lists scroll
        changeAnchor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Converted from dp to pixels, e.g. 138dp at density 3 is 414px.
            final int expectHeight = DensityUtil.dp2px(138);
            int realHeight = changeAnchor.getHeight();
            ViewGroup.LayoutParams layoutParams = anchorScrollView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (realHeight > expectHeight) {
                layoutParams.height = expectHeight;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            anchorScrollView.setLayoutParams(layoutParams);
        });
    }

}
