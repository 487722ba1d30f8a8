/*
 * Connects the app to the Umeng push SDK and turns incoming pushes into notifications and screens.
 * init configures Umeng, registers the device, stores the returned token, and installs two
 * handlers. umengMessageHandler builds a local notification from custom JSON messages. The click
 * handler's launchApp asks MyAccountInfoImpl for a response code and then opens
 * AccessDeniedActivity or routes through UMJump, which in most branches puts MainActivity under
 * the target when the app is not running. One shared instance holds the PushAgent and
 * NotificationUtil, so init must run before the alias and enable/disable methods are used or any
 * message arrives.
 */
package com.briviria.live.thirdparty;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.jasonutil.util.ActivityUtil;
import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.modle.EventInfoBean;
import com.briviria.live.modle.GiftSVGA;
import com.briviria.live.modle.GoodsListInfo;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.AccessDeniedActivity;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.circle.PostDetailsActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.mall.GoodsDetailsActivity;
import com.briviria.live.ui.mall.MallActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.NotificationUtil;
import com.briviria.live.utils.SignOutUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UMMessage {

    /**
     * Shared instance, created lazily by getInstance on first use.
     */
    public static UMMessage instance;
    /**
     * Null until init runs. setMessageHandler checks for null, but setAlias, deleteAlias,
     * disablePush and enablePush use it directly, so they need init first.
     */
    private PushAgent mPushAgent;


    public static final String LIVE_ROOM_QINGLIU="live_room_qingliu"; // 清流房间
    public static final String WELFARE_TURNTABLE = "welfare_turntable";//转盘
    public static final String WELFARE_HELPER= "welfare_helper";
    public static final String WELFARE_WWJ = "welfare_childMachine";//娃娃机
    public static final String WELFARE_SIGNIN= "welfare_signin";
    public static final String WELFARE_TASK= "welfare_task";
    public static final String WELFARE_GAME = "welfare_game";
    public static final String WELFARE_HOME = "welfare_home";
    public static final String WELFARE_STORE= "welfare_store"; //礼物商店
    public static final String MINE_TASK = "mine_task"; //任务

    // 自定义消息类型：直接播放直播间
    private final String PLAY_LIVE="playLive";

    /**
     * Value of the custom message "type" field that makes the message handler build an
     * HtmlActivity intent through newHtml. PLAY_LIVE above does the same for playLive.
     */
    private final String NEW_HTML="newHtml";

    /**
     * Created in init. The message handler fills in its content and intent and then calls
     * notifyNot, so a message that arrives before init fails inside that handler's try block.
     */
    private NotificationUtil notificationUtil;

    /**
     * Used by iniAccessDenied to make the request whose response code decides whether a
     * notification click is let through.
     */
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    /**
     * Lazy creation with no locking. Every caller gets the same object, and with it the same
     * PushAgent and notification state.
     */
    public static UMMessage getInstance(){
        if (instance==null){
            instance=new UMMessage();
        }
        return  instance;
    }

    /**
     * Order matters here. The notification helper must exist before any message handler can fire,
     * Umeng is configured before the PushAgent is fetched, and the handlers are installed after
     * register is called.
     */
    public void init(Context context){
        notificationUtil = new NotificationUtil();
        notificationUtil.setNotification(context);

        // Configures the Umeng common SDK as a phone device, with the app key, the channel and the
        // push secret, before PushAgent.getInstance is called below.
        UMConfigure.init(context,"YOUR_UMENG_APPKEY","测试", UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_MESSAGE_SECRET");//最后一个参数是推送secret
        UMConfigure.setLogEnabled(false);

        // 设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);


        mPushAgent = PushAgent.getInstance(context);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.umlog(deviceToken);
                // The token is saved under "device_token" in MySharedPreferences, so code
                // elsewhere can read it. The SDK calls this again on each register call, so the
                // newest token overwrites the old one.
                MySharedPreferences.getInstance().setString("device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failure is only logged, and any earlier stored token is left as it was.
                LogUtil.umlog(s+"   "+s1);
            }


        });

        // The handlers are installed right after register, inside the same init call, so they
        // exist before messages are delivered through this agent.
        setMessageHandler();
    }
    /**
     * 友盟消息处理回调
     */
    private void setMessageHandler(){
        // Guard for the case where init has not set the agent yet. Nothing is installed and the
        // method returns quietly.
        if (mPushAgent==null){
            return;
        }

        // Custom (non-notification) messages go to umengMessageHandler, which builds the local
        // notification.
        mPushAgent.setMessageHandler(umengMessageHandler);

        // Click handling. openActivity and openUrl keep the SDK default behaviour, custom actions
        // are ignored, and launchApp is replaced by the access check.
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            // The body is empty, so a click whose action is a custom action does nothing.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

            }

            @Override
            public void launchApp(Context context, UMessage umessage) {
                // The default launchApp behaviour is not called. The app opens only through
                // AccessDeniedActivity or UMJump, after the network check in iniAccessDenied.
                iniAccessDenied(context, umessage);
            }

        };
        mPushAgent.setNotificationClickHandler(clickHandler);
    }

    /**
     * 设置别名
     */
    public void setAlias(){
        // Binds the current user id as the alias under the alias type "king". The outcome is only
        // logged, and a failure is not retried.
        mPushAgent.setAlias(SignOutUtil.getUserId(), "king", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtil.umlog("别名绑定："+isSuccess+"  "+message);
            }
        });
    }

    /**
     * 去除别名
     */
    public void deleteAlias(){
        // Removes the alias pair that setAlias bound, so it relies on SignOutUtil.getUserId still
        // returning the same id.
        mPushAgent.deleteAlias(SignOutUtil.getUserId(),"king",new UTrack.ICallBack(){
            @Override
            public void onMessage(boolean async,String message){
                LogUtil.umlog("别名移除："+async+"  "+message);
            }
        });
    }

    /**
     * 禁用友盟推送
     */
    public void disablePush(){
        // Both callbacks are empty, so the caller gets no success or failure result.
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * 启用友盟推送
     */
    public void enablePush(){
        // Like disablePush, the outcome of enabling is silently discarded.
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }


    /**
     * Parses the "body" field, which is itself a JSON string inside the message map, and copies
     * its "url" into the "url" extra. If the parse or lookup throws, the intent is still returned,
     * just without the extra. A missing url key becomes the text "null" through string
     * concatenation.
     */
    private Intent newHtml(Context context,Map map){
        Intent intent = new Intent(context, HtmlActivity.class);
        try{
            Map body= JSONObject.parseObject("" + map.get("body"), Map.class);
            intent = new Intent(context, HtmlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url",""+body.get("url"));
            intent.putExtras(bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Opens the live room right away through IntentStart.jumpLiveRoom instead of building an
     * intent, and always returns null. That null is what the notification receives as its intent
     * for playLive messages.
     */
    private Intent playLive(Context context,Map map){
        try{
            Map body= JSONObject.parseObject("" + map.get("body"), Map.class);
            String roomID=""+body.get("roomid");
            String id=""+body.get("id");
            // The "" + value concatenations turn missing keys into the text "null", hence the
            // extra comparisons. Room id resolution goes roomid, then id, then the "id" query
            // parameter of html_url, then "viewId". For example, with no roomid or id and html_url
            // ending "?viewId=42", roomID becomes "42".
            if (TextUtils.isEmpty(roomID) || TextUtils.equals(roomID,"null")){
                if (TextUtils.isEmpty(id) || TextUtils.equals(id,"null")){
                    Uri roomUri=Uri.parse(""+body.get("html_url"));
                    String roomID1=roomUri.getQueryParameter("id");
                    if (TextUtils.isEmpty(roomID1)){
                        roomID1=roomUri.getQueryParameter("viewId");
                    }
                    id = roomID1;
                }
                roomID = id;
            }
            // The video type passed to jumpLiveRoom is derived from html_url by
            // CommonUtils.getVType, not read from the body.
            int vType = CommonUtils.getVType(""+body.get("html_url"));
            IntentStart.jumpLiveRoom(context, ""+body.get("liveInputType"), vType, ""+body.get("title"), ""+body.get("pull_url"),roomID, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 判断进程名是否存在
     * 主要是判断APP进程是否在运行
     * @param context
     * @param proName
     * @return
     */
    public static boolean isProessRunning(Context context, String proName) {
        // Returns true if any running process name equals proName exactly. The loop keeps scanning
        // after a match, but the result is the same.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 判断是否启动
     *
     * @param context
     * @param packageName
     * @return 1 前台，2 后台，0 未运行
     */
    public int isAppAlive(Context context, String packageName) {
        // Looks at up to 20 running tasks. It returns 1 if the first task's top activity belongs
        // to packageName, 2 if any later task's does, and 0 otherwise.
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfoList = activityManager.getRunningTasks(20);
        if (tasksInfoList.get(0).topActivity.getPackageName().equals(packageName)) {
            /** 若第一个即为要查询的应用，则表示该应用正在前台显示 */
            return 1;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfoList) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                /** 查询到该应用，表示该应用正在后台 */
                return 2;
            }
        }
        /** 查询不到该应用 ，表示应用已经退出或者销毁*/
        return 0;
    }


    /**
     * Custom messages arrive here with msg.custom holding JSON. Its title and content become the
     * notification text (a missing key shows as "null"), and "type" selects the click intent:
     * playLive, newHtml or the app launch intent.
     */
    private UmengMessageHandler umengMessageHandler = new UmengMessageHandler(){
        @Override
        public void dealWithCustomMessage(final Context context, final UMessage msg) {
            LogUtil.umlog(msg.custom);
            try {
                Map map= JSONObject.parseObject(msg.custom,Map.class);
                notificationUtil.setContent(""+map.get("title"),""+map.get("content"));
                if (PLAY_LIVE.equals(map.get("type"))){
                    Intent intent=playLive(context,map);
                    // Both typed branches pass the app's running state as a second argument. The
                    // launch-intent branch below uses the one-argument setIntent.
                    notificationUtil.setIntent(intent,
                            ActivityUtil.isAppRunning(context));
                }else if(NEW_HTML.equals(map.get("type"))){
                    Intent intent=newHtml(context,map);
                    notificationUtil.setIntent(intent,
                            ActivityUtil.isAppRunning(context));
                }else{
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity. In that case setIntent receives null.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (launchIntent != null) {
                        //打开MainActivity
                        launchIntent.setPackage(null);
                    }
                    notificationUtil.setIntent(launchIntent);
                }
                // Any exception above, such as malformed custom JSON, skips this call, so no
                // notification is shown for that message.
                notificationUtil.notifyNot();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    public static final String ANCHOR_SHORT_VIDEO="anchor_shortVideo";


    /**
     * Asks the server through MyAccountInfoImpl before handling a click. The code
     * "illegal_area_visit" opens AccessDeniedActivity, any other code runs UMJump, and a failed
     * request (onFault) also runs UMJump, so network errors do not block the click.
     */
    private void iniAccessDenied(Context context, UMessage msg) {
        mMyAccountInfoImpl.getGiftSpecialEfficiencyImageInfo(new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                Log.e("InitGift", "--onSuccess--" + response);
                Gson gson = new Gson();
                GiftSVGA bean = gson.fromJson(response, GiftSVGA.class);
                String code = bean.getCode();

                if ("illegal_area_visit".equals(code)) {

                    Intent intent = new Intent(context, AccessDeniedActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because this context comes from the push
                    // SDK and need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    UMJump(context, msg);
                }
            }


            @Override
            public void onFault(String response) {
                Log.e("InitGift", "--error--" + response);
                UMJump(context, msg);
            }
        }));

    }

    /**
     * Routes a clicked push by the EventInfoBean parsed from the "eventInfo" extra. When
     * ActivityUtil.isAppRunning is false, most branches call startActivities with MainActivity
     * first and the target second, so Back from the target lands on the main screen. A null bean
     * returns early. A missing subEventInfo or anchorRoomInfo throws, which the outer catch
     * swallows, so nothing opens.
     */
    private void UMJump(Context context, UMessage msg) {
        try {
            EventInfoBean eventInfoBean = (EventInfoBean) GsonTool.json2Bean(msg.extra.get("eventInfo"), new TypeToken<EventInfoBean>() {
            }.getType());
            if (null == eventInfoBean) return;
            switch (eventInfoBean.getType()) {
                case 1:
                    // Type 1 hands pointUrl to whatever activity handles ACTION_VIEW for that URI,
                    // which can be inside or outside the app.
                    Uri uri = Uri.parse(eventInfoBean.getPointUrl());
                    if (ActivityUtil.isAppRunning(context)) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                    } else {
                        Intent homeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivities(new Intent[]{launchIntent, homeIntent});
                    }
                    break;
                case 2:
                // Types 2 and 4 both open HtmlActivity with pointUrl as "url" and the bean title
                // as "title".
                case 4: //打开H5
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", eventInfoBean.getPointUrl());
                    bundle.putString("title",eventInfoBean.getTitle());
                    intent.putExtras(bundle);
                    if (ActivityUtil.isAppRunning(context)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, com.briviria.live.ui.activity.HtmlActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.setClass(context, com.briviria.live.ui.activity.HtmlActivity.class);
                        context.startActivities(new Intent[]{launchIntent, intent});
                    }
                    break;
                case 3: //跳转到应用内页面
                    // Type 3 is chosen by the position string: "3-4" opens CallCenterActivity,
                    // "1-8" MallActivity, "4-5" PostDetailsActivity and "5-2"
                    // GuessingHallActivity. Any other value falls through to the MainActivity tab
                    // jump below.
                    if ("3-4".equals(eventInfoBean.getSubEventInfo().getPosition())){
                        Intent intent1 = new Intent(context, CallCenterActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtil.isAppRunning(context)) {
                            context.startActivity(intent1);
                        } else {
                            Intent launchIntent = new Intent(context, MainActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivities(new Intent[]{launchIntent, intent1});
                        }
                    }else if("1-8".equals(eventInfoBean.getSubEventInfo().getPosition())){
                        //打开商城
                        Intent launchIntent = new Intent(context, MallActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtil.isAppRunning(context)) {
                            context.startActivity(launchIntent);
                        } else {
                            Intent intent1 = new Intent(context, MainActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivities(new Intent[]{intent1, launchIntent});
                        }
                    }else if ("4-5".equals(eventInfoBean.getSubEventInfo().getPosition())) {
                        //打开帖子详情
                        try {
                            // A post opens only when both ids are non-empty. Integer.parseInt on a
                            // non-numeric id throws, the inner catch takes it, and nothing starts.
                            if (!TextUtils.isEmpty(eventInfoBean.getSubEventInfo().getCommodityId()) && !TextUtils.isEmpty(eventInfoBean.getSubEventInfo().getCircleId())) {
                                Intent launchIntent = new Intent();
                                launchIntent.putExtra("circleId", Integer.parseInt(eventInfoBean.getSubEventInfo().getCircleId()));
                                launchIntent.putExtra("postId", Integer.parseInt(eventInfoBean.getSubEventInfo().getCommodityId()));
                                launchIntent.setClass(context, PostDetailsActivity.class);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (ActivityUtil.isAppRunning(context)) {
                                    context.startActivity(launchIntent);
                                } else {
                                    Intent startIntent = new Intent(context, MainActivity.class);
                                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    context.startActivities(new Intent[]{startIntent, launchIntent});
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }  else if ("5-2".equals(eventInfoBean.getSubEventInfo().getPosition())) {
                        //竞猜大厅
                        Intent launchIntent = new Intent(context, GuessingHallActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtil.isAppRunning(context)) {
                            context.startActivity(launchIntent);
                        } else {
                            Intent intent1 = new Intent(context, MainActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivities(new Intent[]{intent1, launchIntent});
                        }
                    } else {
                        // Both branches do the same thing. MainActivity is started, then a sticky
                        // JumpAppPositionEvent carrying the position is posted. Because it is
                        // sticky, a subscriber that registers after MainActivity is created still
                        // receives it.
                        if (ActivityUtil.isAppRunning(context)) {
                            Intent intent1 = new Intent(context, MainActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            //直接启动某一个tab页面
                            EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent(eventInfoBean.getSubEventInfo().getPosition()));
                        } else {
                            Intent intent2 = new Intent(context, MainActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            //直接启动某一个tab页面
                            EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent(eventInfoBean.getSubEventInfo().getPosition()));
                        }
                    }

                    break;
                // Type 6 builds player extras with vtype fixed at 1 and pull_url taken from
                // getPush. roomid is turned into a string by concatenation. A liveInputType of
                // exactly "2" picks LivePlayerFullScreenActivity, and anything else, including
                // empty, picks LivePlayerActivity.
                case 6: //跳转直播间
                    Intent intent2 = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("vtype", 1);
                    bundle2.putString("title", eventInfoBean.getAnchorRoomInfo().getTitle());
                    bundle2.putString("pull_url", eventInfoBean.getAnchorRoomInfo().getPush());
                    bundle2.putString("roomid", eventInfoBean.getAnchorRoomInfo().getRoomId() + "");

                    intent2.putExtras(bundle2);
                    if (ActivityUtil.isAppRunning(context)) {
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String liveInputType = eventInfoBean.getAnchorRoomInfo().getLiveInputType();
                        if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                            intent2.setClass(context, LivePlayerFullScreenActivity.class);
                        } else {
                            intent2.setClass(context, LivePlayerActivity.class);
                        }
                        context.startActivity(intent2);
                    } else {
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String liveInputType = eventInfoBean.getAnchorRoomInfo().getLiveInputType();
                        if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                            intent2.setClass(context, LivePlayerFullScreenActivity.class);
                        } else {
                            intent2.setClass(context, LivePlayerActivity.class);
                        }
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivities(new Intent[]{launchIntent, intent2});
                    }

                    break;
                case 7: //打开H5游戏页面
                    Intent intent3 = new Intent();
                    Bundle bundle3 = new Bundle();

                    // The user token is appended with "&" when pointUrl already has a query and
                    // with "?" otherwise. For example, "a?b=1" becomes "a?b=1&token=T" and "a"
                    // becomes "a?token=T".
                    if (eventInfoBean.getPointUrl().contains("?")) {
                        bundle3.putString("url", eventInfoBean.getPointUrl() + "&token=" + SignOutUtil.getToken());
                    } else {
                        bundle3.putString("url", eventInfoBean.getPointUrl() + "?token=" + SignOutUtil.getToken());
                    }
                    bundle3.putString("title",eventInfoBean.getTitle());
                    intent3.putExtras(bundle3);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.setClass(context, HtmlGameActivity.class);
                    if (ActivityUtil.isAppRunning(context)) {
                        context.startActivity(intent3);
                    } else {
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivities(new Intent[]{launchIntent, intent3});
                    }

                    break;
                case 8: //商城的商品详情
                    // Type 8 wraps just the commodity id in a new GoodsListInfo and passes it as
                    // the "goods_info" extra to GoodsDetailsActivity.
                    Intent intent4 = new Intent();
                    String mGoodsId = eventInfoBean.getSubEventInfo().getCommodityId();
                    GoodsListInfo goodsListInfo = new GoodsListInfo();
                    goodsListInfo.setCommodityId(mGoodsId);
                    intent4.putExtra("goods_info", goodsListInfo);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent4.setClass(context, GoodsDetailsActivity.class);
                    if (ActivityUtil.isAppRunning(context)) {
                        context.startActivity(intent4);
                    } else {
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivities(new Intent[]{launchIntent, intent4});
                    }

                    break;
                case 10:
                    Intent intent5 = new Intent();
                    // Type 10 passes the sub-event planId to NewPushOrderDetailsActivity under
                    // "planId".
                    intent5.putExtra("planId", eventInfoBean.getSubEventInfo().getPlanId());
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent5.setClass(context, NewPushOrderDetailsActivity.class);
                    if (ActivityUtil.isAppRunning(context)) {
                        context.startActivity(intent5);
                    } else {
                        Intent launchIntent = new Intent(context, MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivities(new Intent[]{launchIntent, intent5});
                    }
                    break;
                // Types 5 and 9, and any other value, fall here and open nothing.
                default:

            }
        }catch (Exception e){
            // Parse failures and null fields anywhere in routing end here. They are only printed,
            // and the click opens nothing further.
            e.printStackTrace();
        }
    }
}
