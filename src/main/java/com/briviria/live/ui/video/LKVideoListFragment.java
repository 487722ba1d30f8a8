package com.briviria.live.ui.video;

import com.briviria.live.ui.shortvideo.pick.BestPickVideoFragment;

/**
 * 视频页"精选"标签：与短视频精选页相同（整页播放精选短视频，支持暂停/继续与取当前视频分享）
 */
public class LKVideoListFragment extends BestPickVideoFragment {
}
