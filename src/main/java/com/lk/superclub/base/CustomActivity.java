/*
 * Base activity that forces portrait, lets content draw under the status bar, and replaces the
 * support action bar with a custom layout. That layout holds a title, a text menu, a back button
 * and share, more and room-setting icons. onCreate builds a spinner progress dialog and the action
 * bar before reading the cached user, which onResume reads again. Every setter returns silently
 * when there is no support action bar, because the view fields are assigned only once the bar
 * exists. Clicking back calls onBackClick and finishes the activity unless that returns true.
 */
package com.lk.superclub.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.SPUtils;
import com.supperclub.lib_chatroom.R;

public class CustomActivity extends AppCompatActivity {

    private String TAG =
            getClass().getSimpleName();

    private ActionBar vActionBar;

    private TextView vTitle,vMenu;
    private ImageView vBack;
    private ImageView ivShare;
    protected ImageView ivMore;
    private ImageView ivRoomSet;

    private ProgressDialog vDialog;

    protected UserInfo mUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 23, lays content out under the status bar and asks for dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Calls setRequestedOrientation only when portrait is not already requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initLoadingDialog();

        initCustomActionBar();

        mUserInfo = SPUtils.getInstance().getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUserInfo = SPUtils.getInstance().getUserInfo();
    }
    private void initLoadingDialog() {
       // The dialog is created once, but its style and message are applied on every call.
       if (vDialog == null) {
           vDialog = new ProgressDialog(this);
       }
       vDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       vDialog.setMessage(getString(R.string.data_loading));

    }

    protected void showLoadingDialog() {
        if (vDialog != null) {
            if (!vDialog.isShowing()) {
                vDialog.show();
            }
        }
    }

    protected void hideLoadingDialog() {
        if (vDialog != null) {
            if (vDialog.isShowing()) {
                // hide() keeps the dialog instance so it can be shown again; onDestroy is what
                // dismisses it.
                vDialog.hide();
            }
        }
    }

    private void initCustomActionBar() {
        vActionBar = getSupportActionBar();
        // Without a support action bar, none of the view fields are assigned, which is why every
        // setter checks vActionBar first.
        if (vActionBar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vActionBar.setElevation(0);
        }
        // The mask covers custom, home and title, but only custom is set, so the default home icon
        // and title are hidden and the custom view is shown.
        vActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM|ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_SHOW_TITLE);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        View vActionBarLayout = LayoutInflater.from(this)
                .inflate(R.layout.actionbar_custom, null);
        vTitle = vActionBarLayout.findViewById(R.id.action_bar_title);
        vMenu = vActionBarLayout.findViewById(R.id.action_bar_menu);
        vBack = vActionBarLayout.findViewById(R.id.action_bar_back);
        ivShare = vActionBarLayout.findViewById(R.id.iv_share);
        ivMore = vActionBarLayout.findViewById(R.id.iv_menu);
        ivRoomSet = vActionBarLayout.findViewById(R.id.iv_room_set);
        vActionBar.setCustomView(vActionBarLayout, layoutParams);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A subclass returns true from onBackClick to handle back itself; false finishes
                // the activity.
                if (!onBackClick()) {
                    finish();
                }
            }
        });
        // The cast requires the custom view's parent to be a Toolbar and throws otherwise. Padding
        // and content insets are zeroed so the layout fills the full bar width.
        Toolbar parent = (Toolbar)vActionBarLayout.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);
    }

    public void setShareVisible(int visibility, View.OnClickListener listener) {
        if (vActionBar == null) {
            return;
        }
        ivShare.setVisibility(visibility);
        ivShare.setOnClickListener(listener);
    }

    public void setMoreVisible(int visibility, View.OnClickListener listener) {
        if (vActionBar == null) {
            return;
        }
        // The text menu is hidden whenever this runs, whatever visibility is passed.
        setMenuVisible(View.GONE);
        ivMore.setVisibility(visibility);
        ivMore.setOnClickListener(listener);
    }
    public void setRoomSettingVisible(int visibility, View.OnClickListener listener) {
        if (vActionBar == null) {
            return;
        }
        ivRoomSet.setVisibility(visibility);
        ivRoomSet.setOnClickListener(listener);
    }

    public void setBackVisible(int visible) {
        if (vActionBar == null) {
            return;
        }
        vBack.setVisibility(visible);
    }

    public void setBackOnclick(View.OnClickListener listener) {
        if (vActionBar == null) {
            return;
        }
        // Replaces the default back handler, so onBackClick is no longer consulted.
        vBack.setOnClickListener(listener);
    }

    @Override
    public void setTitle(int redId) {
        if (vActionBar == null) {
            return;
        }
        vTitle.setText(redId);
    }

    public void setTitle(final String title) {
        if (vActionBar == null) {
            return;
        }
       // A null or empty title leaves the current text unchanged.
       if(!TextUtils.isEmpty(title)) {
           vTitle.setText(title);
       }
    }

    public void setMenuVisible(int visible) {
        if (vActionBar == null) {
            return;
        }
        vMenu.setVisibility(visible);
    }

    public void setMenu(
            int strId,
            int colorId,
            View.OnClickListener listener) {
        if (vActionBar == null) {
            return;
        }
        vMenu.setText(strId);
        // colorId is a color resource id, resolved here, not a color value.
        vMenu.setTextColor(getResources().getColor(colorId));
        vMenu.setOnClickListener(listener);
        vMenu.setVisibility(View.VISIBLE);
    }

    public void setMenuEnable(boolean enable) {
        if (vActionBar == null) {
            return;
        }

        vMenu.setEnabled(enable);

        // The enabled state picks the checked or hint text color, overriding any color set by
        // setMenu.
        if (enable) {
            vMenu.setTextColor(getResources().getColor(R.color.text_checked_color));
        } else {
            vMenu.setTextColor(getResources().getColor(R.color.text_hint_color));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vDialog != null) {
            vDialog.dismiss();
        }
    }

    /**
     * The default false means back finishes the activity; override this to intercept it.
     */
    public boolean onBackClick() {
        return false;
    }

}
