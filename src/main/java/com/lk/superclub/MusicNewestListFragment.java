/*
 * Shows the newest songs one page at a time and lets the user add a row's song to the room. There
 * is no scrolling pagination: a change control raises mRoomPage and replaces the whole list with
 * the next page. When a page comes back null or short, mRoomPage is set to 0 so that the next tap
 * wraps to page 1. A MusicSearchEvent of type 0 resets to page 1 with the new name. Adding sends
 * the addMusic request, posts a type-3 event on success and sends a MusicMessage to the channel
 * through ChatRoomManager.
 */
package com.lk.superclub;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import com.lk.superclub.model.MusicNewestListBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.lk.superclub.views.recyclerview.EmptyViewHolder;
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

public class MusicNewestListFragment extends BaseFragment {


    RecyclerView vRecyclerView;
    LinearLayout changeMusicLl;

    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private Disposable mDisposable;
    private final CompositeDisposable mAddDisposables = new CompositeDisposable();
    private String mMusicName = "";
    private BaseRecyclerAdapter<MusicNewestListBean.DataEntity.ListEntity> mAdapter;
    /**
     * Holds only the current page, because each reply replaces it.
     */
    private List<MusicNewestListBean.DataEntity.ListEntity> mData;
    /**
     * Page of the latest request. A value of 0 marks that the last page was reached, so the next
     * increment gives 1.
     */
    private int mRoomPage = 1;
    private String roomId, channelId;
    protected UserInfo mUserInfo;
    private ChatRoomManager chatRoomManager;

    public static Fragment getNewInstance(String roomId, String channelId) {
        MusicNewestListFragment instance = new MusicNewestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("local_room_id", roomId);
        bundle.putString("channel_id", channelId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_newest_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vRecyclerView = view.findViewById(R.id.musicRl);
        changeMusicLl = view.findViewById(R.id.changeMusicLl);
        // For example, if page 3 returned 12 rows, fewer than 20, mRoomPage was set to 0, so this
        // tap asks for page 1 again with the current filter.
        changeMusicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRoomPage++;
                loadMusicList(mMusicName);
            }
        });

        roomId = getArguments().getString("local_room_id");
        channelId = getArguments().getString("channel_id");
        chatRoomManager = ChatRoomManager.instance(getContext());
        // The guard keeps a recreated view of the same instance from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUserInfo = SPUtils.getInstance().getUserInfo();

        vRecyclerView.setItemAnimator(new DefaultItemAnimator());
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vRecyclerView.setAdapter(mAdapter = new EmptyRecyclerAdapter<MusicNewestListBean.DataEntity.ListEntity>(R.layout.item_music) {
            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, MusicNewestListBean.DataEntity.ListEntity model, int position) {
                // Placeholder holders from the empty adapter carry no song, so binding stops for
                // them.
                if (holder instanceof EmptyViewHolder) {
                    return;
                }
                if (getActivity() != null && model != null) {
                    holder.text(R.id.musicNameTv, model.getName());
                    // The listener is set on every bind, so a recycled row adds the song it now
                    // shows.
                    holder.findViewById(R.id.chooseMusicTv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addMusic(model);
                        }
                    });
                }
            }
        });

        loadMusicList("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicSearchEvent event) {
        // A search starts again from the first page.
        if (event.getMusicType() == 0) {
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
     * The name is captured so that a reply can be checked against the current filter. Only
     * onSuccess is overridden here.
     */
    private void loadMusicList(String name) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("pageSize", PAGE_SIZE);
            object.put("page", mRoomPage);
        } catch (JSONException e) {

        }
        RetrofitUtils.getService().getMusicNewestList(RetrofitUtils.getRequestBody(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MusicNewestListBean>(getActivity(), false) {
                    @Override
                    protected void onSuccess(MusicNewestListBean bean) {
                        // A reply to an earlier search text is dropped.
                        if (!name.equals(mMusicName)) {
                            return;
                        }
                        if (bean.getCode() == 1) {
                            List<MusicNewestListBean.DataEntity.ListEntity> data = bean.getData().getList();
                            // A null list clears the rows and sets the page to 0, so the next tap
                            // restarts at page 1.
                            if (data == null) {
                                mRoomPage = 0;
                                mAdapter.refresh(new ArrayList<>());
                            } else {
                                // A short page is still shown, but the counter wraps. If the final
                                // page is exactly full, the counter keeps counting, and the next
                                // tap's reply, null or short, resets it.
                                if (data.size() < PAGE_SIZE) {
                                    mRoomPage = 0;
                                }
                                mData = data;
                                mAdapter.refresh(mData);
                            }
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * The request sends the row's name, its id as mid, its url and times, along with roomId.
     * doOnSubscribe records the subscription before the request runs.
     */
    private void addMusic(MusicNewestListBean.DataEntity.ListEntity bean) {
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
                        // On code 1, this shows a toast, posts a type-3 event with the returned
                        // data and broadcasts the song to the room. Code 162 gets its own toast,
                        // and any other code gives no feedback.
                        if (bean.getCode() == 1) {
                            AlertUtil.showToast(getString(R.string.choose_music_success));
                            MusicSearchEvent event = MusicSearchEvent.getInstance();
                            event.setMusicType(3);
                            event.setBean(bean.getData());
                            EventBus.getDefault().post(event);
                            addMusicRtm(bean.getData());
                        } else if (bean.getCode() == 162) {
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
     * Builds the message from the server's returned data, with id, order and times turned into
     * strings, plus the current user's icon and id. The sender is a Member built from the stored
     * user info and LibManager.ROLE.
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
        // Cancels pending add requests so their callbacks do not run on the destroyed fragment,
        // then stops search events.
        mAddDisposables.dispose();
        EventBus.getDefault().unregister(this);
    }


}
