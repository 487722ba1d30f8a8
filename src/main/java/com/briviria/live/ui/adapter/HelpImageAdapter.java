/*
 * Binds customer service entries into tiles, each with a Glide-loaded icon and a name, and
 * forwards taps to one optional listener together with the tapped view and its entry. The
 * constructor takes the list before the context, unlike the other adapters here.
 */
package com.briviria.live.ui.adapter;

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
import com.briviria.live.modle.CallCenterBean;

import java.util.List;

/**
 * 客服/帮助入口宫格：图标和名称；点一项回调 onListClick(view, info)。
 */
public class HelpImageAdapter extends RecyclerView.Adapter<HelpImageAdapter.ViewHolder> {

    private final List<CallCenterBean.CustomerServiceInfo> mList;
    private final Context mContext;
    private ListClickListener listClickListener;

    public HelpImageAdapter(List<CallCenterBean.CustomerServiceInfo> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_help_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CallCenterBean.CustomerServiceInfo info = mList.get(position);
        // The placeholder shows until the icon loads, and loading into a recycled ImageView
        // replaces the earlier request made for it.
        Glide.with(mContext).load(info.getServiceIcon()).placeholder(R.mipmap.icon_placeholder).into(holder.ivIcon);
        holder.tvName.setText(info.getServiceName());
        holder.itemView.setOnClickListener(v -> {
            // Without a listener the tap is ignored; the entry passed is the one captured at this
            // bind.
            if (listClickListener != null) listClickListener.onListClick(v, info);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the tapped row view and the entry bound to it.
     */
    public interface ListClickListener {
        void onListClick(View view, CallCenterBean.CustomerServiceInfo info);
    }
}
