/*
 * Binds transaction records to rows of three text views and reports row taps through one optional
 * listener. The list reference from the constructor is used as is, so whoever changes that list
 * must also notify the adapter.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.CapitalRecordBean;
import com.briviria.live.modle.FansBean;

import java.util.List;

/**
 * 交易明细列表：说明、时间、金额（带正负号，收入为红色）。
 */
public class AmountAnnalAdapter extends RecyclerView.Adapter<AmountAnnalAdapter.ViewHolder> {

    private final Context mContext;
    private final List<CapitalRecordBean.CapitalRecordList> mList;
    private ListClickListener listClickListener;

    public AmountAnnalAdapter(Context context, List<CapitalRecordBean.CapitalRecordList> list, int types) {
        this.mContext = context;
        this.mList = list;
    }

    public void setListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_amount_annal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CapitalRecordBean.CapitalRecordList item = mList.get(position);
        holder.tvAction.setText(item.getAction());
        holder.tvTime.setText(item.getAddtime());
        holder.tvCoin.setText(item.getTotalcoin());
        // Only a value starting with "+" turns red: "+20" is red, "-20" or "20" is grey, and a
        // null value is also grey.
        holder.tvCoin.setTextColor(item.getTotalcoin() != null && item.getTotalcoin().startsWith("+") ? Color.parseColor("#FF3434") : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, so it follows later moves; it is
            // RecyclerView.NO_POSITION (-1) if the row is being removed. The second argument
            // passed here is null.
            if (listClickListener != null) listClickListener.onListClick(holder.getAdapterPosition(), null);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAction;
        TextView tvTime;
        TextView tvCoin;

        ViewHolder(View itemView) {
            super(itemView);
            tvAction = itemView.findViewById(R.id.tv_action);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCoin = itemView.findViewById(R.id.tv_coin);
        }
    }

    public interface ListClickListener {
        void onListClick(int position, FansBean mData);
    }
}
