/*
 * Lists the collections of one category in a three-column grid and opens SelectVideoDialog for the
 * tapped one. newInstance packs the category, type, optionType and roomId into arguments, and init
 * unpacks them before the layout is inflated. The click handler passes type, optionType and roomId
 * through to the dialog unchanged. The grid is filled once in initData from the category's
 * classify list.
 */
package com.beltavo.videosdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.videosdk.dialog.SelectVideoDialog;
import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.VideoSetInfo;
import com.beltavo.voicebase.model.VideoSetTypeInfo;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.ArrayList;

/**
 * 一个分类下的视频/音乐合集，点击打开合集选择弹窗
 */
public class VideoSetListFragment extends BaseFragment {

    private VideoSetTypeInfo typeInfo;
    private int type;
    private int optionType;
    private String roomId;
    private StatusViewLayout statusViewLayout;
    private RecyclerView recyclerView;
    private CustomBaseQuickAdapter<VideoSetInfo, BaseViewHolder> adapter;

    /**
     * The values are carried as arguments rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static VideoSetListFragment newInstance(VideoSetTypeInfo typeInfo, int type, int optionType, String roomId) {
        VideoSetListFragment fragment = new VideoSetListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeInfo", typeInfo);
        bundle.putInt("type", type);
        bundle.putInt("optionType", optionType);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Without arguments, type and optionType stay 0 while typeInfo and roomId stay null, and
        // initData then shows the empty state.
        if (getArguments() != null) {
            typeInfo = (VideoSetTypeInfo) getArguments().getSerializable("typeInfo");
            type = getArguments().getInt("type");
            optionType = getArguments().getInt("optionType");
            roomId = getArguments().getString("roomId");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video_set_list_vs;
    }

    @Override
    protected void initViews(View view) {
        statusViewLayout = view.findViewById(R.id.fvsl_status_layout);
        recyclerView = view.findViewById(R.id.fvsl_rlv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The decoration also gets 3 columns so that its spacing lines up with the grid's span
        // count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(10), true));
        adapter = new CustomBaseQuickAdapter<VideoSetInfo, BaseViewHolder>(R.layout.item_video_set_vs, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, VideoSetInfo item) {
                // The cover is drawn through the configured image engine with the room cover
                // placeholder.
                VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getCover(), (ImageView) helper.getView(R.id.ivs_iv_cover), R.mipmap.voice_sdk_room_cover_placeholder);
                helper.setText(R.id.ivs_tv_name, item.getName());
                // The count fills the episode label, so 24 gives 共24集.
                helper.setText(R.id.ivs_tv_count, String.format("共%s集", item.getCount()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A null category, or a null or empty classify list, shows the empty status instead of the
        // grid.
        if (typeInfo == null || ListUtils.isEmpty(typeInfo.getClassifyList())) {
            statusViewLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
        } else {
            statusViewLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
            adapter.setNewData(typeInfo.getClassifyList());
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            VideoSetInfo info = adapter.getItem(position);
            if (info != null) {
                // The dialog goes into the manager that holds this fragment, not a child manager,
                // so it is not torn down together with this fragment.
                SelectVideoDialog.show(getParentFragmentManager(), info, type, optionType, roomId);
            }
        });
    }
}
