/*
 * Shows a room management menu with four entries. A click maps each row to an index from 0 to 3,
 * and openUserListActivity turns that index into a UserListActivity FROM_ constant and a title. It
 * then passes roomId and rtmId along. Rows are hidden by the isLocal extra and by LibManager.ROLE.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, and a UserEvent
 * of type 404 closes the screen.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.eventbus.UserEvent;
import com.supperclub.lib_chatroom.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description 房间管理
 */
public class RoomManageActivity extends CustomActivity implements View.OnClickListener {

    /**
     * Key of an int extra; the value 1 hides the user manage and forbidden list rows, and any
     * other value or a missing extra leaves them shown.
     */
    public static final String RM_LOCAL = "isLocal";
    /**
     * Indexed by the same 0 to 3 type as openUserListActivity, so the order here must match its
     * switch cases.
     */
    private String[] titles = new String[]{"用户管理", "我的管理员", "禁聊天名单", "拉黑名单"};
    RelativeLayout llMyManager;
    private String roomId, rtmId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manage);
        llMyManager = (RelativeLayout) findViewById(R.id.ll_my_manager);
        llMyManager.setOnClickListener(this);
        findViewById(R.id.backTv).setOnClickListener(this);
        findViewById(R.id.ll_user_manage).setOnClickListener(this);
        findViewById(R.id.ll_forbidden_list).setOnClickListener(this);
        findViewById(R.id.ll_black_list).setOnClickListener(this);
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
            rtmId = getIntent().getStringExtra("rtmId");
            int isLocal = getIntent().getIntExtra(RM_LOCAL, 0);
            if (isLocal == 1) {
                findViewById(R.id.ll_user_manage).setVisibility(View.GONE);
                findViewById(R.id.ll_forbidden_list).setVisibility(View.GONE);
            }
        }
        // Only ROLE 0 keeps the my-manager row visible.
        if (LibManager.ROLE != 0) {
            llMyManager.setVisibility(View.GONE);
        }
    }

    private void openUserListActivity(int type) {
        // onClick only passes 0 to 3, so a case below always replaces the -1.
        int from = -1;
        switch (type) {
            case 0:
                from = UserListActivity.FROM_USER_MANAGE;
                break;
            case 1:
                from = UserListActivity.FROM_MY_MANAGE;
                break;
            case 2:
                from = UserListActivity.FROM_DISEBLE_SPEAK;
                break;
            case 3:
                from = UserListActivity.FROM_BLACK_LIST;
                break;
        }
        Intent intent = new Intent(RoomManageActivity.this, UserListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("title", titles[type]);
        bundle.putString("roomId", roomId);
        bundle.putString("rtmId", rtmId);
        // The values are nested in a Bundle under "data", so UserListActivity must read that
        // bundle rather than top-level extras.
        intent.putExtra("data", bundle);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus keeps a reference and
        // would still deliver events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode makes finish run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        if (event.getType() == 404) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_user_manage) {
            openUserListActivity(0);
        } else if (id == R.id.ll_my_manager) {
            openUserListActivity(1);
        } else if (id == R.id.ll_forbidden_list) {
            openUserListActivity(2);
        } else if (id == R.id.ll_black_list) {
            openUserListActivity(3);
        } else if (id == R.id.backTv) {
            finish();
        }
    }
}
