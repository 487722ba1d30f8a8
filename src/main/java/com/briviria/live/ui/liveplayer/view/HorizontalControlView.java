/*
 * Landscape full-screen overlay for a live or video player: it inflates one layout holding a title
 * bar, bottom controls, chat input, gift picker, anchor switcher, lucky-draw entry and goods
 * banner, then hands taps to callback interfaces set by the host or posts MessageEvent objects on
 * the default EventBus. Room state such as vType, isRoomLiveStatus, markJY and the room id is read
 * by casting the Context to LivePlayerActivity or LivePlayerVideoActivity, so any other host keeps
 * the field defaults. Shown controls hide themselves through HideHandler five seconds after each
 * show, and barrage events are delayed through MyHandler. Gift selection state (mDataList,
 * sendGift, giftTotal, mGiftAdapterLsit) is shared by the gift pager, the send button and the
 * touch listeners that reset it. The constructor registers this view on EventBus, and release()
 * must be the last call: it unregisters it, clears both handlers and nulls the gift and emoticon
 * lists.
 */
package com.briviria.live.ui.liveplayer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.bumptech.glide.Glide;
import com.beltavo.voicebase.emoji.Emoticon;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.dialog.CYJDialogUtil;
import com.briviria.live.dialog.HorizontalInputDialog;
import com.briviria.live.listanim.DefaultAnimation3;
import com.briviria.live.listanim.GiftAnimationLayout;
import com.briviria.live.listanim.GiftController;
import com.briviria.live.listanim.GiftViewHolder;
import com.briviria.live.listanim.MyGiftModel;
import com.briviria.live.modle.GoodsListInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.QuickEntryBall;
import com.briviria.live.modle.response.SameRoomInfo;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.CustomPagerAdapter;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.chatroom.GiftChat;
import com.briviria.live.ui.chatroom.GiftHorizontalAdapter;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.briviria.live.ui.chatroom.SendMsg;
import com.briviria.live.ui.chatroom.SystemUtil;
import com.briviria.live.ui.liveplayer.GoodBannerAdapter;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.briviria.live.ui.liveplayer.choice.BigLuckDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.choice.GoldEggDialog;
import com.briviria.live.ui.liveplayer.listener.ViewAction;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunsta.bear.entity.Barrage;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.immersion.DoubleUtils;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the player's ViewAction, so the host drives it through reset, show and hide. It is also
 * its own OnClickListener: setViewListener points every clickable child here, and onClick
 * dispatches on the view id.
 */
public class HorizontalControlView extends RelativeLayout implements ViewAction, ITheme, View.OnClickListener {
    private static final String TAG = HorizontalControlView.class.getSimpleName();
    /**
     * Message code used by hideDelayed on mHideHandler. Removing it by this code is what cancels a
     * pending auto-hide.
     */
    private static final int WHAT_HIDE = 0;
    /**
     * Milliseconds between the latest hideDelayed call and the automatic hideLayout.
     */
    private static final int DELAY_TIME = 5000;
    /**
     * Built in initLiveGiftView with the two gift slots, fed by addListGift for each event 55, and
     * destroyed and nulled in release.
     */
    protected GiftController giftController;
    /**
     * Kept from the constructor before init runs, because findAllViews and updateAllViews already
     * cast it to the host activities. Every cast is guarded by instanceof, except the plain casts
     * in CustomPagerGift, send_gifts and showAdDialog.
     */
    private Context mContext;

    // 横屏全屏页面布局控件
    private ImageView moreLive;
    private ImageView lineup;
    private ImageView guess;

    private LinearLayout currentAnchorLayout;
    private LinearLayout bottomAnchorLayout;

    private LinearLayout bottomBtnLayout;

    private ImageView mScreenLockBtn;
    /**
     * While true, show() only toggles the lock button and keeps the bars hidden. The same flag
     * picks the lock or unlock icon.
     */
    private boolean mScreenLocked = false;
    /**
     * Starts as Small, so the lock button stays GONE until setScreenModeStatus reports Full.
     */
    private AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small;
    private TextView titleText;

    private LinearLayout titleBarLayout;
    private LinearLayout bottomLayout;


    // 横屏在全屏页面，底部
    private ImageView giftBtn;
    private ImageView chatOffBtn;
    private ImageView projectionBtn;
    private ImageView settingBtn;
    private ImageView shareBtn;
    private RelativeLayout rl_horizontal_messages_main;
    private LinearLayout ll_horizontal_messages_main;

    private ImageView titleBackBtn;
    private TextView clean_gift;
    private TextView exchange_diamonds;
    private TextView send_gifts;

    private HorizontalControlView.OnMenuClickListener mOnMenuClickListener;
    private HorizontalControlView.OnShareClickListener onShareClickListener;
    private HorizontalControlView.OnProjectionListener onProjectionListener;
    private HorizontalControlView.OnDownloadClickListener onDownloadClickListener;
    private HorizontalControlView.OnQualityBtnClickListener mOnQualityBtnClickListener;
    private HorizontalControlView.OnScreenLockClickListener mOnScreenLockClickListener;
    private HorizontalControlView.OnScreenModeClickListener mOnScreenModeClickListener;
    /**
     * Called by the back button. The customer-service and lucky-draw taps also call it before they
     * open their dialogs.
     */
    private HorizontalControlView.OnBackClickListener mOnBackClickListener;
    private OnSeekListener mOnSeekListener;
    private OnPlayStateClickListener mOnPlayStateClickListener;
    private OnShowMoreClickListener mOnShowMoreClickListener;
    private OnScreenShotClickListener mOnScreenShotClickListener;
    private OnScreenRecoderClickListener mOnScreenRecoderClickListener;

    private ImageView mPlayStateBtn;
    private MediaInfo mAliyunMediaInfo;
    /**
     * Network facade for gift lists and banner goods. Both request methods create a new one if the
     * field has been set to null.
     */
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();

    // 主播切换
    private ImageView anchorAvatar;//主播头像
    private TextView anchorName;//主播名字

    //关闭主播切换按钮
    private ImageView shrinkImage;
    private NestedScrollView anchorScrollView;
    private LinearLayout switchAnchorLayout;//主播切换
    /**
     * Created once by switchAnchorList and then left registered, so the height cap on the anchor
     * list is applied on every later layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener anchorLayoutListener;
    /**
     * True while switchAnchorLayout holds anchor rows. It decides whether a tap on
     * currentAnchorLayout collapses the list or asks the host for anchors.
     */
    private boolean isShowSwitchAnchor = false;
    private ImageView verticalScreenBtn;

    private EditText et_conversation_chat_content_input;
    private LinearLayout fl_conversation_chat_input_container, ll_chat_main, ll_chat_room_h_tz, ll_chat_room_h_tz_1;
    private RelativeLayout rl_call_center;
    private ImageView iv_call_center_icon;
    private ImageView iv_call_center_close;
    /**
     * Public, so code outside this view can show or hide the gift pager container and the emoji
     * grid directly.
     */
    public LinearLayout rl_emoticon_2_v;
    private TextView iv_send;
    private TextView tv_chat_room_h_tz;
    private ViewPager vp_emoticon_2_v;
    public GridView emoticonGv;
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    /**
     * The two on-screen slots that GiftController uses to animate incoming gift messages.
     */
    private GiftAnimationLayout layout_gift_1, layout_gift_2;
    private RelativeLayout luckDrawLayout;
    private ImageView luckDrawImage, luckDrawClose;
    private ImageView ivGoodClose;
    private Banner banner;
    private GoodBannerAdapter bannerAdapter;
    /**
     * Defaults to true. findAllViews overwrites it from the host's isRoomLiveStatus, and event 68
     * updates it later. isQlType reads it to decide which chat row to show.
     */
    private boolean isRoomLiveStatus = true;
    /**
     * At-user taken from event 10001. It is handed to the text-input dialog so that a reply is
     * addressed to that user.
     */
    private SendMsg.AtUser mAtUser;

    /**
     * All three constructors store the context before init(), because init inflates the layout and
     * findAllViews reads mContext straight away.
     */
    public HorizontalControlView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public HorizontalControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public HorizontalControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Drops the hide type and the media info, so updateTitleView falls back to videoTitle.
     * updateAllViews then rebuilds every control from the current fields.
     */
    @Override
    public void reset() {
        mHideType = null;
        mAliyunMediaInfo = null;
        isSeekbarTouching = false;
        updateAllViews();
    }

    /**
     * Acts as a toggle. When locked, each call flips only the lock button, hides the bars if they
     * are up and restarts the hide timer. When unlocked, a call with the title bar hidden shows
     * all bars and schedules the auto-hide, and a call with it visible hides everything at once.
     */
    @Override
    public void show() {
        if (mScreenLocked) {
            if (View.VISIBLE != mScreenLockBtn.getVisibility()) {
                mScreenLockBtn.setVisibility(View.VISIBLE);
            } else {
                mScreenLockBtn.setVisibility(View.GONE);
            }
            if (View.VISIBLE == titleBarLayout.getVisibility()) {
                hideLayout();
            }
            hideDelayed();

        } else {
            if (View.VISIBLE != titleBarLayout.getVisibility()) {
                // The fan-group text button comes back with the bars, but llFanGroup stays GONE
                // whatever vType holds.
                fanGroupBtn.setVisibility(View.VISIBLE);
                if (vType == 4){
                    llFanGroup.setVisibility(View.GONE);
                } else {
                    llFanGroup.setVisibility(View.GONE);
                }


                mScreenLockBtn.setVisibility(View.VISIBLE);
                titleBarLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomAnchorLayout.setVisibility(View.VISIBLE);
                bottomBtnLayout.setVisibility(View.VISIBLE);

                // Restarts the five-second countdown, so the bars disappear unless show is called
                // again.
                hideDelayed();
            } else {
                hideLayout();
            }
        }
    }

    /**
     * Message code for a delayed barrage sent from onMessageEvent through mHandler.
     */
    private static final int MSG_HAND_SELF = 1;
    /**
     * Field initialisers run before the constructor body, so both handlers already exist when init
     * calls hideDelayed.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the view only weakly, so a barrage message still waiting in the queue does not keep a
     * detached view alive. The message is dropped if the view has been collected.
     */
    private static class MyHandler extends Handler {
        WeakReference<HorizontalControlView> weakReference;

        MyHandler(HorizontalControlView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // The local is named activity but holds this HorizontalControlView.
            HorizontalControlView activity = weakReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == MSG_HAND_SELF) {
                Barrage barrage = (Barrage) msg.obj;
                if (barrage != null) {
                    activity.onlyBaragerShow(barrage);
                }
            }
        }
    }

    private HorizontalControlView.OnHorizontalControlClickListener mOnHorizontalControlClickListener;
    private boolean showBarrage = false;

    private void onlyBaragerShow(Barrage barrage) {

    }

    /**
     * Ignores the hide type and always hides the whole layout.
     */
    @Override
    public void hide(HideType hideType) {
        hideLayout();
    }

    /**
     * Title, bottom and anchor rows go INVISIBLE, so they keep their space in the RelativeLayout,
     * while the lock and fan-group views go GONE. The anchor switcher is also collapsed, so its
     * rows are rebuilt the next time it opens.
     */
    public void hideLayout() {
        fanGroupBtn.setVisibility(View.GONE);
        llFanGroup.setVisibility(View.GONE);
        mScreenLockBtn.setVisibility(View.GONE);
        titleBarLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        bottomAnchorLayout.setVisibility(View.INVISIBLE);
        bottomBtnLayout.setVisibility(View.INVISIBLE);
        isShowSwitchAnchor = false;
        shrinkImage.setSelected(false);
        switchAnchorLayout.removeAllViews();
    }

    /**
     * Set by setHideType and cleared by reset. Nothing in this view reads it to choose how to
     * hide.
     */
    private HideType mHideType = null;

    /**
     * Delivers the delayed auto-hide. Any message it gets hides the layout unless
     * isSeekbarTouching is set, and a collected view is skipped.
     */
    private static class HideHandler extends Handler {
        private WeakReference<HorizontalControlView> horizontalControlViewWeakReference;

        public HideHandler(HorizontalControlView view) {
            this.horizontalControlViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            HorizontalControlView horizontalControlView = horizontalControlViewWeakReference.get();
            if (horizontalControlView != null) {
                if (!horizontalControlView.isSeekbarTouching)
                    horizontalControlView.hideLayout();
            }
            super.handleMessage(msg);
        }
    }

    private HideHandler mHideHandler = new HideHandler(this);

    /**
     * Checked by HideHandler so that the bars are not hidden while the user holds the seek bar.
     * reset puts it back to false.
     */
    private boolean isSeekbarTouching = false;

    /**
     * Removing WHAT_HIDE first leaves at most one auto-hide pending. For example, show at t=0 and
     * show again at t=3000 ms give a single hide at t=8000 ms, not one at 5000 ms.
     */
    private void hideDelayed() {
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    public void setHideType(HideType hideType) {
        mHideType = hideType;
    }

    /**
     * The mode is stored first because updateScreenLockBtn and updateScreenModeBtn read it.
     * isQlType then re-reads vType and sets which controls this host and mode may show.
     */
    @Override
    public void setScreenModeStatus(AliyunScreenMode currentScreenMode) {
        this.mAliyunScreenMode = currentScreenMode;
        updateScreenLockBtn();
        updateScreenModeBtn();
        isQlType();
    }

    /**
     * In Full mode the button shows the portrait icon, since a tap there returns to portrait
     * through mOnScreenModeClickListener.
     */
    private void updateScreenModeBtn() {
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            verticalScreenBtn.setImageResource(R.mipmap.playing_portrait_normal);

        } else {
            verticalScreenBtn.setImageResource(R.mipmap.alivc_screen_mode_large);
        }
    }

    /**
     * Writes the static ControlView.mPlayState, so the state is shared with every other control
     * view that reads that field, not kept per instance.
     */
    public void setPlayState(ControlView.PlayState playerState) {
        ControlView.mPlayState = playerState;
        updatePlayStateBtn();

    }

    /**
     * Only NotPlaying and Playing change the icon. Any other state leaves the last icon in place.
     */
    private void updatePlayStateBtn() {
        if (ControlView.mPlayState == ControlView.PlayState.NotPlaying) {
            mPlayStateBtn.setImageResource(R.mipmap.alivc_playstate_play);

        } else if (ControlView.mPlayState == ControlView.PlayState.Playing) {
            mPlayStateBtn.setImageResource(R.mipmap.alivc_playstate_pause);

        }
    }

    /**
     * Stores the media info and refreshes the title from it.
     */
    public void setMediaInfo(MediaInfo aliyunMediaInfo, String quality) {
        this.mAliyunMediaInfo = aliyunMediaInfo;
        updateTitleView();
    }

    private String videoTitle = "";

    /**
     * A real media title is preferred. Null, empty or the literal string "null" fall back to
     * videoTitle, so a title of "null" shows whatever updateTitle last stored.
     */
    private void updateTitleView() {
        if (mAliyunMediaInfo != null && !TextUtils.isEmpty(mAliyunMediaInfo.getTitle())
                && !"null".equals(mAliyunMediaInfo.getTitle())) {
            titleText.setText(mAliyunMediaInfo.getTitle());
        } else {
            titleText.setText(videoTitle);
        }
    }

    /**
     * The string is also kept in videoTitle, so later updateTitleView calls without a media title
     * still show it.
     */
    public void updateTitle(String str) {
        videoTitle = str;
        titleText.setText(str);
    }

    public void setIsMtsSource(boolean isMtsSource) {

    }

    public void setForceQuality(boolean forceQuality) {

    }

    public void setCurrentQuality(String quality) {

    }

    public void setTitleBarCanShow(boolean canShow) {

    }

    public void setControlBarCanShow(boolean canShow) {

    }

    public void setVideoBufferPosition(int bufferPosition) {

    }

    public void setVideoPosition(int position) {

    }

    /**
     * Only the icon and visibility follow the flag. show() reads mScreenLocked to decide what a
     * tap does.
     */
    public void setScreenLockStatus(boolean lockStatus) {
        mScreenLocked = lockStatus;
        updateScreenLockBtn();

    }

    /**
     * The icon follows the lock flag, but visibility follows only the screen mode. In Small mode
     * the button is GONE even while locked.
     */
    private void updateScreenLockBtn() {
        if (mScreenLocked) {
            mScreenLockBtn.setImageResource(R.mipmap.alivc_screen_lock);
        } else {
            mScreenLockBtn.setImageResource(R.mipmap.alivc_screen_unlock);
        }
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            mScreenLockBtn.setVisibility(View.VISIBLE);
        } else {
            mScreenLockBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        updateSeekBarTheme(theme);

    }

    private void updateSeekBarTheme(AliyunVodPlayerView.Theme theme) {
    }

    /**
     * Called from init and reset to bring every control in line with the current fields and host
     * state.
     */
    private void updateAllViews() {
        // 更新标题
        updateTitleView();
        // 锁屏按钮是否显示
        updateScreenLockBtn();
        // 更新播放按钮
        updatePlayStateBtn();
        //更新屏幕方向按钮
        updateScreenModeBtn();
        //弹幕显示
        updateDanmuControlView();
        updateCurrentAnthor();

        try {
            if (mContext instanceof LivePlayerActivity) {
                vType = ((LivePlayerActivity) mContext).getvType();
            } else if (mContext instanceof LivePlayerVideoActivity) {
                vType = ((LivePlayerVideoActivity) mContext).getvType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onlyOne makes the lucky-draw entry and the banner request run once per attachment.
        // onDetachedFromWindow clears it, so a re-attached view fetches again. For example, with
        // vType 1 the first call fetches and a reset right after does not, while with vType 4
        // nothing is fetched.
        if (!onlyOne && vType != 4) {
            onlyOne = true;
            luckDrawLayout.setVisibility(View.VISIBLE);
            getAdvertisingSpaceGoodsInfo();
        }
    }

    private boolean onlyOne = false;

    /**
     * Only a LivePlayerActivity host supplies AnchorRoomInfo. With any other host, or a null info,
     * the avatar and name keep their previous content.
     */
    public void updateCurrentAnthor() {
        if (mContext instanceof LivePlayerActivity) {
            AnchorRoomInfo anchorRoomInfo = ((LivePlayerActivity) mContext).getAnchorRoomInfo();
            if (anchorRoomInfo != null) {
                GlideUtil.showNetCircleImg(mContext, anchorRoomInfo.getAvatar(), anchorAvatar);
                anchorName.setText(anchorRoomInfo.getAnchorUserName());
            }
        }
    }

    // 商品轮播
    private void initGoodBanner(List<GoodsListInfo> list) {
        // Adapter, scroll time, click listener and data are set only on the first call. Later
        // calls only call start(), and the click lambda keeps the list from that first call.
        if (bannerAdapter == null) {
            bannerAdapter = new GoodBannerAdapter(null);
            banner.setScrollTime(400);
            // A banner tap opens the mall page for the tapped item's commodity id. The two
            // branches make the same call, and any other host does nothing.
            banner.setAdapter(bannerAdapter).setOnBannerListener((data, position) -> {
                banner.setCurrentItem(position);
                if (mContext instanceof LivePlayerActivity) {
                    IntentStart.toHtmlMall(mContext, list.get(position).getCommodityId());
                } else if (mContext instanceof LivePlayerVideoActivity) {
                    IntentStart.toHtmlMall(mContext, list.get(position).getCommodityId());
                }
            });
            banner.setDatas(list);
        }
        banner.start();
    }

    /**
     * Stops banner auto-scroll while detached and re-arms the one-time banner and lucky-draw setup
     * in updateAllViews.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (banner != null) {
            banner.stop();
        }
        onlyOne = false;
    }

    // 获取广告位商品
    private void getAdvertisingSpaceGoodsInfo() {
        // Asks for the goods to show in the banner slot. The argument "1" is passed to the request
        // unchanged.
        if (mChatRoomImpl == null) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        // OnSuccess receives getContext() and turns the raw response into the two callbacks below.
        mChatRoomImpl.getAdvertisingSpaceGoodsInfo("1", new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<List<GoodsListInfo>> netJsonBean = (NetJsonBean<List<GoodsListInfo>>) GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<List<GoodsListInfo>>>() {}.getType());
                // The banner and its close button appear only when the call succeeds with at least
                // one item. An empty or failed payload leaves their visibility as it was, while
                // onFault hides both.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    ivGoodClose.setVisibility(View.VISIBLE);
                    initGoodBanner(netJsonBean.getData());
                }
            }

            @Override
            public void onFault(String errMsg) {
                banner.setVisibility(View.GONE);
                ivGoodClose.setVisibility(View.GONE);
            }
        }));
    }

    //============初始化view start============
    private void findAllViews() {
        // Must run after the layout is inflated in init, because every lookup below searches this
        // view's children. Lookups that find nothing leave fields null, and later calls on them
        // throw.
        rl_horizontal_messages_main = findViewById(R.id.rl_horizontal_messages_main);
        ll_horizontal_messages_main = findViewById(R.id.ll_horizontal_messages_main);

        tv_zs = findViewById(R.id.tv_zs);
        clean_gift = findViewById(R.id.clean_gift);
        exchange_diamonds = findViewById(R.id.exchange_diamonds);
        send_gifts = findViewById(R.id.send_gifts);
        group = (ViewGroup) findViewById(R.id.layout_dot);
        fl_conversation_chat_input_container = findViewById(R.id.fl_conversation_chat_input_container);
        ll_chat_main = findViewById(R.id.ll_chat_main);

        vp_emoticon_2_v = findViewById(R.id.vp_emoticon_2_v);
        iv_gift_select = findViewById(R.id.iv_gift_select);
        iv_chat_select = findViewById(R.id.iv_chat_select);
        iv_conversation_chat_emoticon = findViewById(R.id.iv_conversation_chat_emoticon);
        emoticonGv = findViewById(R.id.gv_conversation_chat_expression_container);
        rl_emoticon_2_v = findViewById(R.id.rl_emoticon_2_v);

        rv_horizontal_messages = findViewById(R.id.rv_horizontal_messages);

        fanGroupBtn = findViewById(R.id.fanGroupBtn);
        llFanGroup = findViewById(R.id.llFanGroup);
        mScreenLockBtn = findViewById(R.id.alivc_screen_lock);
        titleBarLayout = findViewById(R.id.titleBarLayout);
        currentAnchorLayout = findViewById(R.id.currentAnchorLayout);
        bottomBtnLayout = findViewById(R.id.bottomBtnLayout);
        bottomAnchorLayout = findViewById(R.id.bottomAnchorLayout);


        titleBackBtn = findViewById(R.id.titleBackBtn);
        titleText = findViewById(R.id.titleText);

        projectionBtn = findViewById(R.id.projectionBtn);

        settingBtn = findViewById(R.id.settingBtn);

        shareBtn = findViewById(R.id.shareBtn);
        bottomLayout = findViewById(R.id.bottomLayout);

        mPlayStateBtn = findViewById(R.id.alivc_player_state);

        giftBtn = findViewById(R.id.giftBtn);
        chatOffBtn = findViewById(R.id.chatOffBtn);
        tvChat = findViewById(R.id.tvChat);

        currentAnchorLayout = findViewById(R.id.currentAnchorLayout);
        switchAnchorLayout = findViewById(R.id.switchAnchorLayout);
        anchorScrollView = findViewById(R.id.anchorScrollView);
        anchorAvatar = findViewById(R.id.anchorAvatar);
        anchorName = findViewById(R.id.anchorName);
        shrinkImage = findViewById(R.id.shrinkImage);

        lineup = findViewById(R.id.lineup);
        moreLive = findViewById(R.id.moreLive);
        guess = findViewById(R.id.guess);
        verticalScreenBtn = findViewById(R.id.verticalScreenBtn);

        et_conversation_chat_content_input = findViewById(R.id.et_conversation_chat_content_input);
        iv_send = findViewById(R.id.iv_send);

        layout_gift_1 = findViewById(R.id.layout_gift_1);
        layout_gift_2 = findViewById(R.id.layout_gift_2);

        ll_chat_room_h_tz = findViewById(R.id.ll_chat_room_h_tz);
        ll_chat_room_h_tz_1 = findViewById(R.id.ll_chat_room_h_tz_1);
        tv_chat_room_h_tz = findViewById(R.id.tv_chat_room_h_tz);
        rl_call_center = findViewById(R.id.rl_call_center);
        iv_call_center_icon = findViewById(R.id.iv_call_center_icon);
        iv_call_center_close = findViewById(R.id.iv_call_center_close);
        luckDrawImage = findViewById(R.id.luckDrawImage);
        luckDrawClose = findViewById(R.id.luckDrawClose);
        luckDrawLayout = findViewById(R.id.luckDrawLayout);
        ivGoodClose = findViewById(R.id.iv_good_close);
        banner = findViewById(R.id.banner);
        //isRoomLiveStatus
        if (mContext instanceof LivePlayerActivity) {
            // The host activity owns the live flag. At this point vType still holds its initial 1,
            // because updateAllViews reads the real value only after findAllViews returns.
            isRoomLiveStatus = ((LivePlayerActivity) mContext).isRoomLiveStatus;
        } else if (mContext instanceof LivePlayerVideoActivity) {
            isRoomLiveStatus = ((LivePlayerVideoActivity) mContext).isRoomLiveStatus;
        }
        // Off-air shows the ll_chat_room_h_tz prompt and hides the ll_chat_room_h_tz_1 row. On-air
        // does the opposite. A vType of 4 leaves both untouched here, and isQlType hides both for
        // it later.
        if (!isRoomLiveStatus) {
            isRoomLiveStatus = false;
            if (vType != 4) {
                ll_chat_room_h_tz.setVisibility(VISIBLE);
                ll_chat_room_h_tz_1.setVisibility(GONE);
            }
        } else {
            isRoomLiveStatus = true;
            if (vType != 4) {
                ll_chat_room_h_tz.setVisibility(GONE);
                ll_chat_room_h_tz_1.setVisibility(VISIBLE);
            }
        }
        // Html.fromHtml turns the font tag into a colour span, so the second half of the prompt is
        // drawn in green.
        tv_chat_room_h_tz.setText(Html.fromHtml("主播已下播," + "<font color=\"#00BD7E\">" + "请移步圈子聊天~</font>"));
    }

    private TextView tvChat;
    private ImageView iv_gift_select;
    private ImageView iv_chat_select;
    private ImageView iv_conversation_chat_emoticon;
    public RecyclerView rv_horizontal_messages;
    private ViewGroup group;
    /**
     * Page-indicator dots, one per gift page. CustomPagerGift rebuilds the array and
     * GuidePageChangeListener1 recolours it.
     */
    private ImageView[] imageViews;
    private ImageView imageView;
    private TextView tv_zs;
    private TextView fanGroupBtn;
    private LinearLayout llFanGroup;
    /**
     * The gift currently chosen in the pager, or null when none is chosen. send_gifts does nothing
     * while it is null.
     */
    private Gift sendGift = null;

    /**
     * mDataList holds every gift of the room in server order. mGiftAdapterLsit holds one adapter
     * per gift page, so that a change to the shared Gift objects can be redrawn on every page.
     */
    private List<Gift> mDataList = new ArrayList<>();
    private List<GiftHorizontalAdapter> mGiftAdapterLsit = new ArrayList<GiftHorizontalAdapter>();

    /**
     * Posts event 71 with the barrage position. DoubleUtils.isFastDoubleClick drops calls that
     * come too quickly after the previous one.
     */
    private void eventDanmuEvent(int position) {
        if (!DoubleUtils.isFastDoubleClick()) {
            MessageEvent messageEvent = new MessageEvent(71);
            messageEvent.setTanmuPosition(position);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * Every listener is this view, so all taps end up in onClick.
     */
    private void setViewListener() {
        fanGroupBtn.setOnClickListener(this);

        mPlayStateBtn.setOnClickListener(this);
        mScreenLockBtn.setOnClickListener(this);
        titleBackBtn.setOnClickListener(this);
        projectionBtn.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        chatOffBtn.setOnClickListener(this);
        currentAnchorLayout.setOnClickListener(this);
        lineup.setOnClickListener(this);
        moreLive.setOnClickListener(this);
        guess.setOnClickListener(this);
        verticalScreenBtn.setOnClickListener(this);
        //添加表情按钮
        iv_conversation_chat_emoticon.setOnClickListener(this);
        rv_horizontal_messages.setOnClickListener(this);

        //选中
        iv_chat_select.setOnClickListener(this);
        iv_gift_select.setOnClickListener(this);

        clean_gift.setOnClickListener(this);
        exchange_diamonds.setOnClickListener(this);
        send_gifts.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        iv_send.setOnClickListener(this);
        rl_call_center.setOnClickListener(this);
        iv_call_center_close.setOnClickListener(this);
        et_conversation_chat_content_input.setOnClickListener(this);
        ll_chat_room_h_tz.setOnClickListener(this);
        luckDrawImage.setOnClickListener(this);
        luckDrawClose.setOnClickListener(this);
        ivGoodClose.setOnClickListener(this);
        // Also attaches the touch resets for the message areas and the two input-text watchers.
        goneLlHorizontal();

        //默认关闭弹幕
        chatOffBtn.setImageResource(R.mipmap.drawable_landard_choose);
    }

    /**
     * Three message-area views get the same ACTION_DOWN reset: hide the chat panel, forget the
     * gift selection, empty mDataList, redraw every gift page and post event 57. Each returns
     * false, so the touch still reaches the view and the RecyclerView can scroll.
     */
    public void goneLlHorizontal() {
        ll_horizontal_messages_main.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (ll_chat_main != null) {
                            ll_chat_main.setVisibility(View.GONE);
                            giftTotal = 0;
                            sendGift = null;
                            // Emptying mDataList is what makes the next tap on the gift tab
                            // request the gift list again, since iv_gift_select fetches only when
                            // the list is empty.
                            mDataList.clear();
                            for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
                                mGiftAdapterLsit.get(a).notifyDataSetChanged();
                            }
                            MessageEvent messageEvent = new MessageEvent(57);
                            EventBus.getDefault().post(messageEvent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        rl_horizontal_messages_main.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (ll_chat_main != null) {
                            ll_chat_main.setVisibility(View.GONE);
                            giftTotal = 0;
                            sendGift = null;
                            mDataList.clear();
                            for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
                                mGiftAdapterLsit.get(a).notifyDataSetChanged();
                            }
                            MessageEvent messageEvent = new MessageEvent(57);
                            EventBus.getDefault().post(messageEvent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        rv_horizontal_messages.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (ll_chat_main != null) {
                            ll_chat_main.setVisibility(View.GONE);

                            giftTotal = 0;
                            sendGift = null;
                            mDataList.clear();
                            for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
                                mGiftAdapterLsit.get(a).notifyDataSetChanged();
                            }
                            MessageEvent messageEvent = new MessageEvent(57);
                            EventBus.getDefault().post(messageEvent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });

        // beforeTextChanged sees the text as it was before the edit, so the warning shows when the
        // field already holds more than 59 characters. For example, with 60 characters typing one
        // more shows the toast, but the edit still goes through.
        et_conversation_chat_content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (et_conversation_chat_content_input.getText().toString().length() > 59) {
                    Toast.makeText(mContext, "消息字数过多，请分条发送",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("et_c", "" + et_conversation_chat_content_input.getText().toString().length());
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("et_c", "" + et_conversation_chat_content_input.getText().toString().length());
                // The send button uses arc_1 while the field has any text and arc_2 while it is
                // empty.
                if (et_conversation_chat_content_input.getText().toString().length() > 0) {
                    iv_send.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
                } else {
                    iv_send.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                }

            }
        });

        et_conversation_chat_content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /*是否设置打开了弹幕*/
    public static boolean danmuOpened = false;
    /**
     * Static, so the values are shared by every instance and kept for the life of the process.
     */
    public static boolean danMuKaiGuan = false;

    /**
     * Reads key_danmu_open into the static danmuOpened. Whatever that gives, the last line leaves
     * the drawable_landard_choose icon on the button, so only the static flag carries the stored
     * preference.
     */
    private void updateDanmuControlView() {
        danmuOpened = SPUtils.getInstance()
                .getBoolean("key_danmu_open");
        if (danmuOpened) {
            chatOffBtn.setImageResource(R.mipmap.drawable_landard_normal);
        } else {
            chatOffBtn.setImageResource(R.mipmap.drawable_landard_choose);
        }
        chatOffBtn.setImageResource(R.mipmap.drawable_landard_choose);
    }

    /**
     * Most actions check SignOutUtil.getIsLogin() first. When nobody is logged in they open
     * LoginActivity and return without running the action.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackBtn:
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
                break;
            case R.id.alivc_screen_lock:
                if (mOnScreenLockClickListener != null) {
                    mOnScreenLockClickListener.onClick();
                }
                break;
            case R.id.projectionBtn:
                if (onShareClickListener != null) {
                    onShareClickListener.onProjectionClick();
                }
                break;
            case R.id.settingBtn:
                if (mOnShowMoreClickListener != null) {
                    mOnShowMoreClickListener.showMore();
                }
                break;
            case R.id.shareBtn:
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick();
                }
                break;
            case R.id.verticalScreenBtn: //屏幕切换
                if (mOnScreenModeClickListener != null) {
                    mOnScreenModeClickListener.onClick();
                }
                break;
            case R.id.alivc_player_state:
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
                break;
            // The guess action needs a login and is then left entirely to the host callback.
            case R.id.guess:  // 锦囊 ----------------
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.guessBtn();
                }
                break;
            case R.id.lineup:  //在线人数  ----------------
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.lineupBtn();
                }

                break;
            case R.id.moreLive:  // 更多直播 -----------------
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.moreLiveBtn();
                }
                break;
            // The screen-mode callback runs before the fan-group callback, so the host leaves
            // landscape first and then handles joining the fan group.
            case R.id.fanGroupBtn: {
                // 切换到竖屏
                if (mOnScreenModeClickListener != null) {
                    mOnScreenModeClickListener.onClick();
                }
                // 加入粉丝团 ------------------------
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.fanGroupBtn();
                }
                break;
            }

            case R.id.chatOffBtn: { //开关
                // PopupWindow here is not android.widget.PopupWindow, which is not imported. It is
                // a same-package class built with the context, the message area and the anchor
                // button.
                @SuppressLint("ResourceAsColor") PopupWindow popupWindow = new PopupWindow(mContext,
                        ll_horizontal_messages_main, chatOffBtn);
                int[] a = new int[2];
                chatOffBtn.getLocationOnScreen(a);
                // x = button left + half its width - 150 px. For example, a 60 px wide button at
                // x=900 gives 900 + 30 - 150 = 780, at the button's own y.
                popupWindow.showAtLocation(v, Gravity.START, a[0] + v.getWidth() / 2 - 150, a[1]);
                break;
            }
            // Opens the input dialog in mode 1, passing the room id and the two icon URLs from
            // updateOtherData. Both callbacks are empty, so any sending is left to the dialog.
            case R.id.giftBtn: { //下面主播旁边的礼物按钮
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                // Mute status and room id come only from a LivePlayerActivity host. Otherwise
                // markJY stays false and the room id stays empty.
                boolean markJY = false;
                String roomId = "";
                if (mContext instanceof LivePlayerActivity) {
                    markJY = ((LivePlayerActivity) mContext).markJY;
                    roomId = ((LivePlayerActivity) mContext).getRoomId();
                }
                if (markJY) {
                    Toast.makeText(mContext, "已经被禁言！", Toast.LENGTH_SHORT).show();
                    return;
                }
                HorizontalInputDialog horizontalInputDialog = new HorizontalInputDialog(mContext, roomId, 1, new HorizontalInputDialog.SendMsgDialogCallBack() {
                    @Override
                    public void sendMsg(String message) {

                    }

                    @Override
                    public void dialogClose() {
                    }
                }, voteTeamIcon, nationalFootballIcon);
                horizontalInputDialog.show();

                break;
            }

            // Toggles the emoji grid and always hides the gift pager, so the two panels never show
            // together.
            case R.id.iv_conversation_chat_emoticon:
                if (emoticonGv != null) {
                    if (View.GONE == emoticonGv.getVisibility()) {
                        emoticonGv.setVisibility(View.VISIBLE);
                    } else {
                        emoticonGv.setVisibility(View.GONE);
                    }
                    rl_emoticon_2_v.setVisibility(GONE);
                }
                break;
            // Glide loads the selected and grey tab icons, then the text-input row replaces the
            // gift pager.
            case R.id.iv_chat_select:
                Glide.with(mContext).load(R.mipmap.playing_message_selected).into(iv_chat_select);
                Glide.with(mContext).load(R.mipmap.downmenu_gift_gray).into(iv_gift_select);

                rl_emoticon_2_v.setVisibility(GONE);
                fl_conversation_chat_input_container.setVisibility(View.VISIBLE);
                break;
            // Switches to the gift tab: resets the send button, shows the pager, hides the input
            // row and emoji grid, and posts event 57.
            case R.id.iv_gift_select: {
                Glide.with(mContext).load(R.mipmap.playing_message_gray).into(iv_chat_select);
                Glide.with(mContext).load(R.mipmap.downmenu_gift_selected).into(iv_gift_select);

                send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                rl_emoticon_2_v.setVisibility(View.VISIBLE);
                fl_conversation_chat_input_container.setVisibility(View.GONE);
                emoticonGv.setVisibility(GONE);
                MessageEvent messageEvent = new MessageEvent(57);
                EventBus.getDefault().post(messageEvent);
                // The list is fetched only when empty, so gifts load on first open and after any
                // reset that empties mDataList. liveId stays empty unless the host is
                // LivePlayerActivity.
                if (mDataList.size() == 0) {
                    String liveId = "";
                    if (mContext instanceof LivePlayerActivity) {
                        liveId = ((LivePlayerActivity) mContext).getRoomId();
                    }
                    getGiftList(liveId);
                }
                break;
            }

            // Clears the selection and every count, but keeps the loaded gifts, so the pager stays
            // filled with nothing selected.
            case R.id.clean_gift:
                giftTotal = 0;
                sendGift = null;
                send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                for (int a = 0; a < mDataList.size(); a++) {
                    mDataList.get(a).setGiftSelect(false);
                    mDataList.get(a).setGiftTotal(0);
                }
                for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
                    mGiftAdapterLsit.get(a).notifyDataSetChanged();
                }
                break;

            case R.id.exchange_diamonds:// 兑换钻石
                if (mContext != null) {
                    IntentStart.starLogin(mContext, ExchangeCenterActivity.class);
                }
                break;
            // With no selection the tap is ignored before the login check runs.
            case R.id.send_gifts: //发送礼物
                if (sendGift == null) {
                    break;
                }
                LaLog.d("横屏验证送礼物----" + sendGift.getType());
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                // Type "3" gifts need a confirmation dialog first. setSendGifts runs only from its
                // callback, and the plain cast needs an AppCompatActivity host.
                if ("3".equals(sendGift.getType())) {
                    //show dialog
                    CYJDialogUtil.normalDialog((AppCompatActivity) mContext, "一支穿云箭，千军万马来相见！" +
                            "此礼物将在本直播间集结全站全员抢红包！", () -> {
                        setSendGifts();
                    });//end show dialog
                    return;
                }
                setSendGifts();
                break;
            // Same login and mute checks as the gift button, but the dialog opens in mode 0. A
            // stored at-user is passed on, so the reply starts addressed to that user.
            case R.id.tvChat: {
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                boolean markJY = false;
                String roomId = "";
                if (mContext instanceof LivePlayerActivity) {
                    markJY = ((LivePlayerActivity) mContext).markJY;
                    roomId = ((LivePlayerActivity) mContext).getRoomId();
                }
                if (markJY) {
                    Toast.makeText(mContext, "已经被禁言！", Toast.LENGTH_SHORT).show();
                    return;
                }
                HorizontalInputDialog dialog = new HorizontalInputDialog(mContext, roomId, 0, new HorizontalInputDialog.SendMsgDialogCallBack() {
                    @Override
                    public void sendMsg(String message) {

                    }

                    @Override
                    public void dialogClose() {
                    }
                }, voteTeamIcon, nationalFootballIcon);
                if (mAtUser != null) {
                    dialog.setAtUser(mAtUser);
                }
                dialog.show();
                break;
            }

            // Builds a chat message from the inline input and posts it as event 46. Empty input
            // only shows a toast.
            case R.id.iv_send: {  //发送消息
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                // The text comes from the Editable, so emoji inserted as ImageSpans are sent as
                // their tag strings.
                String inputMsgContent = et_conversation_chat_content_input.getText().toString();

                if (!TextUtils.isEmpty(inputMsgContent)) {

                    SendMsg mSendMsg = new SendMsg();
                    mSendMsg.setCurrentChannel("anchor");
                    mSendMsg.setRetcode("000000");
                    mSendMsg.setRetmsg("OK");

                    SendMsg.Msg msg = new SendMsg.Msg();
                    msg.set_method_("SendMsg");
                    msg.setAction(0);
                    msg.setCt(inputMsgContent);
                    msg.setMsgtype("2");
                    //to user
                    msg.setTougood("");
                    msg.setTouid("");
                    msg.setTouname("");
                    SignOutUtil.getToken();
                    String userId = SignOutUtil.getUserId();
                    // Needs a UserInfoDao record for the logged-in user id, because userInfo is
                    // dereferenced for the nickname and the level.
                    UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
                    String nickName = userInfo.getNickName();
                    //from user
                    msg.setUgood(userId);
                    msg.setUid(userId);
                    msg.setUname(nickName + "");

                    msg.setLevel(userInfo.getLevel());
                    msg.setIntimacy_level(FamilyManager.getInstance().getFamilyLevel() + "");
                    msg.setRankingLevel(FamilyManager.getInstance().getRankingLevel() + "");
                    List<SendMsg.Msg> mMsg = new ArrayList<>();
                    mMsg.add(msg);
                    mSendMsg.setMsg(mMsg);
                    // The whole SendMsg travels on the event. Who receives event 46 is outside
                    // this view.
                    MessageEvent mMessageEvent = new MessageEvent(46);
                    mMessageEvent.setSendMsg(mSendMsg);
                    EventBus.getDefault().post(mMessageEvent);
                    Log.e("mMessageEvent", "" + mMessageEvent);
                    // Clearing the field also fires afterTextChanged, and the length check below
                    // then always finds it empty, so the send button ends up with arc_2.
                    et_conversation_chat_content_input.setText("");

                    emoticonGv.setVisibility(GONE);
                    rl_emoticon_2_v.setVisibility(GONE);
                    if (et_conversation_chat_content_input.getText().toString().length() > 0) {
                        iv_send.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
                    } else {
                        iv_send.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                    }
                    // After sending, the chat panel closes and the gift state is dropped as in the
                    // touch reset, including event 57.
                    if (ll_chat_main != null) {
                        ll_chat_main.setVisibility(View.GONE);
                        giftTotal = 0;
                        sendGift = null;
                        mDataList.clear();
                        for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
                            mGiftAdapterLsit.get(a).notifyDataSetChanged();
                        }
                        MessageEvent messageEvent = new MessageEvent(57);
                        EventBus.getDefault().post(messageEvent);
                    }
                } else {
                    Toast.makeText(mContext, "请输入发送内容！", Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
            // The back callback runs before the help dialog opens. Only the two known host
            // activities can show it.
            case R.id.rl_call_center://呼叫客服
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }

                if (mContext instanceof LivePlayerActivity) {
                    ((LivePlayerActivity) mContext).showHelpDialog("https://support.example/chat/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID");
                } else if (mContext instanceof LivePlayerVideoActivity) {
                    ((LivePlayerVideoActivity) mContext).showHelpDialog("https://support.example/chat/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID");
                }
                break;
            // INVISIBLE rather than GONE, so the views laid out around it do not move.
            case R.id.iv_call_center_close:
                rl_call_center.setVisibility(View.INVISIBLE);
                break;
            // Posts event 44, then opens MainActivity. The JumpAppPositionEvent is posted sticky
            // because MainActivity registers later; EventBus keeps the last sticky event of that
            // type and delivers it when a sticky subscriber registers.
            case R.id.ll_chat_room_h_tz: {
                MessageEvent messageEvent = new MessageEvent(44);
                EventBus.getDefault().post(messageEvent);
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-2"));
                break;
            }
            // Calls the back callback first, then shows BigLuckDialog with the lucky-draw URL, but
            // only from a LivePlayerActivity host.
            case R.id.luckDrawImage:
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
                if (mContext instanceof LivePlayerActivity) {
                    FragmentManager fm1 = ((LivePlayerActivity) mContext).getSupportFragmentManager();
                    BigLuckDialog goldEggDialog = BigLuckDialog.newInstance(1, Constants.LUCK_DRAW_URL);
                    goldEggDialog.show(fm1, goldEggDialog.getClass().getName());

                }
                break;
            case R.id.luckDrawClose:
                luckDrawLayout.setVisibility(View.GONE);
                break;
            // Closing the banner only hides it. onlyOne stays set, so it does not come back until
            // the view is detached and re-attached.
            case R.id.iv_good_close:
                ivGoodClose.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                break;
            // With the switcher open a tap collapses it here. With it closed, the host is asked
            // through switchAnchor, and switchAnchorList is what fills the list and sets
            // isShowSwitchAnchor.
            case R.id.currentAnchorLayout:
                if (isShowSwitchAnchor) {
                    isShowSwitchAnchor = false;
                    shrinkImage.setSelected(false);
                    switchAnchorLayout.removeAllViews();
                } else {
                    if (mOnHorizontalControlClickListener != null) {
                        mOnHorizontalControlClickListener.switchAnchor();
                    }
                }

                break;
        }
    }

    /**
     * Sends the selected gift as event 54, then clears the selection.
     */
    private void setSendGifts() {
        // The event carries the Gift object itself, so the loop below that sets its total to zero
        // changes the same object the event holds.
        MessageEvent messageEvent = new MessageEvent(54);
        messageEvent.setGift(sendGift);
        EventBus.getDefault().post(messageEvent);

        // After posting, counts and flags are reset on every gift and every page is redrawn, so
        // the pager shows nothing selected.
        giftTotal = 0;
        sendGift = null;

        send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
        for (int a = 0; a < mDataList.size(); a++) {
            mDataList.get(a).setGiftSelect(false);
            mDataList.get(a).setGiftTotal(0);
        }
        for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
            mGiftAdapterLsit.get(a).notifyDataSetChanged();
        }
        // When the chat panel exists it is hidden and mDataList is emptied as well, so the next
        // tap on the gift tab loads the list again.
        if (ll_chat_main != null) {
            ll_chat_main.setVisibility(View.GONE);
            giftTotal = 0;
            sendGift = null;
            mDataList.clear();
            for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
                mGiftAdapterLsit.get(a).notifyDataSetChanged();
            }
        }
    }

    /**
     * Scratch count used while handling a gift tap. The lasting count of each gift is the Gift's
     * own total.
     */
    private int giftTotal = 0;

    /*获取当前直播间所支持的礼物列表*/
    private void getGiftList(String liveId) {
        // Old state is cleared and redrawn before the request, so stale pages show nothing while
        // the new list loads.
        giftTotal = 0;
        sendGift = null;
        mDataList.clear();
        for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
            mGiftAdapterLsit.get(a).notifyDataSetChanged();
        }
        if (mChatRoomImpl == null) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        // On success each server entry becomes a Gift whose position is its index, and the pager
        // is then rebuilt. Failures are only logged.
        mChatRoomImpl.getGiftList(liveId, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Log.e("getGiftList", "--onSuccess--" + json);
                // A null response or null data changes nothing more. A null gift list still
                // updates the diamond total.
                GiftChat mGiftChat = new Gson().fromJson(json, GiftChat.class);
                if (mGiftChat != null && mGiftChat.getData() != null) {
                    // 总钻石数
                    int diamondTotal = mGiftChat.getData().getDiamondTotal();
                    // The user's diamond total is shown beside the pager.
                    tv_zs.setText(diamondTotal + "");
                    if (mGiftChat.getData().getGiftList() != null) {
                        Log.e("getGiftList", "--onSuccess--" + "[" + mGiftChat.getData().getGiftList().size());
                        mDataList.clear();
                        for (int a = 0; a < mGiftChat.getData().getGiftList().size(); a++) {
                            Gift mGift = new Gift();
                            mGift.setType(mGiftChat.getData().getGiftList().get(a).getType());
                            mGift.setGiftName(mGiftChat.getData().getGiftList().get(a).getGiftName());
                            mGift.setGiftPrice(mGiftChat.getData().getGiftList().get(a).getGiftValue() + "");
                            mGift.setGiftID(mGiftChat.getData().getGiftList().get(a).getGiftId() + "");
                            // The list index becomes the gift's identity. onItemClick matches
                            // gifts by this value, not by the gift id.
                            mGift.setGiftPosition(a);
                            mGift.setGiftSelect(false);
                            mGift.setGiftImg(mGiftChat.getData().getGiftList().get(a).getGiftImgUrl());
                            Log.e("mDataList", "[" + a + "]");
                            mDataList.add(mGift);
                        }
                        CustomPagerGift();
                    }
                }

            }

            @Override
            public void onFault(String errMsg) {
                Log.e("setNodeInfo", "--onSuccess--" + errMsg);

            }
        }));

    }

    /**
     * Splits mDataList into pages of six, one RecyclerView each, places them in the ViewPager and
     * builds one indicator dot per page.
     */
    private void CustomPagerGift() {
        List<View> views = new ArrayList<View>();
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();

        // GridLayoutManager gets six columns, so each page is a single row of six gifts.
        final int pageSize = 6;
        int total = 0;
        int totalPage = 0;

        total = mDataList.size();
        Log.e("WrongConstant", "" + total);
        // Rounds up. For example, 13 gifts give 13 % 6 = 1, so 3 pages holding 6, 6 and 1. 12
        // gifts give 2 pages, and 0 gifts give no pages and no dots.
        if (total % pageSize > 0) {
            totalPage = total / pageSize + 1;
        } else {
            totalPage = total / pageSize;
        }
        for (int k = 0; k < totalPage; k++) {
            // Inflated with a null parent, so the item layout's root layout params are not
            // applied. The ViewPager adapter adds each page later.
            RecyclerView gridview = (RecyclerView) inflater.inflate(R.layout.item_gift_gv_1, null);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, pageSize);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridview.setLayoutManager(gridLayoutManager);
            List<Gift> mGiftList = new ArrayList<>();

            // First index of page k. For example, page 2 starts at 12, and the inner loop stops
            // after six items or at the end of the list.
            int set = pageSize * k + 0;
            for (int p = set; p < mDataList.size(); p++) {
                if (mGiftList.size() < pageSize) {
                    mGiftList.add(mDataList.get(p));
                } else {
                    break;
                }
            }

            // Each adapter sees only its page's sublist, but holds the same Gift objects as
            // mDataList, so changes made through mDataList show up on its page.
            GiftHorizontalAdapter mGiftAdapter = new GiftHorizontalAdapter((Activity) mContext, mGiftList);
            mGiftAdapterLsit.add(mGiftAdapter);
            gridview.setAdapter(mGiftAdapter);
            // The tap listener is attached in a posted Runnable, after the page view has been
            // handed to its adapter.
            gridview.post(new Runnable() {
                @Override
                public void run() {
                    mGiftAdapter.setOnclick(new GiftHorizontalAdapter.ClickInterface() {
                        @Override
                        public void onItemClick(View v, int position, Gift data) {
                            // Walks all gifts, not just this page, so that only one gift across
                            // every page stays selected.
                            for (int a = 0; a < mDataList.size(); a++) {
                                if (mDataList.get(a).getGiftPosition() == data.getGiftPosition()) {
                                    // A second tap on the selected gift adds one to its count, and
                                    // a tap on another gift starts at 1. For example, tapping A
                                    // twice gives A a count of 2, then tapping B gives B 1 and A
                                    // 0.
                                    if (mDataList.get(a).isGiftSelect()) {
                                        giftTotal = mDataList.get(a).getGiftTotal();
                                        giftTotal++;
                                    } else {
                                        giftTotal = 1;
                                    }
                                    // The tapped gift becomes sendGift. The send button turns
                                    // arc_1 when its count is above zero.
                                    mDataList.get(a).setGiftSelect(true);
                                    mDataList.get(a).setGiftTotal(giftTotal);
                                    sendGift = mDataList.get(a);
                                    if (sendGift != null) {
                                        if (sendGift.getGiftTotal() > 0) {
                                            send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
                                        } else {
                                            send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                                        }
                                    } else {
                                        send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                                    }
                                } else {
                                    // Every other gift is cleared and giftTotal is set back to 0,
                                    // so after the loop the field holds 0 unless the tapped gift
                                    // is last in the list.
                                    mDataList.get(a).setGiftSelect(false);
                                    giftTotal = 0;
                                    mDataList.get(a).setGiftTotal(giftTotal);
                                }
                            }
                            // All pages are redrawn, because the gift that was selected before may
                            // sit on another page.
                            for (int a = 0; a < mGiftAdapterLsit.size(); a++) {
                                mGiftAdapterLsit.get(a).notifyDataSetChanged();
                            }
                        }
                    });
                }
            });

            views.add(gridview);
        }

        // CustomPagerAdapter pages through the prepared views. A new adapter replaces the old one
        // each time the list is rebuilt.
        CustomPagerAdapter vpAdapter = new CustomPagerAdapter(mContext, views);
        vp_emoticon_2_v.setAdapter(vpAdapter);

        // 创建imageviews数组，大小是页数
        if (imageViews != null) {
            imageViews = null;
        }
        // Old dots are removed first, so the number of dots always matches the new page count.
        if (group != null) {
            group.removeAllViews();
        }
        // One dot per page, and the first dot is blue because the pager starts on page 0.
        imageViews = new ImageView[totalPage];

        // 创建一个的点点，用于显示滑动到那一页了
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins and the 5x5 dot size are raw pixels, not dp, so dots look smaller on denser
        // screens.
        margin.setMargins(30, 0, 0, 10);
        for (int i = 0; i < totalPage; i++) {
            imageView = new ImageView(getContext());
            // 设置宽高
            imageView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            // 存入数组
            imageViews[i] = imageView;
            //判断是不是第一页，设置导航小圈圈
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.bottom_circle_blue);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.bottom_circle_gray);
            }
            // 加入到布局
            group.addView(imageViews[i], margin);
        }

        // Keeps the dots in step with the page the user swipes to.
        vp_emoticon_2_v.setOnPageChangeListener(new GuidePageChangeListener1());
    }

    /**
     * Turns an incoming gift message into a model for the gift animation queue.
     */
    private void addListGift(Message mMessage) {

        MyGiftModel giftModel = new MyGiftModel();
        giftModel.setGiftId(mMessage.getGiftid() + "");
        giftModel.setSendId(mMessage.getUid());
        // The last character of the sender name is dropped. For example, "abcd" becomes "abc". An
        // empty or null name gives "".
        giftModel.setSenderName(!TextUtils.isEmpty(mMessage.getUname()) ? (mMessage.getUname().substring(0, mMessage.getUname().length() - 1)) : "");
        giftModel.setGiftName("送出 " + mMessage.getGiftname());

        mMessage.getGifticon();
        // A relative icon path gets Constants.BASE_URL in front, and anything starting with "http"
        // is used as is. A null icon would throw here.
        giftModel.setGiftPic(mMessage.getGifticon().startsWith("http") ? mMessage.getGifticon() : Constants.BASE_URL + mMessage.getGifticon());
        giftModel.setSendTime(System.currentTimeMillis());
        giftModel.setCount(mMessage.getGiftcount());
        giftController.addGift(giftModel);
    }

    /**
     * Two slots, each with its own holder and DefaultAnimation3 instance, so up to two gift
     * banners animate at once.
     */
    private void initLiveGiftView() {
        giftController = new GiftController();
        giftController.append(layout_gift_1, new GiftViewHolder(), new DefaultAnimation3(), true)
                .append(layout_gift_2, new GiftViewHolder(), new DefaultAnimation3(), true);
    }

    /**
     * Page listener for the gift pager. Only page selection is handled.
     */
    private class GuidePageChangeListener1 implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Colours the selected dot blue and every other dot grey. For example, selecting page 1 of
         * 3 turns dot 1 blue and dots 0 and 2 grey.
         */
        public void onPageSelected(int arg0) {
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[arg0].setBackgroundResource(R.drawable.bottom_circle_blue);
                if (arg0 != i) {
                    imageViews[i].setBackgroundResource(R.drawable.bottom_circle_gray);
                }
            }
        }

    }

//===================================================================================

    private void init() {
        // Order matters: the layout is inflated before findAllViews, listeners are set before
        // updateAllViews, and the emoji grid and gift controller need the views found above.
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_horizontal_control, this, true);
        findAllViews();
        setViewListener();
        updateAllViews();

        Log.e("CHAT_ROOM_HORIZONTAL", "11111111111111111");
        // Event 50 passes the landscape message list out to subscribers. It is posted once this
        // view is attached, when the activity that inflated it has registered.
        MessageEvent messageEvent = new MessageEvent(50);
        messageEvent.setRv_horizontal_messages(rv_horizontal_messages);
        post(() -> EventBus.getDefault().post(messageEvent));
        initEmoticonGridView();
        initLiveGiftView();
        // Registering needs the @Subscribe method below. release() undoes this through
        // unRegisterEventBus.
        EventBus.getDefault().register(this);
        // Starts the first five-second auto-hide countdown.
        hideDelayed();
    }

    /**
     * Shows the gold-egg dialog through the host's fragment manager. The plain cast needs a
     * FragmentActivity host.
     */
    private void showAdDialog() {
        //金蛋 恭喜广告弹窗
        FragmentManager fm1 = ((FragmentActivity) mContext).getSupportFragmentManager();
        GoldEggDialog goldEggDialog = GoldEggDialog.newInstance(Constants.ACTIVITY_SMASHING_GOLDEN_EGGS);
        goldEggDialog.show(fm1, goldEggDialog.getClass().getName());
    }

    /**
     * The last call on this view. It unregisters from EventBus first so no event reaches the
     * cleared state, stops and empties the banner, empties and nulls the lists, destroys the gift
     * controller and drops all pending handler messages, so no delayed hide or barrage fires
     * afterwards.
     */
    public void release() {
        unRegisterEventBus();
        if (banner != null) {
            banner.destroy();
            banner.setDatas(null);
            bannerAdapter = null;
        }
        if (emoticonList != null) {
            emoticonList.clear();
            emoticonList = null;
        }
        if (mDataList != null) {
            mDataList.clear();
            mDataList = null;
        }
        if (mGiftAdapterLsit != null) {
            mGiftAdapterLsit.clear();
            mGiftAdapterLsit = null;
        }
        if (null != giftController) {
            giftController.destroy();
            giftController = null;
        }
        // Passing null removes every queued message and callback, including barrages still
        // delayed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHideHandler != null) {
            mHideHandler.removeCallbacksAndMessages(null);
        }
        emoticonGvAdapter = null;
        imageViews = null;
        mAliyunMediaInfo = null;
        // Removes the inflated children, so this view cannot be shown again after release.
        removeAllViews();

    }


    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    // emoji表情列表
    private List<Emoticon> emoticonList = new ArrayList<Emoticon>();

    /**
     * Runs only while no emoji adapter exists, so the grid and its tap handler are set up once.
     * The adapter gets MyApp's context, not the activity's.
     */
    private void initEmoticonGridView() {
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emoticonGv.setAdapter(emoticonGvAdapter);
            /*
             * 动态表情按钮点击事件
             */
            emoticonGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    // Emoticon i from emoticonList, which is the same list the adapter draws, so
                    // the grid position matches.
                    Emoticon emoticon = emoticonList.get(i);

                    // 向输入框输入表情
                    int index = et_conversation_chat_content_input.getSelectionStart();
                    // 向内容中插入文字
                    String text_span = emoticon.getTag();
                    Log.e("SPAN_", text_span + "-" + et_conversation_chat_content_input.getText().length() + "--" + text_span.length());
                    // The tag is counted as plain characters. For example, 55 characters plus a
                    // 6-character tag is 61, which is over 60, so nothing is inserted and a toast
                    // is shown.
                    if ((et_conversation_chat_content_input.getText().length() + text_span.length()) > 60) {
                        Toast.makeText(mContext, "消息字数过多，请分条发送",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SpannableString spanStr = new SpannableString(text_span);
                    //显示内容设置表情
                    int spr = getResources().getIdentifier(emoticon.getId(), "mipmap", mContext.getPackageName());

                    // The drawable is found by using the emoticon id as a mipmap name. When no
                    // such resource exists the id is 0 and nothing is inserted.
                    if (0 != spr) {
                        Drawable d = getResources().getDrawable(spr);
                        d.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));
                        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                        // The ImageSpan covers the whole tag, so the Editable keeps the tag text
                        // while a 20 dp image is drawn in its place at the cursor.
                        spanStr.setSpan(span, 0, text_span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        et_conversation_chat_content_input.getText().insert(index, spanStr);
                    }

                }
            });
            // 初始化动态表情
            emoticonList.clear();
            // The adapter keeps a reference to emoticonList, so filling it and then calling
            // notifyDataSetChanged is enough for the grid to show the emoji.
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();

        }

    }
//============end===================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent mMessageEvent) {
        // Called on the main thread. Events are told apart by their id, and ids with no branch
        // here are ignored.
        int msgId = mMessageEvent.getMsgId();
        Log.e("onMessageEvent", "" + msgId);
        // Stores the at-user, writes "@name " to the etCommentInput preference and shows it on the
        // chat entry, so event 60 can show it again later.
        if (msgId == 10001) {//@用户
            mAtUser = mMessageEvent.getAtUser();
            if (mAtUser != null) {
                String chat = String.format("@%s ", mAtUser.uname);
                MySharedPreferences.getInstance().setString("etCommentInput", chat);
                tvChat.setText(chat);
            }
        } else if (msgId == 55) {
            // Queues an animated gift banner built from the incoming message.
            addListGift(mMessageEvent.getMessage());
        } else if (msgId == 9) {
        } else if (msgId == 10) {
        } else if (msgId == 70) { //显示弹幕
            LaLog.d("hong--在横屏状态下收到弹幕，正在显示弹幕信息---");
            // A non-empty barrage text becomes a Barrage posted to mHandler. The delay depends on
            // showBarrage.
            int postion = mMessageEvent.getTanmuPosition();
            String result = mMessageEvent.getTanmuContent();
            LaLog.d("hong--横屏正在显示弹幕--result---" + result);
            if (!TextUtils.isEmpty(result)) {
                Barrage horizontalBarrage = new Barrage(postion, "image_text", DataService.getInstance().defaultEmpty(result, "你收到一条系统弹幕"));
                android.os.Message hadMsgTanmuMessage = mHandler.obtainMessage();
                hadMsgTanmuMessage.obj = horizontalBarrage;
                hadMsgTanmuMessage.what = MSG_HAND_SELF;
                // With showBarrage set the delay is fixed at 3000 ms. Otherwise it is random, so
                // that several barrages arriving together are spread out.
                if (showBarrage) {
                    mHandler.sendMessageDelayed(hadMsgTanmuMessage, 3000);
                } else {
                    // Math.random() is in [0, 1), so the delay falls between 2000 and 4999 ms. For
                    // example, 0.5 gives 3500.
                    int time = (int) ((Math.random() * 3000) + 2000);
                    mHandler.sendMessageDelayed(hadMsgTanmuMessage, time);
                }
            }
        } else if (msgId == 60) { //显示输入内容
            // Shows the saved etCommentInput text again on the chat entry.
            // EmoticonUtil.getEmoSpanStr turns emoji tags into images. An empty value clears the
            // entry.
            String chat = MySharedPreferences.getInstance().getString("etCommentInput");
            if (!TextUtils.isEmpty(chat)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString s = new SpannableString(chat);
                builder.append(com.beltavo.voicebase.emoji.EmoticonUtil.getEmoSpanStr(mContext, s));
                tvChat.setText(builder);
            } else {
                tvChat.setText("");
            }

        } else if (msgId == 68) { //修改聊天界面直播状态
            Log.e("CHANGE_LIVE_STATUS1", "CHAT_ROOM_CHANGE_LIVE_STATUS");
            // Only the exact strings "false" and "true" change the state. Any other value, or
            // null, leaves it as it was.
            String isLiveRoom = mMessageEvent.getRoomLiveStatus();
            if (isLiveRoom != null) {
                try {
                    if ("false".equals(isLiveRoom)) {
                        isRoomLiveStatus = false;
                        if (vType != 4) {
                            ll_chat_room_h_tz.setVisibility(VISIBLE);
                            ll_chat_room_h_tz_1.setVisibility(GONE);
                        }
                    } else if ("true".equals(isLiveRoom)) {
                        isRoomLiveStatus = true;
                        if (vType != 4) {
                            ll_chat_room_h_tz.setVisibility(GONE);
                            ll_chat_room_h_tz_1.setVisibility(VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (msgId == 83) { //主播下播，修改聊天状态
            // Forces the off-air prompt without changing isRoomLiveStatus. vType 4 leaves both
            // rows alone.
            if (vType != 4) {
                ll_chat_room_h_tz.setVisibility(VISIBLE);
                ll_chat_room_h_tz_1.setVisibility(GONE);
            }
        }
    }


    /**
     * Starts at 1 until updateAllViews or isQlType reads the host's value. A value of 4 hides the
     * anchor, chat, share, banner and service controls.
     */
    private int vType = 1;

    /**
     * Reads vType again from the host, then sets the visibility of every host-dependent control.
     * Any exception, such as a missing view, is printed and the remaining steps are skipped.
     */
    public void isQlType() {
        try {
            if (mContext instanceof LivePlayerActivity) {
                vType = ((LivePlayerActivity) mContext).getvType();
            } else if (mContext instanceof LivePlayerVideoActivity) {
                vType = ((LivePlayerVideoActivity) mContext).getvType();
            }
            if (vType == 4) {
                shareBtn.setVisibility(GONE);
                ll_chat_room_h_tz.setVisibility(GONE);
                ll_chat_room_h_tz_1.setVisibility(GONE);
                currentAnchorLayout.setVisibility(GONE);
                moreLive.setVisibility(GONE);
                lineup.setVisibility(GONE);
                guess.setVisibility(GONE);
                ll_horizontal_messages_main.setVisibility(GONE);
                rl_call_center.setVisibility(GONE);
                ivGoodClose.setVisibility(GONE);
                banner.setVisibility(GONE);


            } else {
                shareBtn.setVisibility(View.VISIBLE);
                // When off air the chat rows are not touched here, so they keep whatever
                // findAllViews or event 68/83 last set.
                if (isRoomLiveStatus) {
                    ll_chat_room_h_tz.setVisibility(View.GONE);
                    ll_chat_room_h_tz_1.setVisibility(View.VISIBLE);
                }
                // Only a LivePlayerActivity host has an anchor to show, so the current-anchor row
                // is hidden for any other host.
                if (mContext instanceof LivePlayerActivity) {
                    currentAnchorLayout.setVisibility(VISIBLE);
                } else {
                    currentAnchorLayout.setVisibility(GONE);
                }
                moreLive.setVisibility(View.VISIBLE);
                lineup.setVisibility(View.VISIBLE);
                guess.setVisibility(View.GONE);
                ll_horizontal_messages_main.setVisibility(View.VISIBLE);
                rl_call_center.setVisibility(VISIBLE);

            }
            // A video host hides the button strip and the live-only actions after the branch
            // above, whatever vType is.
            if (mContext instanceof LivePlayerVideoActivity) {
                findViewById(R.id.rlybtns).setVisibility(GONE);
                moreLive.setVisibility(GONE);
                guess.setVisibility(GONE);
                shareBtn.setVisibility(GONE);
                lineup.setVisibility(GONE);
                ivGoodClose.setVisibility(GONE);
                banner.setVisibility(GONE);
                giftBtn.setVisibility(GONE);
                chatOffBtn.setVisibility(GONE);
                et_conversation_chat_content_input.setVisibility(GONE);
                ll_chat_room_h_tz_1.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//================================半屏顶部主播头像，名称，粉丝团数量================================

    public void showHorizontalLiveView(List<QuickEntryBall> list) {//设置主播头像和名称
        // Only entries with ballRuleType 4 set the avatar and name, and the last such entry wins.
        // A null list throws inside the try and is only printed.
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getBallRuleType() == 4) {
                    GlideUtil.showNetCircleImg(mContext, list.get(i).getBallImgUrl(), anchorAvatar);
                    anchorName.setText(list.get(i).getAnchorName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null count shows just the label, otherwise the count sits inside it. For
     * example, "12" gives "粉丝团12人".
     */
    public void showFanGroupNumber(String fanGroupCount) {//设置粉丝团数量
        try {
            if (TextUtils.isEmpty(fanGroupCount)) {
                fanGroupBtn.setText("粉丝团");
            } else {
                fanGroupBtn.setText("粉丝团" + fanGroupCount + "人");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 展示可切换的主播列表
    public void switchAnchorList(List<SameRoomInfo> list) {
        // Rebuilds the anchor list from scratch. Each row's tag holds that anchor's
        // AnchorRoomInfo, with the user name copied in from its AnchorInfo.
        switchAnchorLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            AnchorRoomInfo anchorRoomInfo = list.get(i).getAnchorRoomInfo();
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.switch_anchor, null, false);
            // This writes to the AnchorRoomInfo object taken from the list entry itself, and the
            // row tag then holds that same object.
            anchorRoomInfo.setAnchorUserName(list.get(i).getAnchorInfo().getUsername());
            itemView.setTag(anchorRoomInfo);
            // The open flag and the selected arrow are set inside the loop, so an empty list
            // clears the rows but leaves isShowSwitchAnchor as it was.
            isShowSwitchAnchor = true;
            shrinkImage.setSelected(true);
            switchAnchorLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout switchLayout = itemView.findViewById(R.id.switchLayout);
            ImageView itemAvatar = itemView.findViewById(R.id.anchorAvatar);
            TextView itemName = itemView.findViewById(R.id.anchorName);
            GlideUtil.showNetCircleImg(mContext, list.get(i).getAnchorInfo().getAvatar(), itemAvatar);
            itemName.setText(list.get(i).getAnchorInfo().getUsername());
            // A row tap updates that row, sets the title from the tag, passes the tag to the host
            // and collapses the list. Without a host listener the tap does nothing.
            switchLayout.setOnClickListener(v -> {
                if (mOnHorizontalControlClickListener != null && itemView.getTag() != null) {
                    AnchorRoomInfo tag = (AnchorRoomInfo) itemView.getTag();
                    GlideUtil.showNetCircleImg(mContext, tag.getAvatar(), itemAvatar);
                    itemName.setText(tag.getAnchorUserName());
                    titleText.setText(tag.getTitle());
                    mOnHorizontalControlClickListener.switchAnchorData(tag);
                    isShowSwitchAnchor = false;
                    shrinkImage.setSelected(false);
                    switchAnchorLayout.removeAllViews();
                }
            });
        }
        // 列表高度超过138dp时限制滚动区域高度
        if (anchorLayoutListener == null) {
        // Added only once and never removed, so it runs on every layout pass of switchAnchorLayout
        // after that.
        anchorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cap is 138 dp in pixels. For example, five 40 dp rows make 200 dp, which is
                // over the cap, so the scroll view is fixed at 138 dp and scrolls. Two rows keep
                // wrap_content.
                int maxHeight = DensityUtil.dp2px(138.0F);
                int height = switchAnchorLayout.getHeight();
                ViewGroup.LayoutParams layoutParams = anchorScrollView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (height > maxHeight) {
                    layoutParams.height = maxHeight;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                anchorScrollView.setLayoutParams(layoutParams);
            }
        };
        switchAnchorLayout.getViewTreeObserver().addOnGlobalLayoutListener(anchorLayoutListener);
        }
    }
//================================end================================

    public void setOnQualityBtnClickListener(HorizontalControlView.OnQualityBtnClickListener qualityBtnClickListener) {
        this.mOnQualityBtnClickListener = qualityBtnClickListener;
    }

    public void setOnMenuClickListener(HorizontalControlView.OnMenuClickListener menuClickListener) {
        this.mOnMenuClickListener = menuClickListener;
    }

    public void setOnShareClickListener(HorizontalControlView.OnShareClickListener shareClickListener) {
        this.onShareClickListener = shareClickListener;
    }

    public void setOnProjectionListener(HorizontalControlView.OnProjectionListener projectionListener) {
        this.onProjectionListener = projectionListener;
    }

    public void setOnDownloadClickListener(HorizontalControlView.OnDownloadClickListener downloadClickListener) {
        this.onDownloadClickListener = downloadClickListener;
    }

    public void setOnScreenLockClickListener(HorizontalControlView.OnScreenLockClickListener screenLockClickListener) {
        this.mOnScreenLockClickListener = screenLockClickListener;
    }

    public void setOnScreenModeClickListener(HorizontalControlView.OnScreenModeClickListener screenModeClickListener) {
        this.mOnScreenModeClickListener = screenModeClickListener;
    }

    public void setOnBackClickListener(HorizontalControlView.OnBackClickListener backClickListener) {
        this.mOnBackClickListener = backClickListener;
    }


    public void setOnSeekListener(OnSeekListener seekListener) {
        this.mOnSeekListener = seekListener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener playStateClickListener) {
        this.mOnPlayStateClickListener = playStateClickListener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener showMoreClickListener) {
        this.mOnShowMoreClickListener = showMoreClickListener;
    }

    public void setOnScreenShotClickListener(OnScreenShotClickListener screenShotClickListener) {
        this.mOnScreenShotClickListener = screenShotClickListener;
    }

    public void setOnScreenRecoderClickListener(OnScreenRecoderClickListener screenRecoderClickListener) {
        this.mOnScreenRecoderClickListener = screenRecoderClickListener;
    }

    public void setOnHorizontalControlClickListener(HorizontalControlView.OnHorizontalControlClickListener horizontalControlClickListener) {
        this.mOnHorizontalControlClickListener = horizontalControlClickListener;
    }

    private String voteTeamIcon;
    private String nationalFootballIcon;

    /**
     * The two icon URLs are passed to both input dialogs. Until this is called they are null.
     */
    public void updateOtherData(String nComUrl, String qComUrl) {
        this.voteTeamIcon = nComUrl;
        this.nationalFootballIcon = qComUrl;
    }

    /**
     * Host callbacks for the actions this view does not handle itself. switchAnchorData receives
     * the AnchorRoomInfo stored on the tapped row.
     */
    public interface OnHorizontalControlClickListener {
        void fanGroupBtn();

        void switchAnchorData(AnchorRoomInfo anchorRoomInfo);

        void switchAnchor();

        void guessBtn();

        void lineupBtn();

        void moreLiveBtn();
    }


    /**
     * 返回按钮点击
     */
    public interface OnBackClickListener {
        void onClick();
    }

    /**
     * 锁屏按钮点击
     */
    public interface OnScreenLockClickListener {
        void onClick();
    }

    /**
     * 屏幕模式点击
     */
    public interface OnScreenModeClickListener {
        void onClick();
    }

    /**
     * Menu点击
     */
    public interface OnMenuClickListener {
        void onMenuClick();
    }

    /**
     * 下载按钮 点击
     */
    public interface OnDownloadClickListener {
        void onDownloadClick();
    }

    /**
     * 清晰度按钮点击
     */
    public interface OnQualityBtnClickListener {
        void onQualityBtnClick(View view, List<TrackInfo> mTrackInfoList, String quality);

        void onHideQualityView();
    }

    /**
     * 分享点击
     */
    public interface OnShareClickListener {
        void onShareClick();

        void onProjectionClick();
    }

    /**
     * Stored through setOnProjectionListener, but no tap in this view calls it.
     */
    public interface OnProjectionListener {

        void onCloseProjectionClick();


    }

    /**
     * 进度拖动
     */
    public interface OnSeekListener {
        void onSeekEnd(int position);

        void onSeekStart(int position);

        void onProgressChanged(int progress);
    }

    /**
     * 播放/暂停
     */
    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    /**
     * 展示更多设置框
     */
    public interface OnShowMoreClickListener {
        void showMore();
    }

    /**
     * 截图
     */
    public interface OnScreenShotClickListener {
        void onScreenShotClick();
    }

    /**
     * 录屏
     */
    public interface OnScreenRecoderClickListener {
        void onScreenRecoderClick();
    }
}
