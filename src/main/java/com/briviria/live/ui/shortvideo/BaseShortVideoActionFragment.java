/*
 * Base for short video screens that turns EventBus traffic into three overridable hooks, each
 * empty by default. Registration happens in onViewCreated and is undone in onDestroyView, so the
 * hooks only fire while the fragment has a view, and subscribers run on the main thread.
 * onShortVideoDataSynEven routes on the event id, and onLoginMessageEvent filters MessageEvent
 * ids; any other id is ignored.
 */
package com.briviria.live.ui.shortvideo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briviria.live.base.BaseFragment;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频页面基类：视图存在期间订阅 EventBus，把登录状态变化（消息 6 登录、7 退出）、
 * 视频点赞变化（{@link ShortVideoDataSynEven} 400）和主播关注变化（401）分发给子类。
 */
public abstract class BaseShortVideoActionFragment extends BaseFragment {

    /**
     * 子类先调用 super.initViews() 再找自己的视图
     */
    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws on a second registration
        // when the view is created again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering happens before super tears down the view, so hooks stop before the views
        // they might touch go away.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortVideoDataSynEven(ShortVideoDataSynEven even) {
        if (even.getEvenId() == 400) {
            onVideoLikeStateChangeEven(even.getVideoId(), even.getStateValue(), even.getCount());
        } else if (even.getEvenId() == 401) {
            onAnchorFollowStateChangeEven(even.getUserId(), even.getStateValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 6 || event.getMsgId() == 7) {
            onLoginStateChangeEven();
        }
    }

    /**
     * 登录或退出登录
     */
    protected void onLoginStateChangeEven() {
    }

    /**
     * 某个视频的点赞状态变了
     */
    protected void onVideoLikeStateChangeEven(int videoId, boolean isLike, int likeCount) {
    }

    /**
     * 对某个主播的关注状态变了
     */
    protected void onAnchorFollowStateChangeEven(String uid, boolean isFollow) {
    }
}
