/*
 * Subclass of SampleCoverVideo that adds no behavior, giving topic lists their own player type
 * with the same layout and controls.
 */
package com.briviria.live.ui.liveplayer.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 话题帖子列表里的视频：与 SampleCoverVideo 相同的封面、时长与声音按钮。
 */
public class TopicSampleCoverVideo extends SampleCoverVideo {

    public TopicSampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TopicSampleCoverVideo(Context context) {
        super(context);
    }

    public TopicSampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
