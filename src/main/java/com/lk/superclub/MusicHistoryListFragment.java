/*
 * Shows the room's song history in a pull-to-refresh list and lets the user add any row's song to
 * the room. Pages of PAGE_SIZE rows come from getMusicHistoryList, and the fields mRoomPage and
 * mMusicName decide the page and name filter of each request: refresh and a search reset the page
 * to 1, and load-more increments it. Search text arrives as a MusicSearchEvent of type 1 through
 * EventBus, which is registered in onViewCreated and unregistered in onDestroy. A row's choose
 * button calls addMusic. On success, addMusic posts a type-3 event and sends a MusicMessage to the
 * channel through ChatRoomManager.
 */
package com.lk.superclub;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.superclub.base.BaseFragment;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.MusicSearchEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.AddMusicBean;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.MusicInfo;
import com.lk.superclub.model.MusicMessage;
import com.lk.superclub.model.ResultBean;
import com.lk.superclub.model.SongBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.lk.superclub.views.recyclerview.EmptyViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicHistoryListFragment extends BaseFragment {

    RecyclerView vRecyclerView;
    SmartRefreshLayout vRefreshLayout;

    /**
     * Rows asked for per page. It is also the bound for deciding that a first page already holds
     * the whole history, and the unit for counting rows loaded so far.
     */
    private static final int PAGE_SIZE = 20;
    private Disposable mDisposable;
    /**
     * doOnSubscribe puts each add-music subscription here, so onDestroy can dispose of all of them
     * at once, even when several adds are still in flight.
     */
    private final CompositeDisposable mAddDisposables = new CompositeDisposable();
    /**
     * Name filter of the list now shown. It starts empty, so the first load is unfiltered, and
     * each reply is checked against it before it is used.
     */
    private String mMusicName = "";
    private BaseRecyclerAdapter<SongBean> mAdapter;
    /**
     * Rows now shown: a page-1 reply replaces the list, and later pages are appended to it.
     */
    private List<SongBean> mData = new ArrayList<>();
    /**
     * One-based page of the latest request. Load-more raises it before asking, and onError lowers
     * it again for a failed later page, so the next load-more asks for the same page.
     */
    private int mRoomPage = 1;
    /**
     * Both come from the arguments: roomId goes into the add request body, and channelId addresses
     * the chat message.
     */
    private String roomId, channelId;
    protected UserInfo mUserInfo;
    private ChatRoomManager chatRoomManager;

    /**
     * The ids travel in the argument Bundle under the keys that onViewCreated reads back. That
     * method calls getArguments() without a null check, so the fragment has to be created through
     * this factory.
     */
    public static Fragment getNewInstance(String roomId, String channelId){
        MusicHistoryListFragment instance = new MusicHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("local_room_id", roomId);
        bundle.putString("channel_id", channelId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_history_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vRecyclerView = view.findViewById(R.id.musicRl);
        vRefreshLayout = view.findViewById(R.id.musicSrl);
        roomId = getArguments().getString("local_room_id");
        channelId = getArguments().getString("channel_id");

        chatRoomManager = ChatRoomManager.instance(getContext());
        // The guard keeps a recreated view of the same instance from registering twice, since
        // EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read once here; addMusicRtm later takes the sender's icon and id from it.
        mUserInfo = SPUtils.getInstance().getUserInfo();

        vRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        vRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRoomPage = 1;
                // Refresh sends an empty name, so it lists the unfiltered history even after a
                // search; load-more keeps the name of the list it extends.
                mMusicName = "";
                loadMusicList(mMusicName);
            }
        });
        vRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onError undoes it if the page fails to load.
                mRoomPage++;
                loadMusicList(mMusicName);
            }
        });

        vRecyclerView.setItemAnimator(new DefaultItemAnimator());
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vRecyclerView.setAdapter(mAdapter = new EmptyRecyclerAdapter<SongBean>(R.layout.item_music) {
            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, SongBean model, int position) {
                // Placeholder holders from the empty adapter carry no song, so binding stops for
                // them.
                if (holder instanceof EmptyViewHolder) {
                    return;
                }
                if (getActivity() != null && model != null) {
                    holder.text(R.id.musicNameTv, model.getName());
                    // The listener is set again on every bind, so a recycled row always adds the
                    // song it now shows.
                    holder.findViewById(R.id.chooseMusicTv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addMusic(model);
                        }
                    });
                }
            }
        });

        // The first load is page 1 with no filter, matching the initial field values.
        loadMusicList("");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicSearchEvent event) {
        // A search starts again from page 1, as refresh does.
        if (event.getMusicType() == 1) {
            mMusicName = event.getMusicName();
            mRoomPage = 1;
            loadMusicList(mMusicName);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * The name is passed in rather than read in the callback, so onSuccess can compare the name a
     * reply was asked for with the current mMusicName. The body carries name, pageSize and the
     * current mRoomPage.
     */
    private void loadMusicList(String name) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("pageSize", PAGE_SIZE);
            object.put("page", mRoomPage);
        } catch (JSONException e) {

        }

        RetrofitUtils.getService().getMusicHistoryList(RetrofitUtils.getRequestBody(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<ResultBean<ResultBean.ResultDataBean<SongBean>>>(getActivity(), false) {
                    @Override
                    protected void onSuccess(ResultBean<ResultBean.ResultDataBean<SongBean>> bean) {
                        // A reply to an earlier search text is dropped.
                        if (!name.equals(mMusicName)) {
                            return;
                        }
                        // Only code 1 is handled as success. Any other code shows the server's msg
                        // as a toast and leaves the list as it was.
                        if (bean.getCode() == 1) {
                            List<SongBean> data = bean.getData().getList();
                            // Load-more is turned back on for each successful reply, and the
                            // branches below turn it off again when nothing more remains.
                            vRefreshLayout.setEnableLoadMore(true);
                            if (data == null) {
                                // A null list on page 1 clears the rows and turns load-more off.
                                // On a later page it only marks the footer as having no more data
                                // and keeps the rows already shown.
                                if (mRoomPage == 1) {
                                    mAdapter.refresh(new ArrayList<>());
                                    vRefreshLayout.finishRefresh();
                                    vRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    vRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (mRoomPage == 1) {
                                    mData = data;
                                    mAdapter.refresh(mData);
                                    vRefreshLayout.finishRefresh();
                                    // For example, a totalNum of 15 with PAGE_SIZE 20 fits in one
                                    // page, so the footer is closed at once.
                                    if (bean.getData().getTotalNum() <= PAGE_SIZE) {
                                        vRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else if (mRoomPage > 1) {
                                    mData.addAll(data);
                                    mAdapter.loadMore(data);
                                    // Appended pages compare the rows loaded so far with
                                    // totalNum. When they reach it, the footer closes and a toast
                                    // says everything is loaded.
                                    if ((mRoomPage - 1) * PAGE_SIZE + data.size() >= bean.getData().getTotalNum()) {
                                        // For example, page 3 returning 5 rows with a totalNum of
                                        // 45 gives 2*20+5 = 45, which reaches the total.
                                        vRefreshLayout.finishLoadMoreWithNoMoreData();
                                        AlertUtil.showToast(getString(R.string.room_load_all_data));
                                    } else {
                                        vRefreshLayout.finishLoadMore();
                                    }
                                }
                            }
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page is never lowered below 1, so a failed refresh or search stays
                        // on page 1.
                        if (mRoomPage > 1) {
                            mRoomPage--;
                        }
                        // Both indicators are stopped because the failed request may have come
                        // from either refresh or load-more.
                        if (vRefreshLayout != null) {
                            vRefreshLayout.finishRefresh();
                            vRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // This stops the indicators on paths that did not finish them, such as a
                        // reply whose code is not 1 or a reply dropped for a stale name.
                        if (null != vRefreshLayout) {
                            vRefreshLayout.finishRefresh();
                            vRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * The request sends the row's name, its id as mid, its url and times, along with roomId.
     */
    private void addMusic(SongBean bean) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", bean.getName());
            object.put("roomId", roomId);
            object.put("mid", bean.getId());
            object.put("url", bean.getUrl());
            object.put("times", bean.getTimes());
        } catch (JSONException e) {

        }
        RetrofitUtils.getService().addMusic(RetrofitUtils.getRequestBody(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mAddDisposables.add(disposable);
                    }
                })
                .subscribe(new CustomObserver<AddMusicBean>(getActivity(), false) {
                    @Override
                    protected void onSuccess(AddMusicBean bean) {
                        // On code 1, this shows a toast, posts the event as type 3 with the
                        // returned data, and then broadcasts the song to the room. Neither list
                        // fragment reacts to type 3, since they act only on types 1 and 0.
                        if (bean.getCode() == 1) {
                            AlertUtil.showToast(getString(R.string.choose_music_success));
                            MusicSearchEvent event = MusicSearchEvent.getInstance();
                            event.setMusicType(3);
                            event.setBean(bean.getData());
                            EventBus.getDefault().post(event);
                            addMusicRtm(bean.getData());
                        } else if (bean.getCode() == 162) {
                            // Code 162 gets its own toast. Any other code gives no feedback, and
                            // transport errors show the fail toast below.
                            AlertUtil.showToast(getString(R.string.chooseMusicNumberHit));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AlertUtil.showToast(getString(R.string.choose_music_fail));
                    }
                });
    }

    /**
     * Builds the message from the server's returned data rather than from the tapped row: id,
     * order and times become strings. The current user's icon and id are added, and the sender is
     * wrapped as a Member with LibManager.ROLE.
     */
    private void addMusicRtm(AddMusicBean.DataEntity data) {
        //推送音乐信息
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setIcon(mUserInfo.getIcon());
        musicInfo.setId(String.valueOf(data.getId()));
        musicInfo.setName(data.getName());
        musicInfo.setOrder(String.valueOf(data.getOrder()));
        musicInfo.setTimes(String.valueOf(data.getTimes()));
        musicInfo.setUid(mUserInfo.getId());
        musicInfo.setUrl(data.getUrl());
        MusicMessage musicMessage = new MusicMessage(123, "", channelId);
        musicMessage.setMusic(musicInfo);
        musicMessage.setUserInfo(new Member(SPUtils.getInstance().getUserInfo(), LibManager.ROLE));
        chatRoomManager.sendMessage(musicMessage);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending add requests, so their callbacks do not touch the destroyed
        // fragment. Unregistering stops search events from reaching it.
        mAddDisposables.dispose();
        EventBus.getDefault().unregister(this);
    }
}
