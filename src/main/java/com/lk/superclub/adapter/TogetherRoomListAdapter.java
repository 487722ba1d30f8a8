/*
 * Binds room list entries for EmptyRecyclerAdapter. Each card gets a type label, up to three
 * participant avatars, the nickname, popularity text, the room name and a background image. The
 * int passed to the constructor goes straight to the base adapter. Empty-state holders and null
 * items return before any view lookup.
 */
package com.lk.superclub.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lk.superclub.model.RoomLiveBean;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.lk.superclub.views.recyclerview.EmptyViewHolder;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TogetherRoomListAdapter extends EmptyRecyclerAdapter<RoomLiveBean.DataBean.ResultsDataBean> {

    private Context context;

    public TogetherRoomListAdapter(Context context, int empty) {
        super(empty);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseRecyclerHolder holder, RoomLiveBean.DataBean.ResultsDataBean item, int position) {
        // The base bind runs first. EmptyViewHolder rows get no further binding.
        super.onBindViewHolder(holder, item, position);
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        if (item == null) {
            return;
        }
        RelativeLayout rlVoiceSign = (RelativeLayout) holder.findViewById(R.id.rl_voice_sign);
        rlVoiceSign.setVisibility(View.GONE);

        rlVoiceSign.setVisibility(View.VISIBLE);
        holder.text(R.id.tv_voice_sign, item.getTypeName());

        CircleImageView header1 = (CircleImageView) holder.findViewById(R.id.civ_header_one);
        CircleImageView header2 = (CircleImageView) holder.findViewById(R.id.civ_header_two);
        CircleImageView header3 = (CircleImageView) holder.findViewById(R.id.civ_header_three);
        // The second and third avatars and the "more" marker are hidden first, so a recycled card
        // doesn't keep them, then shown again by count. For example, 2 users show avatars one and
        // two. 3 or more users show all three plus the marker.
        header2.setVisibility(View.GONE);
        header3.setVisibility(View.GONE);
        holder.findViewById(R.id.tv_header_more).setVisibility(View.GONE);
        if (item.getVideoUsers() != null && item.getVideoUsers().size() > 0) {
            Glide.with(context).load(item.getVideoUsers().get(0).getUserIcon()).placeholder(R.drawable.icon_avatar).into(header1);
            if (item.getVideoUsers().size() > 1) {
                Glide.with(context).load(item.getVideoUsers().get(1).getUserIcon()).placeholder(R.drawable.icon_avatar).into(header2);
                header2.setVisibility(View.VISIBLE);
            }
            if (item.getVideoUsers().size() > 2) {
                Glide.with(context).load(item.getVideoUsers().get(2).getUserIcon()).placeholder(R.drawable.icon_avatar).into(header3);
                header3.setVisibility(View.VISIBLE);
                holder.findViewById(R.id.tv_header_more).setVisibility(View.VISIBLE);
            }
        }

        holder.text(R.id.tv_name,item.getNickname());
        // Popularity is put into a fixed phrase. For example, 12 gives " 等12人在线".
        holder.text(R.id.tv_online_num, " 等"+item.getPopularity()+"人在线");
        holder.text(R.id.tv_title,item.getRoomName());

        ImageView iv_bg = (ImageView) holder.findViewById(R.id.iv_bg);
        // The background is loaded without a placeholder.
        Glide.with(context).load(item.getVideoImage()).into(iv_bg);
    }

}
