package com.briviria.live.ui.liveplayer;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.modle.GetRoomType;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.MessageHorizontalAdapter;
import com.briviria.live.ui.chatroom.MyLinearLayoutManager;
import com.briviria.live.ui.dialog.MicInviteDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.seat.SeatView;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.LiveToolView;
import com.briviria.live.ui.vvroom.VRoomManager;
import com.briviria.live.ui.vvroom.event.VoiceMessageEvent;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.callback.OnBarrageLayout;
import com.sunsta.bear.entity.Barrage;
import com.sunsta.bear.faster.LADateTime;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.layout.INABarrageView;
import com.sunsta.bear.layout.INADragLayout;
import com.sunsta.bear.model.adapter.BarrageDataAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    private Context mContext;

    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    private boolean isHorizontalOrVertical = false;

    private INADragLayout hongRelative1;


    private INADragLayout dragLayoutNotice;

    private Timer mTimer;

    private final MyHandler mHandler = new MyHandler(this);

    private final List<HongMode> hongMode = new ArrayList<>();

    public static List<ReplyNoticeMode> rbNoticeList = new ArrayList<>();

    private int vType = 1;

    private String roomId;

    private String type;
    private String guardHeadUrl = "";
    private String guardName = "";
    private String guardGifName = "";
    private String title = "";

    public static boolean controlGVGALogined = false;

    RelativeLayout rl_pay_room;
    TextView tv_pay_room_content;
    private long mDownTimes = 60 * 1000;
    private CountDownTimer mCountdown;


    private boolean showChat = true;
    RelativeLayout rlGuard;
    private LoadingProgressDialog dialog;
    private List<Message> msgList = new ArrayList<>();
    private RecyclerView.Adapter msgAdapter;
    private MyLinearLayoutManager layoutManager;

    public boolean isShowChat() {
        return showChat;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }


    private LocalBroadcastManager broadcastManager;
    private boolean isBroadcasting = false;
    ImageView mMicConnect;
    LiveToolView liveToolView;
    SeatView mSeatView;
    private AnchorRoomInfo anchorRoomInfo;
    RecyclerView horizontalRecyclerView;

    private void getHorizontalView(RecyclerView horizontalRecyclerView) {
        // When the player view is missing, the RecyclerView is not stored and nothing is set up.
        if (mAliyunVodPlayerView == null) return;
        this.horizontalRecyclerView = horizontalRecyclerView;
        if (horizontalRecyclerView == null) return;
        // The flag keeps the local broadcast receiver from being registered twice when this is
        // called again.
        if (!isBroadcasting) {
            Log.e("isBroadcasting", "isBroadcasting11");
            receiveMsg();
        }
        this.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MessageHorizontalAdapter(this, msgList, roomId);
        layoutManager = new MyLinearLayoutManager(this);
        this.horizontalRecyclerView.setLayoutManager(layoutManager);
        this.horizontalRecyclerView.setAdapter(msgAdapter);
        // This is posted only after the adapter is attached.
        EventBus.getDefault().post(new MessageEvent(51));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceMessageEvent eventMessage) {
        // VRoomManager.mRtcStatus and the mic icon are kept in step. Here 0 is idle, 1 is
        // applying, 2 is connected, 3 is muted by the anchor and 4 is set by 771, and each case
        // sets both.
        switch (eventMessage.getEventType()) {
            case 514://同意申请
                ToastUtils.show(mContext, "连麦申请已被接受");
                VRoomManager.mRtcStatus = 2;
                mMicConnect.setImageResource(R.mipmap.icon_mic_connect);
                mSeatView.getConnectedUser(roomId);
                break;
            case 515://请求连麦
                // anchorRoomInfo must already be loaded when an invite arrives. The dialog cannot
                // be cancelled, so the user has to answer it.
                MicInviteDialog dialog = MicInviteDialog.newInstance(roomId, anchorRoomInfo.getAvatar(), anchorRoomInfo.getAnchorUserName());
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "MicInviteDialog");
                break;
            case 516:
                VRoomManager.mRtcStatus = 2;
                mMicConnect.setImageResource(R.mipmap.icon_mic_connect);
                mSeatView.getConnectedUser(roomId);
                break;
            case 517:
            case 519:
            case 520://连麦关闭
                mSeatView.getConnectedUser(roomId);
                VRoomManager.mRtcStatus = 0;
                mMicConnect.setImageResource(R.mipmap.icon_mic_normal);
                break;
            case 518://申请连麦中
                VRoomManager.mRtcStatus = 1;
                mMicConnect.setImageResource(R.mipmap.icon_mic_applying);
                break;
            case 768://更新麦位
                // The seat refresh runs one second later on mHandler, so exitOrResetHong drops it
                // if it has not run yet.
                mHandler.postDelayed(() -> mSeatView.getConnectedUser(roomId), 1000);
                break;
            case 769://连麦封麦
                ToastUtils.show(mContext, "你已被主播封麦");
                VRoomManager.mRtcStatus = 3;
                mMicConnect.setImageResource(R.mipmap.icon_mic_ban);
                break;
            case 770://连麦解麦
                ToastUtils.show(mContext, "你已被主播开麦");
                VRoomManager.mRtcStatus = 2;
                mMicConnect.setImageResource(R.mipmap.icon_mic_connect);
                break;
            case 771:
                VRoomManager.mRtcStatus = 4;
                mMicConnect.setImageResource(R.mipmap.icon_mic_ban);
                break;
            case 772:
                VRoomManager.mRtcStatus = 2;
                mMicConnect.setImageResource(R.mipmap.icon_mic_connect);
                break;
            default:
                break;
        }

    }


    private void receiveMsg() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("msg_action");
        broadcastManager.registerReceiver(mMsgReceiver, intentFilter);
        isBroadcasting = true;
    }

    private void iniGetRoomType(String roomId) {
        if (vType == 4) {//如果是语音聊天室，不调用
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.getRoomType(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                GetRoomType roomtype = new Gson().fromJson(result, GetRoomType.class);
                if (roomtype != null && roomtype.getData() != null) {
                    // Status 0 means a free room and nothing changes. Status 1 shows the pay
                    // overlay and starts its timer. Status 4 ends the watch, closes this screen
                    // and opens login. Any other status is ignored.
                    if (roomtype.getData().getStatus() == 0) {
                        //免费直播间
                    } else if (1 == roomtype.getData().getStatus()) {
                        //付费直播间 需要用户付费,才可观看
                        rl_pay_room.setVisibility(View.VISIBLE);
                        rl_pay_room.setClickable(true);
                        // The coin amount is shown in red inside the HTML-formatted prompt.
                        Spanned centerContent = Html.fromHtml("该房间为付费房间,是否支付<font color=\"#FF0000\">" + roomtype.getData().getCoin() + "</font>宝石?");
                        tv_pay_room_content.setText(centerContent);
                        payRoomtimer.start();
                    } else if (4 == roomtype.getData().getStatus()) {
                        //需要登录
                        FamilyManager.getInstance().finishWatch();
                        finish();
                        IntentStart.starLogin(mContext);
                    }
                }

            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    private void coinForUser(String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.deductionCoinForUser(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                GetRoomType deductionCoin = new Gson().fromJson(result, GetRoomType.class);
                if (deductionCoin != null && !TextUtils.isEmpty(deductionCoin.getCode())) {
                    // The pay overlay is hidden and its timer stopped only when the code equals
                    // "success". On any other code the overlay stays and the server message is
                    // shown.
                    if ("success".equals(deductionCoin.getCode())) {
                        cancelTimer();
                        rl_pay_room.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(deductionCoin.getMsg())) {
                            // The fixed success text is shown only when the server returned a
                            // non-empty message.
                            ToastUtils.show(mContext, "付费成功！");
                        }
                    } else {
                        if (!TextUtils.isEmpty(deductionCoin.getMsg())) {
                            ToastUtils.show(mContext, deductionCoin.getMsg());
                        }
                    }

                }

            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void cancelTimer() {
        // Setting the timer to null makes repeated calls do nothing.
        if (payRoomtimer != null) {
            payRoomtimer.cancel();
            payRoomtimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCountdown != null) {
            if (mDownTimes > 1) {
                mCountdown.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void exitOrResetHong() {
        // rbNoticeList is static, so clearing it also clears it for any other instance of this
        // screen.
        if (rbNoticeList != null) {
            rbNoticeList.clear();
        }
        if (mHandler != null) {
            // Passing null removes every pending callback and message, including delayed seat
            // refreshes.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void showBarrageNotice(String content, int id) {
        dragLayoutNotice.setVisibility(View.VISIBLE);
        mBarrageHongView.setVisibility(View.VISIBLE);
        Barrage barrage = new Barrage(id, "text", content);
        barrage.setBackground(R.mipmap.drawable_tanmu_top_more);
        barrage.setBarrageHeight(R.dimen.an_dimen_barrage_hong);
        barrage.setFillBarrageWidth(true);
        // The views are made visible even when the adapter is missing, in which case nothing is
        // queued.
        if (mBarrageDataHongAdapter != null) {
            mBarrageDataHongAdapter.addBarrage(barrage);
        }
    }

    private void showFanDanmu(boolean isFanEntry, String name, String link, int level) {
        String avatar = link;
        // A relative link loses its first character and gets BASE_URL in front. Example: "/a.png"
        // becomes BASE_URL + "a.png". Links starting with http: or https: are used as they are.
        if (!TextUtils.isEmpty(link) && !link.startsWith("http:") && !link.startsWith("https:")) {
            avatar = Constants.BASE_URL + avatar.substring(1);
        }
        LaLog.d("hong==turn link=" + avatar);
        String turnCount = name;
        // name must not be null. Names longer than 12 characters are cut to 12 and followed by
        // "...". For example, a 15-character name shows its first 12 characters plus "...".
        if (turnCount.length() > 12) {
            turnCount = turnCount.substring(0, 12) + "...";
        }
        Barrage barrage = new Barrage(1, turnCount + "...进入直播间");
        if (isFanEntry) {
            barrage.setContent(turnCount + "进入了直播间");
            barrage.setBarrageLayout(R.layout.item_level_set_animation_fans);
        } else {
            barrage.setGifIvId(CommonUtils.getLiveLevelGifIcon(String.valueOf(level)));
            barrage.setContent("骑着" + CommonUtils.getLiveLevelContent(String.valueOf(level)) + "驾临直播间");
            barrage.setBarrageLayout(R.layout.item_level_set_animation);
        }
        // In full screen a fan entry shows no user name. Every other case shows the shortened
        // name.
        if (isFanEntry && isHorizontalOrVertical) {
            //粉丝全屏需要判空信息，非全屏正常显示
            barrage.setUserName("");
        } else {
            barrage.setUserName(turnCount);
        }
        barrage.setType("image_text");
        barrage.setHoverTime(4000);
        barrage.setBackground(CommonUtils.getLiveLevelBackground(isFanEntry, String.valueOf(level), isHorizontalOrVertical));
        barrage.setHoverRecoil(true);
        // In full screen the horizontal view and layout are used, and this overrides the layout
        // chosen above. Only one of the two barrage views is visible at a time. The avatar is set
        // only in the non-full-screen branch.
        if (isHorizontalOrVertical) {
            barrage.setBarrageLayout(R.layout.item_level_set_animation_h);
            mBarrageFanViewh.setVisibility(View.VISIBLE);
            mBarrageFanViewh.bringToFront();
            mBarrageFanView.setVisibility(View.INVISIBLE);
            barrage.setBarrageHoverSpeed(1800L);
        } else {
            mBarrageFanView.setVisibility(View.VISIBLE);
            mBarrageFanView.bringToFront();
            mBarrageFanViewh.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(link)) {
                barrage.setCircleIvId(R.mipmap.icon_avatar);
            } else {
                barrage.setCircleLink(avatar);
            }
        }

        // Barrages are queued only when this preference reads false. When it is true the views are
        // still switched, but nothing is added.
        boolean isShow = SPUtils.getInstance().getBoolean("key_danmu_open");
        if (!isShow) {
            if (isHorizontalOrVertical) {
                mBarrageDataFanAdapterh.addBarrage(barrage, new OnBarrageLayout() {
                    @Override
                    public View barrageLayout(View itemView, Barrage barrageEntity) {
                        return mBarrageDataFanAdapterh.loadBarrageData(itemView, barrageEntity);
                    }
                });
            } else {
                mBarrageDataFanAdapter.addBarrage(barrage, new OnBarrageLayout() {
                    @Override
                    public View barrageLayout(View itemView, Barrage barrageEntity) {
                        return mBarrageDataFanAdapter.loadBarrageData(itemView, barrageEntity);
                    }
                });
            }
        }
    }

    private BarrageDataAdapter mBarrageDataFanAdapter;
    private BarrageDataAdapter mBarrageDataFanAdapterh;
    private INABarrageView mBarrageFanView;
    private INABarrageView mBarrageFanViewh;
    private BarrageDataAdapter mBarrageDataHongAdapter;
    private INABarrageView mBarrageHongView;

    private void onItemBarrageClick(int position) {
        if (rbNoticeList.size() <= 0) {
            LaLog.d("onItemBarrageClick--弹幕数据长度=0---");
            return;
        }

        // position must be a valid index into the shared static list. Only the empty case is
        // checked.
        ReplyNoticeMode rbNoticeMode = rbNoticeList.get(position);

        String type = rbNoticeMode.getType();
        if (TextUtils.isEmpty(type)) {
            LaLog.d("onItemBarrageClick--弹幕Type关键数为空---");
            return;
        }
        controlGVGALogined = false;
        // The list is cleared before navigating, so a second click finds it empty and returns. The
        // local rbNoticeMode is still usable after the clear.
        rbNoticeList.clear();
        if (type.equals("2") || type.equals("4")) {
            //App内跳转
            ReplyNoticeMode.ExtendMode rbExtendMode = rbNoticeMode.getExtend();
            LaLog.d("onItemBarrageClick--app内跳转 = rbExtendMode " + rbExtendMode.toString());
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.fouceLandScreen();
            }

            String liveuid = rbExtendMode.getLiveuid();
            rbExtendMode.getIslive();
            String pullUrl = rbExtendMode.getPull();
            String roomTitle = rbExtendMode.getTitle();
            // The timer is cancelled and the red packet and fan data are cleared before the room
            // changes, so nothing from the old room carries over.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            clearHongAndFanTuanData();
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getmHorizontalControlView() != null) {
                mAliyunVodPlayerView.getmHorizontalControlView().updateTitle(roomTitle);
            }
            // An input type of "2" switches rooms inside this activity. Any other value starts a
            // fresh player screen and closes this one.
            if (!TextUtils.isEmpty(rbExtendMode.getLive_input_type()) && TextUtils.equals(rbExtendMode.getLive_input_type(), "2")) {
                switchLiveRoom(1, roomTitle, pullUrl, liveuid);
            } else {
                IntentStart.jumpLivePlayer(mContext, 1, roomTitle, pullUrl, liveuid);
                finish();
            }
        } else if (type.equals("1") || type.equals("3")) {
            //网页跳转
            String appLink = rbNoticeMode.getApp_link();
            LaLog.d("onItemBarrageClick--网页跳转  appLink= " + appLink);
            if (TextUtils.isEmpty(appLink)) {
                return;
            }

            IntentStart.startBrowser(this, appLink);

        } else {
            LaLog.d("onItemBarrageClick--保留的Type类型 = ");
            return;
        }
    }

    private void addNotifyHongAdapter(HongMode rbModel) {
        long currentTimeStamp = LADateTime.getInstance().getCurrentTimeStamp();
        long sendTimeStamp = rbModel.getSendTime();
        long differenceTime = currentTimeStamp - sendTimeStamp;
        // The skew (local minus server send time) is saved as "fixServerTime" on every incoming
        // packet, so the last packet received wins.
        SPUtils.getInstance().putLong("fixServerTime", differenceTime);

        //检查是否过期的时候，需要加上差值
        long curTime = LADateTime.getInstance().getCurrentTimeStamp() - differenceTime;
        // curTime approximates the server clock: the local time minus the skew just measured.
        // Example: local now 10,000, sendTime 9,000, so the skew is 1,000 and curTime is about
        // 9,000. A positive diff means the red packet has not started yet.
        long diff = rbModel.getStartTime() - curTime;
        if (diff > 0) {
            turnHongList(rbModel);
        } else if (rbModel.getStartTime() < sendTimeStamp && rbModel.getEndTime() > sendTimeStamp) {
            turnHongList(rbModel);
        } else {
            LaLog.d("hong---红包已经过期=" + diff);
        }
        // This runs even when the packet was dropped, so the red packet layout is made visible
        // either way.
        hongSequence();
    }

    /**
     * 红包排序  按照抢红包的结束时间
     */
    private void hongSequence() {
        // List.sort needs API 24. On older devices the list stays in arrival order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Ascending by end time, so the packet that ends soonest comes first.
            hongMode.sort((o1, o2) -> Double.compare(o1.getEndTime(), o2.getEndTime()));
        }
        hongRelative1.setVisibility(View.VISIBLE);
    }

    private void turnHongList(HongMode rbModel) {
        // contains and indexOf depend on how HongMode defines equality. A matching entry gets one
        // more detail row and its count is set to the number of detail rows.
        if (hongMode.contains(rbModel)) {
            int index = hongMode.indexOf(rbModel);
            HongMode rbModel1 = hongMode.get(index);
            List<HongDetailMode> listHong = rbModel1.getHongDetailMode();

            HongDetailMode rongModel = new HongDetailMode();
            // The timestamps come from the stored entry, while the send-log id comes from the
            // incoming packet.
            rongModel.setStartTimeStamp(rbModel1.getStartTime());
            rongModel.setEndTimeStamp(rbModel1.getEndTime());
            rongModel.setSendTimeStamp(rbModel1.getSendTime());
            rongModel.setRedSendLogIDS(rbModel.getRedSendLogId());
            listHong.add(rongModel);
            hongMode.get(index).setHongDetailMode(listHong);
            hongMode.get(index).setHongNumber(listHong.size());
        } else {
            List<HongDetailMode> hongModels = new ArrayList<>();
            HongDetailMode rongModel = new HongDetailMode();
            rongModel.setStartTimeStamp(rbModel.getStartTime());
            rongModel.setEndTimeStamp(rbModel.getEndTime());
            rongModel.setSendTimeStamp(rbModel.getSendTime());
            rongModel.setRedSendLogIDS(rbModel.getRedSendLogId());
            hongModels.add(rongModel);
            rbModel.setHongDetailMode(hongModels);
            hongMode.add(rbModel);
        }
    }

    public String getGuardHeadUrl() {
        return guardHeadUrl;
    }

    public void setGuardHeadUrl(String guardHeadUrl) {
        this.guardHeadUrl = guardHeadUrl;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getGuardGifName() {
        return guardGifName;
    }

    public void setGuardGifName(String guardGifName) {
        this.guardGifName = guardGifName;
    }

    public void setGuardVisible(int guardType) {
        setGuardName("");
        setGuardHeadUrl("");
        setGuardGifName("");
        rlGuard.setVisibility(View.VISIBLE);
        rlGuard.setVisibility(View.GONE);
        liveToolView.showOrHideGuard(true);

    }
}
