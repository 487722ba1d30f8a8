package com.briviria.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

/**
 * 发布帖子时已选图片的网格，最后一格是“添加”。Grid of image URLs. An entry equal to "添加" is the add tile, not an image, so mData mixes URLs
 * with that marker.
 */
public class AnchorUploadImgAdapter extends RecyclerView.Adapter<AnchorUploadImgAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<String> mData;
    public OnItemListener onItemListener;

    public interface OnItemListener {
        public void onAddClick(int position);

        public void onDelClick(int position);

        public void onImgClick(int position);

        public void onlongPress(MyViewHolder holder);

    }

    public AnchorUploadImgAdapter(Context mContext, List<String> list) {

        this.mContext = mContext;
        this.mData = list;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_anchor_upload_img, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Only the exact string "添加" counts as the add tile. Both branches set all three views
        // because recycled holders keep whatever visibility the last bind left.
        if ("添加".equals(mData.get(position))) {
            holder.ivImg.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivDel.setVisibility(View.GONE);
        } else {
            holder.ivImg.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivDel.setVisibility(View.VISIBLE);
        }

        GlideUtil.setRoundedCornersImg(mContext, mData.get(position), holder.ivImg, R.mipmap.album);

        // Listeners are replaced on every bind and capture this bind's position. The null checks
        // keep clicks harmless until addOnItemListener is called.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onAddClick(position);
                }
            }
        });

        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onDelClick(position);
                }
            }
        });

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onImgClick(position);
                }

            }
        });
        // Returning false reports the long press as not consumed. The holder is passed instead of
        // a position.
        holder.ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (onItemListener != null) {
                    onItemListener.onlongPress(holder);
                }
                return false;
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout ivAdd;

        ImageView ivImg;

        ImageView ivDel;


        MyViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.ivAdd);
            ivImg = itemView.findViewById(R.id.ivImg);
            ivDel = itemView.findViewById(R.id.ivDel);
        }
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void addOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

}
