/*
 * Fills each cell of a match video grid with the cover image, the two team names, the duration,
 * the title and a formatted heat value. Tapping a cell opens the video player with the item's id.
 * When the team names are wider than the cover image, they appear in a scrolling text view instead
 * of the plain one.
 */
package com.briviria.live.ui.activity.live;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.nesp.android.cling.util.Utils;
import com.briviria.live.R;
import com.briviria.live.ui.livechatroom.LiveVideoItem;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.briviria.live.ui.widget.AutoScrollTextView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.NumberUtils;

import java.util.List;

public class LiveCollectRootAdapter extends BaseQuickAdapter<LiveVideoItem,BaseViewHolder> {

    /**
     * Kept so that the scrolling text view can be given the activity's window manager.
     */
    private final Activity mActivity;

    public LiveCollectRootAdapter(Activity activity,List<LiveVideoItem> data) {
        super(R.layout.item_live_collect,data);
        mActivity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoItem item) {
        ImageView iv = (ImageView)helper.getView(R.id.collect_live_picture);
        GlideUtil.setImg(mContext,item.getCoverImg(),iv, R.mipmap.default_icon);
        String vs = item.getTeamName1() + "VS" + item.getTeamName2();
        TextView tv = (TextView) helper.getView(R.id.collect_live_vs_stop);
        AutoScrollTextView astv = (AutoScrollTextView) helper.getView(R.id.collect_live_vs);
        // The names are measured with the static view's paint against the intrinsic width of the
        // cover's current drawable. That drawable may still be the default icon while the real
        // cover is loading.
        float textLength = tv.getPaint().measureText(vs);
        int imgWidth = iv.getDrawable().getIntrinsicWidth();
        // Scroll the team names when they are wider than the cover image
        if (textLength > imgWidth) {
            astv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            astv.setText(vs);
            astv.init(mActivity.getWindowManager());
            astv.startScroll();
        } else {
            astv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(vs);
        }
        // If the formatted time starts with "00", its first three characters are dropped, so a
        // value shaped like 00:05:30 would be shown as 05:30.
        String videoTimeString = Utils.getStringTime(item.getVideoTime() * 1000);
        if(!TextUtils.isEmpty(videoTimeString)&&videoTimeString.startsWith("00")){
            helper.setText(R.id.collect_live_time,videoTimeString.substring(3));
        } else{
            helper.setText(R.id.collect_live_time,videoTimeString);
        }


        helper.setText(R.id.collect_title,item.getTitle());
        // The heat value is formatted by NumberUtils with the 万 unit passed in.
        helper.setText(R.id.collect_live_hot, NumberUtils.formatNumber(item.getHotVal(),"万"));

        // The player is started with the item's numeric id converted to a string.
        helper.itemView.setOnClickListener(v-> LivePlayerVideoActivity.start(mContext,String.valueOf(item.getId())));
    }
}
