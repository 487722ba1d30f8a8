/*
 * Lists the users applying for the mic in a room. newInstance packs userType and roomId into the
 * arguments; initArguments reads them back and starts the fetch. initViews sets up a vertical list
 * with MicUserAdapter, refresh turned off and an empty-page style. A successful response replaces
 * the list and posts the applying count on VoiceEventBus; an unsuccessful or missing response
 * shows the empty page.
 */
package com.briviria.live.ui.liveplayer.seat.mic;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.event.VoiceEventBus;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.MicConnectedResp;
import com.briviria.live.modle.MicUserResp;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.vvroom.event.VoiceMessageEvent;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请观众列表
 */
public class MicUserListFragment extends BaseFragment {

    /**
     * Package-visible because the generated injector assigns these fields directly.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecycleView;

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Backing list; each successful response replaces it.
     */
    private List<MicUserResp> mMicUserList = new ArrayList<>();

    private String mRoomId;
    private int mUserType;
    private MicUserAdapter mAdapter;


    public static MicUserListFragment newInstance(int userType, String roomId) {
        MicUserListFragment fragment = new MicUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userType", userType);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list_view;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            mRoomId = bundle.getString("roomId");
            mUserType = bundle.getInt("userType");
            // The fetch starts here, only when arguments exist; the response handler then uses
            // mAdapter, which initViews creates.
            getApplyingUser();
        }
    }

    @Override
    protected void initViews() {
        // Refresh and load-more are both off, so the list loads only through getApplyingUser.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new MicUserAdapter(mMicUserList);
        mRecycleView.setAdapter(mAdapter);
        // Sets how the empty page looks; changePageState(EMPTY) later shows it.
        changeEmptyPatgeStyle(R.mipmap.icon_users, "暂无观众申请");
    }

    private void getApplyingUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        // The server filters by userType as well as roomId.
        map.put("userType", mUserType);
        mAnchorImpl.getMicApplyingList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonData) {
                NetJsonBean<MicConnectedResp> bean = (NetJsonBean<MicConnectedResp>) GsonTool.json2Bean(jsonData, new TypeToken<NetJsonBean<MicConnectedResp>>() {
                }.getType());
                // All three checks must pass; otherwise the empty page is shown.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getMicConnectUserVoList() != null) {
                    mMicUserList = bean.getData().getMicConnectUserVoList();
                    mAdapter.setNewData(mMicUserList);

                    // broadcast the applying-user count
                    VoiceEventBus.post(new VoiceMessageEvent(VoiceMessageEvent.MIC_USER_APPLY_NUM, bean.getData().getCount()));

                    // An empty list still posts the server's count, and then shows the empty page.
                    if (mMicUserList.size() == 0) {
                        changePageState(PageState.EMPTY);
                    }
                } else {
                    changePageState(PageState.EMPTY);
                }
            }

            @Override
            public void onFault(String errText) {

            }
        }));
    }
}
