/*
 * Profile card dialog: setUserId stores the id and shows it after "ID：", and the home button opens
 * KingCenterActivity with that id in the "userId" extra and then dismisses.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.circle.center.KingCenterActivity;

/**
 * 直播间在线观众的资料卡：显示用户 ID，可进入其个人中心。
 */
public class UserInfoDialog extends Dialog {

    private Context mContext;
    private String mUserId;
    private String mRoomId;
    private TextView tvUserId;

    public UserInfoDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        setContentView(R.layout.dialog_user_info);
        tvUserId = findViewById(R.id.tv_user_info_id);
        findViewById(R.id.tv_user_info_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_user_info_home).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, KingCenterActivity.class);
            // setUserId must be called before this tap; otherwise the extra carries null.
            intent.putExtra("userId", mUserId);
            mContext.startActivity(intent);
            dismiss();
        });
    }

    public void setUserId(String userId, String roomId) {
        this.mUserId = userId;
        this.mRoomId = roomId;
        tvUserId.setText("ID：" + userId);
    }

    /**
     * Converts with String.valueOf, so 10086 shows as "ID：10086" and is sent as "10086".
     */
    public void setUserId(long userId, String roomId) {
        setUserId(String.valueOf(userId), roomId);
    }
}
