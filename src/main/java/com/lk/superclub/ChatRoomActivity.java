package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.AnchorIdEvent;
import com.lk.superclub.eventbus.EasyFloatEvent;
import com.lk.superclub.eventbus.RoomBgEvent;
import com.lk.superclub.eventbus.RoomNameEvent;
import com.lk.superclub.eventbus.SignOutEvent;
import com.lk.superclub.eventbus.TitleBarEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.model.RoomInfoBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.LoginHelper;
import com.lk.superclub.utils.OSUtils;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.RoomInfoUtil;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.SensitiveManager;
import com.lk.superclub.utils.SoftKeyUtils;
import com.lk.superclub.utils.StatusBarUtil;
import com.lk.superclub.views.NoScrollViewPager;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声chat直播广场
 */
public class ChatRoomActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private String TAG = "ChatRoomActivity";
    public static final String CHANNEL_ID="channel_id";
    public static final String LOCAL_ROOM_ID="local_room_id";
    public static final String ROOM_BEAN="room_data";
    /**
     * This activity's own list. ChartPagerAdapter copies it, so later changes to one list do not
     * reach the other.
     */
    private List<Fragment> fragments;
    private ChartPagerAdapter pagerAdapter;
    private ChatVoiceFragment mChatFragment;///声chat
    private String mRoomId = "";
    private String mRoomTitle="";
    private String mUserImg="";
    public static final String FLOAT_VIEW_TAG = "float_view_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom);
        viewPager = findViewById(R.id.viewpage);
        rootView = findViewById(R.id.root_view);
        vRootBg = findViewById(R.id.iv_root_bg);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setStatuBarTranslucent();
        //禁止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Unregistered in onDestroy; until then events arrive even while the activity is paused or
        // stopped.
        EventBus.getDefault().register(this);
        SensitiveManager.instance(this).init();
    }


    private void updateRoomInfo() {
        // Coming back into the room replaces the floating window left by hideClick.
        if (EasyFloat.appFloatIsShow(FLOAT_VIEW_TAG)) {
            EasyFloat.dismissAppFloat(FLOAT_VIEW_TAG);
        }
        ChatRoomBean mChatRoomBean;
        // The service's bean is preferred over the launch extra because renames are written into
        // it and re-entry from the floating window passes it.
        if(ChatRoomService.roomBean != null){
             mChatRoomBean = ChatRoomService.roomBean;
        } else {
             mChatRoomBean = getIntent().getParcelableExtra(ROOM_BEAN);
        }
        // Without a bean nothing is set up and the fields keep their previous values.
        if (mChatRoomBean == null) return ;

        // Matched by fully qualified class name, so moving or renaming ChatRoomService needs this
        // string changed too.
        if (!OSUtils.isServiceRunning(this, "com.lk.superclub.ChatRoomService")) {
            //只有当ChatRoomService没有运行时进行初始化
            ChatRoomService.startChartRoomService(this, mChatRoomBean);
        }

        mRoomId = mChatRoomBean.getRoomId();
        mRoomTitle = mChatRoomBean.getRoomTitle();
        mUserImg = mChatRoomBean.getRoomImg();
        LibManager.ROLE = mChatRoomBean.getRole();

        // Pager and fragment are built once; later resumes only refresh role, titles and room
        // info.
        if (fragments == null) {
            fragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putParcelable(ROOM_BEAN, mChatRoomBean);
            mChatFragment = new ChatVoiceFragment();
            mChatFragment.setArguments(bundle);
            fragments.add(mChatFragment);

            pagerAdapter = new ChartPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
        }

        requestRoomInfoData();
    }

    protected void setStatuBarTranslucent() {
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            // Fallback when the dark status bar theme is not applied. 0x55000000 is black with
            // alpha 0x55, i.e. 85/255, about 33 % opaque.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 更新角色状态
     */
    private void updateRoles() {
        // Listeners act on type 4353, so the value has to match theirs.
        EventBus.getDefault().post(TitleBarEvent.getInstance(4353));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; the room stays open in a floating window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onBackClick() {
        hideClick();//返回键显示为悬浮窗
        finish();
        return true;
    }


    /**
     * 悬浮窗
     */
    public void hideClick() {
        // Uses the application context so the window outlives this finished activity.
        EasyFloat.with(getApplicationContext())
                .setShowPattern(ShowPattern.FOREGROUND)
                .setLayout(R.layout.view_floating_layout,new OnInvokeView() {// 不需要点击自己消失，再自己添加点击事件
                    @Override
                    public void invoke(View view) {
                        RequestBuilder requestBuilder = Glide.with(getApplicationContext())
                                .load(mUserImg)
                                .placeholder(R.drawable.icon_avatar);
                        requestBuilder.into((CircleImageView) view.findViewById(R.id.icon));

                        ((TextView)view.findViewById(R.id.tv_name)).setText(mRoomTitle);
                        view.findViewById(R.id.ll_room).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新进入房间
                                Intent intent = new Intent(getApplicationContext(), ChatRoomActivity.class);
                                                 // Reads the service's bean at click time, so a
                                                 // rename after the window appeared is included.
                                                 intent.putExtra(ChatRoomActivity.ROOM_BEAN, ChatRoomService.roomBean);
                                startActivity(intent);
                                EasyFloat.dismissAppFloat(FLOAT_VIEW_TAG);
                                EventBus.getDefault().post(EasyFloatEvent.getInstance(true));//主界面状态更新
                            }
                        });
                        // Dialog type 0 here; AlarmService uses 3.
                        view.findViewById(R.id.ll_eixt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //退出房间
                                RoomInfoUtil.instance.showExitDialog(getApplicationContext(), 0, ChatRoomService.roomBean.getRoomId());
                            }
                        });
                    }
                })
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, -100,200)
                .setTag(FLOAT_VIEW_TAG)
                .show();
        // Tells onDestroy the room lives on, so SensitiveManager state is kept.
        LibManager.isExitOnBackGroud = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBarEvent event) {
        if (event != null) {
            // 4354 floats and finishes; 4356 only floats and keeps the activity.
            if (event.getType() == 4354) {
                onBackClick();
            } else if (event.getType() == 4356) {
                hideClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnchorIdEvent event) {
        Log.d("RtcManager", "activity onEventMainThread: AnchorIdEvent id=" + event.anchorId);
        // Only when this user is the channel's anchor; ROLE 0 then overrides the role from the
        // bean.
        if (!TextUtils.isEmpty(event.anchorId) && ChatRoomManager.instance(this).getChannelData().isAnchorMyself()) {
            LibManager.ROLE = 0;
            updateRoles();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomNameEvent event) {//修改房间名称
        if (event != null) {
            mRoomTitle = event.roomName;
            // Written into the shared bean so re-entry and the next resume show the new name.
            // Other listeners receive it as type 4355.
            ChatRoomService.roomBean.setRoomTitle(mRoomTitle);

            TitleBarEvent e = TitleBarEvent.getInstance(4355);
            e.setTitle(mRoomTitle);
            EventBus.getDefault().post(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomBgEvent event) {//更新背景
        if (event != null && !TextUtils.isEmpty(event.roomBg)) {
            Glide.with(ChatRoomActivity.this)
                    .load(event.roomBg)
                    .placeholder(R.drawable.chatroom_default_bg)
                    .error(R.drawable.chatroom_default_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vRootBg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        // Type 404 finishes without a floating window or sign-out.
        if (event.getType() == 404) {
                finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignOutEvent event) {
        // Every sign-out type leaves RTM and closes; only type 2 also shows the other-device
        // notice.
        if (event.outType == 2){
            AlertUtil.showToast("您的帐号在其他设备登录，请注意帐号信息安全");
        }
        LoginHelper.signOutRtm(ChatRoomActivity.this);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (fragments != null) {
            fragments.clear();
        }
        if(!LibManager.isExitOnBackGroud){
            SensitiveManager.instance(this).reset();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to every hosted fragment.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Checked before dispatch, so a touch outside the focused EditText hides the keyboard even
        // when a child consumes the touch.
        if (isHideInput(view, ev)) {
            SoftKeyUtils.hideKeyboard(view);
            view.clearFocus();
        }
        if (mChatFragment != null) {
            mChatFragment.hideMore(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击的是不是输入框区域
     */
    private boolean isHideInput(View v, MotionEvent event) {
        // Window coordinates, as the activity receives touches. Example: an EditText at (40, 1200)
        // sized 600 × 120 covers x 40–640 and y 1200–1320. A touch at (100, 1250) returns false;
        // one exactly at x = 40 counts as outside because the bounds are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 请求房间信息
     */
    private void requestRoomInfoData() {
        SPUtils.getInstance().getUserInfo();
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("roomId", mRoomId);
        } catch (JSONException e) {

        }

        RetrofitUtils.getService().
                getRoomInfo(RetrofitUtils.getRequestBody(requestData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomInfoBean>(this, false) {
                    @Override
                    protected void onSuccess(RoomInfoBean bean) {
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            // One UserEvent instance is posted twice with different types.
                            // MAIN-mode subscribers run synchronously on this main-thread
                            // callback, so each post is seen with its own type.
                            UserEvent event = UserEvent.getInstance();
                            if ("1".equals(bean.getData().getRedEnvelope())){
                                event.setType(103);
                                EventBus.getDefault().post(event);
                            }

                            if ("1".equals(bean.getData().getScreen())){
                                event.setType(100);
                                EventBus.getDefault().post(event);
                            }

                            if (!TextUtils.isEmpty(bean.getData().getBackgroundUrl())){
                                Glide.with(ChatRoomActivity.this)
                                        .load(bean.getData().getBackgroundUrl())
                                        .placeholder(R.drawable.chatroom_default_bg)
                                        .error(R.drawable.chatroom_default_bg)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(vRootBg);
                            }
                            if (mChatFragment != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getRoomH5Url())){
                                mChatFragment.updateShareH5(bean.getData().getRoomH5Url());
                            }
                        }else{
                            Log.i(TAG,"查询房间信息失败");
                        }
                    }
                });
    }



    public void setCurrentPosition() {//调至聊天
        // Acts only with more than one page; with the single chat page this call has no effect.
        if (fragments.size() > 1) {
            if (null != viewPager) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * 页面适配器
     */
    public static class ChartPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * A copy; addFragment grows the pager without changing ChatRoomActivity.fragments.
         */
        private final List<Fragment> fragments = new ArrayList<>();

        ChartPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragments.addAll(list);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    ImageView vRootBg;
    NoScrollViewPager viewPager;
    FrameLayout rootView;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: dismisses the floating window, re-reads the bean and fetches room
        // info again.
        updateRoomInfo();
    }

}
