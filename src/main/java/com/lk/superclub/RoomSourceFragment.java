/*
 * Shows one tab's room video sources in a pull-to-refresh list and returns the tapped item to the
 * hosting activity. onViewCreated reads the arguments set by getRoomSourceFragment, then wires up
 * the refresh layout and the adapter. Each time the page becomes visible, and on pull-down, it
 * reloads page 1, while load-more fetches the next page of PAGE_SIZE items. The requests and the
 * click handler share mRoomPage and mData, so a tapped row's position maps straight into mData. A
 * tap either finishes the activity with the item at once or, when opened from room settings, first
 * saves the chosen video to the room on the server.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lk.superclub.base.BaseFragment;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.RoomResourceBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.TimeFormatUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.lk.superclub.views.recyclerview.EmptyViewHolder;
import com.lk.superclub.views.recyclerview.WrapContentLinearLayoutManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomSourceFragment extends BaseFragment {
    private String TAG = RoomSourceFragment.class.getSimpleName();
    RecyclerView vRecyclerView;
    SmartRefreshLayout vRefreshLayout;
    // 默认请求每页请求20条数据
    private static final int PAGE_SIZE = 20;
    /**
     * One-based number of the latest page requested. Refresh and becoming visible set it to 1, and
     * load-more increments it before the call.
     */
    private int mRoomPage = 1;
    private BaseRecyclerAdapter<RoomResourceBean.DataBean.ListBean> mAdapter;
    public static final String ROOM_TYPE = "room_type";
    private String dataType;
    private String roomId;
    private int type;
    private String videoId;
    private String videoUrl;
    private String videoName;
    private RoomResourceBean.DataBean.ListBean currentBean;
    /**
     * Rows currently shown: a page-1 response replaces the list and later pages append to it, so
     * it mirrors what the adapter holds.
     */
    private List<RoomResourceBean.DataBean.ListBean> mData;
    private int fromWhere;

    /**
     * @desc 获取房间资源Fragment
     */
    public static Fragment getRoomSourceFragment(String familyId) {
        RoomSourceFragment fragment = new RoomSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_TYPE, familyId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * @desc 获取房间资源Fragment
     */
    public static Fragment getRoomSourceFragment(String familyId, String roomId, int type, String videoId, int fromWhere) {
        RoomSourceFragment fragment = new RoomSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_TYPE, familyId);
        bundle.putString("roomId", roomId);
        bundle.putInt("type", type);
        bundle.putInt("fromWhere", fromWhere);
        bundle.putString("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_source;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vRecyclerView = (RecyclerView) view.findViewById(R.id.rv_video_source);
        vRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_room_video);
        Bundle bundle = getArguments();
        // Without a host activity, arguments or a tab id, initView is not called, so no listeners
        // or adapter are attached.
        if (getActivity() == null || bundle == null) {
            return;
        }
        dataType = bundle.getString(ROOM_TYPE);
        if (TextUtils.isEmpty(dataType)) {
            return;
        }
        roomId = bundle.getString("roomId");
        type = bundle.getInt("type", -1);
        videoId = bundle.getString("videoId");
        fromWhere = bundle.getInt("fromWhere", -1);
        initView();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Reloads from page 1 each time the tab becomes visible.
        if (visible) {
            mRoomPage = 1;
            requestSourceDatas();
        }
    }

    private void initView() {
        vRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        vRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRoomPage = 1;
                requestSourceDatas();
            }
        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRoomPage++;
                requestSourceDatas();
            }
        });
        vRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // EmptyRecyclerAdapter can bind an EmptyViewHolder, which has no item views, so binding
        // stops early for it.
        vRecyclerView.setAdapter(mAdapter = new EmptyRecyclerAdapter<RoomResourceBean.DataBean.ListBean>(R.layout.item_room_video) {
            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, RoomResourceBean.DataBean.ListBean item, int position) {
                if (holder instanceof EmptyViewHolder) {
                    return;
                }
                ImageView imageView = (ImageView) holder.findViewById(R.id.iv_icon);
                // The video icon is preferred and an empty one falls back to the front cover; the
                // avatar drawable is shown while loading.
                Glide.with(RoomSourceFragment.this)
                        .load(TextUtils.isEmpty(item.getVideoIco())
                                ? item.getFrontCover() : item.getVideoIco())
                        .placeholder(R.drawable.icon_avatar)
                        .into(imageView);
                holder.text(R.id.tv_name, item.getVideoName());
                holder.text(R.id.tv_tag, item.getSource());
                // getTimes is treated as a count of seconds and formatted by
                // TimeFormatUtils.secToTime.
                holder.text(R.id.tv_time, TimeFormatUtils.secToTime(item.getTimes()));
            }
        });

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 房间点击
                if (mData != null && mData.size() > 0) {
                    // The clicked position indexes mData, which holds the same rows as the
                    // adapter. The item's id, url and name are kept in fields so that
                    // updateRoomName can send them.
                    currentBean = mData.get(position);
                    videoId = mData.get(position).getVideoId();
                    videoUrl = mData.get(position).getVideoUrl();
                    videoName = mData.get(position).getVideoName();
                    if (fromWhere == RoomSourceActivity.FROM_ROOMSETTING) {
                        // From room settings, both id and url are needed before saving. A row
                        // lacking either only shows a toast, and the screen stays open.
                        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoUrl)) {
                            AlertUtil.showToast("请选择房间源");
                            return;
                        }
                        updateRoomName();
                    } else {
                        // Other callers get the item straight back under "data" with SELECTED_OK,
                        // the same shape RoomSourceActivity forwards from search.
                        Intent intent = new Intent();
                        intent.putExtra("data", currentBean);
                        getActivity().setResult(RoomSourceActivity.SELECTED_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    private void requestSourceDatas() {
        JSONObject json = new JSONObject();
        try {
            json.put("pageSize", PAGE_SIZE);
            // The page sent is the current mRoomPage, so the first load-more after a refresh sends
            // page 2.
            json.put("page", mRoomPage);
            json.put("roomPatterId", "710875332445212672");
        } catch (JSONException e) {
        }
        RetrofitUtils.getService()
                .getRoomVideoList(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomResourceBean>(getActivity(), true) {
                    @Override
                    protected void onSuccess(RoomResourceBean bean) {
                        if (bean.getCode() == 1) {
                            // A null list from the server is treated as an empty page, so a
                            // refresh clears the rows instead of failing.
                            List<RoomResourceBean.DataBean.ListBean> list = bean.getData().getList() == null ?
                                    new ArrayList<>() : bean.getData().getList();
                            if (mRoomPage == 1) {
                                mData = list;
                                mAdapter.refresh(list);
                                // A fresh page 1 re-enables load-more in case an earlier load had
                                // marked the end of the data.
                                vRefreshLayout.setNoMoreData(false);
                            } else {
                                mData.addAll(list);
                                mAdapter.loadMore(list);
                            }
                            // Reaching or passing the last page stops load-more: with totalPage 3,
                            // page 3 stops it. The toast is skipped when everything fit on page 1.
                            if (mRoomPage >= bean.getData().getTotalPage()) {
                                vRefreshLayout.finishLoadMoreWithNoMoreData();
                                if (mRoomPage > 1) {
                                    AlertUtil.showToast(getString(R.string.room_load_all_data));
                                }
                            }
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                }.setRefreshLayout(vRefreshLayout));
    }

    /**
     * Saves the chosen video's id and url against roomId. It returns currentBean to the activity
     * and finishes only when the server answers code 1; any other code shows the server's message
     * and leaves the screen open for another pick.
     */
    private void updateRoomName() {
        JSONObject json = new JSONObject();
        try {
            json.put("roomId", roomId);
            json.put("videoUrl", videoUrl);
            json.put("videoId", videoId);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService()
                .updateRoom(RetrofitUtils.getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(getActivity(), true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (bean.code == 1) {
                            AlertUtil.showToast("修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("data", currentBean);
                            getActivity().setResult(RoomSourceActivity.SELECTED_OK, intent);
                            getActivity().finish();
                        } else {
                            AlertUtil.showToast(bean.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering runs after the base class's teardown.
        EventBus.getDefault().unregister(this);
    }
}
