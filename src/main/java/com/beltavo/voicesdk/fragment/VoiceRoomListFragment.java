/*
 * Builds the voice room lobby: four tabs, one per room type, each page being a RoomListFragment
 * for that type, plus buttons to create a room, join a random room and open the ranking list.
 * initData fills typeList and builds the tab titles in the same order, so a tab index always
 * equals a pager position. It registers with VoiceEventBus when views are created and unregisters
 * when they are destroyed. A room list update event reloads only the page that is currently
 * resumed. finishFresh lets an owner stop the pull-to-refresh spinner on every child page.
 */
package com.beltavo.voicesdk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.RoomTypeInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomApi;
import com.beltavo.voicesdk.rankinglist.RankingListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房大厅：按房间类型分页的房间列表（RoomListFragment），创建房间、随机进入、排行榜
 */
public class VoiceRoomListFragment extends BaseFragment {

    private CustomMagicIndicator indicator;
    private ViewPager viewPager;
    private TextView createView;
    private TextView randomView;
    private TextView rankingView;
    /**
     * Tab definitions in display order; getItem and getCount read this list, so its order and size
     * decide the pages.
     */
    private final List<RoomTypeInfo> typeList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_voice_room_list_vs;
    }

    @Override
    protected void initViews(View view) {
        indicator = view.findViewById(R.id.fvrl_indicator);
        viewPager = view.findViewById(R.id.fvrl_view_pager);
        createView = view.findViewById(R.id.fvrl_bt_create);
        randomView = view.findViewById(R.id.fvrl_bt_random);
        rankingView = view.findViewById(R.id.fvrl_bt_ranking);
        // Registered on every view creation and paired with the unregister in onDestroyView, so a
        // recreated view does not leave a second registration behind.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initData() {
        // Cleared first so that running initData again does not add a duplicate set of tabs.
        typeList.clear();
        // Value 0 is used for the "all" tab; the other three take the type constants from
        // VoiceRoomManage.
        typeList.add(newType("全部", 0));
        typeList.add(newType("一起聊", VoiceRoomManage.ROOM_TYPE_CHAT));
        typeList.add(newType("一起看", VoiceRoomManage.ROOM_TYPE_VIDEO));
        typeList.add(newType("一起听", VoiceRoomManage.ROOM_TYPE_MV));
        List<String> titles = new ArrayList<>();
        for (RoomTypeInfo info : typeList) {
            titles.add(info.getName());
        }
        // A limit equal to the page count (4) keeps every page alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(typeList.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; onMessageEvent relies on this to find the current page.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return RoomListFragment.newInstance(typeList.get(position));
            }

            @Override
            public int getCount() {
                return typeList.size();
            }
        });
        indicator.initIndicator(titles, viewPager);
    }

    private static RoomTypeInfo newType(String name, int value) {
        RoomTypeInfo info = new RoomTypeInfo();
        info.setName(name);
        info.setValue(value);
        return info;
    }

    @Override
    protected void initListener() {
        createView.setOnClickListener(v -> {
            // Returns early when the login check returns true, so neither of the branches below
            // runs.
            if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;
            // If the user is already in a room, that room is reopened instead of showing the
            // create dialog.
            if (VoiceRoomManage.getInstance().isEnterRoom()) {
                VoiceRoomManage.getInstance().resumeRoom(getActivity());
            } else {
                VoiceRoomApi.showCreateRoomDialog(getChildFragmentManager(), 0, 0);
            }
        });
        randomView.setOnClickListener(v -> {
            // The loading dialog is closed in both callbacks; the error branch also shows the
            // error message as a toast.
            showLoadingDialog();
            VoiceRoomManage.getInstance().randomJoinRoom(getActivity(), new OnDataListener<VoiceRoomResp>() {
                @Override
                public void onSuccess(VoiceRoomResp data) {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(ApiHttpException e) {
                    dismissLoadingDialog();
                    ToastUtils.toastS(e.getMessage());
                }
            });
        });
        rankingView.setOnClickListener(v -> startActivity(new Intent(getContext(), RankingListActivity.class)));
    }

    /** 子页面下拉刷新结束 */
    public void finishFresh() {
        // getChildFragmentManager throws while the fragment is not attached, so the method does
        // nothing in that state.
        if (!isAdded()) return;
        // Goes over every child page, not only the visible one; pages whose view is already
        // destroyed are skipped.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (view == null) continue;
            SmartRefreshLayout refreshLayout = view.findViewById(R.id.avrl_fresh_layout);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 房间列表变化时刷新当前页
        if (event.getEventType() == MessageEvent.UPDATE_VOICE_ROOM_LIST) {
            // Only a page that is resumed, which with the pager's behaviour means the visible one,
            // calls loadData with 1; the other pages are left alone.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof RoomListFragment && fragment.isResumed()) {
                    ((RoomListFragment) fragment).loadData(1);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VoiceEventBus.unregister(this);
    }
}
