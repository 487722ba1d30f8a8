/*
 * Lists recommended live rooms for the room whose id comes from the fragment arguments.
 * onViewCreated reads the id, builds a quick adapter over the shared mList and calls loadData. The
 * loadData callback refills mList with the entries that carry room info, then calls showList to
 * refresh the adapter and the empty view. Tapping a row opens that room's player and then notifies
 * the optional listener. The list, adapter, loadData and showList are protected, so subclasses
 * share them.
 */
package com.briviria.live.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.Recommend;
import com.briviria.live.modle.response.RecommendListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间里的“推荐”列表（play/recommend/query_recommend_list，uid 为当前房间）。
 * 点击进入对应直播间，并通知 RecommendClickListener（宿主弹框借此关闭）。
 */
public class LiveRecommendFragment extends Fragment {

    /**
     * Sent as uid in the request; null when the fragment was created without arguments.
     */
    protected String mRoomId;
    /**
     * Backs the adapter directly. loadData adds only entries whose room info is non-null, and
     * onRecommendClick relies on that.
     */
    protected final List<Recommend> mList = new ArrayList<>();
    protected BaseQuickAdapter<Recommend, BaseViewHolder> mAdapter;
    /**
     * Optional; set by the host and called after the player has been started.
     */
    private RecommendClickListener mRecommendClickListener;
    private View mEmptyView;

    public interface RecommendClickListener {
        void onRecommendClick();
    }

    /**
     * Passing the id through arguments lets it survive when the system re-creates the fragment,
     * which a constructor parameter would not.
     */
    public static LiveRecommendFragment newInstance(String roomId) {
        LiveRecommendFragment fragment = new LiveRecommendFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setRecommendClickListener(RecommendClickListener listener) {
        mRecommendClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, mRoomId stays null and is still sent.
        if (getArguments() != null) {
            mRoomId = getArguments().getString("roomId");
        }
        mEmptyView = view.findViewById(R.id.tv_recommend_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<Recommend, BaseViewHolder>(R.layout.item_live_recommend, mList) {
            @Override
            protected void convert(BaseViewHolder holder, Recommend item) {
                AnchorRoomInfo info = item.getAnchorRoomInfo();
                // A row without room info is left unbound.
                if (info == null) {
                    return;
                }
                holder.setText(R.id.tv_recommend_title, info.getTitle());
                holder.setText(R.id.tv_recommend_name, info.getAnchorUserName());
                ImageView cover = holder.getView(R.id.iv_recommend_cover);
                // An empty cover URL starts no image load.
                if (!TextUtils.isEmpty(info.getLiveCoverImgUrl())) {
                    // mContext is the adapter's own context field.
                    Glide.with(mContext).load(info.getLiveCoverImgUrl()).into(cover);
                }
            }
        };
        // position indexes mList directly, because the adapter was built over this same list.
        mAdapter.setOnItemClickListener((adapter, v, position) -> onRecommendClick(mList.get(position)));
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mRoomId);
        new AnchorImpl().getAnchorRecommendList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<RecommendListResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<RecommendListResp>>() {
                }.getType());
                // Clearing runs on every response, so an unparseable or failed response ends with
                // the empty view showing.
                mList.clear();
                if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getRecommendList() != null) {
                    for (Recommend recommend : bean.getData().getRecommendList()) {
                        if (recommend.getAnchorRoomInfo() != null) {
                            mList.add(recommend);
                        }
                    }
                }
                showList();
            }

            @Override
            public void onFault(String errorMsg) {
                // On a fault the old items stay, and the empty view is shown again only if the
                // list is empty.
                showList();
            }
        }));
    }

    protected void showList() {
        // Returns early when called before onViewCreated has built the adapter.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onRecommendClick(Recommend recommend) {
        AnchorRoomInfo info = recommend.getAnchorRoomInfo();
        // info is non-null here because loadData keeps only entries that have room info.
        IntentStart.jumpLivePlayer(getContext(), recommend.getType(), info.getTitle(),
                info.getLiveSourcePullAddress(), info.getRoomId());
        if (mRecommendClickListener != null) {
            mRecommendClickListener.onRecommendClick();
        }
    }
}
