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

/**
 * Full-screen live-room player activity. It also receives layout-change callbacks from views it
 * registers with.
 */
public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {
    private static final int MSG_HAND_NOTICE_BARRAGE = 0x01;
    private static final int MSG_HAND_HONG = 0x02;
    /**
     * Static, so these fields outlive the activity and are shared by every instance.
     */
    private static Bundle bundle;
    public static List<ReplyNoticeMode> rbNoticeList = new ArrayList<>();
    public static boolean controlGVGALogined = false;
    /**
     * 30000 ms is 30 seconds.
     */
    public static long time30Stamp = 30000L;
    public static long patchTime5MinStamp = 330169L;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    public static long time5MinStamp = 5 * 60 * 1000;
    private Context mContext;
    private SimpleActivityLifecycleCallbacks activityCallback;
    LiveAdvertView advertView;
    LinearLayout anchorLayout;
    ImageView anchorPhoto;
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
    private CountDownTimer countDownTimer;
    ImageView currLine;
    private String date;
    private LoadingProgressDialog dialog;
    private INADragLayout dragLayoutNotice;
    private EventInfoDetailsBean eventInfoDetails;
    TextView fanGroupBtn;
    TextView fansCount;
    FrameLayout flyRedPacketBanner;
    FrameLayout flyRedPacketBtn;
    TextView followBtn;
    ImageView followImage;
    private GuardDialog guardDialog;
    private int headInfoHeight;
    LinearLayout headInfoLayout;
    HelpDialog helpDialog;
    ImageView helperBtn;
    private RelativeLayout hongRelative;
    private INADragLayout hongRelative1;
    RecyclerView horizontalRecyclerView;
    TextView hotLiveView;
    IGamesEventCallBackHandler iGamesEventCallBackHandler;
    ImageView ivGuard;
    private MyLinearLayoutManager layoutManager;
    LinearLayout liveBottomLayout;
    ImageView liveBroadcast;
    LiveRoomWebViewDialog liveRoomWebViewDialog;
    LiveRoomWorldCupDialog liveRoomWorldCupDialog;
    LiveToolView liveToolView;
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
    private CountDownTimer mCountdown;
    private FollowAnchorDialog mFollowAnchorDialog;
    ImageView mMicConnect;
    ImageView mRecommend;
    private CountDownTimer mRedPacketCountdown;
    SeatView mSeatView;
    private Timer mTimer;
    TextView name;
    private NotificationHelp notificationHelp;
    private long oldTime;
    private BaseQuickAdapter onLineAudienceAdapter;
    RecyclerView onLineAudienceRv;
    private boolean on_off_backstage_play;
    private OpenFanGroupDialog openFanGroupDialog;
    ImageView playGame;
    private int playPosition;
    private String pullUrl;
    QingLiuView qlView;
    TextView receiveFamily;
    private BroadcastReceiver receiver;
    RelativeLayout rlContent;
    RelativeLayout rlGuard;
    RelativeLayout rl_pay_room;
    private String roomId;
    private RoomTextInfo.RoomTextInfoBean roomTextInfoBean;
    ChatRoomNoticeView room_nv_notice;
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
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    public int orientation;

    public boolean isLmMark = false;
    public boolean markJY = false;

    TextView tvTotalUser;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private final List<Recommend> recommendedLiveList = new ArrayList<>();
    private final List<SameRoomInfo> sameRoomInfoList = new ArrayList<>();
    private final List<OnLineAudience> onLineAudienceList = new ArrayList<>();
    public boolean isRoomLiveStatus = true;
    private boolean isHorizontalOrVertical;

    LinearLayout headLayout;

    private int screenHight;
    private int screenWidth;

    private List<Message> msgList = new ArrayList<>();

    private final MyHandler mHandler = new MyHandler(this);
    private int hongNumber = 0;
    private int currentHongPosition = 0;
    private final List<HongMode> hongMode = new ArrayList<>();
    private final List<HongDetailMode> hongDetails = new ArrayList<>();

    private int vType = 1;
    private boolean qrCode = false;
    private boolean closeBox = false;
    private String guardHeadUrl = "";
    private String guardName = "";
    private String guardGifName = "";
    private String title = "";

    private FloatPlayerManager floatPlayerManager;
    private boolean draggleHong;

    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * activity.
     */
    private final Handler handler = new Handler();

    private final LivePalyGameDialog livePalyGameDialog = new LivePalyGameDialog();

    /**
     * 60 * 1 * 1000 = 60000 ms, which is one minute.
     */
    private long mDownTimes = 60 * 1 * 1000;

    private boolean isBind = false;
    private ChatRoomService myservice = null;
    /**
     * myservice is null until the binding connects and again after a disconnect, so callers must
     * check it before use.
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
    private boolean isShowSwitchAnchor = false;

    private boolean showChat = true;

    private boolean isBroadcasting = false;

    // Counts down ten seconds, then closes the room
    private CountDownTimer payRoomtimer = new CountDownTimer(10000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_pay_room_time.setText("\u5173\u95ed\u623f\u95f4 " + (millisUntilFinished / 1000L + 1L));
        }

        // FamilyManager.finishWatch() runs before finish(), the same order used by every path in
        // this class that closes the room.
        @Override
        public void onFinish() {
            FamilyManager.getInstance().finishWatch();
            finish();
        }
    };

    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, including a null getExtras() or a chat message without a uid, is
            // caught and printed. The keys after the failing step are then skipped for this
            // broadcast.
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
                // A fresh connection clears the chat history and lifts the markJY flag. The
                // clearing happens before any chat message carried by this same broadcast is
                // added.
                if (onConn != null && onConn.equals("onConn")) {
                    msgList.clear();
                    markJY = false;
                }
                // Mask a banned word in user names
                if (banName != null) {
                    boolean changed = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String uname = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(uname) && uname.contains(banName)) {
                            // replaceAll reads banName as a regular expression, and every match is
                            // replaced by a single asterisk.
                            msgList.get(i).setUname(uname.replaceAll(banName, "*"));
                            changed = true;
                        }
                    }
                    if (changed) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                // Every name is reset from its copy, whatever the value of restoreName, and the
                // adapter is always refreshed, even for an empty list.
                if (restoreName != null) {
                    for (int i = 0; i < msgList.size(); i++) {
                        String unameCopy = msgList.get(i).getUnameCopy();
                        msgList.get(i).setUname(unameCopy);
                    }
                    msgAdapter.notifyDataSetChanged();
                }
                if (updateName != null && updateNameNew != null) {
                    boolean changed = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String uname = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(uname) && uname.contains(updateName)) {
                            msgList.get(i).setUname(uname.replaceAll(updateName, updateNameNew));
                            changed = true;
                        }
                    }
                    if (changed) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                if (status != null && toUid != null) {
                    // All messages from toUid are removed. Only when toUid is the signed-in user
                    // is the blocking dialog shown, and confirming it ends the watch and closes
                    // the activity.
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
                    // The cap is checked before the add, so once the list passes 200 it stays at
                    // most 201 entries: at 201, one is dropped and one is added.
                    if (msgList.size() > 200) {
                        msgList.remove(0);
                    }
                    // Only one level "-2" message is kept: the earlier one is dropped from the
                    // list before the new one replaces it in loginMsg.
                    if (!TextUtils.isEmpty(chatMsg.getLevel()) && "-2".equals(chatMsg.getLevel())) {
                        if (loginMsg != null) {
                            msgList.remove(loginMsg);
                        }
                        loginMsg = chatMsg;
                    }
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
                                horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                            }
                        }
                        horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                    }
                    // Types 3 and 4 never enter msgList. They are posted as MessageEvent(55) only
                    // while getMarkFistory() is below 1. The current user's own ones are always
                    // posted; other users' ones are posted only while showChat is true.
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
                if (removeMessageUid != null && !TextUtils.isEmpty(removeMessageUid)) {
                    // Walks backwards so that removing index i does not shift the elements still
                    // to be checked.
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
                // A non-empty value shows a dialog whose confirm button ends the watch and closes
                // the activity. A null or empty value does nothing.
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
                // The prompt text is shown as it arrives, and dismissing it leaves the activity
                // open.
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
    List<GameEventBroadcast> redRainActivitys = new ArrayList<>();
    private boolean hasUnopenRedPack = false;

    private boolean isAnchor;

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

}
