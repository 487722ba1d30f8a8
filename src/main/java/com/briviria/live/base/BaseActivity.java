/*
 * Base screen for the app's activities: onCreate sets the night mode, registers the activity with
 * ActivityManage, styles the status bar, inflates the layout from getLayoutId and binds views with
 * ButterKnife. It then calls the subclass hooks getIntentData, init and setListener in that order.
 * The protected title-bar helpers look up fixed view ids in that layout, fill them and cache them
 * in the protected fields. Runtime permission requests go out with request code 1 and come back
 * through onRequestPermissionsResult to the one stored PermissionListener. onDestroy undoes the
 * onCreate registration, and a loading dialog can be shown or dismissed at any time.
 */
package com.briviria.live.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.example.jasonutil.util.ActivityManage;
import com.example.jasonutil.util.ScreenTools;
import com.example.jasonutil.util.StringUtils;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.RomUtils;
import com.briviria.live.utils.StateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected TextView mTvTitleTop;
    protected TextView mTvRight;
    protected ImageView mIvMore;
    protected LinearLayout ll_back;
    protected ImageView backBtn;
    protected TextView mBackContent;
    protected RelativeLayout mTopView;

    /**
     * Read by titleColor during onCreate, so a subclass must set it before onCreate runs, for
     * example in a field initializer or constructor.
     */
    protected boolean isTitleColor = false;

    /**
     * Chooses the status bar style in setBarTranslucent: 0 gives a transparent bar, 1 a white bar
     * plus a ROM-specific StateUtils call, and any other value leaves the colour alone. Like
     * isTitleColor, it must be set before onCreate.
     */
    protected int markBarStyles = 0;
    /**
     * Holds the latest dialog from showLoadingDialog; dismissLoadingDialog keeps the reference, so
     * the same dialog can be dismissed more than once.
     */
    private LoadingProgressDialog dialog;

    /**
     * Paired with MobclickAgent.onPause in onPause, so the analytics library sees each span in
     * which the activity is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**umengstatistics 统计onRsume和Pause方法**/
        MobclickAgent.onResume(this);
    }

    /**
     * 申请权限结果的监听器
     */
    private PermissionListener mRequestPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the AppCompat delegate creates the activity already in day
        // mode; on Android 10 and later this forces the light theme whatever the system setting
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //设置日夜间模式，适配安卓10；
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        /**初始化数据**/
        super.onCreate(savedInstanceState);
        // The activity stays registered here until onDestroy.
        ActivityManage.addActivity(this);
        // setBarTranslucent runs after titleColor and sets the bar colour itself for styles 0 and
        // 1, so the colour from titleColor lasts only with another markBarStyles value.
        titleColor();
        IntentStart.initAnimtor(this);
        setBarTranslucent();
        // ButterKnife can bind only once the views exist, so inject has to follow setContentView.
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        // The subclass hooks run last, so init and setListener can use bound views and whatever
        // getIntentData read from the intent.
        getIntentData();
        init();
        setListener();
    }

    /**
     * Empty by default; override it to read extras before init runs.
     */
    protected void getIntentData() {
    }

    /**
     * 设置状态栏沉浸
     **/
    private void setBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, which
            // is why setBar and setBarLinearLayout size main_root to the bar height.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor has an effect only while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (markBarStyles == 0) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (1 == markBarStyles) {
                // 版本号大于等于4.4
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().setStatusBarColor(Color.WHITE);
                    // Only a matched ROM type gets a StateUtils call; any type not listed keeps
                    // the white bar with no further call.
                    switch (RomUtils.getLightStatusBarAvailableRomType()) {
                        case RomUtils.AVAILABLE_ROM_TYPE_MIUI: // MIUI
                            StateUtils.MIUISetStatusBarLightMode(this, true);
                            break;
                        case RomUtils.AVAILABLE_ROM_TYPE_FLYME: // FlyMe
                            StateUtils.setFlymeLightStatusBar(this, true);
                            break;
                        case 5: // oppo LightStatusBar，随后继续设置原生浅色状态栏
                            StateUtils.setOPPOLightStatusBar(this, true);
                        case RomUtils.AVAILABLE_ROM_TYPE_ANDROID_NATIVE: // Android
                            StateUtils.setAndroidNativeLightStatusBar(this, true);
                            break;
                    }
                } else {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Sizes main_root to the height from ScreenTools.getStateBar3. Its parent must be a
     * RelativeLayout, or the cast throws ClassCastException. Below Lollipop nothing changes.
     */
    public void setBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View view = findViewById(R.id.main_root);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.height = ScreenTools.getStateBar3(this);
        }
    }

    /**
     * Same as setBar for a main_root whose parent is a LinearLayout; pick the variant that matches
     * the layout, because the cast fails otherwise.
     */
    public void setBarLinearLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View view = findViewById(R.id.main_root);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = ScreenTools.getStateBar3(this);
        }
    }

    /**
     * 设置状态栏颜色
     **/
    protected void titleColor() {
        // Acts only on Android 6.0 and later with isTitleColor true; otherwise the bar keeps what
        // the theme or setBarTranslucent gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isTitleColor) {
            /**如果是6.0以上将状态栏改成主题红色**/
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.home_red));
        }
    }

    /**
     * Last hook called from onCreate; empty by default.
     */
    protected void setListener() {
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * 对象初始化
     **/
    protected abstract void init();

    /**
     * 设置返回键
     **/
    protected void setBark() {
        // The layout must contain ll_back; a click on it finishes this activity.
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置更多菜单
     **/
    protected void setIvMore(int id) {
        // setIvMore and setIvMoreTwo both store into mIvMore, so the field refers to whichever
        // view was set last.
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mIvMore.setImageResource(id);
        mIvMore.setVisibility(View.VISIBLE);
    }

    protected void setIvMoreTwo(int id) {
        mIvMore = (ImageView) findViewById(R.id.iv_more_two);
        mIvMore.setImageResource(id);
        mIvMore.setVisibility(View.VISIBLE);
    }

    protected void setTvTitleTop(String title) {
        // When StringUtils.isEmpty reports the title empty, the current text is left as it is.
        // Unlike setTitle, this neither wires the back button nor sizes main_root.
        if (StringUtils.isEmpty(title)) return;
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvTitleTop.setText(title);
    }

    /**
     * 设置标题
     **/
    protected void setTitle(String s) {
        // A String argument picks this overload over Activity.setTitle(CharSequence). It also
        // wires the back button and sizes main_root, so the layout needs ll_back and a main_root
        // inside a RelativeLayout.
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvTitleTop.setText(s);
        setBark();
        setBar();
    }

    /**
     * Same as setTitle without the back button, so the layout need not contain ll_back.
     */
    protected void setTitleNoBack(String s) {
        mTvTitleTop = (TextView) findViewById(R.id.tv_title_top);
        mTvTitleTop.setText(s);
        setBar();
    }

    /**
     * 设置导航栏文字
     **/
    protected void setTvRight(String stringId) {
        // Shows tv_right with the given text; no click handling is set up here.
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setText(stringId);
        mTvRight.setVisibility(View.VISIBLE);
    }

    protected void setTitleBackgroud(int res) {
        // top_ll must be a RelativeLayout in the layout, or the cast throws.
        mTopView = (RelativeLayout) findViewById(R.id.top_ll);
        mTopView.setBackgroundResource(res);
    }

    protected void setBackBrackgroud(int res) {
        backBtn = (ImageView) findViewById(R.id.bark);
        backBtn.setBackgroundResource(res);
    }


    protected void setBackContentInVisiable() {
        // INVISIBLE keeps the space of the back text, so the other title-bar views do not shift.
        mBackContent = (TextView) findViewById(R.id.tv_back);
        mBackContent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        // Closes the keyboard while the window is still in front, before super.onPause.
        UtilTool.closeKeybord(this);
        super.onPause();
        MobclickAgent.onPause(this);//友盟统计
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleanup happens in onDestroy. An activity that is merely stopped stays registered
        // and bound.
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the view bindings and the ActivityManage entry go before
        // super.onDestroy.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        ActivityManage.removeActivity(this);
        super.onDestroy();
    }


    /**
     * 动态权限申请方法
     **/
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        // Only one listener is kept: a second request made before the first answer arrives
        // replaces it, and both answers reach the newer one.
        mRequestPermissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        /**遍历每一个申请的权限，把没有通过的权限放在集合中**/
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for, and if all are already granted the
            // listener gets onGranted() at once with no system dialog. Example: asking for camera
            // and audio with camera already granted requests audio alone.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        /**申请权限**/
        if (!permissionList.isEmpty()) {//有权限没有通过，需要申请
            // Request code 1 is the code onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            //说明权限已经通过
            if (listener != null) {
                listener.onGranted();
            }
        }
    }

    /**
     * 权限申请回调方法
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored here. An empty grantResults, which the platform sends
        // when the request is interrupted, calls no listener method.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                //存放没有通过的权限
                List<String> deniedPermissions = new ArrayList<>();
                //存放通过的权限
                List<String> grantedPermissions = new ArrayList<>();
                // grantResults and permissions are parallel arrays, so index i names the
                // permission of result i.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    } else {
                        grantedPermissions.add(permissions[i]);
                    }
                }
                //权限都申请成功了
                if (deniedPermissions.isEmpty()) {
                    //回调申请成功
                    if (mRequestPermissionListener != null) {
                        mRequestPermissionListener.onGranted();
                    }
                } else {
                    //回调申请失败
                    if (mRequestPermissionListener != null) {
                        // On a partial denial the listener gets onDenied(list), then
                        // onGranted(list), then onDenied(), in that order; the granted list may be
                        // empty. Example: camera granted and audio denied gives onDenied([audio]),
                        // onGranted([camera]), onDenied().
                        mRequestPermissionListener.onDenied(deniedPermissions);
                        mRequestPermissionListener.onGranted(grantedPermissions);
                        mRequestPermissionListener.onDenied();
                    }
                }
            }
        }
    }

    /**
     * true collapses main_root to zero height, false sizes it to the status bar height; both make
     * it visible and set a background. The parent must be a RelativeLayout, and a null argument
     * throws NullPointerException when unboxed.
     */
    public void setBar(Boolean is2Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View view = findViewById(R.id.main_root);
            if (is2Fragment) {
                view.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.height = 0;
                view.setBackgroundResource(R.drawable.circle_fill_white_1);
            } else {
                view.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.height = ScreenTools.getStateBar3(this);
                view.setBackgroundResource(R.drawable.shape_bg_red_1);
            }
        }
    }

    /**
     * 隐藏键盘的方法
     *
     * @param v 必须传递一个view
     */

    public static void hideSoftInput(View v) {
        // Does nothing for a null view or one without a context.
        if (v == null || v.getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 获取焦点,弹出键盘的方法
     *
     * @param v 必须传递一个view
     */
    public static void showSoftInput(View v) {
        if (v == null || v.getContext() == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        v.requestFocus();//获取edittext焦点
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                // SHOW_FORCED keeps the keyboard up until something hides it explicitly, for
                // example hideSoftInput.
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);//自动弹出软键盘
            }
        }, 200);//延迟效果,等页面布局显示出来

    }

    /**
     * 权限申请监听类
     **/
    public interface PermissionListener {

        /**
         * onGranted() with no arguments alone means every permission was granted; the other three
         * are only called together, after a partial denial, as onRequestPermissionsResult shows.
         */
        void onGranted();

        void onGranted(List<String> grantedPermission);

        void onDenied(List<String> deniedPermission);

        void onDenied();
    }


    public void showLoadingDialog() {
        // Every call closes any earlier dialog and creates a new one.
        if (dialog != null) {
            dialog.dismiss();
        }
        // This activity is the dialog's context, so the dialog belongs to this window.
        dialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
