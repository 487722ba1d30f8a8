/*
 * Shows the channel's seats in a grid of cells, leaving out seat 0, so adapter position p always
 * shows seat index p + 1. Each bind reads the shared ChannelData from ChatRoomManager and picks
 * one of four cell states: closed, occupied, open, or a null seat. Callers refer to seats by
 * rtcId. The notify helpers turn that rtcId back into position index - 1. A notify with a payload
 * rebinds the cell and then starts the spread animation. A notify with a resource id queues a GIF
 * in gifMap, which plays over the member's avatar for 3 seconds.
 */
package com.lk.superclub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Seat;
import com.lk.superclub.views.SpreadView_lk;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class SeatGridAdapter extends RecyclerView.Adapter<SeatGridAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    private ChannelData mChannelData;
    private Context mContext;


    /**
     * Maps an adapter position to the drawable resource id of a GIF waiting to be shown. An entry
     * is removed only when its GIF finishes the 3-second display or fails to load. Until then,
     * every rebind of that cell restarts it.
     */
    private HashMap<Integer,Integer> gifMap=new HashMap<>();

    public SeatGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Fetched once and kept. Every bind reads seat and member state from this object, so
        // changes made to it appear only after one of the notify methods is called.
        mChannelData = ChatRoomManager.instance(context).getChannelData();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_mic_num_lk, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (mChannelData == null) {
            return 0;
        }
        // Seat 0 gets no cell here. For example, a seat array of length 9 gives 8 cells, and
        // positions 0..7 show seats 1..8.
        return mChannelData.getSeatArray().length - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's default payload overload forwards to the full bind below, so the cell is
        // redrawn first. The animation is then started only for payload notifies, which come from
        // notifyItemChanged(rtcId, true).
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.size() > 0) {
            holder.sv_anim.startAnimation();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Seat[] seats = mChannelData.getSeatArray();
        // The + 1 offset skips seat 0, matching getItemCount.
        Seat seat = seats[position + 1];
        if (seat != null) {
            String rtcId = seat.getRtcId();
            if (seat.isClosed()) {
                holder.tv_seat.setVisibility(View.VISIBLE);
                holder.tv_seat.setText("封");
                holder.iv_room_head.setVisibility(View.GONE);
                // The label number is the seat index. For example, position 0 shows seat 1 and is
                // labelled with 1.
                holder.tv_name.setText(String.format(mContext.getString(R.string.chat_seat_position), position + 1));
                holder.memeGif.setVisibility(View.GONE);
            } else {
                Member member = mChannelData.getMember(rtcId);
                // A seat counts as occupied only when its user is online and member data exists.
                // Otherwise it falls through to the open "+" state.
                if (mChannelData.isUserOnline(rtcId) && member != null) {
                    //有人,并且存在该成员的数据
                    if (!TextUtils.isEmpty(member.getAvatarUrl())) {
                        holder.tv_seat.setText("");
                        holder.iv_room_head.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(member.getAvatarUrl())
                                .placeholder(R.drawable.icon_avatar)
                                .into(holder.iv_room_head);

                        //加载表情动画
                        if (gifMap.containsKey(position)){
                            holder.memeGif.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .asGif()
                                    .addListener(new RequestListener<GifDrawable>() {
                                        @Override
                                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                                            // The Runnable captures the position and holder from
                                            // this bind. After 3000 ms it drops the map entry so a
                                            // later rebind won't replay the GIF, stops the
                                            // animation and hides the view.
                                            holder. memeGif.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    gifMap.remove(position);
                                                    resource.stop();
                                                    holder.memeGif.setVisibility(View.GONE);
                                                }
                                            }, 3000);
                                            // Returning false lets Glide go on and put the GIF
                                            // into the view.
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                            holder. memeGif.setVisibility(View.GONE);
                                            // Dropping the entry on failure keeps later binds from
                                            // retrying the same resource.
                                            gifMap.remove(position);
                                            return false;
                                        }
                                    }).load(gifMap.get(position)).into(holder. memeGif);
                        }else {
                            holder.memeGif.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_seat.setText("");
                        holder.iv_room_head.setVisibility(View.VISIBLE);
                        // Clearing first cancels any Glide load still pending for this recycled
                        // view, so a late avatar from an earlier bind cannot overwrite the default
                        // image set next.
                        Glide.with(mContext).clear(holder.iv_room_head);
                        holder.iv_room_head.setImageResource(R.drawable.icon_avatar);
                        holder.memeGif.setVisibility(View.GONE);
                    }
                    holder.tv_name.setText(member.getName());
                } else {
                    holder.tv_seat.setVisibility(View.VISIBLE);
                    holder.tv_seat.setText("+");
                    holder.iv_room_head.setVisibility(View.GONE);
                    holder.tv_name.setText(String.format(mContext.getString(R.string.chat_seat_position), position + 1));
                    holder.memeGif.setVisibility(View.GONE);
                }
            }
            // A muted seat always shows the icon. Otherwise the icon follows the online user's own
            // mute state and is hidden when nobody is online. This check also runs for closed
            // seats.
            if (seat.isMuted()) {
                holder.iv_mute.setVisibility(View.VISIBLE);
            } else if (mChannelData.isUserOnline(rtcId)) {
                holder.iv_mute.setVisibility(mChannelData.isUserMuted(rtcId) ? View.VISIBLE : View.GONE);
            } else {
                holder.iv_mute.setVisibility(View.GONE);
            }
        } else {
            // 当前麦位无用户
            holder.tv_seat.setVisibility(View.VISIBLE);
            holder.tv_seat.setText("+");
            holder.iv_mute.setVisibility(View.GONE);
            holder.iv_room_head.setVisibility(View.GONE);
            holder.tv_name.setText(String.format(mContext.getString(R.string.chat_seat_position), position + 1));
            holder.memeGif.setVisibility(View.GONE);
        }

        holder.view.setOnClickListener(v -> {

        });
        // Selection fires on touch down, not on release. A new GestureDetector is built for each
        // touch event, and onDown returns true, so ACTION_DOWN is reported as consumed.
        holder.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                GestureDetector gd = new GestureDetector(mContext,
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onDown(MotionEvent e) {
                                if (mListener != null){
                                    // The listener receives the seat-array index (position + 1),
                                    // not the adapter position.
                                    mListener.onItemClick(holder.view ,position+1,seat);
                                }
                                return true;
                            }
                        });

                return gd.onTouchEvent(event);
            }
        });
    }

    /**
     * Caches the child views of item_mic_num_lk so binds avoid repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView memeGif;
        SpreadView_lk sv_anim;
        TextView tv_seat;
        ImageView iv_mute;
        CircleImageView iv_room_head;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            sv_anim = itemView.findViewById(R.id.sv_anim);
            tv_seat = itemView.findViewById(R.id.tv_seat);
            iv_mute = itemView.findViewById(R.id.iv_mute);
            iv_room_head = itemView.findViewById(R.id.iv_room_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            memeGif = itemView.findViewById(R.id.memeGif);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, Seat seat);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The rtcId is turned into a seat index. Index 0 has no cell, and lower values are ignored.
     * For example, a user at seat 3 refreshes position 2. When update is true, the payload makes
     * the rebind start the spread animation.
     */
    public void notifyItemChanged(String rtcId, boolean update) {
        int index = mChannelData.indexOfSeatArray(rtcId);
        if (index >= 1) {
            if (update) {
                notifyItemChanged(index - 1, true);
            } else {
                notifyItemChanged(index - 1);
            }
        }
    }

    /**
     * Records which GIF to show for the seat's cell and rebinds it. It has no effect for seat 0 or
     * for an index below 0.
     */
    public void notifyItemChanged(String rtcId, int resource) {
        int index = mChannelData.indexOfSeatArray(rtcId);
        if (index >= 1) {
            gifMap.put(index - 1,resource);
            notifyItemChanged(index - 1);
        }
    }


}
