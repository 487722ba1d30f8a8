/*
 * Binds Recommend items into rounded banner pages, each showing a cover image, a title, a view
 * count and the anchor's name and avatar. A Recommend can carry video, anchor-room or live-room
 * info, and onBindView uses the first of those that is non-null, in that order. The anchor name
 * and avatar are handled separately, after that choice. All binding runs inside one try block, so
 * an exception ends that bind with a printed stack trace.
 */
package com.briviria.live.ui.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.LiveRoomInfo;
import com.briviria.live.modle.response.Recommend;
import com.briviria.live.modle.response.VideoInfo;
import com.briviria.live.ui.widget.UserPhotoView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class EndLiveBannerAdapter extends BannerAdapter<Recommend, EndLiveBannerAdapter.BannerImageImageHolder> {


    public EndLiveBannerAdapter(List<Recommend> datas) {
        super(datas);
    }


    @Override
    public BannerImageImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_end_live);

        // Corner rounding with radius 10 is applied only on API 21 and above; older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(view, 10);
        }
        return new BannerImageImageHolder(view);
    }

    @Override
    public void onBindView(BannerImageImageHolder holder, Recommend data, int position, int size) {
        try {
            // All three sources are read first. The chain below prefers video, then anchor room,
            // then live room, and when all three are null the title, count and cover are not set
            // in this bind.
            VideoInfo videoInfo = data.getVideoInfo();
            AnchorRoomInfo anchorRoomInfo = data.getAnchorRoomInfo();
            LiveRoomInfo liveRoomInfo = data.getLiveRoomInfo();
            if (videoInfo != null){
                if (!TextUtils.isEmpty(videoInfo.getTitle())){
                    holder.tv_title.setText(videoInfo.getTitle());
                }else {
                    holder.tv_title.setText("");
                }

                // An empty played count shows as "0" rather than blank; the room branches do the
                // same with livePv.
                if (!TextUtils.isEmpty(videoInfo.getVideoPlayedCount())){
                    holder.tv_browse_number.setText(videoInfo.getVideoPlayedCount());
                }else {
                    holder.tv_browse_number.setText("0");
                }

                // The same placeholder icon is shown while the cover loads and if the load fails.
                Glide.with(holder.itemView)
                        .load(videoInfo.getLiveCoverImgUrl())
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder)
                        .into(holder.imageView);
            }else if (anchorRoomInfo != null){
                if (!TextUtils.isEmpty(anchorRoomInfo.getTitle())){
                    holder.tv_title.setText(anchorRoomInfo.getTitle());
                }else {
                    holder.tv_title.setText("");
                }

                // Room sources take their view count from livePv instead of a played count.
                if (!TextUtils.isEmpty(anchorRoomInfo.getLivePv())){
                    holder.tv_browse_number.setText(anchorRoomInfo.getLivePv());
                }else {
                    holder.tv_browse_number.setText("0");
                }

                Glide.with(holder.itemView)
                        .load(anchorRoomInfo.getLiveCoverImgUrl())
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder)
                        .into(holder.imageView);
            }else if (liveRoomInfo != null){
                if (!TextUtils.isEmpty(liveRoomInfo.getTitle())){
                    holder.tv_title.setText(liveRoomInfo.getTitle());
                }else {
                    holder.tv_title.setText("");
                }

                if (!TextUtils.isEmpty(liveRoomInfo.getLivePv())){
                    holder.tv_browse_number.setText(liveRoomInfo.getLivePv());
                }else {
                    holder.tv_browse_number.setText("0");
                }

                Glide.with(holder.itemView)
                        .load(liveRoomInfo.getLiveCoverImgUrl())
                        .placeholder(R.mipmap.icon_placeholder)
                        .error(R.mipmap.icon_placeholder)
                        .into(holder.imageView);
            }


            // Runs for every source. Without anchor info the name is cleared and the avatar hidden.
            if (data.getAnchorInfo() != null) {
                holder.iv_head.setVisibility(View.VISIBLE);
                holder.tv_name.setText(data.getAnchorInfo().getUsername());
                // The avatar and the isKing value come from the same anchor info object that
                // supplied the username.
                holder.iv_head.setPhotoData(data.getAnchorInfo().getAvatar(),data.getAnchorInfo().getIsKing());
            } else {
                holder.tv_name.setText("");
                // INVISIBLE rather than GONE keeps the avatar's space in the layout, so
                // neighbouring views do not shift.
                holder.iv_head.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            // Any exception, for example from a null data, is only printed. Views set before it
            // keep their new values, and the steps after it are skipped.
            e.printStackTrace();
        }

    }



    /**
     * The view fields are public and looked up once in the constructor, so onBindView writes to
     * them directly.
     */
    public static class BannerImageImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public UserPhotoView iv_head;

        public TextView tv_title;

        public TextView tv_name;
        public TextView tv_browse_number;

        BannerImageImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            iv_head = view.findViewById(R.id.iv_head);
            tv_title = view.findViewById(R.id.tv_title);
            tv_name = view.findViewById(R.id.tv_name);
            tv_browse_number = view.findViewById(R.id.tv_browse_number);
        }
    }
}
