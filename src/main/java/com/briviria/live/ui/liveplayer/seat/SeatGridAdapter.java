/*
 * Binds microphone seats into a grid. A seat with a user name shows that name, a circular avatar
 * and a mute state; a seat without a name shows the join placeholder. While binding, the adapter
 * records which mute ImageView belongs to which uid, so showSpeaking can later flash a sound icon
 * on that view. The map is rebuilt as rows bind and emptied whenever a new list is supplied.
 */
package com.briviria.live.ui.liveplayer.seat;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.MicUserResp;
import com.briviria.live.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeatGridAdapter extends BaseQuickAdapter<MicUserResp, BaseViewHolder> {


    /**
     * Maps uid to the mute icon view currently bound for that user; views are recycled, so an
     * entry holds only until its view is rebound.
     */
    Map<String, ImageView> speakingVierw = new HashMap<>();

    public SeatGridAdapter(List<MicUserResp> data) {
        super(R.layout.item_micro_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MicUserResp item) {
        // Removing through values() also removes the map entry, so a recycled view is no longer
        // reachable under the uid it showed before.
        speakingVierw.values().remove(helper.getView(R.id.micro_member_mute));
        if (!TextUtils.isEmpty(item.getUserName())) {
            // Only named seats are registered, so showSpeaking ignores placeholders.
            speakingVierw.put(item.getUid(), helper.getView(R.id.micro_member_mute));


            // A banned or muted mic shows the mute icon; resource 0 clears the image.
            if (item.getMicBanned()==1||item.getMicMuted()==1){
                helper.setImageResource(R.id.micro_member_mute, R.mipmap.video_mute_white2);
            }else {
                helper.setImageResource(R.id.micro_member_mute, 0);
            }

            helper.setText(R.id.micro_member_name, item.getUserName());
            GlideUtil.setCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.micro_member_header));
        } else {
            helper.setImageResource(R.id.micro_member_mute, 0);
            helper.setText(R.id.micro_member_name, "加入连线");
            ((ImageView) helper.getView(R.id.micro_member_header)).setImageResource(R.mipmap.add_follow);
        }
    }

    @Override
    public void setNewData(List<MicUserResp> data) {
        // Every view will be bound again, possibly to different users, so all old uid mappings are
        // dropped first.
        speakingVierw.clear();
        super.setNewData(data);
    }

    /**
     * Ignores unknown uids. Each call cancels the pending reset, using the view as the token, so
     * the icon clears 1000 ms after the latest call.
     */
    public void showSpeaking(String uId) {
        if (speakingVierw.containsKey(uId)) {
            final ImageView img = speakingVierw.get(uId);
            img.setImageResource(R.mipmap.video_sound_white2);
            img.getHandler().removeCallbacksAndMessages(img);
            img.getHandler().postAtTime(new Runnable() {
                @Override
                public void run() {
                    img.setImageResource(0);
                }
            }, img, SystemClock.uptimeMillis() + 1000);
        }
    }


}
