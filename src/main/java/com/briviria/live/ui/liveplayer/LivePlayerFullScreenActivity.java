/*
 * Plays one live room's stream in a full-screen layout and layers the room's social features over
 * it: a chat list, mic seats, red packets, entry and notice barrages, a follow prompt and many
 * dialogs. onCreate wires the views, the player, the barrage adapters, a once-a-second red-packet
 * refresh and a screen-state listener. It then calls getIntentData, which reads the room from the
 * launch extras, lays the screen out in loadingData and binds ChatRoomService. After that, most
 * updates arrive as EventBus posts: MessageEvent ids in onMessageEvent, mic states as
 * VoiceMessageEvent and red-packet-rain pushes as GamePushBean. Chat lines come as local
 * broadcasts that mMsgReceiver folds into msgList. switchLiveRoom and switchLive rewrite roomId,
 * pullUrl, title and vType and reload in place, while finish and onDestroy release the player, the
 * service binding, the timers and the listeners.
 */
package com.briviria.live.ui.liveplayer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lk.games.sdk.interfaces.IGamesEventCallBackHandler;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.base.SimpleActivityLifecycleCallbacks;
import com.briviria.live.clingdlna.ClingDialog;
import com.briviria.live.dialog.FollowAnchorDialog;
import com.briviria.live.dialog.GuardDialog;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.dialog.UserInfoDialog;
import com.briviria.live.listener.ScreenListener;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.OnLineAudience;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.modle.RoomTextInfo;
import com.briviria.live.modle.adapter.RecyclerViewAdapter;
import com.briviria.live.modle.gamepush.GameEventBroadcast;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.Recommend;
import com.briviria.live.modle.response.SameRoomInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.MyLinearLayoutManager;
import com.briviria.live.ui.dialog.LivePalyGameDialog;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;
import com.briviria.live.ui.liveplayer.choice.AlivcShowMoreDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.choice.HelpDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWebViewDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWorldCupDialog;
import com.briviria.live.ui.liveplayer.choice.OpenFanGroupDialog;
import com.briviria.live.ui.liveplayer.seat.SeatView;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.LiveToolView;
import com.briviria.live.ui.widget.AutoScrollTextView;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.layout.INABarrageView;
import com.sunsta.bear.layout.INADragLayout;
import com.sunsta.bear.model.adapter.BarrageDataAdapter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.view.ViewTreeObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import com.beltavo.videosdk.VideoRoomActivity;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicesdk.VoiceRoomActivity;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.HotLiveDialog;
import com.briviria.live.dialog.LivePlayerBottomDialog;
import com.briviria.live.dialog.LivePlayerDialog;
import com.briviria.live.modle.AnchorVoiceRoomInfo;
import com.briviria.live.modle.MarqueeInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.dialog.ContributeDialog;
import com.briviria.live.ui.dialog.FamilyDialog;
import com.briviria.live.ui.dialog.FansRankListDialog;
import com.briviria.live.ui.fansclub.FansClubDialog;
import com.briviria.live.ui.livechatroom.ChatRoomFullFragment;
import com.briviria.live.ui.liveplayer.choice.LiveBroadcastDialog;
import com.briviria.live.ui.liveplayer.choice.LiveGuessDialog;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MySharedConstants;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.faster.ScreenUtils;
import java.util.TimerTask;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import android.content.res.Configuration;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.aliyun.player.IPlayer;
import com.blankj.utilcode.util.TimeUtils;
import com.briviria.live.db.TouristTimeDao;
import com.briviria.live.modle.TouristTime;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.liveplayer.gesturedialog.BrightnessDialog;
import com.briviria.live.ui.liveplayer.view.AliyunScreenMode;
import com.briviria.live.ui.liveplayer.view.ControlView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import java.lang.ref.WeakReference;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.dialog.RoomGiftDialog;
import com.briviria.live.modle.RetrofitHelper;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.dialog.MicApplyDialog;
import com.briviria.live.ui.dialog.MicConnectDialog;
import com.briviria.live.ui.dialog.MicConnectFansDialog;
import com.briviria.live.ui.dialog.MicInteractiveDialog;
import com.briviria.live.ui.liveplayer.choice.BigLuckDialog;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.briviria.live.ui.vvroom.VRoomManager;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.HthRecommendUtil;
import android.view.LayoutInflater;
import android.widget.Toast;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.core.SimpleRtcEventListener;
import com.google.gson.Gson;
import com.lk.games.sdk.help.GamesBuilder;
import com.lk.games.sdk.interfaces.IGamesEventListener;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.modle.MyCustomerServiceInfo;
import com.briviria.live.modle.response.AnchorRoom;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.modle.response.RecommendListResp;
import com.briviria.live.modle.response.SameRoomInfoList;
import com.briviria.live.ui.vvroom.VRtcManager;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import java.util.HashMap;
import java.util.Map;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import com.briviria.live.dialog.ShareDialog;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.fragment.HtmlFragmentNoLazy;
import com.briviria.live.ui.liveplayer.choice.LineupViewDialog;
import com.briviria.live.ui.liveplayer.choice.MoreLiveDialog;
import com.briviria.live.ui.liveplayer.more.AliyunShowMoreValue;
import com.briviria.live.ui.liveplayer.more.ShowMoreView;
import com.briviria.live.ui.liveplayer.view.HorizontalControlView;
import com.briviria.live.ui.liveplayer.view.SpeedValue;
import android.text.Html;
import android.text.Spanned;
import com.briviria.live.modle.GetRoomType;
import com.briviria.live.ui.chatroom.MessageHorizontalAdapter;
import com.briviria.live.ui.dialog.MicInviteDialog;
import com.briviria.live.ui.vvroom.event.VoiceMessageEvent;
import com.sunsta.bear.callback.OnBarrageLayout;
import com.sunsta.bear.entity.Barrage;
import com.sunsta.bear.faster.LADateTime;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.app.AppCompatActivity;
import com.orhanobut.logger.Logger;
import com.briviria.live.dialog.DiamondShortageDialogUtil;
import com.briviria.live.dialog.JoinFanGroupDialog;
import com.briviria.live.dialog.LoadingDialog;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.TaskStateUploadUtils;
import com.sunsta.bear.config.LoadingConfig;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.DataService;
import java.util.Arrays;
import android.animation.Animator;
import com.example.jasonutil.util.AnimatorTool;
import com.example.jasonutil.util.DateUtil;
import com.example.jasonutil.util.LogUtil;
import com.briviria.live.modle.gamepush.GamePushBean;
import com.briviria.live.modle.gamepush.GameTimeEvent;
import com.briviria.live.modle.gamepush.RedPackParms;
import com.briviria.live.modle.response.RoomUserCountsBean;
import com.briviria.live.ui.liveplayer.choice.RedPacketWebViewDialog;
import com.briviria.live.ui.marquee.newone.AnimationHelper;
import com.briviria.live.ui.marquee.newone.BarrageTools;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import android.graphics.Color;
import com.briviria.live.modle.response.SimpleRoomUser;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Full-screen live-room player activity. It also receives layout-change callbacks from views it
 * registers with.
 * <p>
 * Activity that drives the full-screen live player screen.
 * <p>
 * Full-screen live player screen. It loads the anchor's room info, the follow state, the mic
 * seats, the answer game, recommendations and same-room anchors, and tears all of these down in
 * onDestroy.
 * <p>
 * Full-screen live room screen; most of its UI reacts to MessageEvent ids dispatched in
 * onMessageEvent, and ids it does not list are ignored.
 * <p>
 * Full-screen live player screen: shows the viewer count with up to three viewer heads, a
 * draggable red packet, barrage notices, and forwards player control callbacks to the activity.
 */
public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    /**
     * The what code for MyHandler that shows one notice barrage. The message's obj carries the
     * notice text and arg1 carries the notice's index in rbNoticeList, which later becomes the
     * barrage id that onItemBarrageClick receives.
     */
    private static final int MSG_HAND_NOTICE_BARRAGE = 0x01;
    /**
     * The what code that mTimer posts once a second. MyHandler then redraws the red-packet list,
     * places its group at the saved drag position and re-sorts the packets by end time.
     */
    private static final int MSG_HAND_HONG = 0x02;

    /**
     * Static, so these fields outlive the activity and are shared by every instance.
     * <p>
     * Static, so it is shared by every instance of this activity. onDestroy clears it, so the next
     * instance does not read this room's values.
     */
    private static Bundle bundle;

    /**
     * This list is static and shared by every instance of this screen.
     * <p>
     * Static, so it is shared by every instance of this screen; a notice's position is its index
     * here, set from size() just before it is appended.
     */
    public static List<ReplyNoticeMode> rbNoticeList = new ArrayList<>();

    /**
     * Static, so it survives between instances. It is set to true when a guest taps a red packet
     * and is sent to log in, and it is reset to false on a barrage click and in onDestroy.
     */
    public static boolean controlGVGALogined = false;
    public static long time30Stamp = 30000L;
    public static long patchTime5MinStamp = 330169L;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    public static long time5MinStamp = 5 * 60 * 1000;

    // 上下文
    private Context mContext;

    /**
     * Registered on the application in onCreate and removed in onDestroy. While it is registered,
     * a voice or video room activity that resumes over this screen drops the player volume to 0.5,
     * and onResume here sets it back to 1.0.
     */
    private SimpleActivityLifecycleCallbacks activityCallback;

    LiveAdvertView advertView;

    LinearLayout anchorLayout;

    ImageView anchorPhoto;

    /**
     * Replaced from the server by getAnchoRoomInfo and by turnRoomById. getAnchoRoomInfo returns
     * early for empty room ids and for vType 4, so in those rooms this stays at its last value,
     * which is null on a fresh screen.
     */
    private AnchorRoomInfo anchorRoomInfo;

    NestedScrollView anchorScrollView;

    private LocalBroadcastManager broadcastManager;

    Button btn_pay_room_cancel;

    Button btn_pay_room_confirm;

    LinearLayout changeAnchor;

    private ClingDialog clingDialog;

    ImageView closeBtn1;

    FrameLayout container;

    LinearLayout containerBottomLayout;

    /**
     * The guest watch-time ticker created by startTouristTime. A non-null value means it is
     * running; checkTouristTime and onDestroy cancel it and set it back to null, so it can be
     * started again.
     */
    private CountDownTimer countDownTimer;

    ImageView currLine;

    /**
     * The event date and type are read from the extras only for vType 4, and initQLView passes
     * both to qlView.
     */
    private String date;

    private LoadingProgressDialog dialog;

    private INADragLayout dragLayoutNotice;

    /**
     * Read from the extras for vType 4 rooms only. Its channel list supplies pullUrl and
     * playPosition, and its uid becomes roomId.
     */
    private EventInfoDetailsBean eventInfoDetails;

    TextView fanGroupBtn;

    TextView fansCount;

    FrameLayout flyRedPacketBanner;

    //fly
    FrameLayout flyRedPacketBtn;

    TextView followBtn;

    ImageView followImage;

    private GuardDialog guardDialog;

    /**
     * Measured once by the global layout listener in onCreate. It sizes the web, World Cup and
     * help dialogs, and it is still 0 if one of them opens before the first layout pass.
     */
    private int headInfoHeight;

    LinearLayout headInfoLayout;

    HelpDialog helpDialog;

    ImageView helperBtn;

    private RelativeLayout hongRelative;

    /**
     * A drag layout whose listener sets draggleHong while a drag runs. When the drag ends, the
     * listener saves the drop point as "hongX"/"hongY", and MyHandler uses that point to place
     * hongRelative.
     */
    private INADragLayout hongRelative1;

    RecyclerView horizontalRecyclerView;

    TextView hotLiveView;

    IGamesEventCallBackHandler iGamesEventCallBackHandler;

    //守护标签
    ImageView ivGuard;

    private MyLinearLayoutManager layoutManager;

    LinearLayout liveBottomLayout;

    ImageView liveBroadcast;

    LiveRoomWebViewDialog liveRoomWebViewDialog;

    LiveRoomWorldCupDialog liveRoomWorldCupDialog;

    LiveToolView liveToolView;

    /**
     * The chat entry whose level is "-2". mMsgReceiver and case 52 both keep it as the last item
     * of msgList by removing it and appending it again after each insert.
     */
    Message loginMsg;
    Message loginMsg1;

    LqbFloatDialog lqbFloatDialog;

    private RecyclerViewAdapter mAdapter;

    AutoScrollTextView mAutoNoticeView;

    private BarrageDataAdapter mBarrageDataFanAdapter;

    private BarrageDataAdapter mBarrageDataFanAdapterh;

    private BarrageDataAdapter mBarrageDataHongAdapter;

    private INABarrageView mBarrageFanView;

    private INABarrageView mBarrageFanViewh;

    private INABarrageView mBarrageHongView;

    Fragment mChatRoomFragment;

    //关注弹窗定时
    private CountDownTimer mCountdown;

    private FollowAnchorDialog mFollowAnchorDialog;

    ImageView mMicConnect;

    ImageView mRecommend;

    /**
     * Drives the red-packet-rain button's countdown text. showAndSetRedPackRainBtnState,
     * resetRedPackBtn and onDestroy cancel it before they replace or drop it.
     */
    private CountDownTimer mRedPacketCountdown;

    SeatView mSeatView;

    /**
     * Fires on its own timer thread and only posts MSG_HAND_HONG to mHandler, so the UI work runs
     * on the main looper. onItemBarrageClick replaces it on an in-place room switch, and onDestroy
     * cancels it.
     */
    private Timer mTimer;

    //设置守护这的名称
    TextView name;

    private NotificationHelp notificationHelp;

    /**
     * A single timestamp shared by MyShowMoreClickLisener and all four debounced buttons of
     * MyHorizontalControlClickLisener. A tap on any of them within 1000 ms of the last accepted
     * tap is ignored.
     */
    private long oldTime;

    private BaseQuickAdapter onLineAudienceAdapter;

    RecyclerView onLineAudienceRv;

    /**
     * Read from preferences once in onCreate. When true, activityonStop leaves the player running
     * and showNotification may post the background-play notification.
     */
    private boolean on_off_backstage_play;

    private OpenFanGroupDialog openFanGroupDialog;

    ImageView playGame;

    /**
     * Index of the event channel flagged to play. If several channels are flagged, the last one
     * wins, because the loop in getIntentData does not stop at the first match.
     */
    private int playPosition;

    //Room video playback address
    private String pullUrl;

    QingLiuView qlView;

    TextView receiveFamily;

    /**
     * Listens for the "notificationLive" action from the background-play notification. It is
     * registered in onCreate and unregistered after super.onDestroy.
     */
    private BroadcastReceiver receiver;

    RelativeLayout rlContent;

    RelativeLayout rlGuard;

    RelativeLayout rl_pay_room;

    //---------------------房间信息----------------
    private String roomId;

    private RoomTextInfo.RoomTextInfoBean roomTextInfoBean;

    ChatRoomNoticeView room_nv_notice;

    // 三个头像
    RoundedImageView rvUser1;

    RoundedImageView rvUser2;

    RoundedImageView rvUser3;

    private ScreenListener screenListener;

    ImageView sendGiftBtn;

    private AlivcShowMoreDialog showMoreDialog;

    ImageView shrinkImage;

    TextView tv_pay_room_content;

    TextView tv_pay_room_time;

    private String type;

    private UserInfoDialog userInfoDialog;

    FrameLayout webViewFl;

    FrameLayout webViewFlgame;

    /**
     * finish and onDestroy both set this to null. Most later callers check for null first, since
     * events and callbacks can still arrive after release.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    // 全屏处理
    public int orientation;

    public boolean isLmMark = false;

    //是否禁言
    public boolean markJY = false;

    //多少人
    TextView tvTotalUser;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    private final List<Recommend> recommendedLiveList = new ArrayList<>();

    private final List<SameRoomInfo> sameRoomInfoList = new ArrayList<>();

    //房间在线用户
    private final List<OnLineAudience> onLineAudienceList = new ArrayList<>();

    /**
     * Set to false when event 68 reports the room closed, and set back to true on any switch or
     * when the room reopens.
     */
    public boolean isRoomLiveStatus = true;

    //当前是否全屏幕
    //是否横屏
    private boolean isHorizontalOrVertical;

    LinearLayout headLayout;

    private int screenHight;

    private int screenWidth;

    /**
     * Backs msgAdapter and is changed only on the main thread. The receiver adds to it, trims it,
     * renames its entries and removes users' messages from it, and events 52, 6 and 56 also add to
     * it or clear it.
     */
    private List<Message> msgList = new ArrayList<>();

    //注：接收Handler函数
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * The count of packets left after the tap being handled. It is set to the model's count minus
     * one, so tapping a row with 3 packets stores 2, and case 63 treats 0 as "none left".
     */
    private int hongNumber = 0;

    /**
     * 当前点击到的红包
     */
    private int currentHongPosition = 0;

    /**
     * Backs mAdapter. Entries are merged per packet by turnHongList and sorted by end time in
     * hongSequence, and clearHongAndFanTuanData empties the list.
     */
    private final List<HongMode> hongMode = new ArrayList<>();

    /**
     * Every HongMode built in case 65 receives this same list as its detail list. The list gains
     * one entry per packet received until clearHongAndFanTuanData empties it.
     */
    private final List<HongDetailMode> hongDetails = new ArrayList<>();

    // 直播类型 1为转码  4 语音房
    private int vType = 1;

    //用户是否通过扫码形式进入房间
    private boolean qrCode = false;

    //用户是否在房间中点击关闭过语音房连接
    private boolean closeBox = false;

    private String guardHeadUrl = "";

    private String guardName = "";

    private String guardGifName = "";

    private String title = "";

    private FloatPlayerManager floatPlayerManager;

    /**
     * True while hongRelative1 is being dragged. MyHandler skips its refresh meanwhile, so
     * re-layout cannot move the group under the finger.
     */
    private boolean draggleHong;

    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * activity.
     * <p>
     * Created on the UI thread, so delayed runnables run on the main looper.
     */
    private final Handler handler = new Handler();

    private final LivePalyGameDialog livePalyGameDialog = new LivePalyGameDialog();

    //关注弹窗定时/ms
    /**
     * 60 * 1 * 1000 = 60000 ms, which is one minute.
     * <p>
     * Follow countdown length in milliseconds: 60 * 1000 = 60000. The countdown only starts while
     * more than 1000 ms remain (see updateAttentionUi).
     */
    private long mDownTimes = 60 * 1 * 1000;

    /**
     * True only when bindService reported success. finish, onDestroy and onScreenOff unbind only
     * while it is true and then reset it, so unbindService runs once for each successful bind.
     */
    private boolean isBind = false;
    private ChatRoomService myservice = null;
    /**
     * The binder handed back by ChatRoomService is cast to ChatRoomService.MyBinder to reach the
     * service instance; on disconnect the reference is dropped.
     */
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("myservice", "onServiceDisconnected>>>>>>>>");
            myservice = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.e("myservice", "onServiceConnected>>>>>>>>");
            myservice = ((ChatRoomService.MyBinder) binder).getService();
            Log.e("myservice", myservice + ">>>>>>>>");
        }
    };

    /**
     * True while the same-room anchor panel is filled. The shrink button and the anchor layout use
     * it to decide between closing the panel and fetching the list.
     */
    private boolean isShowSwitchAnchor = false;

    /**
     * When false, share and follow messages (types 3 and 4) from other users are no longer
     * forwarded as event 55, while the current user's own such messages still are.
     */
    private boolean showChat = true;

    /**
     * Set once receiveMsg has registered mMsgReceiver, so that later event-50 calls do not
     * register the same receiver again.
     */
    private boolean isBroadcasting = false;

    // Counts down ten seconds, then closes the room
    private CountDownTimer payRoomtimer = newPayRoomTimer();

    /**
     * Ticks once a second over 10 s and shows the seconds left, rounded up. For example, 9998 ms
     * left gives 9998/1000 + 1 = 10, and 400 ms left gives 1. cancelTimer sets the field to null,
     * so iniGetRoomType builds a fresh timer through this method before it starts one.
     */
    private CountDownTimer newPayRoomTimer() {
        return new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_pay_room_time.setText("\u5173\u95ed\u623f\u95f4 " + (millisUntilFinished / 1000L + 1L));
            }

            @Override
            public void onFinish() {
                FamilyManager.getInstance().finishWatch();
                finish();
            }
        };
    }

    /**
     * Registered by receiveMsg for the local action "msg_action". Each broadcast may carry several
     * keys, and each is handled in turn, so one intent can both change names and add a chat line.
     * Any exception, such as a broadcast without extras, is printed and the rest of that broadcast
     * is skipped.
     */
    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("BroadcastReceiver111", "BroadcastReceiver");
                intent.getExtras().getString("room_gift");
                String onConn = intent.getExtras().getString("onConn");
                intent.getExtras().getString("Connected");
                Message chatMsg = (Message) intent.getSerializableExtra("chat_mag");
                String removeMessageUid = intent.getExtras().getString("RemoveMessage");
                intent.getExtras().getString("EVENT_DISCONNECT");
                intent.getExtras().getString("EVENT_CONNECT_ERROR");
                String promptUser = intent.getExtras().getString("PromptUser");
                String login = intent.getExtras().getString("LOGIN");
                String canNotEnterChatRoom = intent.getExtras().getString("CanNotEnterChatRoom");
                String status = intent.getExtras().getString("status");
                String toUid = intent.getExtras().getString("touid");
                String banName = intent.getExtras().getString("ReplaceUserName_ban");
                String restoreName = intent.getExtras().getString("ReplaceUserName_restore");
                String updateName = intent.getExtras().getString("ReplaceUserName_update");
                String updateNameNew = intent.getExtras().getString("ReplaceUserName_update1");
                intent.getExtras().getString("Reconn");
                intent.getExtras().getString("chat_lm_type");
                intent.getExtras().getString("chat_lm_exprie_time");
                intent.getExtras().getString("chat_lm_envelope_id");
                // A fresh connection empties the chat list and lifts the local mute flag before
                // anything else in the same broadcast is applied.
                if (onConn != null && onConn.equals("onConn")) {
                    msgList.clear();
                    msgAdapter.notifyDataSetChanged();
                    markJY = false;
                }
                // Mask a banned word in user names
                if (banName != null) {
                    // The adapter is notified only when at least one name actually changed.
                    boolean changed = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String uname = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(uname) && uname.contains(banName)) {
                            // Every literal occurrence of banName is replaced by a single
                            // asterisk.
                            msgList.get(i).setUname(uname.replace(banName, "*"));
                            changed = true;
                        }
                    }
                    if (changed) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                // Every message's name is reset from its saved copy, whether or not it was masked,
                // and the adapter is always notified.
                if (restoreName != null) {
                    for (int i = 0; i < msgList.size(); i++) {
                        String unameCopy = msgList.get(i).getUnameCopy();
                        msgList.get(i).setUname(unameCopy);
                    }
                    msgAdapter.notifyDataSetChanged();
                }
                // Both the old and the new name must be present; each message name that contains
                // the old text gets every occurrence replaced by the new text.
                if (updateName != null && updateNameNew != null) {
                    boolean changed = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String uname = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(uname) && uname.contains(updateName)) {
                            msgList.get(i).setUname(uname.replace(updateName, updateNameNew));
                            changed = true;
                        }
                    }
                    if (changed) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                // For "lhstatus" and "tcstatus", all messages from toUid are removed, and if toUid
                // is the current user a dialog appears whose confirm button ends watching and
                // closes the screen. For "jystatus", the messages are removed and, for the current
                // user, markJY is set instead.
                if (status != null && toUid != null) {
                    if ("lhstatus".equals(status)) {
                        for (int i = 0; i < msgList.size(); i++) {
                            Iterator<Message> iterator = msgList.iterator();
                            while (iterator.hasNext()) {
                                if (toUid.equals(iterator.next().getUid())) {
                                    iterator.remove();
                                }
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                        String userId = SignOutUtil.getUserId();
                        if (!TextUtils.isEmpty(userId) && toUid.equals(userId)) {
                            new AlertDialog.Builder(LivePlayerFullScreenActivity.this)
                                    .setMessage("\u60a8\u5df2\u88ab\u62c9\u9ed1,\u4e0d\u80fd\u8fdb\u5165\u6b64\u623f\u95f4")
                                    .setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int which) {
                                            FamilyManager.getInstance().finishWatch();
                                            finish();
                                            di.dismiss();
                                        }
                                    }).create().show();
                        }
                    } else if ("tcstatus".equals(status) && toUid != null) {
                        for (int i = 0; i < msgList.size(); i++) {
                            Iterator<Message> iterator = msgList.iterator();
                            while (iterator.hasNext()) {
                                if (toUid.equals(iterator.next().getUid())) {
                                    iterator.remove();
                                }
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                        String userId = SignOutUtil.getUserId();
                        if (!TextUtils.isEmpty(userId) && toUid.equals(userId)) {
                            new AlertDialog.Builder(LivePlayerFullScreenActivity.this)
                                    .setMessage("\u60a8\u5df2\u88ab\u8e22\u51fa,\u4e0d\u80fd\u8fdb\u5165\u6b64\u623f\u95f4")
                                    .setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int which) {
                                            FamilyManager.getInstance().finishWatch();
                                            finish();
                                            di.dismiss();
                                        }
                                    }).create().show();
                        }
                    } else if ("jystatus".equals(status) && toUid != null) {
                        for (int i = 0; i < msgList.size(); i++) {
                            Iterator<Message> iterator = msgList.iterator();
                            while (iterator.hasNext()) {
                                if (toUid.equals(iterator.next().getUid())) {
                                    iterator.remove();
                                }
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                        String userId = SignOutUtil.getUserId();
                        if (!TextUtils.isEmpty(userId) && toUid.equals(userId)) {
                            markJY = true;
                        }
                    }
                }
                boolean removed = false;
                if (chatMsg != null) {
                    // Before adding, a list holding more than 200 entries drops its oldest entry,
                    // so this path grows the list to at most 201 entries.
                    if (msgList.size() > 200) {
                        msgList.remove(0);
                    }
                    // A level of "-2" marks the login line. The previous login line is removed
                    // from the list, and the new one takes its place in loginMsg.
                    if (!TextUtils.isEmpty(chatMsg.getLevel()) && "-2".equals(chatMsg.getLevel())) {
                        if (loginMsg != null) {
                            msgList.remove(loginMsg);
                        }
                        loginMsg = chatMsg;
                    }
                    // Types 3 and 4 are not shown in the chat list. The block below forwards them
                    // as event 55, but only on their first appearance (getMarkFistory below 1).
                    if (4 != chatMsg.getType() && 3 != chatMsg.getType()) {
                        msgList.add(chatMsg);
                        // Keep the login message at the end of the list
                        if (loginMsg != null) {
                            msgList.remove(loginMsg);
                            msgList.add(loginMsg);
                        }
                        msgAdapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(chatMsg.getUid())) {
                            String userId = SignOutUtil.getUserId();
                            if (userId != null && userId.equals(chatMsg.getUid())) {
                                // The view scrolls to the newest entry in every case, so the
                                // scroll for the sender's own message repeats the unconditional
                                // one that follows.
                                horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                            }
                        }
                        horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                    }
                    // The current user's own share or follow message is always forwarded; one from
                    // someone else is forwarded only while showChat is true.
                    if ((chatMsg.getType() == 3 || chatMsg.getType() == 4)
                            && chatMsg.getMarkFistory() < 1) {
                        if (chatMsg.getUid().equals(SignOutUtil.getUserId())) {
                            MessageEvent event = new MessageEvent(55);
                            event.setMessage(chatMsg);
                            EventBus.getDefault().post(event);
                        } else if (showChat) {
                            MessageEvent event = new MessageEvent(55);
                            event.setMessage(chatMsg);
                            EventBus.getDefault().post(event);
                        }
                    }
                }
                // The loop walks backwards so that removing index i does not shift the entries
                // that have not been visited yet.
                if (removeMessageUid != null && !TextUtils.isEmpty(removeMessageUid)) {
                    for (int i = msgList.size() - 1; i >= 0; i--) {
                        if (removeMessageUid.equals(msgList.get(i).getUid())) {
                            msgList.remove(i);
                            removed = true;
                        }
                    }
                    if (removed) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                // A non-empty value shows a dialog whose confirm button ends watching and closes
                // the screen.
                if (canNotEnterChatRoom != null) {
                    Log.e("mCanNotEnterChatRoom", "");
                    if (!TextUtils.isEmpty(canNotEnterChatRoom)) {
                        new AlertDialog.Builder(LivePlayerFullScreenActivity.this)
                                .setMessage("\u60a8\u5df2\u88ab\u8e22\u51fa\u6216\u62c9\u9ed1,\u4e0d\u80fd\u8fdb\u5165\u6b64\u623f\u95f4")
                                .setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int which) {
                                        FamilyManager.getInstance().finishWatch();
                                        finish();
                                        di.dismiss();
                                    }
                                }).create().show();
                    }
                }
                if (login != null) {
                    "LOGIN".equals(login);
                }
                // The text arrives ready to show and is displayed as is, and the button only
                // dismisses the dialog.
                if (promptUser != null && !TextUtils.isEmpty(promptUser)) {
                    new AlertDialog.Builder(LivePlayerFullScreenActivity.this).setMessage(promptUser)
                            .setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int which) {
                                    di.dismiss();
                                }
                            }).create().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A queue of red-packet-rain broadcasts waiting for the banner. handleRedPacketNoticeQueen
     * takes the head entry only while the banner is hidden, and each finished animation pulls the
     * next one.
     */
    List<GameEventBroadcast> redRainActivitys = new ArrayList<>();

    /*是否已经接到后台推送的可领红包消息*/
    private boolean hasUnopenRedPack = false;

    // 是否是主播
    private boolean isAnchor;

    /**
     * Created in getHorizontalView, which also registers mMsgReceiver, so the broadcasts handled
     * in the receiver find it already set.
     */
    private RecyclerView.Adapter msgAdapter;

    public int getvType() {
        return vType;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public AnchorRoomInfo getAnchorRoomInfo() {
        return anchorRoomInfo;
    }

    /**
     * Deletes any entries saved under these dialog class simple names. onCreate strips the same
     * names from the incoming state before super.onCreate reads it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove(FansClubDialog.class.getSimpleName());
        outState.remove(LivePlayerDialog.class.getSimpleName());
        outState.remove(FamilyDialog.class.getSimpleName());
        outState.remove(ContributeDialog.class.getSimpleName());

        outState.remove(FansRankListDialog.class.getSimpleName());
        outState.remove(LiveGuessDialog.class.getSimpleName());
        outState.remove(LivePalyGameDialog.class.getSimpleName());
        outState.remove(LiveBroadcastDialog.class.getSimpleName());
        outState.remove(LivePlayerBottomDialog.class.getSimpleName());
        outState.remove(FollowAnchorDialog.class.getSimpleName());
        outState.remove(HotLiveDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The names are removed before super.onCreate, because that call is what reads the saved
        // state.
        if (savedInstanceState != null) {
            savedInstanceState.remove(FansClubDialog.class.getSimpleName());
            savedInstanceState.remove(LivePlayerDialog.class.getSimpleName());
            savedInstanceState.remove(FamilyDialog.class.getSimpleName());
            savedInstanceState.remove(ContributeDialog.class.getSimpleName());

            savedInstanceState.remove(FansRankListDialog.class.getSimpleName());
            savedInstanceState.remove(LiveGuessDialog.class.getSimpleName());
            savedInstanceState.remove(LivePalyGameDialog.class.getSimpleName());
            savedInstanceState.remove(LiveBroadcastDialog.class.getSimpleName());
            savedInstanceState.remove(LivePlayerBottomDialog.class.getSimpleName());
            savedInstanceState.remove(FollowAnchorDialog.class.getSimpleName());
            savedInstanceState.remove(HotLiveDialog.class.getSimpleName());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_full_screen_player);
        ButterKnife.inject(this);
        // Registered with both buses. VoiceEventBus is released in finish, EventBus in onDestroy,
        // and the isRegistered check avoids a second registration.
        VoiceEventBus.register(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posted after registering, so this activity's own onMessageEvent receives it too. It has
        // no case for 402 and lets it fall to default.
        EventBus.getDefault().post(new MessageEvent(402));
        mContext = this;
        // Clearing the saved drop point makes MyHandler place the red-packet group at its
        // defaults: x = screenWidth - 160 px and y = 120 dp, capped near the bottom.
        SPUtils.getInstance().remove("hongX");
        SPUtils.getInstance().remove("hongY");

        // Must run before getIntentData, whose event branch may call into mAliyunVodPlayerView.
        // initOnLineAudienceAdapter depends on mContext, which was set just above.
        initAliyunPlayerView();
        initOnLineAudienceAdapter();
        screenWidth = ScreenUtils.getDeviceWidth(this);
        screenHight = ScreenUtils.getScreenHeight(this);

        getIntentData();
        getLifecycle().addObserver(qlView);
        pauseMusic();
        on_off_backstage_play = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_BACKSTAGE_PLAY, false);

        // Reads the roomId that getIntentData has just set, so the two calls cannot swap places.
        iniGetRoomType(roomId);

        receiveNotifications();

        // When the system restores a saved ChatRoomFullFragment, onAttachFragment has already put
        // it in mChatRoomFragment during super.onCreate, so no second copy is added.
        if (mChatRoomFragment == null || !mChatRoomFragment.isAdded()) {
            mChatRoomFragment = ChatRoomFullFragment.newInstance(roomId, vType);
            getSupportFragmentManager().beginTransaction().add(R.id.container, mChatRoomFragment).commit();
        }

        mBarrageFanView = (INABarrageView) findViewById(R.id.inaBarrageView2);
        dragLayoutNotice = (INADragLayout) findViewById(R.id.dragLayoutNotice);
        mBarrageHongView = (INABarrageView) findViewById(R.id.inaBarrageView);
        mBarrageFanViewh = (INABarrageView) findViewById(R.id.inaBarrageViewh);
        hongRelative1 = (INADragLayout) findViewById(R.id.hongDraggbleGroup);
        hongRelative = (RelativeLayout) findViewById(R.id.hongRelative);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // The barrage id that the red-packet adapter passes to its click listener is the
        // rbNoticeList index that showBarrageNotice stored, so a click maps back to its notice.
        mBarrageDataFanAdapter = mBarrageFanView.obtainBarrageAdapter(this);
        mBarrageDataHongAdapter = mBarrageHongView.obtainBarrageAdapter(this);
        mBarrageDataFanAdapterh = mBarrageFanViewh.obtainBarrageAdapter(this);
        mBarrageDataHongAdapter.setBarrageClickListener(barrageInfo -> onItemBarrageClick(barrageInfo.getId()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new RecyclerViewAdapter(this, hongMode));
        // Guests are sent to log in after exitOrResetHong has dropped the pending notices and
        // handler messages. Logged-in users go on to the packet's type: 2 only logs a wait, and 1
        // opens the grab screen unless the packet was already taken.
        mAdapter.setOnItemClickListener((model, position) ->
        {
            LaLog.d("hong-- 红包剩余的数量" + model.getHongNumber());
            LaLog.d("hong-- 剩余红包的relationId=" + model.getHongDetailMode().get(0).getRedSendLogIDS());
            if (!SignOutUtil.getIsLogin()) {
                exitOrResetHong();
                controlGVGALogined = true;
                IntentStart.star(LivePlayerFullScreenActivity.this, LoginActivity.class);
                return;
            }
            // 将剩余时间转成“x分x秒”的形式
            String timeStr = model.getRemainingTime();
            // Turns a time like "00:05s" into "5秒": "00:" is dropped, then each number's leading
            // "0", then "s" becomes "秒".
            if (timeStr.contains("00:")) {
                timeStr = timeStr.replace("00:", "");
            }
            if (timeStr.contains(":")) {
                timeStr = timeStr.replace(":", "分");
            }
            if (timeStr.contains("0")) {
                // A second example: "01:30s" has no "00:", becomes "01分30s", then loses the
                // leading 0 to become "1分30s", and ends as "1分30秒". Only a 0 followed by another
                // digit is removed, so "10分" keeps its 0.
                timeStr = timeStr.replaceAll("(^|分)0(?=\\d)", "$1");
            }
            if (timeStr.contains("s")) {
                timeStr = timeStr.replace("s", "秒");
            }
            if (model.getType() == 2) {
                LaLog.d(model.getHongNumber() + "个红包，请等待" + timeStr + "以后再抢红包:p=" + model.getPosition());
            } else if (model.getType() == 1) {
                if (!model.isGoted()) {
                    // For example, a row holding 3 packets stores 2 here, and case 63 later uses
                    // that count to update the row at currentHongPosition.
                    hongNumber = model.getHongNumber() - 1;
                    currentHongPosition = model.getPosition();
                    showHongMoneyActivity(model);
                }
            }
        });


        hongRelative1.setOnDragLayoutListener((start, x, y) -> {
            draggleHong = start;

            // 拖动结束后记住红包位置
            if (!start) {
                SPUtils.getInstance().putFloat("hongX", x);
                SPUtils.getInstance().putFloat("hongY", y);
            }
        });
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);


        // The first post is immediate and later posts follow every 1000 ms. The TimerTask itself
        // runs off the main thread and only hands a message to mHandler.
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                android.os.Message message = mHandler.obtainMessage();
                message.what = MSG_HAND_HONG;
                mHandler.sendMessage(message);
            }
        }, 0, 1000);


        //监测屏幕亮灭
        screenListener = new ScreenListener(this);
        // Both screen-on and screen-off clear the red-packet and fan barrages. Screen-off also
        // unbinds ChatRoomService, and onUserPresent binds it again and re-sends the room node
        // event.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (null != mBarrageDataHongAdapter) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageDataFanAdapter) {
                    mBarrageFanView.clear();
                }
                if (null != mBarrageHongView) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageFanView) {
                    mBarrageFanView.clear();
                }
            }

            @Override
            public void onScreenOff() {
                if (null != mBarrageDataHongAdapter) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageDataFanAdapter) {
                    mBarrageFanView.clear();
                }
                if (null != mBarrageHongView) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageFanView) {
                    mBarrageFanView.clear();
                }

                //断开连接
                if (conn != null && isBind) {
                    unbindService(conn);
                    isBind = false;
                }
            }

            @Override
            public void onUserPresent() {
                bindChatRoomService();
            }
        });

        // The listener removes itself on the first layout pass, so headInfoHeight keeps the first
        // measured height and later layout changes do not update it.
        headInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headInfoHeight = headInfoLayout.getHeight();
                headInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        // Only VoiceRoomActivity and VideoRoomActivity trigger the change, so resuming any other
        // activity leaves the player volume untouched.
        activityCallback = new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof VoiceRoomActivity || activity instanceof VideoRoomActivity) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setCurrentVolume(0.5f);

                    }

                }

            }

        };
        MyApp.getInstance().registerActivityLifecycleCallbacks(activityCallback);


        // The notice's dark words are for the video room's white list; here they lie on the dark room.
        room_nv_notice.setTextColor(R.color.white);
        liveToolView.setFullScreenMode();

        setGuardVisible(View.VISIBLE);

        // Tool types: the match tab opens the notice, then fans club, contribution list, player dialog, guard;
        // anything else the whole tab.
        liveToolView.setOnItemClickListener(toolType -> {
            switch (toolType) {
                case LiveToolView.TYPE_MATCH:
                    // The match tab works as a toggle: a visible notice is closed, a hidden one is
                    // shown without its close button when the chat fragment reports a notice, and
                    // otherwise a toast says there is none.
                    if (room_nv_notice.getVisibility() == View.VISIBLE) {
                        room_nv_notice.close();
                    } else if (((ChatRoomFullFragment) mChatRoomFragment).markNotice) {
                        room_nv_notice.hideCloseButton();
                        room_nv_notice.viewVisible();
                    } else {
                        ToastUtils.show(LivePlayerFullScreenActivity.this, "暂无公告");
                    }

                    break;

                case LiveToolView.TYPE_FAMILY:
                    // The fans club dialog needs the room info loaded, so taps before
                    // getAnchoRoomInfo succeeds do nothing.
                    if (anchorRoomInfo == null) return;
                    FansClubDialog fansClubDialog = new FansClubDialog(roomId);
                    getSupportFragmentManager().beginTransaction().add(fansClubDialog, FansClubDialog.class.getSimpleName()).commitAllowingStateLoss();
                    break;

                case LiveToolView.TYPE_CONTRIBUTE:
                    showContributeDialog();
                    break;

                case LiveToolView.TYPE_SUBSCRIBE:
                    LivePlayerDialog dialog = new LivePlayerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", roomId);
                    dialog.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(dialog, LivePlayerDialog.class.getSimpleName()).commitAllowingStateLoss();
                    break;

                case LiveToolView.TYPE_GUARD:
                    // Performs rlGuard's own click, so the tab reuses whatever click handling
                    // rlGuard has.
                    rlGuard.callOnClick();

                    break;

                default: goWholeTab();
                    break;
            }
        });

        // Only builds the follow countdown; it starts when updateAttentionUi sees the user is not
        // yet following.
        initFollowCountDown();
    }

    /**
     * Creates the floating dialog only once, but replaces its callback and anchor name on every
     * call. The callback removes a shown LiveRoomWebViewDialog before adding a fresh one whose
     * pause/resume signal goes to pauseOrResumePlay.
     */
    public void initLqbDialog(String myAnthorName) {
        if (null == lqbFloatDialog) {
            lqbFloatDialog = new LqbFloatDialog(this, myAnthorName);
            lqbFloatDialog.showFloatLQBIcosInFullScreen();
        }
        lqbFloatDialog.setCallBackAndAnthorName(myAnthorName, info -> {
            if (liveRoomWebViewDialog != null && liveRoomWebViewDialog.getShowsDialog()) {
                getSupportFragmentManager().beginTransaction().remove(liveRoomWebViewDialog).commitAllowingStateLoss();
            }
            liveRoomWebViewDialog = LiveRoomWebViewDialog.newInstance(headInfoHeight);
            liveRoomWebViewDialog.setCallBack(play -> pauseOrResumePlay(play));
            getSupportFragmentManager().beginTransaction().add(liveRoomWebViewDialog, LiveRoomWebViewDialog.class.getSimpleName()).commitAllowingStateLoss();
        });
        lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
    }

    /**
     * Skipped for vType 4. Each new timer starts from mDownTimes, which onTick keeps lowering, so
     * a countdown cancelled in onPause at 42000 ms resumes from 42000 ms instead of 60000.
     * onFinish opens the follow dialog only if the screen is not finishing, room info exists and
     * no follow dialog is visible.
     */
    private void initFollowCountDown() {
        if (vType == 4) return;

        if (mCountdown != null) {
            mCountdown.cancel();
        }
        mCountdown = new CountDownTimer(mDownTimes, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mDownTimes = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                if (!isFinishing() && anchorRoomInfo != null && (mFollowAnchorDialog == null || !mFollowAnchorDialog.isVisible())) {
                    goFollowAnchorDialog(true);
                }

            }
        };

    }

    /**
     * Hides the web frame when it is shown. Otherwise it shows the frame with the indicator page
     * for the room, or with the anchor data page when the family manager's live type matches the
     * literal tested here.
     */
    private void webViewFlVisibleChange() {
        if (webViewFl.getVisibility() == View.VISIBLE) {
            webViewFl.setVisibility(View.GONE);
        } else {
            webViewFl.setVisibility(View.VISIBLE);
            String h5url = Constants.LS_URL_INDICATOR+roomId;
            if ("娱乐".equals(FamilyManager.getInstance().getLiveType())) {
                h5url = Constants.BASE_URL_H5 + "anchorData?roomId=" + roomId;
            }
            showWebViewAnimation(h5url);
        }
    }

    public void showContributeDialog() {
        ContributeDialog contributeDialog = new ContributeDialog(roomId);
        getSupportFragmentManager().beginTransaction().add(contributeDialog, ContributeDialog.class.getSimpleName()).commitAllowingStateLoss();

    }

    /**
     * Only the first ChatRoomFullFragment attached while the field is still null is kept, and
     * other fragments are ignored.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (mChatRoomFragment == null) {
            if (fragment instanceof ChatRoomFullFragment) {
                mChatRoomFragment = fragment;
            }

        }
    }


    private void updateVoiceRoomUI(AnchorVoiceRoomInfo anchorVoiceRoomInfos) {
        SignOutUtil.getUserId().equals(roomId);
    }


    /**
     * Binds with the static bundle's extras and posts event 49 with the room id, the stream name
     * roomId + "_2" and a channel. The channel is "live" only for vType 2 and "anchor" for every
     * other type.
     */
    private void bindChatRoomService() {
        Intent intent = new Intent(this, ChatRoomService.class);
        intent.putExtras(bundle);
        isBind = bindService(intent, conn, Context.BIND_AUTO_CREATE);
        MessageEvent messageEvent = new MessageEvent(49);
        messageEvent.setSentNodeInfoID(roomId);
        messageEvent.setSentNodeInfoStream(roomId + "_2");
        messageEvent.setSentNodeInfoCurrentChannel("anchor");
        if (vType == 1) {
            messageEvent.setSentNodeInfoCurrentChannel("anchor");
        } else if (vType == 2) {
            messageEvent.setSentNodeInfoCurrentChannel("live");
        } else {
            messageEvent.setSentNodeInfoCurrentChannel("anchor");
        }

        setGuardVisible(View.VISIBLE);

        EventBus.getDefault().post(messageEvent);
    }

    /**
     * The viewer counts as the anchor when their user id equals roomId. The result also sets the
     * player's mute state through shouldShowBoxButton.
     */
    public void boxButtonStatus() {
        if (SignOutUtil.getUserId().equals(roomId)) {
            isAnchor = true;
            shouldShowBoxButton(true);
        } else {
            isAnchor = false;
            shouldShowBoxButton(false);
        }
    }


    /**
     * 获取公告
     */
    private void getMarqueeInfo() {
        mAnchorImpl.getMarqueeInfo(new OnSuccess(LivePlayerFullScreenActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {

                NetJsonBean<List<MarqueeInfo>> roomInfoNetJsonBean = (NetJsonBean<List<MarqueeInfo>>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<List<MarqueeInfo>>>() {
                }.getType());
                if (roomInfoNetJsonBean.isSuccess()) {

                    if (roomInfoNetJsonBean.getData() != null && roomInfoNetJsonBean.getData().size() > 0) {
                        MarqueeInfo info = roomInfoNetJsonBean.getData().get(0);

                        showNoticeView(info.getContent());

                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
            }
        }));

    }

    /**
     * Only changes the player's mute state: true mutes and false unmutes.
     */
    private void shouldShowBoxButton(boolean boxButton) {
        LaLog.d("hong收到事件-是否显示包厢按钮" + boxButton);

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setMute(boxButton);
        }
    }

    /**
     * Returns false only when the player has already been released.
     */
    public boolean changedToPortrait() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.changedToPortrait(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hands the tapped packet's room, type, sender, name, log id and avatar to HongMoneyActivity
     * as extras. Any failure while building or starting the intent is printed and the tap does
     * nothing.
     */
    private void showHongMoneyActivity(HongMode hongMode) {
        try {
            Intent intent = new Intent(this, HongMoneyActivity.class);
            intent.putExtra("roomId", hongMode.getRoomId());
            intent.putExtra("redType", hongMode.getRedType());
            intent.putExtra("uid", hongMode.getUid());
            intent.putExtra("redName", hongMode.getRedName());
            intent.putExtra("redSendLogId", hongMode.getRedSendLogId());
            try {
                hongMode.getRedSendLogId();
                intent.putExtra("redSendLogId", hongMode.getRedSendLogId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("usersName", hongMode.getUsersName());
            intent.putExtra("avatar", hongMode.getAvatar());
            if (mAliyunVodPlayerView != null)
                mAliyunVodPlayerView.fouceLandScreen();
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps only a weak reference, so the player view's listener cannot keep a destroyed activity
     * alive. Each call is dropped once the activity has been collected.
     */
    private static class MyTipsViewClickLisener implements AliyunVodPlayerView.OnTipsViewClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyTipsViewClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRecommendedLive(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity player = weakReference.get();
            if (player != null) {
                player.recommendLive();
            }
        }

        @Override
        public void onActivityJump() {
            LivePlayerFullScreenActivity player = weakReference.get();
            if (player != null) {
                player.activityJump();
            }
        }
    }

    /**
     * Saves the extras in the static bundle, then takes one of two paths. vType 4 reads an event:
     * its channels, its uid as roomId, the floating dialog and the marquee. Other types read
     * title, pull_url and roomid and report watching. Both paths then lay out, play and bind
     * ChatRoomService, and finally restart the answer game.
     */
    protected void getIntentData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            vType = bundle.getInt("vtype", 1);
            qrCode = bundle.getBoolean("live_or_box_status", false);
            closeBox = bundle.getBoolean("live_box_close_byuser", false);
            if (vType == 4) {
                type = bundle.getString("type");
                date = bundle.getString("date");

                eventInfoDetails = (EventInfoDetailsBean) bundle.getSerializable("eventInfoDetails");
                // Without event details, the early return also skips loadingData, the service bind
                // and initAnswerGame.
                if (eventInfoDetails == null) {
                    return;
                }
                title = eventInfoDetails.getEventDetail().getEventName();
                for (int i = 0; i < eventInfoDetails.getChannelInfo().size(); i++) {
                    if (eventInfoDetails.getChannelInfo().get(i).isPlay()) {
                        playPosition = i;
                        pullUrl = eventInfoDetails.getChannelInfo().get(i).getPushUrl();
                        if (eventInfoDetails.getChannelInfo().get(i).getChannelIName().contains("动画")) {
                            if (mAliyunVodPlayerView != null) {
                                mAliyunVodPlayerView.setmQlAnimation(true);
                                mAliyunVodPlayerView.closeWatch();
                            }
                            ViewGroup.LayoutParams layoutParams = webViewFl.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            // The web frame takes a 16:9 shape across the screen width. For
                            // example, a width of 1080 px gives 1080 * 9 / 16 = 607 px after
                            // truncation.
                            layoutParams.height = (int) ((float) com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(this) * 9 / 16);
                            webViewFl.setLayoutParams(layoutParams);
                            webViewFl.setVisibility(View.VISIBLE);
                            closeBtn1.setVisibility(View.VISIBLE);
                            float wh = DensityUtil.px2dp(com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(this));
                            float wh2 = DensityUtil.px2dp(200);
                            // The page URL is the channel URL followed by the screen width in dp
                            // and 200 px converted to dp, each added as a path segment.
                            showWebViewAnimation(pullUrl + "/" + wh + "/" + wh2);
                        } else {
                            webViewFl.setVisibility(View.GONE);
                            closeBtn1.setVisibility(View.GONE);
                        }
                    }
                }
                // The room id is written back into the shared bundle, so the service bound below
                // and later calls to bindChatRoomService see it.
                roomId = eventInfoDetails.getUid() + "";
                bundle.putString("roomid", roomId);
                bundle.putString("title", "");
                initLqbDialog(title);
                getMarqueeInfo();
            } else {
                title = bundle.getString("title", "");
                pullUrl = bundle.getString("pull_url");
                roomId = bundle.getString("roomid");
                checkAndSendWatchState();
            }
            loadingData();
            Intent service = new Intent(this, ChatRoomService.class);
            service.putExtras(bundle);
            isBind = bindService(service, conn, Context.BIND_AUTO_CREATE);
        }
        updateVoiceRoomUI(null);
        initAnswerGame();
    }

    /**
     * A full in-place switch: it hides the red-rain button, reloads the layout and player and
     * refetches room info. It posts event 56, which this activity's own onMessageEvent also
     * handles by clearing the chat and refetching, and event 67. It then closes the anchor panel,
     * restarts the answer game and dismisses the web dialogs.
     */
    public void switchLiveRoom(int type, String title, String pullUrl, String roomId) {
        resetRedPackBtn();
        isRoomLiveStatus = true;
        vType = type;
        this.title = title;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        loadingData();
        getAnchoRoomInfo();
        EventBus.getDefault().post(new MessageEvent(56));
        SignOutUtil.getToken();
        SignOutUtil.getUserId();
        MessageEvent messageEvent = new MessageEvent(67);
        LaLog.d("CHAT_ROOM_CHANG_ROOM", "CHAT_ROOM_CHANG_ROOM---1--" + getRoomId());
        EventBus.getDefault().post(messageEvent);
        isShowSwitchAnchor = false;
        shrinkImage.setSelected(false);
        changeAnchor.removeAllViews();
        initAnswerGame();
        if (helpDialog != null) {
            helpDialog.dismiss();
        }
        if (liveRoomWebViewDialog != null) {
            liveRoomWebViewDialog.dismiss();
        }
        if (liveRoomWorldCupDialog != null) {
            liveRoomWorldCupDialog.dismiss();
        }
    }

    /**
     * A lighter switch that keeps chat, dialogs and the answer game. Events 68 and 83 call it with
     * a null URL, so loadingData stops the player and asks for recommendations instead.
     */
    public void switchLive(int type, String title, String pullUrl, String roomId) {
        isRoomLiveStatus = true;
        vType = type;
        this.title = title;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        loadingData();
        getAnchoRoomInfo();
        isShowSwitchAnchor = false;
        shrinkImage.setSelected(false);
        changeAnchor.removeAllViews();
    }

    /**
     * Lays the screen out by type: vType 4 hides the head and bottom bars and shows the event
     * view, and other types restore them and use a 55 dp content margin. It then plays pullUrl or,
     * when pullUrl is empty, fetches recommendations, resets the guest watch log once a day, and
     * shows the recommend button only to logged-in "king" users outside their own room.
     */
    protected void loadingData() {
        if (vType == 4) {
            initQLView();

            headLayout.setVisibility(View.GONE);
            headInfoLayout.setVisibility(View.GONE);
            qlView.setVisibility(View.VISIBLE);
            sendGiftBtn.setVisibility(View.GONE);
            containerBottomLayout.setVisibility(View.INVISIBLE);
            ((RelativeLayout.LayoutParams) rlContent.getLayoutParams()).bottomMargin = UIUtil.dip2px(this, 10);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advertView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = UIUtil.dip2px(this, 10);
            FamilyManager.getInstance().setRankingLevel(0);
        } else {
            // In landscape the head and bottom bars stay hidden, so a reload does not bring them
            // back over the video.
            if (!isHorizontalOrVertical) {
                headLayout.setVisibility(View.VISIBLE);
                headInfoLayout.setVisibility(View.VISIBLE);
                containerBottomLayout.setVisibility(View.VISIBLE);
            }
            qlView.setVisibility(View.GONE);
            sendGiftBtn.setVisibility(View.VISIBLE);
            webViewFl.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) rlContent.getLayoutParams()).bottomMargin = UIUtil.dip2px(this, 55);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advertView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.containerBottomLayout);
            layoutParams.bottomMargin = UIUtil.dip2px(this, 10);
            getcallCenterURL();
        }
        FamilyManager.getInstance().setType(vType);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.updateShareBtn(vType == 4);
        }
        if (!TextUtils.isEmpty(pullUrl)) {
            setPlaySource();
        } else {
            getRecommend();
        }

        // When the stored day is not today, the stored time becomes now and every room's guest
        // watch time is dropped, so the guest limit in checkTouristTime counts per day.
        if (!TimeUtils.isToday(MySharedPreferences.getInstance().getLong("tourist_time"))) {
            MySharedPreferences.getInstance().setLong("tourist_time", System.currentTimeMillis());
            TouristTimeDao.dropRoomTouristTime();
        }

        if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(roomId + "")) {
            mRecommend.setVisibility(View.VISIBLE);
        } else {
            mRecommend.setVisibility(View.GONE);
        }
    }

    private void initQLView() {
        if (null == qlView) {
            return;
        }
        // The channel and anchor listener is attached only once. The query date, type, play
        // position and event are pushed to qlView on every call.
        if (qlView != null && qlView.getQingLiuViewClickListener() == null) {
            qlView.setQingLiuViewClickListener(new QingLiuView.QingLiuViewClickListener() {
                @Override
                public void onChannelClick(EventInfoDetailsBean.ChannelInfoBean channelInfoBean) {
                    pullUrl = channelInfoBean.getPushUrl();

                    // A channel whose name contains the tested literal plays as a web animation:
                    // the player is stopped and hidden, and the web frame takes a 16:9 area. Any
                    // other channel brings the player back and hides the frame.
                    if (channelInfoBean.getChannelIName().contains("动画")) {
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setmQlAnimation(true);
                            mAliyunVodPlayerView.closeWatch();
                            mAliyunVodPlayerView.setVisibility(View.GONE);
                            mAliyunVodPlayerView.onStop();
                        }
                        ViewGroup.LayoutParams layoutParams = webViewFl.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = (int) ((float) com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(mContext) * 9 / 16);
                        webViewFl.setLayoutParams(layoutParams);
                        webViewFl.setVisibility(View.VISIBLE);
                        closeBtn1.setVisibility(View.VISIBLE);
                        float wh = DensityUtil.px2dp(com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(mContext));
                        float wh2 = DensityUtil.px2dp(200);
                        showWebViewAnimation(pullUrl + "/" + wh + "/" + wh2);
                    } else {
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setmQlAnimation(false);
                            mAliyunVodPlayerView.startWatch();
                            mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                        }
                        webViewFl.setVisibility(View.GONE);
                        closeBtn1.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(pullUrl)) {
                        setPlaySource();
                    } else {
                        getRecommend();
                    }
                    getMarqueeInfo();
                }

                @Override
                public void onAnchorClick(EventInfoDetailsBean.AnchorListBean anchorListBean) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setmQlAnimation(false);
                        mAliyunVodPlayerView.startWatch();
                        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    }
                    webViewFl.setVisibility(View.GONE);
                    mAutoNoticeView.setVisibility(View.GONE);
                    mAliyunVodPlayerView.showNoticeView("");
                    closeBtn1.setVisibility(View.GONE);

                    switchLiveRoom(1, anchorListBean.getTitle(), anchorListBean.getPullUrl(), anchorListBean.getRoomId() + "");

                }
            });
        }
        qlView.setQueryDate(date).setType(type).setPlayPosition(playPosition).setEventInfo(eventInfoDetails);

    }

    /**
     * A weak-reference bridge: the player's brightness gesture is applied to the window and echoed
     * back to the player view.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<LivePlayerFullScreenActivity> weakReference;

        public MyOnScreenBrightnessListener(LivePlayerFullScreenActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (null != activity) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }

        }
    }

    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyShowMoreClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            LivePlayerFullScreenActivity player = weakReference.get();
            if (null != player) {
                long newTime = System.currentTimeMillis();
                long l = newTime - player.oldTime;
                // A second tap on "more" within 1000 ms of the last accepted one is ignored, and
                // the accepted tap's time becomes the new reference.
                if (l > 1000) {
                    player.oldTime = newTime;
                    player.showMore(player);
                }

            }
        }
    }

    /**
     * Applies only to guests outside vType 4 rooms, using room text stored in preferences; a
     * showType of 0 disables the limit. While the watched minutes are below showTime the ticker
     * runs; otherwise the video closes, an OpenFanGroupDialog follows after 500 ms, and the ticker
     * stops. Minutes use integer division, so 599999 ms counts as 9 and 600000 ms as 10, and with
     * showTime 10 the limit triggers at 600000 ms.
     */
    private void checkTouristTime() {
        boolean isLogin = SignOutUtil.getIsLogin();

        if (!isLogin && vType != 4) {
            String roomTextInfo = MySharedPreferences.getInstance().getString("room_text");
            roomTextInfoBean = ((NetJsonBean<RoomTextInfo>) GsonTool.json2Bean(roomTextInfo, new TypeToken<NetJsonBean<RoomTextInfo>>() {
            }.getType())).getData().getRoomTextInfo();
            if (roomTextInfoBean != null && roomTextInfoBean.getShowType() != 0) {
                TouristTime touristTime = TouristTimeDao.queryRoomTouristTime(roomId);
                if (TextUtils.isEmpty(touristTime.getRoom_id()) || touristTime.getTime() / 1000 / 60 < roomTextInfoBean.getShowTime()) {
                    startTouristTime();
                } else {
                    try {
                        if (mAliyunVodPlayerView != null) {
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mAliyunVodPlayerView.setmIsFullScreenLocked(false);
                                mAliyunVodPlayerView.fouceLandScreen();
                            }
                            mAliyunVodPlayerView.setmQlAnimation(true);
                            mAliyunVodPlayerView.closeWatch();
                            // Posted on the field handler, whose pending callbacks onDestroy
                            // removes, so the dialog is not added after the screen is gone.
                            handler.postDelayed(() -> {
                                if (anchorRoomInfo != null) {
                                    FragmentManager supportFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                                    openFanGroupDialog = OpenFanGroupDialog.newInstance(anchorRoomInfo.getDataId() + "", roomTextInfoBean);
                                    supportFragmentManager.beginTransaction()
                                            .add(openFanGroupDialog, "OpenFanGroupDialog")
                                            .commitAllowingStateLoss();
                                }
                            }, 500);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

        } else {
            if (openFanGroupDialog != null) {
                openFanGroupDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Creates the ticker only when none exists. Every 5 s it adds 5000 ms to this room's stored
     * guest time and re-runs checkTouristTime, which stops it once the limit is reached. The
     * Long.MAX_VALUE length keeps onFinish from ever running.
     */
    private void startTouristTime() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    TouristTime touristTime = TouristTimeDao.queryRoomTouristTime(roomId);
                    touristTime.setRoom_id(roomId);
                    touristTime.setTime(touristTime.getTime() + 5000L);
                    TouristTimeDao.addRoomTouristTime(touristTime);
                    checkTouristTime();
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }
    }


    /**
     * Every listener passed to the player view holds the activity weakly. Tap handling, the
     * control bar and the title bar are switched off, so the player's own chrome stays hidden in
     * this layout.
     */
    private void initAliyunPlayerView() {
        //获取AliyunVodPlayerView
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.playerView);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));

        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView
                .setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setOnShareViewClickListener(new MyShareViewClickLisener(this));

        mAliyunVodPlayerView.setOnTipsViewClickListener(new MyTipsViewClickLisener(this));
        mAliyunVodPlayerView.setOnHorizontalControlClickListener(new MyHorizontalControlClickLisener(this));

        mAliyunVodPlayerView.disableNativeLog();
        mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        mAliyunVodPlayerView.setControlBarCanShow(false);
        mAliyunVodPlayerView.setEnableTap(false);
        mAliyunVodPlayerView.setTitleBarCanShow(false);
    }


    /**
     * Publishes the URL through PlayParameter's static fields, with null becoming an empty string.
     * It then configures the player with SEI enabled and a maximum delay of 5000 ms, or 100 ms
     * when the URL starts with "artp", before setting the source and hiding the recommended-live
     * view.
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
     * the same type, title, URL and room, then closes this screen. Only "2" keeps full screen; the
     * portrait room (a subclass) is that regular player already.
     */
    private void changeLiveInputType(String data) {
        if (!(this instanceof LivePlayerActivity) && (TextUtils.isEmpty(data) || !TextUtils.equals(data, "2"))) {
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
     * Guests are sent to log in. Otherwise the dialog depends on VRoomManager.mRtcStatus: 0 opens
     * the fans-only dialog when the scope is not "all" and the user is not in the fan group, and
     * the open dialog otherwise. 1 opens the apply dialog with sel 0 for scope "all" and 1
     * otherwise. 2 and 4 open the interactive dialog, and 3 opens nothing.
     */
    private void showMicStatusClick(){
        if(!SignOutUtil.getIsLogin()){
            IntentStart.starLogin(mContext);
            return;
        }
        if(VRoomManager.mRtcStatus==0){//normal
            if(!anchorRoomInfo.getMicConnectScope().equals("all")&&anchorRoomInfo.getFansGroupMark()!=1){
                MicConnectFansDialog.newInstance(roomId).show(getSupportFragmentManager(), "MicFansConnectDialog");
            }else{
                MicConnectDialog.newInstance(roomId).show(getSupportFragmentManager(), "MicConnectDialog");
            }

        }else if(VRoomManager.mRtcStatus==1){//Await response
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
     * Every tap first passes ClickUtil.hasExecute, which may drop it, and the view id then selects
     * the action.
     */
    public void onViewClicked(View view) {
        if (!ClickUtil.hasExecute()) {
            return;
        }
        switch (view.getId()) {
            case R.id.shrinkImage://Switch
            case R.id.anchorLayout:
                // Closing happens at once, but opening waits for getSameRoomInfoList, and an empty
                // result leaves the panel closed.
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

                // Both close buttons hand the stream to the floating window instead of finishing
                // the screen directly.
                floatPlayerView();

                break;
            case R.id.hth_recommend:

                HthRecommendUtil.recommendHth(this,5,roomId,false);
                break;
            case R.id.currLine:
                // Flips the global line between 1 and 2 and swaps the icon to match.
                if(MyApp.mLine==1){
                    MyApp.mLine=2;
                    currLine.setImageResource(R.mipmap.line2);
                }else{
                    MyApp.mLine=1;
                    currLine.setImageResource(R.mipmap.line1);
                }

                // The host is reset before Retrofit is rebuilt, so the client and the following
                // bindChatRoomService call use the new line.
                Constants.initHost();
                RetrofitHelper.getInstance().init();
                bindChatRoomService();
                break;
            case R.id.btn_pay_room_confirm://Confirm Consumption
                coinForUser(roomId);
                break;
            case R.id.btn_pay_room_cancel://cancel
            case R.id.tv_pay_room_time:
                FamilyManager.getInstance().finishWatch();
                finish();
                break;
            case R.id.followBtn://Follow the anchor
                // Following one's own room is refused. Following someone else happens at once,
                // while unfollowing first asks for confirmation, and only the dialog's negative
                // button runs careAnchor.
                if (TextUtils.equals(SignOutUtil.getUserId(), roomId)) {
                    ToastUtils.show(mContext, "自己不能关注自己");
                    return;
                }
                if (anchorRoomInfo != null) {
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
                getSupportFragmentManager().beginTransaction()
                        .add(liveGuessDialog, LiveGuessDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
            case R.id.liveWhole://Tap the screen
                // Tapping the video area shows or hides the bottom bar.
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
                // The same livePalyGameDialog instance is added on every tap.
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
                // Each tap builds a new GuardDialog. Choosing a gift as a guest opens the login
                // screen, and as a logged-in user posts event 108 carrying the gift.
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
            case R.id.fanGroupBtn:
                fanGroup(this);
                break;
            case R.id.ivWorldCup://World Cup
                // A World Cup dialog that is showing is removed before a fresh one is added. Its
                // pause flag is routed to pauseOrResumePlay, which moves playback to or from the
                // floating window.
                if (liveRoomWorldCupDialog != null && liveRoomWorldCupDialog.getShowsDialog()) {
                    getSupportFragmentManager().beginTransaction()
                            .remove(liveRoomWorldCupDialog)
                            .commitAllowingStateLoss();
                }
                liveRoomWorldCupDialog = LiveRoomWorldCupDialog.newInstance(headInfoHeight);
                liveRoomWorldCupDialog.setCallBack(onPause -> pauseOrResumePlay(onPause));
                getSupportFragmentManager().beginTransaction()
                        .add(liveRoomWorldCupDialog, LiveRoomWorldCupDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Opens the bottom dialog on its first tab (position 0) with this room's type and id.
     */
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

    /**
     * The flag is stored under "countdown", so the timer path in initFollowCountDown passes true
     * and the dialog can tell it was opened by the timer.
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

    /**
     * Treats a new launch intent as a fresh room: getIntentData re-reads the extras, lays out and
     * binds again, then the room type is re-checked, the red-rain button is reset, event 700 is
     * posted, and the web, World Cup and help dialogs are dismissed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData();
        iniGetRoomType(roomId);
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
     * True while any of the three web-based dialogs is still attached, even if it is hidden.
     */
    private boolean isShowingWebviewFloatingPlayer() {
        boolean webDialogShowing=false;
        boolean worldCupDialogShowing=false;
        boolean helpDialogShowing=false;
        if (liveRoomWebViewDialog != null && liveRoomWebViewDialog.isAdded()) {
            webDialogShowing=true;
        }
        if (liveRoomWorldCupDialog != null && liveRoomWorldCupDialog.isAdded()) {
            worldCupDialogShowing=true;
        }

        if(helpDialog!=null&&helpDialog.isAdded()){
            helpDialogShowing=true;
        }

        return webDialogShowing||worldCupDialogShowing||helpDialogShowing;
    }

    /**
     * Closes the floating window unless a web-based dialog is attached, refetches room info so the
     * follow countdown can resume, and re-applies the orientation layout. It then restores the
     * volumes: player 1.0, voice room 50 and video room 0.5.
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

        isLmMark = false;
        MyApp.getInstance().isRoomGift = false;
        MyApp.getInstance().isRoomLm = false;
        if (lqbFloatDialog != null) {
            lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
        }
        if (mAliyunVodPlayerView != null) {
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
     * Stops the player unless background play is on, and clears every barrage view, so stale
     * barrages do not replay on return.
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
     * Empties the static notice list, every barrage view and both packet lists. It also drops each
     * packet's refresh callbacks, so no timer keeps updating a removed row, and finally clears the
     * adapter.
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
     * Releases resources right after super.finish instead of waiting for onDestroy. The same
     * releases appear in onDestroy, and each is guarded by a null player or isBind, so running
     * both paths releases each resource once.
     */
    @Override
    public void finish() {
        super.finish();
        VoiceEventBus.unregister(LivePlayerFullScreenActivity.this);
        VRoomManager.getInstance().leaveChannel();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        if(conn!=null && isBind){
            unbindService(conn);
            isBind=false;
        }

    }

    /**
     * Cancels all three countdowns, exits the answer game, empties both handlers, releases the
     * player and the bindings, unregisters both buses and both receivers, abandons audio focus,
     * clears the packet data and the static flags, and clears the shared bundle.
     */
    @Override
    protected void onDestroy() {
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
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (broadcastManager != null) broadcastManager.unregisterReceiver(mMsgReceiver);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (conn != null && isBind) {
            unbindService(conn);
            isBind = false;
        }
        super.onDestroy();
        if (receiver != null) unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        muteAudioFocus(mContext, false);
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
     * A horizontal list of viewer avatars. A tap opens UserInfoDialog for that viewer's uid, and
     * the try block catches an index that the list no longer holds.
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
     * Stops the player first, since there is nothing to play, then shows the first
     * recommendation's cover as a tip. An empty list leaves no tip, and a failed request does
     * nothing.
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
                    if (!recommendedLiveList.isEmpty() && mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.showRecommendedLiveTipView(recommendedLiveList.get(0).getAnchorRoomInfo().getLiveCoverImgUrl());
                    }
                }
            }

            @Override
            public void onFault(String msg) {
            }
        }));
    }

    /**
     * Skips empty room ids and vType 4. On success it runs, in this order: the guest check,
     * changeLiveInputType (which may reopen the room elsewhere and finish), the follow UI, the mic
     * seats, the fan group label and the floating dialog. A failed request shows a toast.
     */
    private void getAnchoRoomInfo() {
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
                            checkTouristTime();
                            changeLiveInputType(anchorRoomInfo.getLiveInputType());
                            updateAttentionUi();
                            updateSeatView();
                            // The label shows the member total when the server sends one and the
                            // bare title otherwise; the player view receives the same total.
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

    /**
     * When mic connect is enabled, the mic button appears, the seats load, and VRoomManager starts
     * with the room's tokens. Volume callbacks then mark a speaker on the UI thread, except the
     * anchor's own uid. When it is disabled, the button is hidden and the seats are cleared.
     */
    private void updateSeatView() {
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mSeatView != null) {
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

    /**
     * Draws the anchor's avatar, name and fan count. While the viewer does not follow and is not
     * in their own room, the follow button shows and the countdown restarts if more than 1000 ms
     * remain; otherwise the countdown is cancelled and the button hidden.
     */
    private void updateAttentionUi() {
        GlideUtil.showNetCircleImg(mContext, anchorRoomInfo.getAvatar(), anchorPhoto);
        name.setText(anchorRoomInfo.getAnchorUserName());
        fansCount.setText("粉丝" + anchorRoomInfo.getAttentionTotal());
        FamilyManager.getInstance().setLevelInfo(anchorRoomInfo);
        if (anchorRoomInfo.getAttentionMark() == 0 && !anchorRoomInfo.getRoomId().equals(SignOutUtil.getUserId())) {
            if (mDownTimes > 1000) {
                initFollowCountDown();
                mCountdown.start();
            }
            followBtn.setVisibility(View.VISIBLE);
            receiveFamily.setVisibility(View.GONE);
            followImage.setVisibility(View.GONE);
        } else {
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

    /**
     * The game SDK's URL callback runs on the UI thread: code 4 opens the game window with the
     * returned string, and any other code opens the settings page with it.
     */
    private void startAnswerGame() {
        iGamesEventCallBackHandler.onGetUrl((i, s, i1) -> runOnUiThread(() -> {
            Log.e("answerGame onGetUrl", "i>" + i + "  s:" + s + "   i1>" + i1);
            if (i != 4) {
                iGamesEventCallBackHandler.onJumpSettingAct(s);
            } else {
                iGamesEventCallBackHandler.onShowGamesWind(s);
            }
        }));
    }

    /**
     * Exits any previous game session before building a new one, with role 0 in one's own room and
     * 1 otherwise. Success or a later result marks the answer game as available in
     * livePalyGameDialog, and an error clears it.
     */
    private void initAnswerGame() {
        if (iGamesEventCallBackHandler != null) {
            iGamesEventCallBackHandler.exitGame();
        }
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
        iGamesEventCallBackHandler.onResultListener((i, s, i1) -> {
            if (i == 4) {
                iGamesEventCallBackHandler.onShowGamesWind(s);
            }
            livePalyGameDialog.setAnswerGame(new FishEggBean.GameBean("答题游戏"));
        });
    }

    /**
     * Sends subscriptionMark 1 to follow when not following and 0 to unfollow. On success it flips
     * the local mark, stores the new total and redraws. The server message is toasted whether or
     * not the request succeeded.
     */
    private void careAnchor() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("roomId", roomId);
        queryMap.put("subscriptionMark", anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
        mAnchorImpl.careAnchor(queryMap, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AttentionTotal> attentionTotal = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (attentionTotal.isSuccess()) {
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


    /**
     * Requests page 1 of the anchors in the same room. The list is copied and pushed to both the
     * player view and the side panel only when it is non-empty.
     */
    private void getSameRoomInfoList() {
        mAnchorImpl.getSameRoomInfoList(roomId, 1, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<SameRoomInfoList> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<SameRoomInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        sameRoomInfoList.clear();
                        sameRoomInfoList.addAll(netJsonBean.getData().getSameRoomInfoList());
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
     * Each row's tag holds its AnchorRoomInfo. A tap on an input type of exactly "2" switches in
     * place as type 1 and closes the panel; any other value opens the regular player and finishes
     * this screen.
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
        changeAnchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                changeAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 138 dp is the cap. A taller list is clipped to that height inside the scroll
                // view, and a shorter one wraps its content.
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
            }
        });
    }

    /**
     * Re-applies the orientation layout, posts event 77 and dismisses the more, cast and user
     * dialogs, which are laid out for the old orientation. It then stops the red-packet banner and
     * re-lays it out 150 ms later.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
        EventBus.getDefault().post(new MessageEvent(77));

        if (showMoreDialog != null && showMoreDialog.isShowing()){
            showMoreDialog.dismiss();
        }
        if (clingDialog != null && clingDialog.isShowing()) {
            clingDialog.dismiss();
        }


        if (userInfoDialog != null && userInfoDialog.isShowing()) {
            userInfoDialog.dismiss();
        }


        if (flyRedPacketBanner!=null){
            if (flyRedPacketBanner.getTag()!=null&&flyRedPacketBanner.getTag() instanceof ObjectAnimator){
                // The queue is cleared before cancel, because cancel also fires onAnimationEnd,
                // which would otherwise start the next queued banner straight away.
                redRainActivitys.clear();
                ((ObjectAnimator)flyRedPacketBanner.getTag()).cancel();
                flyRedPacketBanner.setTag(null);
                flyRedPacketBanner.setVisibility(View.GONE);
            }
            flyRedPacketBanner.postDelayed(() -> {
                RelativeLayout.LayoutParams layoutParams;
                // Landscape uses a width from ScreenUtils.getHeight and a 20 dp top margin.
                // Portrait fills the width and uses a -20 dp margin, and both align to the
                // player's top.
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams = new RelativeLayout.LayoutParams(
                            com.briviria.live.ui.liveplayer.view.ScreenUtils.getHeight(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,UIUtil.dip2px(this,20),0,0);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,-UIUtil.dip2px(this,20),0,0);

                }
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.playerView);
                flyRedPacketBanner.setLayoutParams(layoutParams);

            },150);
        }
    }

    /*
    动态改变view模式
    * */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                isHorizontalOrVertical = false;
                mBarrageFanView.setVisibility(View.VISIBLE);
                mBarrageFanViewh.setVisibility(View.INVISIBLE);
                HorizontalControlView.danMuKaiGuan = true;

                if (vType != 4) {
                    headLayout.setVisibility(View.VISIBLE);
                    headInfoLayout.setVisibility(View.VISIBLE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                hongRelative1.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                webViewFl.setVisibility(View.GONE);
                if (webViewFlgame.getVisibility() == View.VISIBLE) {
                    webViewFlgame.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                }

                headLayout.setVisibility(View.GONE);
                headInfoLayout.setVisibility(View.GONE);

                isHorizontalOrVertical = true;
                mBarrageFanViewh.setVisibility(View.VISIBLE);
                mBarrageFanView.setVisibility(View.INVISIBLE);
                if (guardDialog != null) {
                    guardDialog.closeDialog();
                }

                // Devices matched by isStrangePhone keep their normal window flags in landscape.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                hongRelative1.setVisibility(View.GONE);
            }
        }
        if (lqbFloatDialog != null) {
            lqbFloatDialog.onOrientationChange(orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 视频操作:返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && orientation == Configuration.ORIENTATION_PORTRAIT) {
            floatPlayerView();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Hands the room, type, URL, title and cover to the float manager under type "2", with an
     * empty cover while the room info is missing, and shows the float window dialog.
     */
    private void floatPlayerView() {
        floatPlayerManager = FloatPlayerManager.getIntance();
        floatPlayerManager.FloatPlayerManagerData(this, "2", vType, pullUrl, roomId, title, anchorRoomInfo, anchorRoomInfo != null ? anchorRoomInfo.getLiveCoverImgUrl() : "");
        floatPlayerManager.showFloatWindowDialog();


    }

    /*
     * 窗口焦点变化时，做横竖屏矫正
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    // 这些机型横屏时不设置全屏标志
    protected boolean isStrangePhone() {
        return ("mx5".equalsIgnoreCase(Build.DEVICE)) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE)) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LaLog.d("布局高度变化---");
    }

    /**
     * Opens the "more" dialog preset with the current brightness and the music volume as a
     * percentage. For example, 7 of 15 gives (7 * 100) / 15 = 46 after truncation. The speed
     * radios map to 1x, 1.25x, 1.5x and 2x.
     */
    private void showMore(LivePlayerFullScreenActivity activity) {//更多
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue mAliyunShowMoreValue = new AliyunShowMoreValue();
        // 初始化音量
        AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        int precent = (int) ((currentVolume * 100f) / maxVolume);
        ShowMoreView showMoreView = new ShowMoreView(activity, mAliyunShowMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(precent);
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Maps the percentage back to a volume step. For example, 50% of a maximum of 15
                // gives 7.5, which truncates to 7.
                int index = (int) (progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * 视频操作：设置屏幕亮度
     *
     * @param precent 改变 的亮度比例
     */
    private void setWindowBrightness(int precent) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0到1,调整亮度暗到全亮
        lp.screenBrightness = precent / 255.0f;
        // For example, 128 gives 128 / 255 ≈ 0.502, which is about half brightness.
        window.setAttributes(lp);
    }

    /**
     * Opens the traffic reminder page only when MainActivity holds a flow reminder; otherwise the
     * tap does nothing.
     */
    private void activityJump() {
        if (MainActivity.flowReminder != null) {//流量提醒活动跳转网页
            Bundle bundle = new Bundle();
            bundle.putString("title", MainActivity.flowReminder.getFlowReminder());
            bundle.putString("url", MainActivity.flowReminder.getFlowReminderLink());
            IntentStart.star(mContext, HtmlActivity.class, bundle);
        }
    }

    /**
     * Uses only the first recommendation. An input type of exactly "2" opens the full-screen room
     * and finishes this one; an empty or any other value switches in place.
     */
    private void recommendLive() {//推荐直播间
        if (recommendedLiveList.size() > 0) {
            Recommend recommend = recommendedLiveList.get(0);
            if (mAliyunVodPlayerView != null) mAliyunVodPlayerView.hideRecommendedLiveView();
            String liveInputType = recommend.getAnchorRoomInfo().getLiveInputType();
            if (TextUtils.isEmpty(liveInputType)) {
                switchLiveRoom(recommend.getType(), recommend.getAnchorRoomInfo().getTitle(), recommend.getAnchorRoomInfo().getLiveSourcePullAddress(), recommend.getAnchorRoomInfo().getRoomId());
            } else {
                if (TextUtils.equals(liveInputType, "2")) {
                    IntentStart.jumpFullScreenLive(mContext, recommend.getType(), recommend.getAnchorRoomInfo().getTitle(), recommend.getAnchorRoomInfo().getLiveSourcePullAddress(), recommend.getAnchorRoomInfo().getRoomId(), "");
                    finish();
                } else {
                    switchLiveRoom(recommend.getType(), recommend.getAnchorRoomInfo().getTitle(), recommend.getAnchorRoomInfo().getLiveSourcePullAddress(), recommend.getAnchorRoomInfo().getRoomId());
                }
            }
        }
    }

    /**
     * The fans club dialog is added 300 ms after the tap.
     */
    private void fanGroup(LivePlayerFullScreenActivity activity) {
        try {
            new Handler().postDelayed(() -> {
                FansClubDialog fansClubDialog = new FansClubDialog(roomId);
                getSupportFragmentManager().beginTransaction().add(fansClubDialog, FansClubDialog.class.getSimpleName()).commitAllowingStateLoss();
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows two pages, versus and data, for this room in one dialog.
     */
    private void lineup(LivePlayerFullScreenActivity activity) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getHtmlFragment(Constants.LS_URL_VERSUS + roomId));
        fragments.add(getHtmlFragment(Constants.LS_URL_DATA + roomId));
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        LineupViewDialog lineupViewDialog = new LineupViewDialog();
        lineupViewDialog.setFragments(fragments);
        lineupViewDialog.show(fragmentManager, lineupViewDialog.getClass().getName());
    }

    public void guess() {//竞猜
        FragmentManager fragmentManager = getSupportFragmentManager();
        LiveGuessDialog dialog = LiveGuessDialog.newInstance(orientation, roomId);
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    private void moreLive(LivePlayerFullScreenActivity activity) {//更多直播
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        MoreLiveDialog dialog = MoreLiveDialog.newInstance(roomId);
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    private void switchAnchor(LivePlayerFullScreenActivity activity) {//切换主播
        getSameRoomInfoList();
    }

    private void switchAnchorData(LivePlayerFullScreenActivity activity, AnchorRoomInfo anchorRoomInfo) {
        switchLiveRoom(1, anchorRoomInfo.getTitle(), anchorRoomInfo.getLiveSourcePullAddress(), anchorRoomInfo.getRoomId());
    }

    private Fragment getHtmlFragment(String url) {
        Log.e("getHtmlFragment", "" + url);
        HtmlFragmentNoLazy htmlFragment = new HtmlFragmentNoLazy();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", "");
        htmlFragment.setArguments(bundle);
        return htmlFragment;
    }

    /**
     * Does nothing until room info is loaded. After a successful share it reports a fan task, and
     * a first argument of 1 also records the share with FamilyManager.
     */
    public void share(int... i) {
        if (anchorRoomInfo == null) return;
        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), orientation != Configuration.ORIENTATION_PORTRAIT);
        shareDialog.initData()
                .showAtLocation()
                .setListOnClick(new ShareDialog.ListOnClick() {
                    @Override
                    public void onClickItem(int drawable) {
                        if (shareDialog.goShare(LivePlayerFullScreenActivity.this, anchorRoomInfo.getLiveH5PageUrl(), anchorRoomInfo.getTitle(), anchorRoomInfo.getShareContent(), anchorRoomInfo.getLiveCoverImgUrl(), drawable)) {
                            if (i != null && i.length > 0 && i[0] == 1)
                                FamilyManager.getInstance().shareLiveRoom();
                            mAnchorImpl.finishFansTask(roomId, SignOutUtil.getUserId(), 10, new OnSuccess(LivePlayerFullScreenActivity.this, new OnSuccess.OnSuccessListener() {
                                @Override
                                public void onSuccess(String data) {
                                }

                                @Override
                                public void onFault(String errorMsg) {

                                }
                            }));
                        }
                    }
                });
    }


    // 投屏相关
    private void projection(AliyunScreenMode screenMode) {
        if (TextUtils.isEmpty(pullUrl)) {
            ToastUtils.show(mContext, "播放地址不能为空");
            return;
        }
        clingDialog = new ClingDialog(this, pullUrl, orientation != Configuration.ORIENTATION_PORTRAIT);
        clingDialog.setClingDialogListener(new ClingDialog.ClingDialogListener() {
            @Override
            public void selectedDevice(String message) {
                if (screenMode == AliyunScreenMode.Full) {
                    if (mAliyunVodPlayerView != null) mAliyunVodPlayerView.changedToPortrait(true);
                }
                // 显示投屏窗口
                mAliyunVodPlayerView.showProjectionView(true);
            }
        });
        clingDialog.show();
    }

    // 关闭投屏
    private void closeProjection() {
        mAliyunVodPlayerView.showProjectionView(false);
    }

    /*后台播放，通知栏控制*/
    private void showNotification() {
        if (on_off_backstage_play && mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying()) {
            notificationHelp = new NotificationHelp(mContext);
            if (anchorRoomInfo == null) return;
            notificationHelp.sendCustomNotification(anchorRoomInfo.getTitle(), anchorRoomInfo.getAnchorUserName() + "-河豚直播后台播放中", anchorRoomInfo.getLiveCoverImgUrl(), mAliyunVodPlayerView.isPlaying());
        }
    }

    /*点击通知栏我们为其设置了相应的广播实现监听，从而根据其发出的消息，使其播放和暂停*/
    private void receiveNotifications() {
        // 创建接受通知
        IntentFilter filter = new IntentFilter();
        filter.addAction("notificationLive");
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getStringExtra("clickType");
                if (notificationHelp != null && mAliyunVodPlayerView != null && anchorRoomInfo != null) {
                    if ("playState".equals(action)) {
                        mAliyunVodPlayerView.switchPlayerState();
                        notificationHelp.sendCustomNotification(anchorRoomInfo.getTitle(), anchorRoomInfo.getAnchorUserName() + "-河豚直播后台播放中", anchorRoomInfo.getLiveCoverImgUrl(), !mAliyunVodPlayerView.isPlaying());
                    }
                    if ("close".equals(action)) {
                        mAliyunVodPlayerView.pause();
                        notificationHelp.clearNotification();
                    }
                }
            }
        };
        registerReceiver(receiver, filter);
    }

    public boolean isShowChat() {
        return showChat;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

    /**
     * Adopts the chat RecyclerView handed over by event 50 and registers the chat receiver once.
     * It then builds a fresh adapter over the same msgList and posts event 51.
     */
    private void getHorizontalView(RecyclerView horizontalRecyclerView) {
        if (mAliyunVodPlayerView == null) return;
        this.horizontalRecyclerView = horizontalRecyclerView;
        if (horizontalRecyclerView == null) return;
        if (!isBroadcasting) {
            Log.e("isBroadcasting", "isBroadcasting11");
            receiveMsg();
        }
        this.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MessageHorizontalAdapter(this, msgList, roomId);
        layoutManager = new MyLinearLayoutManager(this);
        this.horizontalRecyclerView.setLayoutManager(layoutManager);
        this.horizontalRecyclerView.setAdapter(msgAdapter);
        EventBus.getDefault().post(new MessageEvent(51));
    }

    /**
     * Keeps VRoomManager.mRtcStatus and the mic icon in step with the mic state: 0 idle, 1
     * applying, 2 connected, 3 banned by the anchor, 4 muted. An invite shows a dialog that cannot
     * be cancelled by tapping outside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceMessageEvent eventMessage) {
        switch (eventMessage.getEventType()) {
            case VoiceMessageEvent.MIC_USER_APPLYING_ACCEPT://同意申请
                ToastUtils.show(mContext, "连麦申请已被接受");
                VRoomManager.mRtcStatus = 2;
                mMicConnect.setImageResource(R.mipmap.icon_mic_connect);
                mSeatView.getConnectedUser(roomId);
                break;
            case VoiceMessageEvent.MIC_USER_INVITE://请求连麦
                MicInviteDialog dialog = MicInviteDialog.newInstance(roomId, anchorRoomInfo.getAvatar(), anchorRoomInfo.getAnchorUserName());
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "MicInviteDialog");
                break;
            case VoiceMessageEvent.MIC_USER_INVITE_ACCEPT:
                VRoomManager.mRtcStatus = 2;
                mMicConnect.setImageResource(R.mipmap.icon_mic_connect);
                mSeatView.getConnectedUser(roomId);
                break;
            case VoiceMessageEvent.MIC_USER_EXPEL:
            case VoiceMessageEvent.MIC_USER_APPLY_CANCEL_SUC:
            case VoiceMessageEvent.MIC_USER_LEAVE_SUC://连麦关闭
                mSeatView.getConnectedUser(roomId);
                VRoomManager.mRtcStatus = 0;
                mMicConnect.setImageResource(R.mipmap.icon_mic_normal);
                break;
            case VoiceMessageEvent.MIC_USER_APPLY_SUC://申请连麦中
                VRoomManager.mRtcStatus = 1;
                mMicConnect.setImageResource(R.mipmap.icon_mic_applying);
                break;
            case VoiceMessageEvent.SEAT_VIEW_REFRESH://更新麦位
                // The seat refresh is delayed by 1000 ms.
                mHandler.postDelayed(() -> mSeatView.getConnectedUser(roomId), 1000);
                break;
            case VoiceMessageEvent.MIC_STATUS_BAN://连麦封麦
                ToastUtils.show(mContext, "你已被主播封麦");
                VRoomManager.mRtcStatus = 3;
                mMicConnect.setImageResource(R.mipmap.icon_mic_ban);
                break;
            case VoiceMessageEvent.MIC_STATUS_BAN_CANCEL://连麦解麦
                ToastUtils.show(mContext, "你已被主播开麦");
                VRoomManager.mRtcStatus = 2;
                mMicConnect.setImageResource(R.mipmap.icon_mic_connect);
                break;
            case VoiceMessageEvent.MIC_STATUS_MUTE:
                VRoomManager.mRtcStatus = 4;
                mMicConnect.setImageResource(R.mipmap.icon_mic_ban);
                break;
            case VoiceMessageEvent.MIC_STATUS_MUTE_CANCEL:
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

    /**
     * Skipped for vType 4. Status 0 leaves the room free. Status 1 shows the pay overlay with the
     * price and starts the 10 s close timer. Status 4 finishes the screen and opens login.
     */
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
                    if (roomtype.getData().getStatus() == 0) {
                        //免费直播间
                    } else if (1 == roomtype.getData().getStatus()) {
                        //付费直播间 需要用户付费,才可观看
                        rl_pay_room.setVisibility(View.VISIBLE);
                        rl_pay_room.setClickable(true);
                        Spanned centerContent = Html.fromHtml("该房间为付费房间,是否支付<font color=\"#FF0000\">" + roomtype.getData().getCoin() + "</font>宝石?");
                        tv_pay_room_content.setText(centerContent);
                        // cancelTimer sets the timer to null, so a second paid room on this screen
                        // needs a fresh one.
                        if (payRoomtimer == null) {
                            payRoomtimer = newPayRoomTimer();
                        }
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


    /**
     * Only the code "success" cancels the close timer and hides the overlay. Any other code toasts
     * the server's message and leaves the timer running, so the room still closes when it ends.
     */
    private void coinForUser(String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        mAnchorImpl.deductionCoinForUser(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                GetRoomType deductionCoin = new Gson().fromJson(result, GetRoomType.class);
                if (deductionCoin != null && !TextUtils.isEmpty(deductionCoin.getCode())) {
                    if ("success".equals(deductionCoin.getCode())) {
                        cancelTimer();
                        rl_pay_room.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(deductionCoin.getMsg())) {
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
        if (payRoomtimer != null) {
            payRoomtimer.cancel();
            payRoomtimer = null;
        }
    }

    /**
     * Cancels the follow countdown while paused. mDownTimes keeps the time left, so
     * updateAttentionUi can restart from that point after onResume refetches the room.
     */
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

    /**
     * Drops the pending notices and every queued handler message. mTimer keeps posting, so the
     * once-a-second refresh resumes on its next tick.
     */
    private void exitOrResetHong() {
        if (rbNoticeList != null) {
            rbNoticeList.clear();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The id becomes the barrage's click id, which onItemBarrageClick uses as the rbNoticeList
     * index.
     */
    public void showBarrageNotice(String content, int id) {
        dragLayoutNotice.setVisibility(View.VISIBLE);
        mBarrageHongView.setVisibility(View.VISIBLE);
        Barrage barrage = new Barrage(id, "text", content);
        barrage.setBackground(R.mipmap.drawable_tanmu_top_more);
        barrage.setBarrageHeight(R.dimen.an_dimen_barrage_hong);
        barrage.setFillBarrageWidth(true);
        if (mBarrageDataHongAdapter != null) {
            mBarrageDataHongAdapter.addBarrage(barrage);
        }
    }

    /**
     * A relative avatar link is made absolute by dropping its first character and prefixing
     * BASE_URL. Names longer than 12 characters are cut, so "abcdefghijklmnop" becomes
     * "abcdefghijkl...". Fan entries use the fan layout, others a level mount; the barrage is
     * added only while the "key_danmu_open" preference reads false.
     */
    private void showFanDanmu(boolean isFanEntry, String name, String link, int level) {
        String avatar = link;
        if (!TextUtils.isEmpty(link) && !link.startsWith("http:") && !link.startsWith("https:")) {
            avatar = Constants.BASE_URL + avatar.substring(1);
        }
        LaLog.d("hong==turn link=" + avatar);
        String turnCount = name;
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
        // Fan entries in landscape get an empty user name; every other case shows the shortened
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

    /**
     * Clears the whole notice list and the login flag before acting, so every older barrage click
     * is ignored afterwards. Types "2" and "4" jump to another room, switching in place when the
     * live input type is exactly "2". Types "1" and "3" open the notice's link in a browser.
     */
    private void onItemBarrageClick(int position) {
        if (rbNoticeList.size() <= 0) {
            LaLog.d("onItemBarrageClick--弹幕数据长度=0---");
            return;
        }

        // position must be a valid index into the shared static list; other values are ignored.
        if (position < 0 || position >= rbNoticeList.size()) {
            return;
        }
        ReplyNoticeMode rbNoticeMode = rbNoticeList.get(position);

        String type = rbNoticeMode.getType();
        if (TextUtils.isEmpty(type)) {
            LaLog.d("onItemBarrageClick--弹幕Type关键数为空---");
            return;
        }
        controlGVGALogined = false;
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
            // The red-packet timer is stopped and the packet data cleared for the room change, and
            // a new timer is started only when the switch stays on this screen.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            clearHongAndFanTuanData();
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getmHorizontalControlView() != null) {
                mAliyunVodPlayerView.getmHorizontalControlView().updateTitle(roomTitle);
            }
            if (!TextUtils.isEmpty(rbExtendMode.getLive_input_type()) && TextUtils.equals(rbExtendMode.getLive_input_type(), "2")) {
                switchLiveRoom(1, roomTitle, pullUrl, liveuid);
                mTimer = new Timer();
                mTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        android.os.Message message = mHandler.obtainMessage();
                        message.what = MSG_HAND_HONG;
                        mHandler.sendMessage(message);
                    }
                }, 0, 1000);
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

    /**
     * Saves the gap between the local clock and the send time, then checks the packet against the
     * send time. For example, now = 10500 and sent = 10000 give a gap of 500, so curTime is about
     * 10000. A packet that starts after that is kept, one running at send time is kept, and any
     * other is dropped; the list is re-sorted either way.
     */
    private void addNotifyHongAdapter(HongMode rbModel) {
        long currentTimeStamp = LADateTime.getInstance().getCurrentTimeStamp();
        long sendTimeStamp = rbModel.getSendTime();
        long differenceTime = currentTimeStamp - sendTimeStamp;
        SPUtils.getInstance().putLong("fixServerTime", differenceTime);

        //检查是否过期的时候，需要加上差值
        long curTime = LADateTime.getInstance().getCurrentTimeStamp() - differenceTime;
        long diff = rbModel.getStartTime() - curTime;
        if (diff > 0) {
            turnHongList(rbModel);
        } else if (rbModel.getStartTime() < sendTimeStamp && rbModel.getEndTime() > sendTimeStamp) {
            turnHongList(rbModel);
        } else {
            LaLog.d("hong---红包已经过期=" + diff);
        }
        hongSequence();
    }

    /**
     * 红包排序  按照抢红包的结束时间
     */
    private void hongSequence() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hongMode.sort((o1, o2) -> Double.compare(o1.getEndTime(), o2.getEndTime()));
        }
        hongRelative1.setVisibility(View.VISIBLE);
    }

    /**
     * A packet equal, by HongMode.equals, to one already listed adds a detail to the existing row,
     * whose count becomes the new list size. Otherwise the packet is appended with a one-entry
     * detail list.
     */
    private void turnHongList(HongMode rbModel) {
        if (hongMode.contains(rbModel)) {
            int index = hongMode.indexOf(rbModel);
            HongMode rbModel1 = hongMode.get(index);
            List<HongDetailMode> listHong = rbModel1.getHongDetailMode();

            HongDetailMode rongModel = new HongDetailMode();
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

    /**
     * Whatever guardType is passed, it clears the stored guard name, head and gift, leaves rlGuard
     * hidden and shows the guard entry in the tool view.
     */
    public void setGuardVisible(int guardType) {
        setGuardName("");
        setGuardHeadUrl("");
        setGuardGifName("");
        rlGuard.setVisibility(View.VISIBLE);
        rlGuard.setVisibility(View.GONE);
        liveToolView.showOrHideGuard(true);

    }

    /**
     * Handles the MessageEvent ids used by the room. Ids without a case here, such as 402 and 700,
     * fall to default and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        int msgId = msg.getMsgId();
        String otherData;
        InputMethodManager imm;
        switch (msgId) {
            case 101:
                break;
            case 110:
                String gUserName = msg.getUsername();
                String gAvatar = msg.getAvatar(); //头像哦
                String gGifName = msg.getGiftname();//礼物名称
                LaLog.d("hong-----守护礼物数据：gUserName=" + gUserName + ";gAvatar=" + gAvatar + ";gGifName=" + gGifName);
                // Guard gift data. If any of the name, avatar or gift name is empty, the default
                // guard image is shown; otherwise all three are stored and the avatar is loaded
                // into ivGuard.
                setGuardVisible(0);
                if (TextUtils.isEmpty(gUserName) || TextUtils.isEmpty(gAvatar) || TextUtils.isEmpty(gGifName)) {
                    ivGuard.setImageResource(R.mipmap.drawable_guard_normal2);
                } else {
                    setGuardName(gUserName);
                    setGuardHeadUrl(gAvatar);
                    setGuardGifName(gGifName);
                    GlideEngine.getInstance().loadCircleImage(gAvatar, ivGuard);
                }
                break;
            case 112:
                LoadingConfig config = new LoadingConfig();
                config.setRightBtnText("<font color=#FF3434>" + getString(R.string.confirm) + "</font>");
                config.setTitle(getString(R.string.comment_tips_friendly));
                config.setGravity(Gravity.BOTTOM);
                config.setCancelable(false);
                config.setRightBackground(R.drawable.in_selector_dialog_patch);
                config.setContent(getString(R.string.my_arrodw_tips));
                LoadingDialog.showConfimDialog(this, config, onConfirm -> {

                }, onCancel -> {

                });
                MessageEvent event = new MessageEvent(55);
                EventBus.getDefault().post(event);
                break;
            // Entry effects, skipped in vType 4 rooms. Every entry also refreshes the viewer count
            // and heads. A fan at fan level 4 or higher gets a fan barrage; anyone else needs a
            // user level above 6, and a level that fails to parse stays at 1, so no barrage
            // appears.
            case 96:
                if (vType == 4) {
                    break;
                }
                int fansLevel = msg.getFansLevel();
                int levelHo = 1;
                try {
                    levelHo = Integer.parseInt(msg.getLevel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String fanName = msg.getName();
                String afterName = msg.getUnameAfterReplace();//截取后的名字
                String fanHead = msg.getUrl();
                LaLog.d("hong--粉丝团进场特效=" + levelHo + ";;fanName=" + fanName + ";;fanHead=" + fanHead + ";afterName" + afterName);
                //更新用户列表
                LivePlayerFullScreenActivity.this.httpUpdateTotalUserCounts();

                if (msg.isFans() && fansLevel >= 4) {
                    //是粉丝团且是4级以上，就都显示，和vip渲染一样
                    showFanDanmu(true, fanName, fanHead, fansLevel);
                } else {
                    //不是粉丝团，等级大于6的才显示 会飞动画，over
                    if (levelHo > 6) {
                        showFanDanmu(false, afterName, fanHead, levelHo);
                    }
                }
                break;
            case 100:
                setGuardVisible(4);
                clearHongAndFanTuanData();
                break;
            // Ignored for the anchor, and for QR-code entries unless the user has closed the box;
            // otherwise the box status mutes or unmutes the player.
            case 86:
                if (!isAnchor) {
                    if (qrCode && !closeBox) {
                        return;
                    }
                    shouldShowBoxButton(msg.isBoxStatus());
                    if (msg.isBoxStatus() && !SignOutUtil.getUserId().equals(roomId)) {
                        Logger.e("收到事件 -- 语音房连接");
                    } else {
                        Logger.e("收到事件 -- 语音房离开， 销毁资源");
                    }
                }
                break;
            case 95:
                try {
                    JoinFanGroupDialog joinFanGroupDialog = new JoinFanGroupDialog(this, roomId);
                    // The join price is read from preferences. A missing or non-numeric value
                    // throws, the exception is printed and no dialog appears.
                    joinFanGroupDialog.setJoinPrice(Integer.parseInt(MySharedPreferences.getInstance().getString("join_fans_diamonds")));
                    joinFanGroupDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 99:
                try {
                    DiamondShortageDialogUtil.normalDialog((AppCompatActivity) mContext, this::goExchangeCenter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 83:
                switchLive(1, "", null, roomId);
                break;
            // "false" reloads in place with no URL, so recommendations show; it also unmutes the
            // player, hides the gift button and the guard and clears packet data. "true" restores
            // the gift button and guard outside vType 4.
            case 68://直播间关闭
                String roomLiveStatus = msg.getRoomLiveStatus();
                //房间直播状态true:开启    false:关闭
                if (roomLiveStatus != null) {
                    if ("false".equals(roomLiveStatus)) {
                        isRoomLiveStatus = false;
                        switchLive(vType, "", null, roomId);
                        shouldShowBoxButton(false);
                        sendGiftBtn.setVisibility(View.GONE);
                        setGuardVisible(4);
                        clearHongAndFanTuanData();
                    } else if ("true".equals(roomLiveStatus)) {
                        isRoomLiveStatus = true;
                        if (vType != 4) {
                            sendGiftBtn.setVisibility(View.VISIBLE);
                            setGuardVisible(0);
                        }
                    }
                }
                break;
            case 85:
                msg.getInputTypeApp();
                break;
            // Replaces the viewer avatar list with the contribution ranking parsed from JSON.
            case 76:
                List<OnLineAudience> onLineAudiences = GsonTool.json2List(msg.getRoomContributionRranking(), new TypeToken<List<OnLineAudience>>() {
                });
                onLineAudienceList.clear();
                onLineAudienceList.addAll(onLineAudiences);
                onLineAudienceAdapter.notifyDataSetChanged();
                break;
            // A single red packet. Start and end times arrive in seconds and are scaled by 1000,
            // so 5 becomes 5000 ms; the send time is used as it arrives.
            case 64://直播间的信息，包括红包
                Message lightMessage = msg.getHongMessage();
                if (lightMessage != null) {
                    HongMode hongMode = new HongMode();
                    hongMode.setRoomId(roomId);
                    hongMode.setRedType(lightMessage.getOven_type());
                    hongMode.setHongId(lightMessage.getUid());
                    hongMode.setUid(lightMessage.getUid());
                    hongMode.setStartTime(lightMessage.getTimestamp_start_time() * 1000L);
                    hongMode.setEndTime(lightMessage.getTimestamp_end_time() * 1000L);
                    hongMode.setSendTime(lightMessage.getSend_time());
                    hongMode.setRedName(lightMessage.getGiftname());
                    hongMode.setRedSendLogId(lightMessage.getRelation_id());
                    hongMode.setUsersName(lightMessage.getUser_nicename());
                    hongMode.setAvatar(lightMessage.getAvatar());
                    List<HongDetailMode> hongDetailModes = new ArrayList<>();
                    HongDetailMode hongDetailMode = new HongDetailMode();
                    hongDetailMode.setStartTimeStamp(hongMode.getStartTime());
                    hongDetailMode.setEndTimeStamp(hongMode.getEndTime());
                    hongDetailMode.setSendTimeStamp(hongMode.getSendTime());
                    hongDetailMode.setRedSendLogIDS(hongMode.getRedSendLogId());
                    hongDetailModes.add(hongDetailMode);
                    hongMode.setHongDetailMode(hongDetailModes);
                    addNotifyHongAdapter(hongMode);
                }
                break;
            // A batch of red packets. A non-null grab list with at least one entry marks the
            // packet as taken; an empty list leaves the default.
            case 65:
                List<Message> hongMsgList = msg.getMsgList();
                LaLog.d("hong--actvity--红包的数量：" + hongMsgList.size());
                if (hongMsgList.size() > 0) {
                    for (Message message : hongMsgList) {
                        HongMode hongMode = new HongMode();
                        hongMode.setRoomId(roomId);
                        hongMode.setRedType(message.getOven_type());
                        hongMode.setHongId(message.getUid());
                        hongMode.setUid(message.getUid());
                        hongMode.setStartTime(message.getTimestamp_start_time() * 1000L);
                        hongMode.setEndTime(message.getTimestamp_end_time() * 1000L);
                        hongMode.setSendTime(message.getSend_time());
                        hongMode.setRedName(message.getGiftname());
                        hongMode.setRedSendLogId(message.getRelation_id());
                        hongMode.setUsersName(message.getUser_nicename());
                        hongMode.setAvatar(message.getAvatar());
                        LaLog.d("hong--收到红包的数据relation_id：-" + message.getRelation_id());
                        if (message.getIsGrab() != null) {
                            LaLog.d("hong--收到红包的数据relation_aaa：-" + Arrays.asList(message.getIsGrab()));
                            for (String string : message.getIsGrab()) {
                                LaLog.d("hong--收到红包的数据relation_遍历：-" + string);
                                hongMode.setGoted(true);
                            }
                        } else {
                            hongMode.setGoted(false);
                        }
                        HongDetailMode hongDetailMode = new HongDetailMode();
                        hongDetailMode.setStartTimeStamp(hongMode.getStartTime());
                        hongDetailMode.setEndTimeStamp(hongMode.getEndTime());
                        hongDetailMode.setSendTimeStamp(hongMode.getSendTime());
                        hongDetailMode.setRedSendLogIDS(hongMode.getRedSendLogId());
                        hongDetails.add(hongDetailMode);
                        hongMode.setHongDetailMode(hongDetails);
                        addNotifyHongAdapter(hongMode);
                    }
                }
                break;
            // Global notices are dropped while danMuKaiGuan is false. A notice shows when is_show
            // contains "1" or its type is "5". Types "2" and "4" also need a live uid from another
            // room. Types "1", "2" and "4" are appended to rbNoticeList at index size(), and type
            // "5" is not.
            case 66://全域公告
                LaLog.d("hong--LivePlayerActivity收到公告");
                ReplyNoticeMode noticeBarrage = msg.getNoticeBarrage();
                String type;
                if (!HorizontalControlView.danMuKaiGuan) {
                    return;//弹幕是否开启
                }
                type = noticeBarrage.getType();
                boolean isShow = false;
                if (!TextUtils.isEmpty(noticeBarrage.getIs_show())) {
                    isShow = noticeBarrage.getIs_show().contains("1") || type.equals("5");
                } else {
                    isShow = type.equals("5");
                }
                LaLog.d("hong--LivePlayerActivity收到公告" + type);
                if (!isShow)
                    break;

                if (type.equals("1") || type.equals("3")) {
                    LaLog.d("hong--正在显示全站公告的弹幕1---" + noticeBarrage.toString());
                    noticeBarrage.setPosition(rbNoticeList.size());
                    rbNoticeList.add(noticeBarrage);
                    otherData = noticeBarrage.getMessage();
                } else if (type.equals("2")) {
                    ReplyNoticeMode.ExtendMode extend = noticeBarrage.getExtend();
                    //主播ID
                    String liveuid = extend.getLiveuid();
                    String minutes_remaining = extend.getMinutes_remaining();
                    String day;
                    // "0" gives no countdown text. A negative value such as "-3" has its minus
                    // sign removed and becomes "3" followed by the countdown wording.
                    if (!minutes_remaining.equals("0")) {
                        day = minutes_remaining + "分钟倒计时开始，";
                    } else {
                        day = "";
                    }
                    if (minutes_remaining.contains("-")) {
                        day = minutes_remaining.replace("-", "") + "分钟倒计时开始，";
                    }
                    String giftName = DataService.getInstance().defaultEmpty(extend.getGiftname(), "穿云箭啦");
                    //扩展消息
                    otherData = "<b><font color=\"#FFD502\">&nbsp;" + extend.getUser_nicename() + "</font></b>" +
                            "赠送<b><font color=\"#FFD502\">" + extend.getLiveuser_nicename() + "</font></b>" +
                            giftName + "!" + "<b><font color=\"#FFD502\">" + extend.getNeedcoin() + "宝石</font></b>已被激活，" +
                            day + "马上到" + "<b><font color=\"#FFD502\">" + extend.getLiveuser_nicename() + "</font></b>" +
                            "直播间抢红包，手慢无哦~&nbsp;";
                    // 只有其它直播间的公告才显示
                    if (!TextUtils.isEmpty(liveuid) && !liveuid.equals(roomId)) {
                        noticeBarrage.setPosition(rbNoticeList.size());
                        rbNoticeList.add(noticeBarrage);
                    } else {
                        isShow = false;
                    }
                } else if (type.equals("5")) { //骑士守护跑车公告动画
                    ReplyNoticeMode.ExtendMode extend = noticeBarrage.getExtend();
                    String liveuid = extend.getLiveuid();
                    String giftName = DataService.getInstance().defaultEmpty(extend.getGiftname(), "超跑车");
                    otherData = String.format("<font color=\"#FFD502\">%s</font>" + "赠送<font color=\"#FFD502\">%s</font>守护主播" + "<font color=\"#FFD502\">%s</font>中", extend.getUser_nicename(), giftName, extend.getLiveuser_nicename());
                } else if (type.equals("4")) {
                    LaLog.d("hong--正在显示全站公告的弹幕其它类型如4---" + noticeBarrage.toString());
                    ReplyNoticeMode.ExtendMode extend = noticeBarrage.getExtend();
                    //主播ID
                    String liveuid = extend.getLiveuid();
                    otherData = "主播<b><font color=\"#FFD502\">" + extend.getUser_nicename() + "</font>开启了竞猜，赶紧到宝石竞猜大厅参与哦～";
                    // 只有其它直播间的公告才显示
                    if (!TextUtils.isEmpty(liveuid) && !liveuid.equals(roomId)) {
                        noticeBarrage.setPosition(rbNoticeList.size());
                        rbNoticeList.add(noticeBarrage);
                    } else {
                        isShow = false;
                    }
                } else {
                    otherData = "";
                }
                // The text and index go through mHandler, so every notice barrage is added on the
                // main looper in posting order.
                if (isShow) {
                    android.os.Message message = mHandler.obtainMessage();// 创建消息
                    message.obj = otherData;
                    message.arg1 = noticeBarrage.getPosition();
                    message.what = MSG_HAND_NOTICE_BARRAGE;
                    mHandler.sendMessage(message);
                }
                break;
            case 71://多个消息
                LaLog.d("--hong--VideoDetail多个消息=");
                onItemBarrageClick(msg.getTanmuPosition());
                break;
            // With no packets left, the row at currentHongPosition is redrawn through
            // superNotifyHongDataChange and its count set to 0. Otherwise only the count is
            // updated and the row is marked as taken.
            case 63: //抢中红包
                LaLog.d("--hong--抢中红包=" + hongNumber);
                if (mAdapter != null) {
                    if (hongNumber == 0) {
                        LaLog.d("--hong--抢中红包11=" + hongNumber);
                        mAdapter.setHongGotedStatus(false, currentHongPosition);
                        mAdapter.superNotifyHongDataChange(currentHongPosition, true);
                        mAdapter.setHongNumber(currentHongPosition, hongNumber);
                    } else {
                        LaLog.d("--hong--抢中红包22=" + hongNumber);
                        mAdapter.setHongNumber(currentHongPosition, hongNumber);
                        mAdapter.setHongGotedStatus(true, currentHongPosition);
                    }
                }
                break;
            case 74:
                if (notificationHelp != null) {
                    notificationHelp.clearNotification();
                }
                break;
            case 75://后台通知栏
                showNotification();
                break;
            case 44:
                FamilyManager.getInstance().finishWatch();
                finish();
                break;
            // Hands over the chat RecyclerView, which sets up msgAdapter and the chat receiver.
            case 50:
                getHorizontalView(msg.getRv_horizontal_messages());
                break;
            // A batch of past messages. Types 3 and 4 and level "-2" lines are skipped, the login
            // line is kept last, and no 200-entry cap is applied on this path.
            case 52:
                msg.getMsgList();
                Log.e("CHAT_ROOM", msg.getMsgList().size() + "");
                for (Message message : msg.getMsgList()) {
                    if (4 == message.getType() || 3 == message.getType()) {
                        //如果信息是关注 或者是分享   则不在聊天页面显示
                        continue;
                    }
                    if (!TextUtils.isEmpty(message.getLevel()) && "-2".equals(message.getLevel())) {
                        //刷屏的消息不添加
                    } else {
                        msgList.add(message);
                    }
                    //保证登录消息在最后
                    if (loginMsg != null) {
                        msgList.remove(loginMsg);
                        msgList.add(loginMsg);
                    }
                }
                msgAdapter.notifyDataSetChanged();
                horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                break;
            // Room end and room switch both empty the chat and lift the mute flag, then re-derive
            // the anchor status, restart the answer game and refetch room info.
            case 6://结束房间销毁聊天列表
            case 56:
                msgList.clear();
                if (msgAdapter != null) {
                    msgAdapter.notifyDataSetChanged();
                }
                markJY = false;
                boxButtonStatus();
                initAnswerGame();
                getAnchoRoomInfo();
                break;
            case 57:
                // 57 hides the keyboard and counts a chat for the room; 58 shows the keyboard.
                imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(headInfoLayout.getWindowToken(), 0);
                FamilyManager.getInstance().increaseChatCount(roomId);
                break;
            case 58:
                imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(headInfoLayout, 2);
                break;
            // The first login line received is kept; later ones through this event are ignored.
            case 78:
                try {
                    Message mMessage = msg.getmMessage();
                    if (loginMsg == null) {
                        loginMsg = mMessage;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 97:
                if (anchorRoomInfo != null) {
                    anchorRoomInfo.setFansGroupMark(1);
                }
                getAnchoRoomInfo();
                break;
            case 300:
                getAnchoRoomInfo();
                break;
            case 301: //全屏
                webViewFl.setVisibility(View.GONE);
                goWholeTab();
                break;
            case 302:
                if (sendGiftBtn.getVisibility() == View.VISIBLE) {
                    if (!SignOutUtil.getIsLogin()) {
                        IntentStart.star(mContext, LoginActivity.class);
                        return;
                    }
                    new RoomGiftDialog(roomId);
                    RoomGiftDialog.showDialog(getSupportFragmentManager(), roomId);
                }
                break;
            case 304:
                share(1);
                break;
            case 306:
                liveToolView.updateTab();
                break;
            // Opens the game page for the anchor (Compere=1) over the video area and hides the
            // player. A closed flag does nothing here.
            case 222: //通知游戏链接
                boolean gameIsOpen = msg.getGameOpen();
                if (gameIsOpen) {
                    if (webViewFl.getVisibility() == View.VISIBLE) {
                        webViewFl.setVisibility(View.GONE);
                    }
                    webViewFlgame.setVisibility(View.VISIBLE);
                    mAliyunVodPlayerView.setVisibility(View.GONE);
                    String loadgame = msg.getGameUrl() + "?token=" + SignOutUtil.getToken() + "&sourceFlag=8" + "&env=" + Constants.getEvn() + "&appId=" + msg.getAppId() + "&Compere=" + "1";
                    webViewFlgame.removeAllViews();
                    HtmlWebView webView = new HtmlWebView(LivePlayerFullScreenActivity.this);
                    webViewFlgame.addView(webView);
                    webView.isAndroidBug5497Workaround(false);
                    webView.getGameDate(msg.getGameUrl(), msg.getAppId());
                    webView.setHtml5Url(loadgame);
                }
                break;
            // Guests are ignored. An open game loads the viewer page (Compere=0, with Roomid) only
            // in portrait, only while the game frame is hidden and only with a room id and token.
            // A closed game hides the frame and brings the player back.
            case 224:
                if (!SignOutUtil.getIsLogin())
                    break;
                boolean isopen = msg.getGameOpen();

                if (isopen) {
                    if (webViewFl.getVisibility() == View.VISIBLE) {
                        webViewFl.setVisibility(View.GONE);
                    }
                    int orientation = getResources().getConfiguration().orientation;
                    if (Configuration.ORIENTATION_LANDSCAPE != orientation) { // 横竖屏判断
                        if (webViewFlgame.getVisibility() == View.GONE) {
                            webViewFlgame.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(SignOutUtil.getToken())) {
                                String loadgame = msg.getGameUrl() + "?token=" + SignOutUtil.getToken() + "&sourceFlag=8" + "&env=" + Constants.getEvn() + "&appId=" + msg.getAppId() + "&Compere=" + "0" + "&Roomid=" + roomId;
                                webViewFlgame.removeAllViews();
                                HtmlWebView webView = new HtmlWebView(LivePlayerFullScreenActivity.this);
                                webViewFlgame.addView(webView);
                                webView.isAndroidBug5497Workaround(false);
                                webView.setHtml5Url(loadgame);
                            }
                        }
                    }
                } else {
                    webViewFlgame.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                }

                break;
            case 227:
                if (anchorRoomInfo != null) {
                    anchorRoomInfo.setGameOpen(msg.getGameOpen() ? 1 : 0);
                }
                break;

            case 201:
                if (vType != 4) {
                    TaskStateUploadUtils.uploadLiveRoomWatchingState(1);// 上报观看直播间事件
                }
                break;
            case 999:
                startAnswerGame();
                break;
            case 133: // 刷新语音房mic状态
                updateVoiceRoomUI(msg.getAnchorVoiceRoomInfo());
                break;
            default:
                break;
        }
    }

    /**
     * The gift button shows only for true and only outside vType 4 rooms.
     */
    public void setSendGiftBtn(boolean genderType) {
        if(genderType == true && vType != 4){
            sendGiftBtn.setVisibility(View.VISIBLE);
        }else{
            sendGiftBtn.setVisibility(View.GONE);
        }
    }


    //显示h5动画
    private void showWebViewAnimation(String path) {
        webViewFl.removeAllViews();
        HtmlWebView webView = new HtmlWebView(this);
        webViewFl.addView(webView);
        webView.isAndroidBug5497Workaround(false);
        webView.setHtml5Url(path);
    }

    /**
     * Uses no focus listener. true requests transient music focus and false abandons it; each
     * returns true only when the request was granted.
     */
    public static boolean muteAudioFocus(Context mContext, boolean bMute) {
        if (mContext == null) {
            Log.d("ANDROID_LAB", "context is null.");
            return false;
        }
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * Requests transient focus only while some music is active, so other players that follow audio
     * focus pause for the stream. Any error is printed.
     */
    private void pauseMusic() {
        try {
            AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager.isMusicActive()) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示loading过程
     */
    public void showLoadingDialog() {
        dialog = new LoadingProgressDialog(this,R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    /**
     * 隐藏loading过程
     */
    public void dismissLoadingDialog() {
        if (dialog != null) dialog.dismiss();
    }

    private void goExchangeCenter() {
        IntentStart.star(this, ExchangeCenterActivity.class);
    }

    //区分是否从小窗口进入房间
    public void checkAndSendWatchState() {
        boolean isSmallPixelJumpRoom = getIntent().getBooleanExtra("window_start_room", false);
        if (isSmallPixelJumpRoom) {
            //来自于小窗口 不处理上报
        } else {
            //否则直接上报
            floatPlayerManager = FloatPlayerManager.getIntance();
            floatPlayerManager.uploadTaskStateByVType(vType);
        }
    }

    /**
     * true moves playback to the floating window: the player stops, the barrages clear and the
     * window opens with the room's cover. false closes the window, refetches room info, re-applies
     * the layout and resumes the player.
     */
    private void pauseOrResumePlay(boolean isSmallWindow) {
        floatPlayerManager = FloatPlayerManager.getIntance();
        if (isSmallWindow) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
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
            if (mBarrageFanView != null) {
                mBarrageFanView.clear();
            }
            floatPlayerManager.FloatPlayerManagerData(this, "2", vType, pullUrl, roomId, title, anchorRoomInfo, anchorRoomInfo.getLiveCoverImgUrl());
            floatPlayerManager.showFloatWindowDialogOnLiveRoom();
        } else {
            floatPlayerManager.closeFloatView();
            getAnchoRoomInfo();
            updatePlayerViewMode();
            isLmMark = false;
            MyApp.getInstance().isRoomGift = false;
            MyApp.getInstance().isRoomLm = false;
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
                mAliyunVodPlayerView.closeWatch();

            }
            if(lqbFloatDialog!=null){lqbFloatDialog.checkImUnreadNum(mAnchorImpl);}
        }
    }

    /**
     * A help dialog already showing is dismissed before a new one is added. Its height-change flag
     * goes to pauseOrResumePlay, moving playback to or from the floating window.
     */
    public void showHelpDialog(String tipUrl) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.closeWatch();
        }
        if (null != helpDialog && helpDialog.getShowsDialog()) {
            helpDialog.dismiss();
        }
        helpDialog = HelpDialog.newInstance(headInfoHeight, tipUrl);
        helpDialog.setCallBack(new HelpDialog.HightChangeCallback() {
            @Override
            public void whenHightChange(boolean changed) {
                pauseOrResumePlay(changed);
            }
        });
        getSupportFragmentManager().beginTransaction().add(helpDialog, HelpDialog.class.getSimpleName()).commitAllowingStateLoss();
    }

    public void updateHorizonInputViewData(String voucherDescription, String redPacketDescription) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setOtherData(voucherDescription,redPacketDescription);
        }

    }

    /**
     * Guests go to login. A landscape screen first turns portrait, then a red packet web dialog
     * opens with the room, the token, the game and the packet type. Closing it resets the button
     * and posts event 700, and hiding it only resets the button.
     */
    private void showRedPacketWebView(GameTimeEvent eventData, int redpackType) {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.starLogin(this);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changedToPortrait();
            }
            if (anchorRoomInfo != null) {
                //弹出webview
                RedPackParms redPackParms = new RedPackParms(redpackType);
                redPackParms.setRoomId(anchorRoomInfo.getRoomId());
                redPackParms.setToken(SignOutUtil.getToken());
                redPackParms.setGameId(eventData.getGameId());
                RedPacketWebViewDialog redPacketWebViewDialog = RedPacketWebViewDialog.newInstance(redPackParms);
                redPacketWebViewDialog.setCallBack(new RedPacketWebViewDialog.CloseWebviewCallBack() {
                    @Override
                    public void onClose() {
                        resetRedPackBtn();
                        EventBus.getDefault().post(new MessageEvent(700));
                    }

                    @Override
                    public void onHideBtn() {
                        //隐藏按钮
                        resetRedPackBtn();
                    }
                });
                getSupportFragmentManager().beginTransaction().add(redPacketWebViewDialog, LiveRoomWebViewDialog.class.getSimpleName()).commitAllowingStateLoss();
            } else {
                ToastUtils.show(mContext, "房间信息获取失败");
            }
        }

    }

    /**
     * Type 1 counts down to the reward at beginning + duration + wait - server. For example, 0 +
     * 60000 + 10000 - 65000 = 5000 ms, which shows a countdown, while anything under 1000 ms
     * offers "open" at once. Type 2 counts to beginning + duration - server, shows only above 1000
     * ms and shakes in the last 5 s. Any other type hides the button.
     */
    private void showAndSetRedPackRainBtnState(GameTimeEvent eventData, int type) {
        //type为1说明已经 有了可开启的红包
        if (type == 1) {
            hasUnopenRedPack = true;
        } else {
            //未开启状态  但是已有可开启的了 不做处理
            if (hasUnopenRedPack) {
                return;
            }
        }
        if (mRedPacketCountdown != null) {
            mRedPacketCountdown.cancel();
            mRedPacketCountdown = null;
        }
        flyRedPacketBtn.setVisibility(View.VISIBLE);
        TextView tvRedPackTop = findViewById(R.id.tvRedPackTop);
        TextView tvRedPackBottom = findViewById(R.id.tvRedPackBottom);
        long beginningTime = eventData.getBeginningTime();
        long serverTime = eventData.getServerTime();

        switch (type) {
            case 1:
                long rewardCountDown = beginningTime + eventData.getGameDuration() + eventData.getWaitingReward() - serverTime;
                if (rewardCountDown < 1000) {
                    //不做开奖倒计时
                    tvRedPackTop.setText("奖");
                    tvRedPackBottom.setText("点击开奖");
                    flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRedPacketWebView(eventData, type);
                        }
                    });
                } else {
                    tvRedPackBottom.setText("开奖倒计时");
                    mRedPacketCountdown = new CountDownTimer(rewardCountDown, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvRedPackTop.setText(DateUtil.getRemaining(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            tvRedPackTop.setText("奖");
                            tvRedPackBottom.setText("点击开奖");
                            flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showRedPacketWebView(eventData, type);
                                }
                            });
                        }
                    };
                    mRedPacketCountdown.start();
                    flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ToastUtils.show(mContext, "请耐心等待开奖~");
                        }
                    });
                }

                break;
            case 2:
                long gameDuration = beginningTime + eventData.getGameDuration() - serverTime;
                if (gameDuration > 1000) {
                    tvRedPackBottom.setText("结束倒计时");
                    mRedPacketCountdown = new CountDownTimer(gameDuration, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvRedPackTop.setText(DateUtil.getRemaining(millisUntilFinished));
                            if (millisUntilFinished < 5 * 1000) {
                                AnimatorTool.getInstance().redPacketShake(flyRedPacketBtn);
                            }
                        }

                        @Override
                        public void onFinish() {
                            //删除显示
                            flyRedPacketBtn.setVisibility(View.GONE);
                        }
                    };
                    mRedPacketCountdown.start();
                    flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRedPacketWebView(eventData, 0);
                        }
                    });
                } else {
                    flyRedPacketBtn.setVisibility(View.GONE);
                }
                break;
            default:
                flyRedPacketBtn.setVisibility(View.GONE);
                break;

        }

    }

    //处理的是简单红包
    private void handleRedPacketNoticeQueen() {
        if (redRainActivitys != null && redRainActivitys.size() > 0) {
            //获取数据
            GameEventBroadcast gameEventBroadcast = redRainActivitys.get(0);

            //做 动画
            if (flyRedPacketBanner.getVisibility() == View.GONE) {
                redRainActivitys.remove(0);
                showRedPackNotice(gameEventBroadcast);
            }

        } else {
            flyRedPacketBanner.setVisibility(View.GONE);
        }

    }

    //判断房间ID
    private void showRedPackNotice(GameEventBroadcast gameEventBroadcast) {

        flyRedPacketBanner.setVisibility(View.VISIBLE);
        flyRedPacketBanner.setClickable(true);
        //普通状态 点击后跳直播间
        TextView tvShowRedPacket = findViewById(R.id.tvShowRedPacket);
        //判断 当前在房间中
        boolean isCurrentRoomPartIn = false;
        String roomId = getRoomId();
        if (!TextUtils.isEmpty(roomId) && gameEventBroadcast.getRooms() != null && gameEventBroadcast.getRooms().size() > 0) {
            if ("0".equals(gameEventBroadcast.getRooms().get(0).getRoomId())) {
                //在任何房间都有效
                isCurrentRoomPartIn = true;
            } else {
                for (GameEventBroadcast.RoomInfo ri : gameEventBroadcast.getRooms()
                ) {
                    if (roomId.equals(ri.getRoomId())) {
                        isCurrentRoomPartIn = true;
                        break;
                    }
                }
            }
        }

        if (isCurrentRoomPartIn) {

            tvShowRedPacket.setText(gameEventBroadcast.getMessage());
        } else {
            tvShowRedPacket.setText(gameEventBroadcast.getMessageWithName());
        }

        boolean finalIsCurrentRoomPartIn = isCurrentRoomPartIn;
        flyRedPacketBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前在房间不需要点击后操作
                if (finalIsCurrentRoomPartIn) {
                    return;
                }
                //防止多次点击
                flyRedPacketBanner.setClickable(false);
                LogUtil.log("TTT当前屏幕：" + getResources().getConfiguration().orientation);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changedToPortrait();
                }
                List<GameEventBroadcast.RoomInfo> rooms = gameEventBroadcast.getRooms();
                if (rooms != null && rooms.size() > 0 && !TextUtils.isEmpty(rooms.get(0).getRoomId())) {
                    turnRoomById(rooms.get(0).getRoomId());
                }

            }
        });
        ObjectAnimator animator = AnimationHelper.createObjectAnimator(flyRedPacketBanner, BarrageTools.getScreenWidth(this), -BarrageTools.getScreenWidth(this));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //动画开始
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flyRedPacketBanner.setVisibility(View.GONE);
                //继续取队列的数据 做动画
                handleRedPacketNoticeQueen();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                flyRedPacketBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(8000L);
        animator.start();

    }

    /**
     * Cancels the countdown, clears the pending-unopened flag so type 2 events are accepted again,
     * and hides the button.
     */
    private void resetRedPackBtn() {
        if (mRedPacketCountdown != null) {
            mRedPacketCountdown.cancel();
            mRedPacketCountdown = null;
        }
        hasUnopenRedPack = false;
        if (flyRedPacketBtn != null) {
            flyRedPacketBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Room "0" does not jump. Otherwise it fetches that room's info, replaces anchorRoomInfo with
     * it and switches in place using the room's play type.
     */
    private void turnRoomById(String roomId) {
        //房间ID为0表示所有房间，不跳转
        if ("0".equals(roomId)) {
            return;
        }

        //获取房间信息
        mAnchorImpl.getAnchoRoomInfo(roomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                NetJsonBean<AnchorRoom> response = (NetJsonBean<AnchorRoom>) GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<AnchorRoom>>() {
                }.getType());
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        AnchorRoom data = response.getData();
                        anchorRoomInfo = data.getAnchorRoomInfo();
                        if (anchorRoomInfo != null) {
                            switchLiveRoom(anchorRoomInfo.getLivePlayType(), anchorRoomInfo.getTitle(), anchorRoomInfo.getLiveSourcePullAddress(), anchorRoomInfo.getRoomId());

                        }
                    }
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Any push in a vType 4 room clears the button, the queue and the banner. Only "RedPacketRain"
     * pushes are used: a began broadcast joins the banner queue, an unopened event sets button
     * type 1, and a began event sets type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GamePushBean bean) {
        if (vType == 4) {
            //vType为4时不处理红包推送
            resetRedPackBtn();
            redRainActivitys.clear();
            flyRedPacketBanner.setVisibility(View.GONE);
            return;
        }
        //只有红包活动
        if ("RedPacketRain".equals(bean.getCategory())) {
            switch (bean.getEventType()) {
                case "GameBeganBroadcast":
                    GameEventBroadcast eventBroadcast = (GameEventBroadcast) bean.getMessage();
                    redRainActivitys.add(eventBroadcast);
                    handleRedPacketNoticeQueen();
                    break;

                case "GameUnopenedEvent":
                    showAndSetRedPackRainBtnState((GameTimeEvent) bean.getMessage(), 1);
                    break;
                case "GameBeganEvent":
                    showAndSetRedPackRainBtnState((GameTimeEvent) bean.getMessage(), 2);
                    break;
            }
        }
    }

    /**
     * With the web frame showing, the scrolling notice view carries the text and an empty text
     * hides it. Otherwise the text goes to the player's notice view and the scrolling view is
     * hidden.
     */
    private void showNoticeView(String message) {
        if (webViewFl.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(message)) {
                mAutoNoticeView.setVisibility(View.GONE);
            } else {
                mAutoNoticeView.setText(message);
                mAutoNoticeView.init(getWindowManager());
                mAutoNoticeView.startScroll();
                mAutoNoticeView.setVisibility(View.VISIBLE);
            }
        } else {
            mAutoNoticeView.setVisibility(View.GONE);
            mAliyunVodPlayerView.showNoticeView(message);
        }
    }

    /**
     * Only true passes the text on; false sets an empty notice.
     */
    public void showNotice(boolean realNotice, String message) {
        if (realNotice) {  //显示真实数据
            room_nv_notice.setNotice(message);
        } else {
            room_nv_notice.setNotice("");
        }
    }

    /**
     * Failures toast the error; success updates the viewer count and up to three heads.
     */
    public void httpUpdateTotalUserCounts() {
        mAnchorImpl.getTotalUserCounts(roomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                NetJsonBean<RoomUserCountsBean> response = (NetJsonBean<RoomUserCountsBean>) GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<RoomUserCountsBean>>() {
                }.getType());
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        RoomUserCountsBean data = response.getData();
                        setTotalCountAndThreeUserHead(data.getUserInfoList(), data.getOnlineUserCount());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Hides everything first. Exactly 1, 2 or 3 users fill that many heads with fixed border
     * colors; any other count shows no heads. The count reads 12345 → 1.2万 at 10000 or more, is
     * hidden at 0, and otherwise is shown as is.
     */
    private void setTotalCountAndThreeUserHead(List<SimpleRoomUser> usersBeans, long currentViewers) {

        // 默认应该是gone
        rvUser1.setVisibility(View.GONE);
        rvUser2.setVisibility(View.GONE);
        rvUser3.setVisibility(View.GONE);
        tvTotalUser.setVisibility(View.GONE);

        if (usersBeans != null && usersBeans.size() > 0) {
            switch (usersBeans.size()) {
                case 1:
                    setHeadAndBorderColor(Color.parseColor("#FF5555"), rvUser1, usersBeans.get(0).getAvatarThumbnail());
                    break;
                case 2:
                    setHeadAndBorderColor(Color.parseColor("#FFDF5E"), rvUser1, usersBeans.get(0).getAvatarThumbnail());
                    setHeadAndBorderColor(Color.parseColor("#FF5555"), rvUser2, usersBeans.get(1).getAvatarThumbnail());
                    break;
                case 3:
                    setHeadAndBorderColor(Color.parseColor("#8EFBFF"), rvUser1, usersBeans.get(0).getAvatarThumbnail());
                    setHeadAndBorderColor(Color.parseColor("#FFDF5E"), rvUser2, usersBeans.get(1).getAvatarThumbnail());
                    setHeadAndBorderColor(Color.parseColor("#FF5555"), rvUser3, usersBeans.get(2).getAvatarThumbnail());
                    break;
            }
        }

        //总人数
        if (currentViewers >= 10000) {
            BigDecimal bigDecimal1 = new BigDecimal(currentViewers);
            BigDecimal bigDecimal2 = new BigDecimal(10000);
            double v = bigDecimal1.divide(bigDecimal2, 1, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            DecimalFormat df = new DecimalFormat("0.0万");
            String format = df.format(v);
            tvTotalUser.setText(format);
            tvTotalUser.setVisibility(View.VISIBLE);

        } else if (currentViewers == 0) {
            tvTotalUser.setText("");
            tvTotalUser.setVisibility(View.GONE);

        } else {
            tvTotalUser.setText(String.valueOf(currentViewers));
            tvTotalUser.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The first argument is a parsed color value used directly as the border color.
     */
    private void setHeadAndBorderColor(int colorResId, RoundedImageView roundedImageView, String url) {
        GlideUtil.setImg(this, url, roundedImageView, R.mipmap.default_icon);
        roundedImageView.setBorderColor(colorResId);
        roundedImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the thread that built the activity and reads its fields only while the weak
     * reference still resolves.
     */
    private static class MyHandler extends Handler {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyHandler(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // 推荐弹幕
            if (msg.what == MSG_HAND_NOTICE_BARRAGE) {
                String barrageNotice = (String) msg.obj;
                if (!TextUtils.isEmpty(barrageNotice)) {
                    activity.showBarrageNotice(barrageNotice, msg.arg1);
                }
            } else if (msg.what == MSG_HAND_HONG) {       //红包
                if (activity.mAdapter != null) {
                    // 拖动红包不要刷新界面
                    if (activity.draggleHong) {
                        return;
                    }

                    activity.mAdapter.notifyDataSetChanged();

                    // The saved drop point is used when present. The y position defaults to 120 dp
                    // and is capped at screen height minus 100 dp, and x defaults to screen width
                    // minus 160 px.
                    int yPosition = (int) SPUtils.getInstance().getFloat("hongY", DensityUtil.dp2px(120));
                    RelativeLayout.LayoutParams layoutLp = (RelativeLayout.LayoutParams) activity.hongRelative.getLayoutParams();
                    layoutLp.leftMargin = (int) SPUtils.getInstance().getFloat("hongX", (float) (activity.screenWidth - 160));
                    int maxY = activity.screenHight - DensityUtil.dp2px(100);
                    if (yPosition > maxY) {
                        layoutLp.topMargin = maxY;
                    } else {
                        layoutLp.topMargin = yPosition;
                    }

                    activity.hongRelative.setLayoutParams(layoutLp); // 设置控件的新位置
                    activity.hongRelative.setVisibility(View.VISIBLE);

                    if (activity.hongMode != null && activity.hongMode.size() > 0) {
                        activity.hongSequence();
                    } else {
                        if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            int type = activity.vType;
                        }
                    }

                }
            }
        }
    }


    /**
     * The lineup, guess, more-live and switch-anchor buttons share oldTime, and a tap within 1000
     * ms of the last accepted one is ignored. The anchor pick and fan group calls are not
     * debounced.
     */
    private static class MyHorizontalControlClickLisener implements AliyunVodPlayerView.OnHorizontalControlClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyHorizontalControlClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void lineupBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.lineup(activity);
            }
        }

        @Override
        public void guessBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.guess();
            }
        }

        @Override
        public void moreLiveBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.moreLive(activity);
            }

        }

        @Override
        public void switchAnchor() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                long nowOldTime = System.currentTimeMillis();
                if (nowOldTime - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = nowOldTime;
                activity.switchAnchor(activity);
            }

        }

        @Override
        public void switchAnchorData(AnchorRoomInfo anchorRoomInfo) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.switchAnchorData(activity, anchorRoomInfo);
            }

        }

        @Override
        public void fanGroupBtn() {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.fanGroup(activity);
            }


        }
    }


    /**
     * Projection, share and finish taps reach the activity through a weak reference. Finish moves
     * playback to the floating window instead of closing the screen.
     */
    private static class MyShareViewClickLisener implements AliyunVodPlayerView.OnShareViewClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyShareViewClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void onProjectionClick(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.projection(screenMode);
            }
        }

        @Override
        public void onCloseProjectionClick(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.closeProjection();
            }
        }

        @Override
        public void onShareClick(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.share();
            }
        }

        @Override
        public void onFinishClick() {

            LivePlayerFullScreenActivity activity = weakReference.get();
            if (activity != null) {
                activity.floatPlayerView();
            }
        }
    }
}
