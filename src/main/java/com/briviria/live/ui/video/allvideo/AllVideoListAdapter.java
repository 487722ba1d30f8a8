/*
 * Binds the videos of one collection to grid cells that show a title, an uploader name, a play
 * count and a cover loaded with Glide. The adapter keeps the caller's list by reference and
 * forwards row clicks, with the bound position, to the ClickInterface given to setOnclick, if one
 * was set.
 */
package com.briviria.live.ui.video.allvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.briviria.live.R;

import java.util.List;

public class AllVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoByCollections.ShortVideoList> mAllVideos;//集合
    private Context mContext;
    /**
     * Null until setOnclick is called; until then, row clicks do nothing.
     */
    private ClickInterface clickInterface;

    public AllVideoListAdapter(Context context, List<VideoByCollections.ShortVideoList> favoriteItemDataList) {
        this.mAllVideos = favoriteItemDataList;
        this.mContext = context;
    }

    public void setOnclick(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_video_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        String cover = "";
        // isEmpty is true for null as well as "", so cover is never null.
        if (!TextUtils.isEmpty(mAllVideos.get(position).getCoverImageUrl())) {
            cover = mAllVideos.get(position).getCoverImageUrl();
        }
        // The title and name are reset to empty when missing, because recycled rows would
        // otherwise keep the previous video's text.
        if (!TextUtils.isEmpty(mAllVideos.get(position).getVideoTitle())) {
            ((ViewHolder) viewHolder).tv_1.setText(mAllVideos.get(position).getVideoTitle());
        } else {
            ((ViewHolder) viewHolder).tv_1.setText("");
        }

        if (!TextUtils.isEmpty(mAllVideos.get(position).getUsername())) {
            ((ViewHolder) viewHolder).tv_2.setText(mAllVideos.get(position).getUsername());
        } else {
            ((ViewHolder) viewHolder).tv_2.setText("");
        }
        ((ViewHolder) viewHolder).tv_3.setText(""+mAllVideos.get(position).getPlayCount());

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5)).override(300, 600);

        // One drawable serves as the error, placeholder and fallback image.
        Glide.with(mContext).load(cover)
                .error(R.mipmap.item_bg_error)
                .placeholder(R.mipmap.item_bg_error)
                .fallback(R.mipmap.item_bg_error)
                .into(((ViewHolder) viewHolder).iv_icon);

        // Each bind attaches a fresh listener that carries the position from that bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list; the list passed to the constructor must not be null.
        return mAllVideos.size();
    }

    /**
     * Finds the cover and the three text views of item_all_video_list once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_1, tv_2, tv_3;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
        }
    }

    public interface ClickInterface {
        void onItemClick(View view, int position);

    }
}
