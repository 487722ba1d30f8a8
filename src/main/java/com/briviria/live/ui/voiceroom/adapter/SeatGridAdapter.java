/*
 * Shows the eight guest seats of a voice room in a grid, reading them straight from the shared
 * ChannelData of the ChatRoomManager singleton. Adapter position p displays seat p + 1, because
 * seat 0 belongs to the host. Both notify helpers and the click callbacks convert between the two
 * numberings. A speaking payload triggers a short avatar pulse instead of a full rebind.
 */
package com.briviria.live.ui.voiceroom.adapter;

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
import com.briviria.live.R;
import com.briviria.live.ui.voiceroom.manager.ChannelData;
import com.briviria.live.ui.voiceroom.manager.ChatRoomManager;
import com.briviria.live.ui.voiceroom.model.Seat;

import java.util.List;

/**
 * 包厢 1~8 号麦位的网格。适配器位置 p 对应麦位 p + 1（0 号是房主，单独显示）。
 * 点击回调给出的是麦位下标。
 */
public class SeatGridAdapter extends RecyclerView.Adapter<SeatGridAdapter.ViewHolder> {

    /**
     * This payload marks a bind that only animates the avatar and leaves the seat's contents as
     * they are.
     */
    private static final String PAYLOAD_SPEAKING = "speaking";

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ChannelData mChannelData;
    private OnItemClickListener mListener;
    private boolean isManager;

    public SeatGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The seat array is read live on every bind. Callers must update ChannelData first and
        // then notify this adapter.
        mChannelData = ChatRoomManager.instance(context).getChannelData();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Seat seat);

        void onMuteClick(View view, int position, Seat seat);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 管理模式下显示选中状态
     */
    public void setManager(Boolean manager) {
        // A null argument counts as false. The full refresh is needed so every seat redraws its
        // selected state.
        isManager = manager != null && manager;
        notifyDataSetChanged();
    }

    /**
     * 某个用户在说话时闪一下头像框
     */
    public void notifyItemChanged(String rtmId, boolean speaking) {
        // A seat index of 0 is the host, and -1 means the user holds no seat. Both are skipped,
        // because neither has a cell in the grid.
        int index = mChannelData.indexOfSeatArray(rtmId);
        if (index > 0) {
            // Seat index 3 maps to adapter item 2. When speaking is false, the null payload causes
            // an ordinary rebind of that cell.
            notifyItemChanged(index - 1, speaking ? PAYLOAD_SPEAKING : null);
        }
    }

    public void notifyItemChanged(String rtmId, int state) {
        int index = mChannelData.indexOfSeatArray(rtmId);
        if (index > 0) {
            notifyItemChanged(index - 1);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_voice_room_seat, parent, false));
    }

    @Override
    public int getItemCount() {
        // MAX_SEAT_NUM is 9, so the grid always shows 8 cells, whether the seats are empty or
        // occupied.
        return ChannelData.MAX_SEAT_NUM - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the scale animation runs. Each pulse grows the avatar to 110 % over 200 ms and
        // shrinks it back over another 200 ms.
        if (payloads.contains(PAYLOAD_SPEAKING)) {
            holder.ivHead.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200)
                    .withEndAction(() -> holder.ivHead.animate().scaleX(1f).scaleY(1f).setDuration(200).start()).start();
            return;
        }
        // Any other payload falls through to the full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label uses the seat number, not the adapter position. For example, the first cell is
        // formatted with 1.
        int seatIndex = position + 1;
        Seat seat = mChannelData.getSeatArray()[seatIndex];
        String label = String.format(mContext.getString(R.string.voice_room_seat_position), seatIndex);
        if (seat == null || seat.isEmpty()) {
            holder.tvSeat.setVisibility(View.VISIBLE);
            // An empty seat shows 封 if it is marked closed and + if it is open. A null seat counts
            // as open.
            holder.tvSeat.setText(seat != null && seat.isClosed() ? "封" : "+");
            holder.ivHead.setVisibility(View.GONE);
            holder.ivMute.setVisibility(View.GONE);
            holder.tvName.setText(label);
        } else {
            holder.tvSeat.setVisibility(View.GONE);
            holder.ivHead.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(seat.getAvatarUrl())) {
                Glide.with(mContext).load(seat.getAvatarUrl()).placeholder(R.mipmap.voice_room_seat_head).into(holder.ivHead);
            } else {
                holder.ivHead.setImageResource(R.mipmap.voice_room_seat_head);
            }
            holder.tvName.setText(TextUtils.isEmpty(seat.getName()) ? label : seat.getName());
            // The mute icon shows when the seat itself is muted or when the shared user-status map
            // marks this user as muted.
            boolean muted = seat.isMuted() || mChannelData.isUserMuted(seat.getRtmId());
            holder.ivMute.setVisibility(muted ? View.VISIBLE : View.GONE);
        }
        // A seat appears selected only in manager mode, so leftover selection flags stay hidden
        // otherwise.
        holder.itemView.setSelected(isManager && seat != null && seat.isSelect());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The callback receives the seat index from 1 to 8, not the adapter position. The
                // seat may be null for an empty slot.
                mListener.onItemClick(v, seatIndex, seat);
            }
        });
        holder.ivMute.setOnClickListener(v -> {
            // Mute clicks are dropped when the seat is null. Occupied seats show the icon only
            // while muted, but the listener is attached in every case.
            if (mListener != null && seat != null) {
                mListener.onMuteClick(v, seatIndex, seat);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        ImageView ivMute;
        TextView tvSeat;
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_seat_head);
            ivMute = itemView.findViewById(R.id.iv_seat_mute);
            tvSeat = itemView.findViewById(R.id.tv_seat_state);
            tvName = itemView.findViewById(R.id.tv_seat_name);
        }
    }
}
