/*
 * Same list, loading and click handling as LiveRecommendFragment. Only the factory differs: it
 * returns this subclass, with the room id in its arguments.
 */
package com.briviria.live.ui.live;

import android.os.Bundle;

/**
 * 直播间里的“置顶”列表：与推荐同一份数据，按房间列出置顶推荐的直播间。
 */
public class LiveTopFragment extends LiveRecommendFragment {

    public static LiveTopFragment newInstance(String roomId) {
        LiveTopFragment fragment = new LiveTopFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }
}
