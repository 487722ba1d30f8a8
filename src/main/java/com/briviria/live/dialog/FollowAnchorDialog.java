/*
 * Shows a transparent, undimmed dialog at the bottom of the screen about a live room's anchor,
 * built from an AnchorRoomInfo passed in the arguments. When getAttentionMark() is 0 it shows a
 * follow prompt with an optional countdown that dismisses the dialog. Otherwise it shows fan and
 * follow counts and an unfollow button. Follow and unfollow taps go through login first if needed.
 * careAnchor then sends the toggled subscription mark and, on success, posts MessageEvent(300) on
 * EventBus. Unfollowing while in a family first asks for confirmation through a TipDialog.
 */
package com.briviria.live.dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.dialog.TipDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ScreenUtils;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowAnchorDialog extends DialogFragment {

    /**
     * Request code for the login screen, matched in onActivityResult so the follow can be retried
     * after logging in.
     */
    private static final int LOGIN_CARE_CODE = 500;
    private AnchorRoomInfo anchorRoomInfo;
    ImageView anchorPhoto;
    TextView anchorName;
    TextView anchorFollow;
    LinearLayout followLayout;
    TextView followNum;
    LinearLayout relateLayout;
    TextView fansNum;
    TextView relateFollowNum;
    LinearLayout unFollowLayout;
    LinearLayout anchorCircleLayout;
    TextView countdown;
    private String mRoomId;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Created in initShowTimeDialog only when anchorRoomInfo is present, and started only in the
     * not-followed case with startCountdown set.
     */
    private CountDownTimer mShowTime;
    private boolean startCountdown = false;
    /**
     * Serves as both the timer length in seconds and the number displayed; it starts at 5, so the
     * timer runs 5000 ms.
     */
    private int cDown = 5;
    private TipDialog tipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "countdown" flag and the "anchorInfo" parcelable. Without arguments,
        // anchorRoomInfo stays null and onViewCreated skips all setup.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startCountdown = bundle.getBoolean("countdown");
            anchorRoomInfo = bundle.getParcelable("anchorInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_dialog, container, false);
        // Injection must happen here so the view fields exist before onViewCreated fills them.
        ButterKnife.inject(this, view);
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        // Bottom gravity, zero dim and a transparent background let the dialog float at the foot
        // of the screen without darkening the room behind it.
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(wlp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setDimAmount(0f);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without anchorRoomInfo no timer is built, so mShowTime stays null.
        if (anchorRoomInfo != null) {
            mRoomId = anchorRoomInfo.getRoomId();
            initShowTimeDialog();
            updateAttentionUi();
        }
    }

    private void initShowTimeDialog() {
        // Uses a 1000 ms tick interval, so with cDown = 5 the timer lasts 5000 ms. Each tick shows
        // cDown and then decrements it: the first tick shows 5 and later ticks count down.
        mShowTime = new CountDownTimer(cDown * 1000, 1000) {

            @Override
            public void onTick(long l) {
                // Ticks that arrive after the dialog is gone or hidden skip the text update.
                if (getDialog() != null && getDialog().isShowing())
                    countdown.setText(
                            String.format(getResources().getString(R.string.anchor_follow_countdown), cDown--));
            }

            @Override
            public void onFinish() {
                // dismissAllowingStateLoss avoids the exception dismiss would raise if the host
                // has already saved its state.
                if (getDialog() != null && getDialog().isShowing())
                    dismissAllowingStateLoss();
            }
        };
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, closes this dialog and the confirmation
        // dialog instead of laying them out again.
        dismiss();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            if (anchorRoomInfo != null) {
                // Width is always the full screen. Height is 310 dp when not followed with a
                // countdown, 270 dp when not followed without one, and 230 dp when already
                // followed.
                if (anchorRoomInfo.getAttentionMark() == 0) {
                    if (startCountdown)
                        getDialog().getWindow().setLayout(
                                ScreenUtils.getScreenWidth(MyApp.getInstance()),
                                ScreenUtils.dp2px(MyApp.getInstance(), 310));
                    else
                        getDialog().getWindow().setLayout(
                                ScreenUtils.getScreenWidth(MyApp.getInstance()),
                                ScreenUtils.dp2px(MyApp.getInstance(), 270));
                } else
                    getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()),
                            ScreenUtils.dp2px(getActivity(), 230));
            }
        }
    }

    /**
     * Handles the three views wired in the injector; anchorFollow and unFollowLayout share one
     * branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anchorCircleLayout:
                if (anchorRoomInfo != null) {
                    // Circle ids 0 and -1 are both treated as "no circle", which shows a toast
                    // instead of opening the circle page.
                    if (anchorRoomInfo.getCircleId() != 0 && anchorRoomInfo.getCircleId() != -1) {
                        IntentStart.toCircleDetail(getActivity(), anchorRoomInfo.getCircleId());
                        dismiss();
                    } else {
                        ToastUtils.show(MyApp.getInstance(), "主播暂未开通圈子哦");
                    }
                }
                break;
            case R.id.anchorFollow:
            case R.id.unFollowLayout:
                if (anchorRoomInfo != null) {
                    // Unfollowing (mark 1) while in a family needs confirmation, since the prompt
                    // warns that it also leaves the family. Every other case acts directly.
                    if (anchorRoomInfo.getAttentionMark() == 1 && FamilyManager.getInstance().isJoinFamily()) {
                        showTipDialog();
                    } else {
                        if (SignOutUtil.getIsLogin()) {
                            careAnchor();
                            // careAnchor is called before dismiss; its callback can still run
                            // after the dialog is gone.
                            dismiss();
                        } else {
                            Intent cIntent = new Intent(getActivity(), LoginActivity.class);
                            // Started from the fragment so the result returns to this fragment's
                            // onActivityResult; the dialog stays open meanwhile.
                            startActivityForResult(cIntent, LOGIN_CARE_CODE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores resultCode and re-checks the login state instead. It follows only if the user is
        // now logged in, and dismisses in either case.
        if (requestCode == LOGIN_CARE_CODE) {
            if (SignOutUtil.getIsLogin())
                careAnchor();
            dismiss();
        }
    }

    private void showTipDialog() {
        // Built once and reused on later taps. Its positive button calls careAnchor without
        // closing this dialog.
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
            tipDialog.setTitle("确定取消关注吗？")
                    .setMessage("取消关注同时也会退出亲密团，亲密值及特权均会清空哦")
                    .setOnClickBottomListener(new TipDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            careAnchor();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
        tipDialog.show();
    }

    private void careAnchor() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        // Toggles the mark: a current mark of 0 sends 1, and any other mark sends 0 (for example,
        // 1 sends 0).
        map.put("subscriptionMark", anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
        mAnchorImpl.careAnchor(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String backinfo) {
                // The response is parsed as NetJsonBean<AttentionTotal>, but only its success flag
                // and message are read.
                NetJsonBean info = (NetJsonBean) GsonTool.json2Bean(backinfo, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (info.isSuccess()) {
                    // anchorRoomInfo is not updated after the request, so the mark still holds the
                    // state before it. A mark of 0 means a follow just happened; a mark of 1 means
                    // an unfollow, which also releases this room's family state.
                    if (anchorRoomInfo.getAttentionMark() == 0) {
                        ToastUtils.show(MyApp.getInstance(), "关注成功~");
                    } else if (anchorRoomInfo.getAttentionMark() == 1) {
                        FamilyManager.getInstance().release(mRoomId);
                    }
                    // Posted after both a follow and an unfollow, so EventBus subscribers learn
                    // about either change.
                    EventBus.getDefault().post(new MessageEvent(300));
                } else {
                    ToastUtils.show(MyApp.getInstance(), info.getMsg());
                }
            }

            @Override
            public void onFault(String errorinfo) {
                ToastUtils.show(MyApp.getInstance(), errorinfo);
            }
        }));
    }

    /**
     * Needs a non-null anchorRoomInfo and injected views. It chooses between the follow-prompt
     * layout and the already-followed layout.
     */
    private void updateAttentionUi() {
        GlideUtil.showNetCircleImg(getActivity(), anchorRoomInfo.getAvatar(), anchorPhoto);
        if (anchorRoomInfo.getAttentionMark() == 0) {
            anchorName.setText(R.string.anchor_follow_click);
            anchorFollow.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.VISIBLE);
            followNum.setText(String.valueOf(anchorRoomInfo.getAttentionTotal()));
            relateLayout.setVisibility(View.GONE);
            unFollowLayout.setVisibility(View.GONE);
            if (startCountdown) {
                countdown.setVisibility(View.VISIBLE);
                mShowTime.start();
            } else
                countdown.setVisibility(View.GONE);
        } else {
            anchorName.setText(anchorRoomInfo.getAnchorUserName());
            anchorFollow.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.VISIBLE);
            relateFollowNum.setText(anchorRoomInfo.getMyAttentionUserTotals());
            fansNum.setText(String.valueOf(anchorRoomInfo.getAttentionTotal()));
            // Hides unfollow when the logged-in user's id equals this room's id.
            if (SignOutUtil.getUserId().equals(anchorRoomInfo.getRoomId())) {
                unFollowLayout.setVisibility(View.GONE);
            } else {
                unFollowLayout.setVisibility(View.VISIBLE);
            }
            countdown.setVisibility(View.GONE);
            // In the followed layout, any countdown requested by the arguments is hidden and the
            // timer is cancelled.
            if (startCountdown) {
                countdown.setVisibility(View.GONE);
                mShowTime.cancel();
            }
        }
    }
}
