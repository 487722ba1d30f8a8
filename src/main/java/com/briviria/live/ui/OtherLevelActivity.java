/*
 * Shows another user's level card using values passed in the intent extras, and opens that user's
 * homepage when the avatar is tapped. Every extra is read through text, so a missing key shows as
 * an empty string rather than the word null.
 */
package com.briviria.live.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.IntentStart;

/**
 * 他人的等级：头像、昵称、等级、称号图标与称号、积分。
 * 启动参数 username、avatar、level、levelurl、leveltitle、levelpoint、uid。
 */
public class OtherLevelActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_level;
    }

    @Override
    protected void init() {
        setTitle("TA的等级");
        // An empty Bundle substitute lets every lookup below fall back to an empty string when the
        // activity starts without extras.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ImageView ivAvatar = findViewById(R.id.iv_avatar);
        ImageView ivLevel = findViewById(R.id.iv_level);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvLevel = findViewById(R.id.tv_level);
        TextView tvTitle = findViewById(R.id.tv_level_title);
        TextView tvPoint = findViewById(R.id.tv_level_point);
        Glide.with(this).load(text(extras, "avatar")).circleCrop().placeholder(R.mipmap.icon_avatar).into(ivAvatar);
        Glide.with(this).load(text(extras, "levelurl")).into(ivLevel);
        tvName.setText(text(extras, "username"));
        // With level 5 the label reads LV.5; without the extra it reads just LV. followed by
        // nothing.
        tvLevel.setText("LV." + text(extras, "level"));
        tvTitle.setText(text(extras, "leveltitle"));
        tvPoint.setText("积分：" + text(extras, "levelpoint"));
        String uid = text(extras, "uid");
        // uid is captured once during init, and an empty uid is still passed to toHomepage.
        ivAvatar.setOnClickListener(v -> IntentStart.toHomepage(this, uid));
    }

    /**
     * Accepts any stored type, so a level passed as the int 5 or the String "5" displays the same.
     */
    private static String text(Bundle extras, String key) {
        Object value = extras.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
