/*
 * Builds and shows a user card for a room moderator: avatar, name, user id with a copy button, and
 * two action buttons. The left button closes the card and opens BlockActivity with USER_ID and
 * ANCHOR_ID extras. The right button calls clearMsg to clear the user's chat in that anchor's
 * room, sending the signed-in uid and token, and closes the card when the reply arrives. Callers
 * can change the two button labels, but the buttons' actions stay fixed.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.modle.Block;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.BlockActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.Map;

public class RoomAdminDialogUtil {

    public interface DialogClick {
        void onClick();
    }

    public static void normalDialog(final Activity mActivity, final String anchorId, final  String userName, final String userImg, final String userId) {
       // Defaults: the left button is labelled block user, the right one clear chat, and the
       // dialog is cancelable.
       normalDialog(mActivity, anchorId, userName, userImg, userId,"拉黑用户","清空聊天",true);


    }
    public static void normalDialog(final Activity mActivity, final String anchorId, final  String userName, final String userImg, final String userId
    ,String left  ,String right ,boolean cancelable) {
        // 显示一个Dialog
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        dialog.getWindow();
        dialog.setCancelable(cancelable);
        // The dialog is shown before its content is set; setContentView then fills the already
        // visible window.
        dialog.show();

        // 对话框的布局文件

        View layout = mActivity.getLayoutInflater().inflate(R.layout.pop_dialog_room_admin, null);

        dialog.setContentView(layout);

        RoundedImageView iv = (RoundedImageView) layout.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) layout.findViewById(R.id.tv_user_name);
        ImageView closeBt = (ImageView) layout.findViewById(R.id.closeImage);
        TextView id = (TextView) layout.findViewById(R.id.tv_user_id);
        ImageView iv_copy = (ImageView) layout.findViewById(R.id.iv_copy);


        // The name loses its last character, so "Alice1" shows as "Alice"; an empty name is shown
        // unchanged, and a null one becomes the text "null" through the concatenation.
        tv_name.setText("" + (!TextUtils.isEmpty(userName) ? userName.substring(0, userName.length() - 1) : userName));
        id.setText("用户ID：" + userId);
        Log.e("avatar11", "" + userImg);
        GlideUtil.showNetCircleImg(mActivity, userImg, iv);
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制到剪贴板
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw user id; "Label" is only the clip's description.
                ClipData mClipData = ClipData.newPlainText("Label", userId + "");
                cm.setPrimaryClip(mClipData);

                Toast.makeText(mActivity, "复制成功!", Toast.LENGTH_SHORT).show();
            }
        });
        final Button btn01 = (Button) layout.findViewById(R.id.btn_left);
        btn01.setText(left);
        final Button btn02 = (Button) layout.findViewById(R.id.btn_right);
        btn02.setText(right);

        // The card is dismissed first, then BlockActivity receives the user and anchor ids as
        // extras.
        btn01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(mActivity, BlockActivity.class);
                intent.putExtra("USER_ID", userId);
                intent.putExtra("ANCHOR_ID", anchorId);
                mActivity.startActivity(intent);
            }
        });


        btn02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyAccountInfoImpl myAccountInfoImpl = new MyAccountInfoImpl();


                Map<String, Object> clearMap = new HashMap<>();

                // The current session's uid and token go with the request, together with the room
                // as anchorId and the target user as banId.
                String uId = SignOutUtil.getUserId();
                String token = SignOutUtil.getToken();
                clearMap.put("uid",uId);
                clearMap.put("token",token);


                clearMap.put("anchorId", anchorId);
                clearMap.put("banId", userId);
                myAccountInfoImpl.clearMsg(clearMap, new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String json) {
                        // The card closes on any reply; success needs status equal to the string
                        // "200", and the server's msg, when present, replaces the default toast
                        // text.
                        dialog.dismiss();
                        Log.e("clearMsgclearMsg", "" + json);
                        Block blockInfo = new Gson().fromJson(json, Block.class);
                        if (blockInfo != null && "200".equals(blockInfo.getStatus())) {
                            String msg = (null != blockInfo && !TextUtils.isEmpty(blockInfo.getMsg()) ? blockInfo.getMsg() : "清空成功!");
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = (null != blockInfo && !TextUtils.isEmpty(blockInfo.getMsg()) ? blockInfo.getMsg() : "清空失败!");
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFault(String reason) {
                        // A failed request shows a fixed failure message and closes the card.
                        dialog.dismiss();
                        Toast.makeText(mActivity, "清空失败!", Toast.LENGTH_SHORT).show();
                        Log.e("sendcircle", "sendCirclePoster" + "error");
                    }
                }));
            }
        });

    }
}
