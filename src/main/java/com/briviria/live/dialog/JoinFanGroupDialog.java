/*
 * Asks the user to join a room's fan team, showing the price given through setJoinPrice. When a
 * user who is not logged in taps confirm, the dialog opens LoginActivity and closes without
 * sending a request. For a logged-in user it calls AnchorImpl.joinFansTeam for mRoomId and parses
 * the reply into NetJsonBean. A successful reply closes the dialog with a toast; any other reply
 * keeps it open and shows the server message.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

/**
 * 加入主播粉丝团：显示所需宝石，确定后调用 fans/join_fans_team。
 */
public class JoinFanGroupDialog extends Dialog {

    private Context mContext;
    private String mRoomId;
    private TextView tvPrice;

    public JoinFanGroupDialog(Context context, String roomId) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mRoomId = roomId;
        setContentView(R.layout.dialog_join_fan_group);
        tvPrice = findViewById(R.id.tv_join_price);
        findViewById(R.id.tv_join_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_join_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinFansTeam();
            }
        });
    }

    public void setJoinPrice(int price) {
        // The int is formatted through %s, so a price of 30 reads as 加入粉丝团需要消耗30宝石.
        tvPrice.setText(String.format("加入粉丝团需要消耗%s宝石", price));
    }

    private void joinFansTeam() {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
            dismiss();
            return;
        }
        new AnchorImpl().joinFansTeam(mRoomId, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic NetJsonBean<Object> type for
                // Gson, which a plain class literal would lose to erasure.
                NetJsonBean<Object> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (bean.isSuccess()) {
                    ToastUtils.show(mContext, "加入成功");
                    dismiss();
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(mContext, errorMsg);
            }
        }));
    }
}
