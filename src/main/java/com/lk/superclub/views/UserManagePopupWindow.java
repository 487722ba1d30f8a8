/*
 * Shows a popup menu of moderation actions for one chat-room member: toggling admin, toggling the
 * chat ban, blacklisting and clearing their chat records. The caller fills in the ids and current
 * status flags through the setters before showing the popup. A click posts a JSON request through
 * Retrofit, which runs on the io scheduler and delivers its result on the main thread. On success,
 * the registered onOperationClickListener is told the new state, and a chat-room message or a
 * point-to-point order is sent through ChatRoomManager. Blacklisting waits for a confirmation
 * dialog, and clearing chat opens a dialog fragment.
 */
package com.lk.superclub.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lk.superclub.LibManager;
import com.lk.superclub.UserListActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.dialog.ClearChatRecordDialog;
import com.lk.superclub.dialog.CustomDialog;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Message;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManagePopupWindow extends PopupWindow implements View.OnClickListener{
  private String TAG = "UserManagePopupWindow";
  private View mPopView;
  private Activity context;
  private TextView tvSetManage;
  private TextView tvEnableSpeak;
  private TextView tvBlack;
  private TextView tvClearChat;
  /**
   * Each of the three flags describes the target's current state, so the button acts as a toggle.
   * The request bodies derive the opposite value from the flag, except for the blacklist flag,
   * which is sent as is.
   */
  private int isCancelManage;//是否取消管理员 0-设置，1-取消
  private int isCancelSpeak;//是否取消禁言 0-禁言，1-取消
  private int isCancelBlack;//是否取消拉黑 0-拉入，1-取消
  private String id; //联动平台id
  private String roomId; //本地房间id
  private String userId;//联动平台用户id
  private String userName;
  private String rtmId; //rtm房间ID

  /**
   * Inflation must run before setPopupWindow, because that step installs mPopView as the content
   * view.
   */
  public UserManagePopupWindow(Activity context){
    super(context);
    this.context = context;
    init(context);
    setPopupWindow();
  }

  private void init(Context context) {
    mPopView = LayoutInflater.from(context).inflate(R.layout.view_user_manage, null);
    tvSetManage = mPopView.findViewById(R.id.tv_set_manage);
    tvEnableSpeak = mPopView.findViewById(R.id.tv_enable_speak);
    tvBlack = mPopView.findViewById(R.id.tv_black);
    tvClearChat = mPopView.findViewById(R.id.tv_clear);
    tvSetManage.setOnClickListener(this);
    tvEnableSpeak.setOnClickListener(this);
    tvBlack.setOnClickListener(this);
    tvClearChat.setOnClickListener(this);
  }

  private void setPopupWindow() {
    this.setContentView(mPopView);// 设置View
    this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的宽
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
    this.setFocusable(true);// 设置弹出窗口可获得焦点
    // A non-null background, even a fully transparent one, is what lets touches outside the window
    // dismiss it on older Android versions.
    this.setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置背景透明
    this.setTouchable(true); // 设置按钮可点击
    this.setOutsideTouchable(true); // 设置popupwindow之外可以被点击
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setManageStatus(int isCancelManage){
    this.isCancelManage = isCancelManage;
    //User用户没有权限设置管理员
    if (LibManager.ROLE != 0){
      tvSetManage.setVisibility(View.GONE);
    }else {
      if (isCancelManage == 1){
        tvSetManage.setText("取消管理员");
      }else {
        tvSetManage.setText("设置管理员");
      }
    }
  }

  public void setSpeakStatus(int isCancelSpeak) {
    this.isCancelSpeak = isCancelSpeak;
    if (isCancelSpeak == 1) {
      tvEnableSpeak.setText("取消禁止聊天");
    }else {
      tvEnableSpeak.setText("禁止聊天");
    }
  }

  /**
   * Unlike the other two status setters, this one does not update any label text.
   */
  public void setBlackList(int blackList) {
    this.isCancelBlack = blackList;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setRtmId(String channelId) {
    this.rtmId = channelId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * 保存添加或取消管理员
   */
  private void getSaveUpdateRoomManager(){
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("roomId", roomId);
      jsonObject.put("adminId", userId);
      // The flag is inverted into isCancel. For example, isCancelManage 1 sends isCancel 0, and 0
      // sends isCancel 1.
      jsonObject.put("isCancel", isCancelManage == 1 ? 0 : 1);
    } catch (JSONException e) {
    }
    RetrofitUtils.getService().getSaveUpdateRoomManager(RetrofitUtils.getRequestBody(jsonObject))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new CustomObserver<BaseBean>(context, false) {
      @Override
      protected void onSuccess(BaseBean baseBean) {
        // Only this request checks the response code. A failed code toasts the server message, and
        // so does a missing listener, in which case no chat message is sent either.
        if (baseBean.code == 1 && onOperationClickListener != null){
          // Type 1 reports status 2 after a cancel and 1 after a set, then sends order 1007 or
          // 1006 to the target user.
          onOperationClickListener.onOperationClick(1, isCancelManage == 1 ? 2 : 1);
          //发送管理员消除和创建消息
          sendMessage(false, isCancelManage == 1 ? "1007" : "1006");
        }else {
          AlertUtil.showToast(baseBean.msg);
        }
      }
    });
  }

  /**
   * 添加和取消拉黑
   */
  private void getSaveUpdateBlack(){
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("roomId", roomId);
      jsonObject.put("userId", userId);
      jsonObject.put("id", id);
      jsonObject.put("isCancel", isCancelBlack);
    } catch (JSONException e) {
    }
    RetrofitUtils.getService().getSaveUpdateBlack(RetrofitUtils.getRequestBody(jsonObject))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new CustomObserver<BaseBean>(context, false) {
      @Override
      protected void onSuccess(BaseBean baseBean) {
          // The result code is not checked here. Any success callback with a listener registered
          // reports type 3 with the unchanged flag and clears the target's messages room-wide.
          if (onOperationClickListener != null){
            onOperationClickListener.onOperationClick(3, isCancelBlack);
            sendMessage(true, null);
          }
      }
    });
  }

  /**
   * 禁止或取消禁止聊天
   */
  private void getSaveUpdateForbidden(){
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("roomId", roomId);
      jsonObject.put("userId", userId);
      jsonObject.put("id", id);
      // isCancelSpeak 1 sends isForbidden 0 to lift the ban, and 0 sends isForbidden 1 to impose
      // it.
      jsonObject.put("isForbidden", isCancelSpeak == 1 ? 0 : 1);
    } catch (JSONException e) {
    }
    RetrofitUtils.getService().getSaveUpdateForbidden(RetrofitUtils.getRequestBody(jsonObject))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CustomObserver<BaseBean>(context, false) {
        @Override
        protected void onSuccess(BaseBean baseBean) {
            if (onOperationClickListener != null){
              // The reported status is the new forbidden state, and it is paired with order 1009
              // when the ban is lifted or 1008 when it is imposed.
              onOperationClickListener.onOperationClick(2, isCancelSpeak == 1 ? 0 : 1);
              //禁言发送禁言消息,恢复禁言发送取消禁言消息
              sendMessage(false, isCancelSpeak == 1 ? "1009" : "1008");
            }
        }
      });
  }

  @Override
  public void onClick(View v) {
    // A role-1 user cannot act on a member who is currently an admin. The popup stays open in that
    // case because the method returns before dismiss.
    if (LibManager.ROLE == 1 && isCancelManage == 1){
      AlertUtil.showToast("无操作权限");
      return;
    }
    int viewId = v.getId();
    if (viewId == R.id.tv_set_manage) {
      getSaveUpdateRoomManager();
    } else if (viewId == R.id.tv_enable_speak) {
      getSaveUpdateForbidden();
    } else if (viewId == R.id.tv_black) {
      showBlackTipDialog();
    } else if (viewId == R.id.tv_clear) {
      showClearChatDialog();
    }
    // The popup closes right after dispatch, while the request or dialog carries on with the field
    // values captured in this window.
    dismiss();
  }

  public View getPopView(){
    return mPopView;
  }

  /**
   * 加入黑名单提示dialog
   */
  public void showBlackTipDialog(){
    // Nothing is sent until the user confirms, and cancelling the dialog leaves the blacklist
    // unchanged.
    CustomDialog dialog = new CustomDialog(context, "拉黑   "+ userName, context.getString(R.string.black_tip));
    dialog.setOnConfirmClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getSaveUpdateBlack();
      }
    });
    dialog.show();
  }

  /**
   * 清除对方聊天记录
   */
  public void showClearChatDialog(){
    ClearChatRecordDialog clearChatRecordDialog = new ClearChatRecordDialog();
    Bundle bundle = new Bundle();
    // The dialog receives the RTM channel id under "roomId" and the server-side room id under
    // "localRoomId".
    bundle.putString("roomId", rtmId);
    bundle.putString("localRoomId", roomId);
    bundle.putString("userId", userId);
    bundle.putString("userName", userName);
    clearChatRecordDialog.setArguments(bundle);
    // The cast requires this popup to have been created with a UserListActivity, otherwise it
    // throws ClassCastException.
    clearChatRecordDialog.show(((UserListActivity)context).getSupportFragmentManager(), "clear_chat_dialog");
  }

  public interface onOperationClickListener{
    /**
     * 管理员操作
     * @param type 1设置管理员 2禁止说话 3拉黑
     * @param status 操作状态
     */
    void onOperationClick(int type, int status);
  }

  /**
   * This field may stay null. Each success callback checks it, and skips both the callback and the
   * follow-up message when it is absent.
   */
  public onOperationClickListener onOperationClickListener;

  public void setOnOperationClickListener(UserManagePopupWindow.onOperationClickListener onOperationClickListener){
    this.onOperationClickListener = onOperationClickListener;
  }

  /**
   * When isSendToAll is true, order is ignored and a type 101 message goes to the whole RTM
   * channel. When it is false, the given order code is sent to the target user alone.
   */
  private void sendMessage(boolean isSendToAll, String order){
    JSONObject data = new JSONObject();
    try {
      data.put("messageCount", 9999); //全部清除
      data.put("userId", userId); //对方id
      data.put("roomId", rtmId); //rtm房间id
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (isSendToAll){
      // The sender's own device does not receive this room message, so an equivalent type 104
      // message is built locally. It clears the cached channel data and is posted on EventBus to
      // refresh this device's view.
      ChatRoomManager.instance(context).sendMessage(101, rtmId, data.toString());
      //本地操作并发送event总线
      Message message = new Message(104, data.toString(), SPUtils.getInstance().getRelevancePlatformId());
      message.setRoomId(rtmId);
      message.setUserInfo(new Member(SPUtils.getInstance().getUserInfo(), LibManager.ROLE));
      ChatRoomManager.instance(context).getChannelData().clearMessage(message);
      EventBus.getDefault().post(message);
      Log.i("Rtm", "发送拉黑删除聊天记录event");
    }else {
      // Carries the same payload as the room message, but is delivered only to userId as the given
      // order code.
      ChatRoomManager.instance(context).sendOrders(userId, order, data.toString());
    }
  }

  /**
   * 发送清空对方聊天记录的消息
   */
  private void sendClearMessage(int count){
    JSONObject data = new JSONObject();
    try {
      data.put("messageCount", count);
      data.put("userId", userId);
      data.put("roomId", roomId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ChatRoomManager.instance(context).sendMessage(104, roomId, data.toString());
  }

}
