/*
 * Opens the talent details screen for a user from the follow list; start converts the uid string
 * into the int extra.
 */
package com.briviria.live.ui.pushorder;

import android.content.Context;
import android.content.Intent;

/**
 * 关注的达人的推单详情：与达人详情页相同，从关注列表进入。
 */
public class UserAttentionPushOderDetailsActivity extends TalentDetailsActivity {

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserAttentionPushOderDetailsActivity.class);
        try {
            intent.putExtra("uid", Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }
}
