/*
 * Shows one row per Barrage record, laying out its four text fields as title, time, amount and
 * balance. The amount field is parsed as HTML, so a record can colour it. A tap on a row passes
 * that row's Barrage to an optional listener. The adapter keeps the caller's list reference and
 * reads it when each row is bound.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.sunsta.bear.entity.Barrage;

import java.util.List;

/**
 * 兑换/流水记录列表。每条记录放在 Barrage 的四个字段里：level1 说明、level2 时间、level3 数额（可带 font 颜色标签）、level4 余额。
 */
public class RecordsHistoryAdapter extends RecyclerView.Adapter<RecordsHistoryAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Barrage> mList;
    /**
     * Null until setOnItemClickListener is called. Taps made while it is null do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public RecordsHistoryAdapter(Context context, List<Barrage> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_records_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Barrage barrage = mList.get(position);
        holder.tvTitle.setText(barrage.getLevel1());
        holder.tvTime.setText(barrage.getLevel2());
        // Only the amount goes through Html.fromHtml, so a font tag there changes its colour. The
        // other fields show tags as literal text. A null amount becomes empty text and is never
        // passed to fromHtml.
        holder.tvAmount.setText(barrage.getLevel3() == null ? "" : Html.fromHtml(barrage.getLevel3()));
        holder.tvBalance.setText(barrage.getLevel4());
        holder.itemView.setOnClickListener(v -> {
            // The Barrage captured at bind time is passed, not a position. The listener field is
            // read at tap time, so a listener set after binding still receives taps.
            if (onItemClickListener != null) onItemClickListener.onItemClick(barrage);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvAmount;
        TextView tvBalance;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvBalance = itemView.findViewById(R.id.tv_balance);
        }
    }

    /**
     * The callback receives the record itself, so the caller does not need to look it up in the
     * list.
     */
    public interface OnItemClickListener {
        void onItemClick(Barrage barrage);
    }
}
