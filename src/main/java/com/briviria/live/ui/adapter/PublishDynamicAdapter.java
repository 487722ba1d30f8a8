/*
 * Lays out the image grid of a post being composed, built from a list of image paths. An entry
 * equal to "添加" acts as the add tile and shows only the add button. Any other entry shows its
 * picture with a delete button. Taps on add, delete and the picture, and long presses on the
 * picture, all go to one OnItemListener. The adapter never changes the list itself.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

/**
 * 发布动态图片adapter
 */
public class PublishDynamicAdapter extends RecyclerView.Adapter<PublishDynamicAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    private final List<String> mData;

    public PublishDynamicAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_dynamic_img, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Visibility is set in both branches because a recycled row can switch between the add
        // tile and a picture.
        if ("添加".equals(mData.get(position))) {
            holder.ivImg.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivDel.setVisibility(View.GONE);
        } else {
            holder.ivImg.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivDel.setVisibility(View.VISIBLE);
        }
        // Runs for the add tile too, loading into the hidden ivImg with album as the placeholder.
        GlideUtil.setRoundedCornersImg(mContext,mData.get(position),holder.ivImg,R.mipmap.album);

        // Every listener captures the bind-time position, so after the list changes the rows must
        // be rebound or callbacks report an old index.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemListener) {
                    onItemListener.onAddClick(position);
                }
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemListener) {
                    onItemListener.onDelClick(position);
                }
            }
        });
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemListener) {
                    onItemListener.onImgClick(position);
                }
            }
        });
        holder.ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != onItemListener) {
                    onItemListener.onlongPress(holder);
                }
                // Returning false leaves the long press unconsumed, so Android still treats the
                // release as a click and onImgClick can follow onlongPress.
                return false;
            }
        });
    }

    /**
     * Inner non-static class whose fields are filled by the generated injector through
     * ButterKnife.inject.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ivAdd;
        ImageView ivImg;
        ImageView ivDel;


        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Only one listener is held: addOnItemListener replaces it rather than adding, and null turns
     * all callbacks off.
     */
    public OnItemListener onItemListener;

    public void addOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        public void onAddClick(int position);

        public void onDelClick(int position);

        public void onImgClick(int position);

        public void onlongPress(MyViewHolder holder);
    }
}
