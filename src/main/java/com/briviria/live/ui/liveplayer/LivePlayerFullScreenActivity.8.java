package com.briviria.live.ui.liveplayer;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.dialog.DiamondShortageDialogUtil;
import com.briviria.live.dialog.JoinFanGroupDialog;
import com.briviria.live.dialog.LoadingDialog;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.RoomGiftDialog;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.OnLineAudience;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.modle.adapter.RecyclerViewAdapter;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.HorizontalControlView;
import com.briviria.live.ui.liveplayer.view.LiveToolView;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TaskStateUploadUtils;
import com.sunsta.bear.config.LoadingConfig;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.faster.LaLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen live room screen; most of its UI reacts to MessageEvent ids dispatched in
 * onMessageEvent, and ids it does not list are ignored.
 */
public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Static, so it is shared by every instance of this screen; a notice's position is its index
     * here, set from size() just before it is appended.
     */
    public static List<ReplyNoticeMode> rbNoticeList = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;

    private boolean isAnchor;// 是否是主播
    public boolean markJY = false; //是否禁言
    private Context mContext; // 上下文

    private AnchorRoomInfo anchorRoomInfo;

    //房间在线用户
    private final List<OnLineAudience> onLineAudienceList = new ArrayList<>();

    private LoadingProgressDialog dialog;

    public boolean isRoomLiveStatus = true;

    /**
     * Receives the what = 1 messages posted for site-wide notices in case 66.
     */
    private final MyHandler mHandler = new MyHandler(this);//注：接收Handler函数

    /**
     * Runs on the main thread, so views can be touched directly; the cases that return instead of
     * break behave the same, since nothing follows the switch.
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
                setGuardVisible(0);
                // If any of the three fields is empty, only the default guard image is shown; the
                // stored name, head and gift name keep their previous values.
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
                // Event 55 is posted as soon as the dialog is shown, not when it is confirmed;
                // both callbacks are empty.
                MessageEvent event = new MessageEvent(55);
                EventBus.getDefault().post(event);
                break;
            case 96:
                // In a voice room (vType 4) entry effects are skipped, and so is the user count
                // refresh below.
                if (vType == 4) {
                    break;
                }
                int fansLevel = msg.getFansLevel();
                // Stays 1 when the level can't be parsed, so such a non-fan never passes the > 6
                // check.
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

                // Fans at level 4 or above show their full name; everyone else needs a user level
                // of 7 or more and shows the shortened name.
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
            case 86:
                if (!isAnchor) {
                    // A user who came in by scanning and has not closed the voice link ignores box
                    // status changes; anchors ignore them always.
                    if (qrCode && !closeBox) {
                        return;
                    }
                    shouldShowBoxButton(msg.isBoxStatus());
                    // Both branches only log; the button state is already set by
                    // shouldShowBoxButton above.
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
                    // A missing or non-numeric stored price throws before show(), so the dialog is
                    // then not shown.
                    joinFanGroupDialog.setJoinPrice(Integer.parseInt(MySharedPreferences.getInstance().getString("join_fans_diamonds")));
                    joinFanGroupDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 99:
                try {
                    // The cast fails if mContext is not an AppCompatActivity; the exception is
                    // caught and no dialog appears.
                    DiamondShortageDialogUtil.normalDialog((AppCompatActivity) mContext, this::goExchangeCenter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 83:
                switchLive(1, "", null, roomId);
                break;
            case 68://直播间关闭
                String roomLiveStatus = msg.getRoomLiveStatus();
                //房间直播状态true:开启    false:关闭
                if (roomLiveStatus != null) {
                    // Only the exact strings "false" and "true" change state; any other value is
                    // ignored.
                    if ("false".equals(roomLiveStatus)) {
                        isRoomLiveStatus = false;
                        switchLive(vType, "", null, roomId);
                        shouldShowBoxButton(false);
                        sendGiftBtn.setVisibility(View.GONE);
                        setGuardVisible(4);
                        clearHongAndFanTuanData();
                    } else if ("true".equals(roomLiveStatus)) {
                        isRoomLiveStatus = true;
                        // A voice room keeps the gift button and guard hidden even after the room
                        // reopens.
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
            case 76:
                List<OnLineAudience> onLineAudiences = GsonTool.json2List(msg.getRoomContributionRranking(), new TypeToken<List<OnLineAudience>>() {
                });
                // The list is final, so it is refilled in place rather than replaced.
                onLineAudienceList.clear();
                onLineAudienceList.addAll(onLineAudiences);
                onLineAudienceAdapter.notifyDataSetChanged();
                break;
            case 64://直播间的信息，包括红包
                Message lightMessage = msg.getHongMessage();
                if (lightMessage != null) {
                    HongMode hongMode = new HongMode();
                    hongMode.setRoomId(roomId);
                    hongMode.setRedType(lightMessage.getOven_type());
                    hongMode.setHongId(lightMessage.getUid());
                    hongMode.setUid(lightMessage.getUid());
                    // The server sends seconds; 1000L forces long arithmetic, e.g. 1700000000 s
                    // becomes 1700000000000 ms without int overflow.
                    hongMode.setStartTime(lightMessage.getTimestamp_start_time() * 1000L);
                    hongMode.setEndTime(lightMessage.getTimestamp_end_time() * 1000L);
                    hongMode.setSendTime(lightMessage.getSend_time());
                    hongMode.setRedName(lightMessage.getGiftname());
                    hongMode.setRedSendLogId(lightMessage.getRelation_id());
                    hongMode.setUsersName(lightMessage.getUser_nicename());
                    hongMode.setAvatar(lightMessage.getAvatar());
                    // Each packet here gets its own one-item detail list, unlike case 65.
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
                        // Goted becomes true only if the array has at least one entry; a non-null
                        // empty array leaves it unset.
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
                        // hongDetails is one shared field, so every HongMode built here refers to
                        // the same list, which grows by one per red packet.
                        hongDetails.add(hongDetailMode);
                        hongMode.setHongDetailMode(hongDetails);
                        addNotifyHongAdapter(hongMode);
                    }
                }
                break;
            case 66://全域公告
                LaLog.d("hong--LivePlayerActivity收到公告");
                ReplyNoticeMode noticeBarrage = msg.getNoticeBarrage();
                String type;
                // With danmu off, the notice is dropped before it is read.
                if (!HorizontalControlView.danMuKaiGuan) {
                    return;//弹幕是否开启
                }
                type = noticeBarrage.getType();
                boolean isShow = false;
                // Any is_show containing "1" counts, e.g. "10"; type 5 is shown whatever is_show
                // holds.
                if (!TextUtils.isEmpty(noticeBarrage.getIs_show())) {
                    isShow = noticeBarrage.getIs_show().contains("1") || type.equals("5");
                } else {
                    isShow = type.equals("5");
                }
                LaLog.d("hong--LivePlayerActivity收到公告" + type);
                if (!isShow)
                    break;

                // Types 1 and 3 show the server text as is.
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
                    // "0" gives no countdown text; a negative value such as "-5" has its sign
                    // removed and reads as a 5 minute countdown.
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
                    // Type 5 is not appended to rbNoticeList, so arg1 below carries whatever
                    // position the notice already holds.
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
                    // Other shown types post an empty text.
                    otherData = "";
                }
                if (isShow) {
                    // obj carries the HTML text and arg1 the notice's index in rbNoticeList.
                    android.os.Message message = mHandler.obtainMessage();// 创建消息
                    message.obj = otherData;
                    message.arg1 = noticeBarrage.getPosition();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
                break;
            case 71://多个消息
                LaLog.d("--hong--VideoDetail多个消息=");
                onItemBarrageClick(msg.getTanmuPosition());
                break;
            case 63: //抢中红包
                LaLog.d("--hong--抢中红包=" + hongNumber);
                if (mAdapter != null) {
                    // Zero means nothing was won: the packet at currentHongPosition is marked not
                    // taken and refreshed before its count is set.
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
            case 50:
                getHorizontalView(msg.getRv_horizontal_messages());
                break;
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
                // Keeps the newest message in view.
                horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                break;
            // Room end (6) and 56 share the same reset of chat, mute flag and room state.
            case 6://结束房间销毁聊天列表
            case 56:
                msgList.clear();
                markJY = false;
                boxButtonStatus();
                initAnswerGame();
                getAnchoRoomInfo();
                break;
            case 57:
                imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(headInfoLayout.getWindowToken(), 0);
                FamilyManager.getInstance().increaseChatCount(roomId);
                break;
            case 58:
                imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
                // Flag 2 is InputMethodManager.SHOW_FORCED.
                imm.showSoftInput(headInfoLayout, 2);
                break;
            case 78:
                try {
                    Message mMessage = msg.getmMessage();
                    // Only the first login message is kept; later ones are ignored.
                    if (loginMsg == null) {
                        loginMsg = mMessage;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 97:
                // Marks the cached info as a fan-group member, then fetches the room info again.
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
                // The gift dialog opens only while the gift button is visible; guests are sent to
                // login first.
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
            case 222: //通知游戏链接
                boolean gameIsOpen = msg.getGameOpen();
                if (gameIsOpen) {
                    if (webViewFl.getVisibility() == View.VISIBLE) {
                        webViewFl.setVisibility(View.GONE);
                    }
                    // Here the player is hidden while the game shows, and the URL has Compere=1
                    // and no room id.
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
            // Guests ignore game events, both open and close.
            case 224:
                if (!SignOutUtil.getIsLogin())
                    break;
                boolean isopen = msg.getGameOpen();

                if (isopen) {
                    if (webViewFl.getVisibility() == View.VISIBLE) {
                        webViewFl.setVisibility(View.GONE);
                    }
                    int orientation = getResources().getConfiguration().orientation;
                    // In landscape an open event does nothing.
                    if (Configuration.ORIENTATION_LANDSCAPE != orientation) { // 横竖屏判断
                        // A game that is already visible is not reloaded; the container is shown
                        // even if roomId or token is empty and nothing is loaded.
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
                    // Closing hides the game and shows the player again in any orientation.
                    webViewFlgame.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                }

                break;
            case 227:
                if (anchorRoomInfo != null) {
                    // Boolean stored as 1 for open, 0 for closed.
                    anchorRoomInfo.setGameOpen(msg.getGameOpen() ? 1 : 0);
                }
                break;

            case 201:
                // Watching is not reported for voice rooms.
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

    private RecyclerView.Adapter msgAdapter;

    /**
     * Together with closeBox, decides whether case 86 ignores box status.
     */
    private boolean qrCode = false;  //用户是否通过扫码形式进入房间
    private boolean closeBox = false;  //用户是否在房间中点击关闭过语音房连接

    LiveToolView liveToolView;

    TextView name;//设置守护这的名称

    FrameLayout webViewFlgame;
    FrameLayout webViewFl;

    /**
     * Shared by every red packet from case 65.
     */
    private final List<HongDetailMode> hongDetails = new ArrayList<>();
    private int hongNumber = 0;

    /**
     * 当前点击到的红包
     */
    private int currentHongPosition = 0;

    /**
     * Only 1 and 4 are named; 4 turns off gifts, guard, fan effects and watch reporting in the
     * handler above.
     */
    private int vType = 1;// 直播类型 1为转码  4 语音房

    RecyclerView horizontalRecyclerView;

    ImageView sendGiftBtn;
    ImageView ivGuard;//守护标签

    LinearLayout headInfoLayout;

    private NotificationHelp notificationHelp;

    private BaseQuickAdapter onLineAudienceAdapter;

    Message loginMsg;

    private List<Message> msgList = new ArrayList<>();

    private String roomId;
}
