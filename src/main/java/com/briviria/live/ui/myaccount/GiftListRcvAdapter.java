/*
 * Binds received-gift records from a caller-owned list into RecyclerView rows. Each row gets the
 * gift image loaded by Glide, the name with its count, and the sender, time and value. It also
 * forwards taps and long presses as the row's current adapter position to two optional listeners.
 */
package com.briviria.live.ui.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.ui.myaccount.bean.GiftInfoList;

import java.util.List;

/**
 * 收到的礼物记录列表：礼物图、礼物名 x 数量、赠送人、时间、价值。
 */
public class GiftListRcvAdapter extends RecyclerView.Adapter<GiftListRcvAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Stored by reference. The adapter reads the caller's list directly, so the caller must notify
     * the adapter after changing it.
     */
    private final List<GiftInfoList.MyreceiveGiftsInfoList> mList;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public GiftListRcvAdapter(Context context, List<GiftInfoList.MyreceiveGiftsInfoList> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so RecyclerView can apply its own layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GiftInfoList.MyreceiveGiftsInfoList item = mList.get(position);
        // Glide ties the image load to mContext's lifecycle and replaces any pending load on a
        // reused ImageView.
        Glide.with(mContext).load(item.getGiftImage()).into(holder.ivGift);
        // Example: giftName "Rose" with giftNum 3 shows "Rose x3".
        holder.tvName.setText(item.getGiftName() + " x" + item.getGiftNum());
        holder.tvUser.setText(item.getSendUserName());
        holder.tvTime.setText(item.getReceiveTime());
        holder.tvValue.setText(item.getDiamond());
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than capturing position, so rows that have
            // moved since binding still report where they are now.
            if (onItemClickListener != null) onItemClickListener.onClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) onItemLongClickListener.onClick(holder.getAdapterPosition());
            // Returns true even without a listener, so the long press is always consumed and does
            // not also fire a click.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once per holder so that rebinding reused rows avoids findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGift;
        TextView tvName;
        TextView tvUser;
        TextView tvTime;
        TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvName = itemView.findViewById(R.id.tv_gift_name);
            tvUser = itemView.findViewById(R.id.tv_send_user);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }
}
