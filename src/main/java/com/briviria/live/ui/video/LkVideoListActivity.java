/*
 * Launches the collection player under its own activity class, with videoId ahead of collectionId
 * in the argument order; all playback behavior comes from ShortVideoActivity.
 */
package com.briviria.live.ui.video;

import android.content.Context;
import android.content.Intent;

import com.briviria.live.ui.shortvideo.ShortVideoActivity;

/**
 * 合集视频列表播放：从合集 collectionId 中的视频 videoId 开始整页播放（与 {@link ShortVideoActivity} 相同）
 */
public class LkVideoListActivity extends ShortVideoActivity {

    public static void startVideoList(Context context, String videoId, String collectionId) {
        Intent intent = new Intent(context, LkVideoListActivity.class);
        intent.putExtra(COLLECTION_ID, collectionId);
        intent.putExtra(VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    /**
     * Int ids become decimal strings, e.g. 42 becomes "42", because the parent reads both extras
     * as strings.
     */
    public static void startVideoList(Context context, int videoId, int collectionId) {
        startVideoList(context, String.valueOf(videoId), String.valueOf(collectionId));
    }
}
