/*
 * Shows every seat in the channel's seat array, seat 0 included, in square cells whose side comes
 * from the constructor. The adapter position always equals the seat index. Each bind reads
 * ChannelData and shows the cell as closed, occupied, open or empty. It then adds a mute icon and,
 * for the anchor's seat, a label. The notify helper takes an rtcId. A payload notify rebinds the
 * cell and then starts the spread animation.
 */
package com.lk.superclub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Seat;
import com.lk.superclub.views.SpreadView_lk;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SeatHorizontalAdapter extends RecyclerView.Adapter<SeatHorizontalAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    private ChannelData mChannelData;
    private Context mContext;
    /**
     * Used as both the height and the width of every cell's layout params.
     */
    private int width;

    public SeatHorizontalAdapter(Context context, int width) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mChannelData = ChatRoomManager.instance(context).getChannelData();
        this.width = width;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_seat_horizontal, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (mChannelData == null) {
            return 0;
        }
        // Every seat, including index 0, gets a cell.
        return mChannelData.getSeatArray().length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default payload overload forwards to the full bind, so the cell is redrawn before
        // the animation starts.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.size() > 0) {
            holder.sv_anim.startAnimation();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Seat seat = mChannelData.getSeatArray()[position];
        // The existing params are changed in place on every bind, so recycled cells stay square at
        // the given size.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = width;
        params.width = width;
        if (seat != null) {
            String rtcId = seat.getRtcId();
            if (seat.isClosed()) {
                holder.tv_seat.setVisibility(View.VISIBLE);
                holder.tv_seat.setText("封");
                holder.iv_room_head.setVisibility(View.GONE);
            } else {
                Member member = mChannelData.getMember(rtcId);
                // Occupied means the user is online and has member data. Otherwise the cell falls
                // back to the open "+" mark.
                if (mChannelData.isUserOnline(rtcId) && member != null) {
                    //有人,并且存在该成员的数据
                    if (!TextUtils.isEmpty(member.getAvatarUrl())) {
                        holder.tv_seat.setText("");
                        holder.iv_room_head.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(member.getAvatarUrl())
                                .placeholder(R.drawable.icon_avatar)
                                .into(holder.iv_room_head);
                    } else {
                        holder.tv_seat.setText("");
                        holder.iv_room_head.setVisibility(View.VISIBLE);
                        // Cancels any pending Glide load on the recycled view, so a late avatar
                        // cannot replace the default image.
                        Glide.with(mContext).clear(holder.iv_room_head);
                        holder.iv_room_head.setImageResource(R.drawable.icon_avatar);
                    }
                } else {
                    holder.tv_seat.setVisibility(View.VISIBLE);
                    holder.tv_seat.setText("+");
                    holder.iv_room_head.setVisibility(View.GONE);
                }
            }
            // A seat-level mute takes priority. Otherwise the icon follows the online user's own
            // mute state and is hidden when the user is offline.
            if (seat.isMuted()) {
                holder.iv_mute.setVisibility(View.VISIBLE);
            } else if (mChannelData.isUserOnline(rtcId)) {
                holder.iv_mute.setVisibility(mChannelData.isUserMuted(rtcId) ? View.VISIBLE : View.GONE);
            } else {
                holder.iv_mute.setVisibility(View.GONE);
            }
            // Shows the "房" label only on the seat whose rtcId is the anchor's. Every other seat
            // hides it, so recycled cells don't keep it.
            if (mChannelData.isAnchor(rtcId)) {
                holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText("房");
            } else {
                holder.tv_label.setVisibility(View.GONE);
            }
        } else {
            // 当前麦位无用户
            holder.tv_seat.setVisibility(View.VISIBLE);
            holder.tv_seat.setText("+");
            holder.iv_mute.setVisibility(View.GONE);
            holder.iv_room_head.setVisibility(View.GONE);
            holder.tv_label.setVisibility(View.GONE);
        }

        holder.view.setOnClickListener(v -> {
            if (mListener != null) {
                // Here the position passed on is also the seat index, because no offset is
                // applied.
                mListener.onItemClick(holder.view, position, seat);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        SpreadView_lk sv_anim;
        TextView tv_seat;
        ImageView iv_mute;
        CircleImageView iv_room_head;
        TextView tv_label;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            sv_anim = itemView.findViewById(R.id.sv_anim);
            tv_seat = itemView.findViewById(R.id.tv_seat);
            iv_mute = itemView.findViewById(R.id.iv_mute);
            iv_room_head = itemView.findViewById(R.id.iv_room_head);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, Seat seat);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Index 0 is accepted because seat 0 has a cell here. Values below 0 are ignored. When update
     * is true, the payload triggers the spread animation.
     */
    public void notifyItemChanged(String rtcId, boolean update) {
        int index = mChannelData.indexOfSeatArray(rtcId);
        if (index >= 0) {
            if (update) {
                notifyItemChanged(index, true);
            } else {
                notifyItemChanged(index);
            }
        }
    }


}
