/*
 * Binds a list of video collections to grid cells, each showing a collection name, a fixed prefix
 * with the video count, a formatted play total and a cover image loaded with Glide. The adapter
 * keeps the caller's list by reference, so the owner changes that list and then notifies the
 * adapter. Row clicks are forwarded with their position to the ClickInterface set through
 * setOnclick, if one was set.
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
import com.briviria.live.utils.NumberUtils;

import java.util.List;

public class AllVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so items the owner adds or clears appear after a
     * notify call; it must not be null, since getItemCount calls size on it.
     */
    private List<VideoCollections.Collections> mAllVideos;//集合
    private Context mContext;
    /**
     * Stays null until setOnclick is called; until then the null check in the row listener drops
     * clicks.
     */
    private ClickInterface clickInterface;

    public AllVideoAdapter(Context context, List<VideoCollections.Collections> favoriteItemDataList) {
        this.mAllVideos = favoriteItemDataList;
        this.mContext = context;
    }

    public void setOnclick(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_video, viewGroup, false);
        return new ViewHolderGift(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        String cover = "";
        // TextUtils.isEmpty treats null and "" alike, so cover is never null when it is passed to
        // Glide.
        if (!TextUtils.isEmpty(mAllVideos.get(position).getCoverImageUrl())) {
            cover = mAllVideos.get(position).getCoverImageUrl();
        }
        // Rows are recycled, so the name is reset to empty when it is missing; otherwise a reused
        // row would keep the previous collection's name.
        if (!TextUtils.isEmpty(mAllVideos.get(position).getCollectionName())) {
            ((ViewHolderGift) viewHolder).tv_2.setText(mAllVideos.get(position).getCollectionName());

        } else {
            ((ViewHolderGift) viewHolder).tv_2.setText("");
        }
        ((ViewHolderGift) viewHolder).tv_3.setText("视频" + mAllVideos.get(position).getVideoCount());
        ((ViewHolderGift) viewHolder).tv_4.setText("" + NumberUtils.formatNumber(mAllVideos.get(position).getPlayTotalCount(), "w"));

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5)).override(300, 600);

        // The same placeholder drawable is used for the error, placeholder and fallback states, so
        // any state other than a loaded image looks the same.
        Glide.with(mContext).load(cover)
                .error(R.mipmap.icon_placeholder)
                .placeholder(R.mipmap.icon_placeholder)
                .fallback(R.mipmap.icon_placeholder)
                .into(((ViewHolderGift) viewHolder).iv_icon);

        // A new listener is attached on each bind, and it reports the position that bind used.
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
        return mAllVideos.size();
    }

    /**
     * Looks up the cell's image and text views once for each inflated item_all_video view, so
     * binding does not repeat findViewById.
     */
    public class ViewHolderGift extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_1,tv_2,tv_3,tv_4;

        public ViewHolderGift(@NonNull View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_4 = itemView.findViewById(R.id.tv_4);
        }
    }

    public interface ClickInterface {
        void onItemClick(View view, int position);

    }
}
