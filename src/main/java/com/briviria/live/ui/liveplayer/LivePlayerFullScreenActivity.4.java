package com.briviria.live.ui.liveplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.FollowAnchorDialog;
import com.briviria.live.dialog.GuardDialog;
import com.briviria.live.dialog.HotLiveDialog;
import com.briviria.live.dialog.LivePlayerBottomDialog;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.dialog.RoomGiftDialog;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.modle.RetrofitHelper;
import com.briviria.live.modle.adapter.RecyclerViewAdapter;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.dialog.LivePalyGameDialog;
import com.briviria.live.ui.dialog.MicApplyDialog;
import com.briviria.live.ui.dialog.MicConnectDialog;
import com.briviria.live.ui.dialog.MicConnectFansDialog;
import com.briviria.live.ui.dialog.MicInteractiveDialog;
import com.briviria.live.ui.liveplayer.choice.BigLuckDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.choice.HelpDialog;
import com.briviria.live.ui.liveplayer.choice.LiveBroadcastDialog;
import com.briviria.live.ui.liveplayer.choice.LiveGuessDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWebViewDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWorldCupDialog;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.briviria.live.ui.vvroom.VRoomManager;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.HthRecommendUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.layout.INABarrageView;
import com.sunsta.bear.model.adapter.BarrageDataAdapter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity that drives the full-screen live player screen.
 */
public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    //Room video playback address
    private String pullUrl;

    //---------------------房间信息----------------
    private String roomId;

    private AnchorRoomInfo anchorRoomInfo;

    LinearLayout anchorLayout;
    Button btn_pay_room_cancel;
    Button btn_pay_room_confirm;
    LinearLayout changeAnchor;
    ImageView closeBtn1;
    ImageView currLine;
    private LoadingProgressDialog dialog;
    TextView followBtn;
    HelpDialog helpDialog;
    ImageView helperBtn;
    TextView hotLiveView;
    LinearLayout liveBottomLayout;
    ImageView liveBroadcast;
    LiveRoomWebViewDialog liveRoomWebViewDialog;
    LiveRoomWorldCupDialog liveRoomWorldCupDialog;
    LqbFloatDialog lqbFloatDialog;
    private RecyclerViewAdapter mAdapter;
    private BarrageDataAdapter mBarrageDataFanAdapter;
    private BarrageDataAdapter mBarrageDataHongAdapter;
    private INABarrageView mBarrageFanView;
    private INABarrageView mBarrageFanViewh;
    private INABarrageView mBarrageHongView;
    ImageView playGame;
    RelativeLayout rlGuard;
    ImageView sendGiftBtn;
    ImageView shrinkImage;
    TextView tv_pay_room_time;
    private int vType = 1;
    private String title = "";
    private boolean isBind = false;
    private boolean isShowSwitchAnchor = false;

    /**
     * Reset to false on every resume.
     */
    public boolean isLmMark = false;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    private GuardDialog guardDialog;

    private final LivePalyGameDialog livePalyGameDialog = new LivePalyGameDialog();

    /**
     * This list is static and shared by every instance of this screen.
     */
    public static List<ReplyNoticeMode> rbNoticeList = new ArrayList<>();

    public int orientation;

    private int headInfoHeight;


    private boolean on_off_backstage_play;


    private Context mContext;


    private final List<HongMode> hongMode = new ArrayList<>();


    private final List<HongDetailMode> hongDetails = new ArrayList<>();


    /**
     * The type is set to "localSource" just before it is checked, so the branch always runs; a
     * null pullUrl becomes an empty URL. PlayParameter fields are static, so the URL stays visible
     * after this screen closes.
     */
    private void setPlaySource() {
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        PlayParameter.PLAY_PARAM_URL = pullUrl == null ? "" : pullUrl;

        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);

            urlSource.setTitle(title != null ? title : "");

            int maxDelayTime = 5000;
            //artp streams use a much lower max delay
            if (PlayParameter.PLAY_PARAM_URL.startsWith("artp")) {
                maxDelayTime = 100;
            }

            if (mAliyunVodPlayerView != null) {
                // The config is read, changed and written back before setLocalSource, so the new
                // source plays with this delay and SEI on. With no player view, the source is
                // built but never used.
                PlayerConfig mPlayerConfig = mAliyunVodPlayerView.getPlayerConfig();
                mPlayerConfig.mMaxDelayTime = maxDelayTime;
                mPlayerConfig.mEnableSEI = true;
                mAliyunVodPlayerView.setPlayerConfig(mPlayerConfig);
                mAliyunVodPlayerView.setLocalSource(urlSource);
                mAliyunVodPlayerView.hideRecommendedLiveView();
            }

        }
    }


    /**
     * Any value other than exactly "2", including null or empty, reopens the regular player with
     * the same type, title, URL and room, then closes this screen. Only "2" keeps full screen.
     */
    private void changeLiveInputType(String data) {
        if(TextUtils.isEmpty(data)||!TextUtils.equals(data,"2")){
            IntentStart.jumpLivePlayer(mContext,vType,title,pullUrl,roomId);
            finish();
        }
    }

    public void showLuckDialog(){
        FragmentManager fm = getSupportFragmentManager();
        BigLuckDialog bigLuckDrawDialog = BigLuckDialog.newInstance(orientation, Constants.LUCK_DRAW_URL);
        bigLuckDrawDialog.show(fm,bigLuckDrawDialog.getClass().getName());
    }

    /**
     * Logged-out users go to login first. The rest needs anchorRoomInfo and its mic connect scope
     * to be set.
     */
    private void showMicStatusClick(){
        if(!SignOutUtil.getIsLogin()){
            IntentStart.starLogin(mContext);
            return;
        }
        if(VRoomManager.mRtcStatus==0){//normal
            // Users outside the fans group (mark not 1) get the fans dialog when the scope is not
            // "all"; otherwise they get the open connect dialog.
            if(!anchorRoomInfo.getMicConnectScope().equals("all")&&anchorRoomInfo.getFansGroupMark()!=1){
                MicConnectFansDialog.newInstance(roomId).show(getSupportFragmentManager(), "MicFansConnectDialog");
            }else{
                MicConnectDialog.newInstance(roomId).show(getSupportFragmentManager(), "MicConnectDialog");
            }

        }else if(VRoomManager.mRtcStatus==1){//Await response
            // sel is 0 for scope "all" and 1 for any other scope.
            int sel=1;
            if(anchorRoomInfo.getMicConnectScope().equals("all")){
                sel=0;
            }
            MicApplyDialog.newInstance(roomId,sel).show(getSupportFragmentManager(), "MicApplyDialog");
        }else if(VRoomManager.mRtcStatus==2){//In a call
            MicInteractiveDialog.newInstance(roomId).show(getSupportFragmentManager(), "MicInteractiveDialog");
        }else if(VRoomManager.mRtcStatus==4){
            MicInteractiveDialog.newInstance(roomId).show(getSupportFragmentManager(), "MicInteractiveDialog");
        }
    }


    /**
     * Taps are dropped when ClickUtil.hasExecute() returns false, and every case below is skipped.
     */
    public void onViewClicked(View view) {
        if (!ClickUtil.hasExecute()) {
            return;
        }
        switch (view.getId()) {
            case R.id.shrinkImage://Switch
            case R.id.anchorLayout:
                // A second tap closes the anchor list and clears its views. Opening it fetches the
                // list again each time.
                if (isShowSwitchAnchor) {
                    isShowSwitchAnchor = false;
                    shrinkImage.setSelected(false);
                    changeAnchor.removeAllViews();
                } else {
                    getSameRoomInfoList();
                }
                break;
            case R.id.closeBtn1:
            case R.id.closeBtn:

                floatPlayerView();

                break;
            case R.id.hth_recommend:

                HthRecommendUtil.recommendHth(this,5,roomId,false);
                break;
            case R.id.currLine:
                if(MyApp.mLine==1){
                    MyApp.mLine=2;
                    currLine.setImageResource(R.mipmap.line2);
                }else{
                    MyApp.mLine=1;
                    currLine.setImageResource(R.mipmap.line1);
                }

                // The host is reset before Retrofit is rebuilt, so the client and the following
                // onUserPresent1 call use the new line.
                Constants.initHost();
                RetrofitHelper.getInstance().init();
                onUserPresent1();
                break;
            case R.id.btn_pay_room_confirm://Confirm Consumption
                coinForUser(roomId);
                break;
            case R.id.btn_pay_room_cancel://cancel
            case R.id.tv_pay_room_time:
                // The family watch is ended before the screen closes, on cancel and on the timer
                // tap.
                FamilyManager.getInstance().finishWatch();
                finish();
                break;
            case R.id.followBtn://Follow the anchor
                // A room id equal to the user's id means the user's own room, so following is
                // refused.
                if (TextUtils.equals(SignOutUtil.getUserId(), roomId)) {
                    ToastUtils.show(mContext, "自己不能关注自己");
                    return;
                }
                if (anchorRoomInfo != null) {
                    // Mark 1 means already followed, so unfollowing asks first. The positive
                    // button only closes the dialog; careAnchor runs from the negative one. An
                    // unloaded anchorRoomInfo makes this tap do nothing.
                    if (anchorRoomInfo.getAttentionMark() == 1) {
                        new AlertDialog.Builder(LivePlayerFullScreenActivity.this).setMessage("您确定取消关注主播'" + anchorRoomInfo.getAnchorUserName() + "'吗？")
                                .setPositiveButton("取消", null)
                                .setNegativeButton("确定", (dialog, which) -> {
                                    careAnchor();
                                    dialog.dismiss();
                                })
                                .create().show();
                    } else {
                        careAnchor();
                    }
                }
                break;
            case R.id.guessImage:
                LiveGuessDialog liveGuessDialog = LiveGuessDialog.newInstance(1, roomId);
                // commitAllowingStateLoss keeps the add from throwing after state is saved; the
                // dialog can then be lost on restore.
                getSupportFragmentManager().beginTransaction()
                        .add(liveGuessDialog, LiveGuessDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
            case R.id.liveWhole://Tap the screen
                if (liveBottomLayout.getVisibility() == View.GONE) {
                    liveBottomLayout.setVisibility(View.VISIBLE);

                } else {
                    liveBottomLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.luckDrawImage://turntable
                showLuckDialog();
                break;
            case R.id.playGame://play
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext,LoginActivity.class);
                    return;
                }
                getSupportFragmentManager().beginTransaction()
                        .add(livePalyGameDialog, LivePalyGameDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
            case R.id.hotLiveView:
                goHotLiveDialog();
                break;
            case R.id.voiceRoomList://Voice room list
                VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
                break;
            case R.id.helperBtn://Help
                showHelpDialog("https://support.example/chat/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID");
                break;
            case R.id.sendGiftBtn://send gift
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext,LoginActivity.class);
                    return;
                }
                RoomGiftDialog roomGiftDialog = new RoomGiftDialog(roomId);
                RoomGiftDialog.showDialog(getSupportFragmentManager(),roomId);
                break;
            case R.id.liveBroadcast://live broadcast
                if (anchorRoomInfo == null) {
                    return;
                }
                LiveBroadcastDialog liveBroadcastDialog = LiveBroadcastDialog.newInstance(anchorRoomInfo.getRemoteEventId());
                getSupportFragmentManager().beginTransaction()
                        .add(liveBroadcastDialog, LiveBroadcastDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
            case R.id.rlGuard://guard
                // A new GuardDialog is built on every tap. Its gifts go out as a MessageEvent 108
                // on the default EventBus, and only for logged-in users.
                guardDialog = new GuardDialog(this, new GuardDialog.SendMsgDialogCallBack() {
                    @Override
                    public void sendGif(Gift gift) {
                        if (!SignOutUtil.getIsLogin()) {
                            IntentStart.star(mContext, LoginActivity.class);
                        } else {
                            //Send a gift message
                            MessageEvent messageEvent = new MessageEvent(108);
                            messageEvent.setGift(gift);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }

                    @Override
                    public void dialogClose() {

                    }
                });
                guardDialog.show();
                break;
            case R.id.mic_connect://Microphone
                showMicStatusClick();
                break;
            case R.id.ivWorldCup://World Cup
                // A showing World Cup dialog is removed before the new one is added, so only one
                // instance stays attached.
                if (liveRoomWorldCupDialog != null && liveRoomWorldCupDialog.getShowsDialog()) {
                    getSupportFragmentManager().beginTransaction()
                            .remove(liveRoomWorldCupDialog)
                            .commitAllowingStateLoss();
                }
                liveRoomWorldCupDialog = LiveRoomWorldCupDialog.newInstance(headInfoHeight);
                // The dialog pauses or resumes playback through this callback.
                liveRoomWorldCupDialog.setCallBack(onPause -> pauseOrResumePlay(onPause));
                getSupportFragmentManager().beginTransaction()
                        .add(liveRoomWorldCupDialog, LiveRoomWorldCupDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
        }
    }

    private void goWholeTab() {
        LivePlayerBottomDialog wholeDialog = new LivePlayerBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("vType", vType);
        bundle.putString("roomId", roomId);
        bundle.putInt("position", 0);
        wholeDialog.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(wholeDialog, LivePlayerBottomDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }


    private FollowAnchorDialog mFollowAnchorDialog;

    /**
     * isClick is passed as the "countdown" argument, together with the current anchor info.
     */
    private void goFollowAnchorDialog(boolean isClick) {
        mFollowAnchorDialog = new FollowAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("countdown", isClick);
        bundle.putParcelable("anchorInfo", anchorRoomInfo);
        mFollowAnchorDialog.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(mFollowAnchorDialog, FollowAnchorDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    private void goHotLiveDialog() {
        HotLiveDialog hotListDialog = new HotLiveDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        hotListDialog.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(hotListDialog, HotLiveDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }



    private FloatPlayerManager floatPlayerManager;

    /**
     * setIntent must come before getIntentData so the new room's extras are read. The web, World
     * Cup and help dialogs of the previous room are then dismissed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData();
        resetRedPackBtn();
        EventBus.getDefault().post(new MessageEvent(700));
        if(helpDialog!=null){
            helpDialog.dismiss();
        }

        if(liveRoomWebViewDialog!=null){
            liveRoomWebViewDialog.dismiss();
        }

        if(liveRoomWorldCupDialog!=null){
            liveRoomWorldCupDialog.dismiss();
        }

    }

    /**
     * True while any of the web, World Cup or help dialogs is showing. onResume then keeps the
     * floating player open.
     */
    private boolean isShowingWebviewFloatingPlayer() {
        boolean flag=false;
        boolean flag1=false;
        boolean flag2=false;
        if (liveRoomWebViewDialog != null && liveRoomWebViewDialog.getShowsDialog()) {
            flag=true;
        }
        if (liveRoomWorldCupDialog != null && liveRoomWorldCupDialog.getShowsDialog()) {
            flag1=true;
        }

        if(helpDialog!=null&&helpDialog.getShowsDialog()){
            flag2=true;
        }

        return flag||flag1||flag2;
    }

    /**
     * The floating player is closed unless a web-backed dialog is showing. Room info and the view
     * mode are refreshed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        floatPlayerManager= FloatPlayerManager.getIntance();
        if (!isShowingWebviewFloatingPlayer()) {
            floatPlayerManager.closeFloatView();
        }
        getAnchoRoomInfo();
        updatePlayerViewMode();

        // The connect and gift flags are reset so each resume starts clear.
        isLmMark = false;
        MyApp.getInstance().isRoomGift = false;
        MyApp.getInstance().isRoomLm = false;
        if (lqbFloatDialog != null) {
            lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
        }
        if (mAliyunVodPlayerView != null) {
            // The player volume is set to 1.0, the RTC volume to 50 and the video room volume to
            // 0.5.
            mAliyunVodPlayerView.setCurrentVolume(1.0f);
        }
        RtcManager.getInstance().setPlayVolume(50);
        VideoRoomManager.getInstance().setVolume(0.5f);

    }

    @Override
    protected void onStop() {

        super.onStop();

        activityonStop();
    }

    /**
     * With background play off, autoplay is disabled and the player is stopped. With it on,
     * playback goes on after the screen stops.
     */
    public void activityonStop() {
        if (mAliyunVodPlayerView != null) {
            if (!on_off_backstage_play) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }
        }

        if (mBarrageDataHongAdapter != null) {
            mBarrageHongView.clear();
        }
        if (mBarrageDataFanAdapter != null) {
            mBarrageFanView.clear();
        }
        if (mBarrageHongView != null) {
            mBarrageHongView.clear();
        }

        if(mBarrageFanView!=null){
            mBarrageFanView.clear();
        }

    }

    /**
     * rbNoticeList is static, so clearing it also empties it for every other instance.
     */
    public void clearHongAndFanTuanData() {
        if (rbNoticeList != null) {
            rbNoticeList.clear();
        }
        if (mBarrageFanView != null) {
            mBarrageFanView.clear();
        }
        if (mBarrageFanViewh != null) {
            mBarrageFanViewh.clear();
        }
        if (hongDetails != null) {
            hongDetails.clear();
        }
        if (mBarrageHongView != null) {
            mBarrageHongView.clear();
        }

        if (hongMode != null && hongMode.size() > 0) {
            for (HongMode hongMode1 : hongMode) {
                // The refresh callbacks on each red packet are dropped before its details and the
                // list are cleared.
                hongMode1.setPeterTimeCountRefreshMore(null);
                hongMode1.setPeterTimeCountRefresh(null);
                if (hongMode1.getHongDetailMode() != null) {
                    hongMode1.getHongDetailMode().clear();
                }
            }
            hongMode.clear();
        }
        if (mAdapter != null) {
            mAdapter.clearAllHongData();
        }
    }

    /**
     * Cleanup runs in finish, not onDestroy, so the voice channel and player are released as soon
     * as the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        VoiceEventBus.unregister(LivePlayerFullScreenActivity.this);
        VRoomManager.getInstance().leaveChannel();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onDestroy();
            // The player is nulled after destroy so the later null checks skip it.
            mAliyunVodPlayerView = null;
        }

        // The unbind only happens while bound, and the flag is reset so a second finish does not
        // unbind again.
        if(conn!=null && isBind){
            unbindService(conn);
            isBind=false;
        }

    }
}
