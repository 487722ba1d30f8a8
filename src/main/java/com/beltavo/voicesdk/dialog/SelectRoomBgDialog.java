/*
 * Bottom dialog for picking a room background from tabbed pages. Each page is a
 * RoomBgSelectFragment given a type index and the current background url. The url arrives through
 * the arguments bundle and is read back in init. The room owner gets three tabs with indices 0, 1
 * and 2, while other users get only 1 and 2. Tab labels and fragments are built side by side, so
 * position i matches in both lists. Background events switch the page or close the dialog.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.fragment.RoomBgSelectFragment;

import java.util.Arrays;
import java.util.List;

public class SelectRoomBgDialog extends BaseDialogFragment {

    private TextView mDmlPackUp;
    private CustomMagicIndicator mDsrbIndicator;
    private ViewPager mDsrbViewPager;
    /**
     * Fixed-size list from Arrays.asList; both the pager adapter and the last-page check read it.
     */
    private List<RoomBgSelectFragment> fragments;
    private String currentBgUrl;
    private int preIndex;

    public SelectRoomBgDialog() {
    }

    /**
     * The url is kept in the arguments too, so a dialog re-created by the system (rotation,
     * process restore) reads it back in init.
     */
    public SelectRoomBgDialog(String bgUrl) {
        this.currentBgUrl = bgUrl;
        Bundle bundle = new Bundle();
        bundle.putString("currentBgUrl", bgUrl);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Requires arguments, so the dialog must be created with the url constructor or re-created
        // by the framework with the same bundle.
        currentBgUrl = getArguments().getString("currentBgUrl");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_select_room_bg_vs;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        mDmlPackUp = (TextView) view.findViewById(R.id.dml_pack_up);
        mDsrbIndicator = (CustomMagicIndicator) view.findViewById(R.id.dsrb_indicator);
        mDsrbViewPager = (ViewPager) view.findViewById(R.id.dsrb_view_pager);
        initViewPager();

    }

    private void initViewPager() {
        List<String> tabDataList;
        if (VoiceRoomManage.getInstance().isHouseOwner()){
            tabDataList = Arrays.asList("默认背景", "精选背景", "我的背景");
            fragments = Arrays.asList(
                    RoomBgSelectFragment.newInstance(0,currentBgUrl),
                    RoomBgSelectFragment.newInstance(1,currentBgUrl),
                    RoomBgSelectFragment.newInstance(2,currentBgUrl)
            );
        }else{
            tabDataList = Arrays.asList("精选背景", "我的背景");
            fragments = Arrays.asList(
                    RoomBgSelectFragment.newInstance(1,currentBgUrl),
                    RoomBgSelectFragment.newInstance(2,currentBgUrl)
            );
        }

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. getItem hands
        // back the prebuilt fragments rather than creating new ones.
        mDsrbViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });


        mDsrbIndicator.initIndicator(tabDataList, mDsrbViewPager);

        //滑到最后一页（我的背景）时检查登录
        mDsrbViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // In both tab layouts the last page is the one with type index 2, so
                // LoginManager.isGuestAndLogin runs for the third owner tab and for the second
                // non-owner tab.
                if (position == fragments.size() - 1) {
                    LoginManager.getInstance().isGuestAndLogin(getContext());
                }
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        int eventType = messageEvent.getEventType();
        // The base handler runs first. BUY_BG_SUCCESS moves the pager to position 2, while
        // GIVE_BG_SUCCESS and SELECT_ROOM_BG both close the dialog.
        if (eventType == MessageEvent.BUY_BG_SUCCESS) {
            mDsrbViewPager.setCurrentItem(2);
        } else if (eventType == MessageEvent.GIVE_BG_SUCCESS) {
            dismiss();
        }else if(eventType == MessageEvent.SELECT_ROOM_BG){
            dismiss();
        }
    }

    @Override
    protected void initListener() {
        mDmlPackUp.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected int setDialogHeight() {
        // 70% of the app screen height, truncated: 2400 px gives 1680 px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7f);
    }

}
