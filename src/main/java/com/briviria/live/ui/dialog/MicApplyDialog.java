/*
 * Bottom sheet holding a pager of MicUserListFragment pages plus a cancel button. initData reads
 * the room id and user type from the arguments, builds one or two pages and keeps the two tab
 * labels in step with the current page. Cancel sends the room id to micConnectCancelApply; on
 * success it posts a cancel event on VoiceEventBus and closes the sheet. While the view exists,
 * the dialog listens on VoiceEventBus and rewrites the waiting-count text on each count event.
 * onStart sizes the sheet to 40% of the screen height and expands it.
 */
package com.briviria.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.beltavo.voicebase.event.VoiceEventBus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.seat.mic.MicUserListFragment;
import com.briviria.live.ui.vvroom.event.VoiceMessageEvent;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicApplyDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    TextView mMicNum;
    TextView mCancel;
    ViewPager mViewPager;
    TextView normalUser;
    TextView fansUser;

    /**
     * A value of 0 gives two pages and both tabs; any other value gives one page and hides
     * normalUser.
     */
    private int mUserType;
    private String mRoomId;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public static MicApplyDialog newInstance(String roomId, int userType) {
        MicApplyDialog dialog = new MicApplyDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("userType", userType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_micro_apply, container, false);
        // Fills the package-private view fields through the injector, so they can be used from
        // onViewCreated onward.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reach the dialog only while
        // its views exist.
        VoiceEventBus.register(this);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments, the method returns before any adapter or click listener is set.
        if (bundle == null) return;
        mRoomId = bundle.getString("roomId");
        mUserType = bundle.getInt("userType");


        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Maps each page to a list type. For user type 0, position 0 asks for type 1 and
                // position 1 for type 2; otherwise the single page asks for type 2.
                return MicUserListFragment.newInstance(mUserType == 0 ? position + 1 : 2, mRoomId);
            }

            @Override
            public int getCount() {
                return mUserType == 0 ? 2 : 1;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                normalUser.setSelected(false);
                fansUser.setSelected(false);
                if (position == 0) {
                    normalUser.setSelected(true);
                } else {
                    fansUser.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (mUserType == 0) {
            normalUser.setSelected(true);
            normalUser.setOnClickListener(this);
        } else {
            fansUser.setSelected(true);
            normalUser.setVisibility(View.GONE);
        }
        fansUser.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normalUser:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.fansUser:
                // With a single page there is no page 1, so the tap does nothing.
                if (mUserType == 0) {
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.cancel:
                micConnectCancelApply();
                break;
        }
    }

    private void micConnectCancelApply() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        mAnchorImpl.micConnectCancelApply(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                ToastUtils.show(getContext(), errMsg);
            }

            @Override
            public void onSuccess(String msg) {
                NetJsonBean bean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean>() {
                }.getType());
                if (bean.isSuccess()) {
                    // On success the cancel event is posted before the sheet closes. On a failed
                    // reply the server message is shown and the sheet stays open.
                    VoiceEventBus.post(new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_APPLY_CANCEL_SUC));
                    dismiss();
                } else {
                    ToastUtils.show(getContext(), bean.getMsg());
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VoiceEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceMessageEvent message) {
        // Only the count event is handled. Its data is shown in red through Html.fromHtml, ahead
        // of fixed text.
        if (message.getEventType() == VoiceMessageEvent.MIC_USER_APPLY_NUM) {
            // 更新 申请人数
            mMicNum.setText(Html.fromHtml("<font color='#FF0000'>" + String.format("%s", message.getData().toString()) + "</font>人正在等待"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because the dialog and its bottom sheet view exist by then.
        setLayout();
    }

    private void setLayout() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        // Clears the sheet container's background so only the layout's own background shows.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        if (getContext() == null) {
            return;
        }
        // Forty percent of the screen height, used as both the peek height and the fixed sheet
        // height; for example, a 2000 px screen gives 800 px.
        int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.4);
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        layoutParams.height = height;
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
