/*
 * Shows a user's nickname next to a level image. updateUI sets the name, loads the image URL into
 * the level view through the configured image-load engine, and shows or hides that view by the
 * level config's isShowLevel flag. setTextColor and setTextSize restyle only the name.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicesdk.R;

/**
 * Description：显示用户名字+等级
 */
public class UserNameView extends LinearLayout {

    private TextView tvUserName;
    private ImageView userLevel;

    public UserNameView(Context context) {
        super(context);
        init(context, null);
    }

    public UserNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_user_name_vs, this);
        tvUserName = findViewById(R.id.vun_tv_user_name);
        userLevel = findViewById(R.id.userLevel);

    }

    public void setTextColor(int color){
        // The int goes through ColorUtil.getColor before it is applied, so callers pass whatever
        // that helper accepts.
        tvUserName.setTextColor(ColorUtil.getColor(color));
    }

    public void setTextSize(int textSize){
        // The size is read in sp units, so it scales with the system font setting.
        tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }

    public void updateUI(String nickname, String iconUrl) {
        tvUserName.setText(nickname);
        VoiceConfig.getInstance().getImageLoadEngine().
                load(getContext(),iconUrl,userLevel);
        // The flag is checked after the load has started, so with levels turned off the image
        // still loads but stays hidden.
        boolean showLevel = ConfigHelper.getLevelConfig().isShowLevel();
        userLevel.setVisibility(showLevel ? VISIBLE : GONE);
    }


}
