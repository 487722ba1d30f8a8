/*
 * A plain RecyclerView adapter that shows one row per recommended user: a round avatar, the
 * nickname and the create-time text. It keeps the caller's list reference and reads it at bind
 * time. It handles no clicks.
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
import com.briviria.live.modle.RecommendListBean;

import java.util.List;

/**
 * 我推荐的用户：头像、昵称、注册时间。
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<RecommendListBean.ListBean> mList;

    public RecommendListAdapter(Context context, List<RecommendListBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot set to false. The item root then keeps the layout
        // params from its XML, and RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendListBean.ListBean item = mList.get(position);
        // The avatar is cropped to a circle. The placeholder icon shows while the image loads.
        Glide.with(mContext).load(item.getAvatar()).circleCrop().placeholder(R.mipmap.icon_avatar).into(holder.ivAvatar);
        holder.tvName.setText(item.getUser_nicename());
        // The create time is shown exactly as the bean supplies it, without formatting.
        holder.tvTime.setText(item.getCreate_time());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so onBindViewHolder is never called to read from it.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
