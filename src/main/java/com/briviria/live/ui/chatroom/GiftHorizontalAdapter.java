/*
 * Shows one page of gifts as grid cells with icon, name and price, and highlights any gift whose
 * selection flag is set. The adapter only reports taps through ClickInterface and does not change
 * selection itself. The caller updates the flags and rebinds the rows.
 */
package com.briviria.live.ui.chatroom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 横屏送礼面板一页的礼物格子：图标、名称、价格，选中的礼物显示选中背景；点击交给 ClickInterface。
 */
public class GiftHorizontalAdapter extends RecyclerView.Adapter<GiftHorizontalAdapter.ViewHolder> {

    private final Activity mActivity;
    private final List<Gift> mList;
    /**
     * Null until setOnclick is called. Taps made before then do nothing.
     */
    private ClickInterface clickInterface;

    public GiftHorizontalAdapter(Activity activity, List<Gift> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setOnclick(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Gift gift = mList.get(position);
        holder.tvName.setText(gift.getGiftName());
        // The price string is shown with "宝石" appended, so a price of "10" displays as "10宝石".
        holder.tvPrice.setText(gift.getGiftPrice() + "宝石");
        // The image load is skipped while the activity is finishing. Glide.with is only called on
        // a live activity.
        if (!mActivity.isFinishing()) {
            Glide.with(mActivity).load(gift.getGiftImg()).into(holder.ivGift);
        }
        // Resource 0 removes the background. Unselected rows need this because recycled holders
        // may still carry the selected background.
        holder.itemView.setBackgroundResource(gift.isGiftSelect() ? R.drawable.bg_gift_selected_player : 0);
        holder.itemView.setOnClickListener(v -> {
            if (clickInterface != null) {
                // Passes the clicked view, the position read at tap time and the Gift captured at
                // bind time.
                clickInterface.onItemClick(v, holder.getAdapterPosition(), gift);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGift;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvName = itemView.findViewById(R.id.tv_gift_name);
            tvPrice = itemView.findViewById(R.id.tv_gift_price);
        }
    }

    public interface ClickInterface {
        void onItemClick(View v, int position, Gift gift);
    }
}
