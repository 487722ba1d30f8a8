/*
 * Row of up to three round avatars from a ranking list, each 24dp square, overlapping by 6dp.
 * Tapping the row opens RankingListActivity. notifyDataSetChanged removes the old avatars and
 * rebuilds them on every call, so it can be called again with new data. A null list leaves the row
 * empty. For example, five entries show three avatars spanning 24 + 18 + 18 = 60dp.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.VoiceRoomRankInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.CircleImageView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.rankinglist.RankingListActivity;

import java.util.List;

/**
 * 房间内贡献榜前三名头像，点击打开排行榜
 */
public class RankingView extends LinearLayout {

    /**
     * Caps the number of avatars no matter how long the list is.
     */
    private static final int MAX_COUNT = 3;

    public RankingView(Context context) {
        this(context, null);
    }

    public RankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), RankingListActivity.class)));
    }

    public void notifyDataSetChanged(List<VoiceRoomRankInfo> list) {
        removeAllViews();
        if (list == null) return;
        int size = SizeUtils.dp2px(24);
        for (int i = 0; i < list.size() && i < MAX_COUNT; i++) {
            CircleImageView imageView = new CircleImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            // A negative left margin from the second avatar on makes each one overlap the previous
            // by 6dp.
            if (i > 0) lp.leftMargin = -SizeUtils.dp2px(6);
            addView(imageView, lp);
            // The image engine loads each avatar, with voice_sdk_def_icon as the default image.
            VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), list.get(i).getAvatar(), imageView, R.mipmap.voice_sdk_def_icon);
        }
    }
}
