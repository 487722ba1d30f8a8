/*
 * Inflates a title bar with back, menu and room-setting icons, keeps the room and channel ids
 * copied from a ChatRoomBean by setRoomBean, and routes clicks on the icons. The menu icon opens a
 * popup for room management, sharing and exit; the setting icon starts RoomSettingActivity; back
 * posts a TitleBarEvent for other subscribers. Every constructor registers the bar on the default
 * EventBus, where TitleBarEvent updates either show or hide the setting icon or replace the title,
 * and the owner must call unRegisterEventBus to end that subscription. Until setRoomBean runs, the
 * intents carry the "001" and empty defaults.
 */
package com.lk.superclub.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lk.superclub.ChatRoomActivity;
import com.lk.superclub.ChatRoomService;
import com.lk.superclub.LibManager;
import com.lk.superclub.RoomManageActivity;
import com.lk.superclub.RoomSettingActivity;
import com.lk.superclub.dialog.CustomDialog;
import com.lk.superclub.eventbus.TitleBarEvent;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RoomInfoUtil;
import com.supperclub.lib_chatroom.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomTitleBar extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private ImageView ivBack,ivMore,ivRoomSet;
    /**
     * Default channel id. The settings and management intents send it as-is until setRoomBean
     * replaces it.
     */
    private String mChannelId = "001";
    private String mRoomId ="";
    private int mRole,followStatus;

    private CustomDialog mDialog;
    private ChatRoomBean roomBean;
    private PopupWindow mPopupWindow;

    private String title = "";

    public ChatRoomTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public ChatRoomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatRoomTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout's children directly under this
        // LinearLayout, so the findViewById calls below resolve against the bar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_layout,this);
        tvTitle = view.findViewById(R.id.action_bar_title);
        ivBack = view.findViewById(R.id.action_bar_back);
        ivMore = view.findViewById(R.id.iv_menu);
        ivRoomSet = view.findViewById(R.id.iv_room_set);
        ivMore.setOnClickListener(this);
        ivRoomSet.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The default bus holds a reference to this view from here on, until unRegisterEventBus is
        // called.
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    public void setMoreVisible(int visible){
        ivMore.setVisibility(visible);
    }

    public void setRoomSettingVisible(int visible){
        ivRoomSet.setVisibility(visible);
    }

    public void setTitle(String title){
        // Null or empty titles are ignored, so the previous text stays; for example, a bean with
        // an empty room title leaves the current title unchanged.
        if(tvTitle!=null && !TextUtils.isEmpty(title))
            tvTitle.setText(title);
    }

    public void setRoomBean(ChatRoomBean chatRoomBean){
        this.roomBean = chatRoomBean;
        // A null bean is still stored, but the ids, title, follow status and role keep their
        // previous values.
        if(chatRoomBean!=null){
            mChannelId = chatRoomBean.getChannelId();
            mRoomId = chatRoomBean.getRoomId();

            title = chatRoomBean.getRoomTitle();//设置房间标题
            followStatus = chatRoomBean.getFollowStatus();

            mRole = chatRoomBean.getRole();

            setTitle(title);
        }
    }

    public ChatRoomBean getRoomBean(){
        return roomBean;
    }

    private void showRoomSettingMenu() {
        // The popup is built only on first use and reused after that. Item visibility and
        // listeners are applied again on every show because LibManager.ROLE can change between
        // shows.
        if(mPopupWindow==null){
            mPopupWindow = new PopupWindow(mContext);
            mPopupWindow.setContentView(LayoutInflater.from(mContext).inflate(R.layout.view_voice_room_menu,null));
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
        }
        TextView tvRoomManage = mPopupWindow.getContentView().findViewById(R.id.tv_room_manage);
        TextView tvExitRoom = mPopupWindow.getContentView().findViewById(R.id.tv_exit_room);
        TextView tvRoomShare = mPopupWindow.getContentView().findViewById(R.id.tv_room_share);

        //房间管理（房主和管理员可见）
        if(LibManager.ROLE ==0 || LibManager.ROLE ==1){
            // Only ROLE values 0 and 1 reach this branch; every other value hides the entry in the
            // else branch.
            tvRoomManage.setVisibility(VISIBLE);
            //跳转到管理列表
            tvRoomManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                    Intent intent = new Intent(mContext, RoomManageActivity.class);
                    // The management screen gets the channel id under "rtmId", while the settings
                    // screen at the bottom of the class gets it under "rtcId".
                    intent.putExtra("roomId",mRoomId);
                    intent.putExtra("rtmId",mChannelId);
                    mContext.startActivity(intent);
                }
            });
        }else {
            tvRoomManage.setVisibility(GONE);
        }

        //房间分享
        tvRoomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                showShareDialog();
            }
        });

        //退出房间
        tvExitRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                showExitDialog();
            }
        });

        //设置在控件item下面展示
        mPopupWindow.showAsDropDown(ivMore,-30,0);

    }

    private void showExitDialog() {
        if (mContext == null) return;

        // The dialog is created once, so its tip text is fixed by ROLE at that first creation:
        // exit_room_tip for role 0 and sure_exit_room for any other role.
        if(mDialog == null){
            String tip = LibManager.ROLE == 0? mContext.getString(R.string.exit_room_tip):
                    mContext.getString(R.string.sure_exit_room);
            mDialog = new CustomDialog(mContext,tip);
        }


        // On confirm, the sign-out uses the room id from the static ChatRoomService.roomBean, not
        // mRoomId. It then casts mContext to ChatRoomActivity, so the bar must be hosted in that
        // activity.
        mDialog.setOnConfirmClick(new OnClickListener(){
            @Override
            public void onClick(View view) {
                // 退出房间
                RoomInfoUtil.instance.signOutRoom(mContext, ChatRoomService.roomBean.getRoomId());
                ((ChatRoomActivity)mContext).finish();
            }
        });

        mDialog.show();
    }

    // 复制分享链接
    private void showShareDialog(){
        // Nothing is copied when the H5 url is empty. Otherwise the clipboard gets the
        // share_room_tips string followed directly by the url, and a toast confirms the copy.
        if(!TextUtils.isEmpty(roomBean.getRoomH5Url())) {
            copyToBoard(getResources().getString(R.string.share_room_tips) + roomBean.getRoomH5Url());
            AlertUtil.showToast("分享链接已复制");
        }
    }

    // 复制文字到剪切板
    private void copyToBoard(String str) {
        if(TextUtils.isEmpty(str))return;
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(str);
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handler can touch the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBarEvent event) {
        if(event ==null)return;
        // Type 4353 refreshes the setting icon and type 4355 replaces the title, ignoring a null
        // one. Every other type is ignored, including 4354, which this bar posts itself on back.
        if(event.getType() == 4353){
            //更新用户的角色
            updateRoles();
        }else if(event.getType() == 4355){
            if(event.getTitle()!=null)
                tvTitle.setText(event.getTitle());
        }
    }

    //更新设置房间图标的显示
    private void updateRoles() {
        // The post defers the change to a later pass of the main loop. Handler() binds to the
        // calling thread's looper, which is the main one here because of the MAIN delivery. ROLE 2
        // hides the icon and any other value shows it.
        new Handler().post(()->{
            setRoomSettingVisible(LibManager.ROLE ==2 ? GONE:VISIBLE);
        });

    }

    @Override
    public void onClick(View view) {
        // A single listener serves all three icons by dispatching on the clicked view's id.
        int id = view.getId();
        if(id == R.id.iv_menu){
            //展示popupwindow
            showRoomSettingMenu();
        }else if(id == R.id.iv_room_set){
            //跳转到房间设置页面
            Intent intent = new Intent(mContext, RoomSettingActivity.class);
            intent.putExtra("roomId",mRoomId);
            intent.putExtra("rtcId",mChannelId);
            mContext.startActivity(intent);
        }else if(id == R.id.action_bar_back){
            onBackClick();
        }
    }

    /**
     * Public so the host can trigger the same back path. The bar itself finishes nothing;
     * whichever subscriber handles type 4354 decides what back does.
     */
    public void onBackClick() {
        //发送事件，处理返回事件
        EventBus.getDefault().post(TitleBarEvent.getInstance(4354));
    }
}
