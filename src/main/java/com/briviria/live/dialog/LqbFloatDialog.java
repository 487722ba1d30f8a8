package com.briviria.live.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.IMHtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮在页面右侧的“聊球宝”入口，带未读消息角标。
 * 页面内没有回调时打开 IMHtmlActivity；直播间通过 setCallBackAndAnthorName 接管点击，在房间内打开网页弹框。
 */
public class LqbFloatDialog {

    /** IM 未读数接口（@Url 传入） */
    private static final String IM_UNREAD_URL = Constants.BASE_URL + "live/api/im/get_unread_count";

    private Activity mActivity;
    private String mAnthorName;
    private View mFloatView;
    private TextView tvUnread;
    private LqbCallBack mCallBack;

    public interface LqbCallBack {
        void onClick(String url);
    }

    public LqbFloatDialog(Activity activity) {
        this(activity, "");
    }

    public LqbFloatDialog(Activity activity, String anthorName) {
        this.mActivity = activity;
        this.mAnthorName = anthorName;
    }

    public void setCallBackAndAnthorName(String anthorName, LqbCallBack callBack) {
        this.mAnthorName = anthorName;
        this.mCallBack = callBack;
    }

    public void showFloatLQBIcos() {
        addFloatView(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * 直播间：贴在右下方，避开播放器区域。
     */
    public void showFloatLQBIcosInFullScreen() {
        addFloatView(Gravity.END | Gravity.BOTTOM);
    }

    private void addFloatView(int gravity) {
        if (mFloatView != null || mActivity == null) {
            return;
        }
        FrameLayout content = mActivity.findViewById(android.R.id.content);
        mFloatView = LayoutInflater.from(mActivity).inflate(R.layout.view_lqb_float, content, false);
        tvUnread = mFloatView.findViewById(R.id.tv_lqb_unread);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        // in a room: above its seat grid (3 rows over the tool row and bottom bar); elsewhere: below the pages' right-hand 更多 rows, above the drag view
        if (gravity == (Gravity.END | Gravity.BOTTOM)) {
            params.bottomMargin = (int) (250 * mActivity.getResources().getDisplayMetrics().density);
        } else {
            params.topMargin = 120;
        }
        content.addView(mFloatView, params);
        mFloatView.setOnClickListener(v -> onFloatClick());
    }

    private void onFloatClick() {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mActivity, LoginActivity.class);
            return;
        }
        if (mCallBack != null) {
            String url = Constants.LQB_PWA + "uid=" + SignOutUtil.getUserId() + "&token=" + SignOutUtil.getToken()
                    + "&sourceFrom=2&roomname=" + mAnthorName + "&time=" + System.currentTimeMillis();
            mCallBack.onClick(url);
        } else {
            Intent intent = new Intent(mActivity, IMHtmlActivity.class);
            intent.putExtra(IMHtmlActivity.LIVE_ROOM_NAME, mAnthorName);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 查询 IM 未读数并刷新角标，未登录时隐藏角标。
     */
    public void checkImUnreadNum(AnchorImpl anchorImpl) {
        if (tvUnread == null) {
            return;
        }
        if (!SignOutUtil.getIsLogin() || anchorImpl == null) {
            tvUnread.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SignOutUtil.getUserId());
        params.put("token", SignOutUtil.getToken());
        anchorImpl.getIMunreadCount(IM_UNREAD_URL, params, new OnSuccess(mActivity, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                int count = 0;
                try {
                    count = new JSONObject(result).optInt("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tvUnread == null) {
                    return;
                }
                if (count > 0) {
                    tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
                    tvUnread.setVisibility(View.VISIBLE);
                } else {
                    tvUnread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * 只在竖屏时显示入口。
     */
    public void onOrientationChange(boolean isPortrait) {
        if (mFloatView != null) {
            mFloatView.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        }
    }

    public void closeFloatView() {
        if (mFloatView != null && mFloatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        }
        mFloatView = null;
        tvUnread = null;
    }
}
