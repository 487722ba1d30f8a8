/*
 * Shows PDF push items as title and time rows, and on a tap hands the item's file URL and title to
 * IntentStart with HtmlActivity as the target screen. The list can be swapped later through the
 * notifyDataSetChanged(List) overload, which redraws every row.
 */
package com.briviria.live.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.ReplyPushPdfInfoMode;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.utils.IntentStart;

import java.util.List;

/**
 * PDF 推单文件列表：标题、发布时间；点一项用 HtmlActivity 打开文件。
 */
public class FilePdfAdapter extends RecyclerView.Adapter<FilePdfAdapter.ViewHolder> {

    private final Context mContext;
    private List<ReplyPushPdfInfoMode> mList;

    public FilePdfAdapter(Context context, List<ReplyPushPdfInfoMode> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Keeps the reference it is given, with no copy, then redraws all rows; a null list shows no
     * rows because getItemCount treats it as empty.
     */
    public void notifyDataSetChanged(List<ReplyPushPdfInfoMode> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReplyPushPdfInfoMode item = mList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getCreateTime());
        // The item is captured at bind time; its URL and title travel under the keys "url" and
        // "title", which the receiving screen has to use to read them.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.getPdfUrl());
            bundle.putString("title", item.getTitle());
            IntentStart.star(mContext, HtmlActivity.class, bundle);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
