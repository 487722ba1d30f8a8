/*
 * Shows the room's seats in a four-column grid backed by SeatGridAdapter, and sends each seat tap
 * to showFilterDialog. That method looks at the caller's role and the seat's state and does one of
 * three things: opens a bottom sheet of seat controls, opens the occupant's SeatControlDialog, or
 * asks ChatRoomManager to put the current user on the seat. Seat actions go straight to
 * ChatRoomManager, while actions from the occupant dialog go to the host through
 * onSeatUpdateListener. The notify methods pass refreshes on to the adapter. The bDialog and
 * sDialog fields keep the latest sheet and dialog so dismissDialog can close them.
 */
package com.lk.superclub.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lk.superclub.LibManager;
import com.lk.superclub.UserListActivity;
import com.lk.superclub.adapter.SeatGridAdapter;
import com.lk.superclub.dialog.SeatControlDialog;
import com.lk.superclub.eventbus.UserUpseatEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Seat;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.SPUtils;
import com.supperclub.lib_chatroom.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid of mic seats, four per row. Tapping a seat opens the control sheet for the room's anchor,
 * and lets anyone else view the occupant or take the seat. Every constructor registers this view
 * with EventBus; it is unregistered on detach and registered again on attach.
 */
public class MicSeatView extends FrameLayout {
    /**
     * Kept so getPositionView can look up the on-screen cell for an adapter position.
     */
    private GridLayoutManager layoutManager;
    private RecyclerView rvMicControl;
    private SeatGridAdapter mSeatAdapter;
    private Context context;
    private LayoutInflater inflater;
    private BottomSheetDialog bDialog;
    /**
     * Obtained from ChatRoomManager.instance; it supplies the channel data read on every tap and
     * carries out every seat action.
     */
    private ChatRoomManager mManager;
    private onSeatUpdateListener listener;
    private SeatControlDialog sDialog;
    /**
     * Read on each tap and in each invite bundle, so a change through setUpSeatLevel applies from
     * the next tap without refreshing the grid.
     */
    private int mGradeLimit = 3;//上麦等级限制

    public MicSeatView(Context context) {
        super(context);
        init(context);
    }

    public MicSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MicSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registration happens here before the view is attached, which is why onAttachedToWindow
     * checks isRegistered before registering.
     */
    private void init(Context context) {
        EventBus.getDefault().register(this);
        this.context = context;
        mManager = ChatRoomManager.instance(context);
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_gridview_lk, null);
        rvMicControl = view.findViewById(R.id.rv_grid);
        layoutManager = new GridLayoutManager(context, 4);
        rvMicControl.setLayoutManager(layoutManager);
        mSeatAdapter = new SeatGridAdapter(context);
        // Each tap hands the adapter position and its Seat, which may be null, to
        // showFilterDialog.
        mSeatAdapter.setOnItemClickListener(new SeatGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Seat seat) {
                showFilterDialog(position, seat);
            }
        });
        rvMicControl.setAdapter(mSeatAdapter);
        this.addView(view);
    }

    public void setUpSeatLevel(int level){
        mGradeLimit = level;
    }

    public void notifyDataSetChanged() {
        if (mSeatAdapter != null) {
            mSeatAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (mSeatAdapter != null) {
            mSeatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * The adapter finds the seat by RTC id, so the host can update speaking state or volume
     * without knowing the position.
     */
    public void notifyItemChanged(String rtcId, boolean speak) {
        if (mSeatAdapter != null) {
            mSeatAdapter.notifyItemChanged(rtcId, speak);
        }
    }

    public void notifyItemChanged(String rtcId, int volumn) {
        if (mSeatAdapter != null) {
            mSeatAdapter.notifyItemChanged(rtcId, volumn);
        }
    }

    /**
     * Both fields keep their last instance after dismissal, so repeated calls just dismiss again.
     */
    public void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
        }

        if (bDialog != null) {
            bDialog.dismiss();
        }
    }

    /**
     * Returns null when the cell for that position is not currently laid out.
     */
    public View getPositionView(int position) {
        return layoutManager.findViewByPosition(position);
    }

    private void showFilterDialog(int position, Seat seat) {
        if (mManager == null) {
            return;
        }

        if (context == null) {
            return;
        }

        // Anchor branch. A null seat, an empty seat, or a seat whose occupant is offline gets the
        // control sheet. A seat with an online occupant opens that occupant's dialog instead.
        // Example: a seat still holding an rtcId whose user has left fails isUserOnline, so the
        // sheet is shown.
        ChannelData channelData = mManager.getChannelData();
        if (channelData.isAnchorMyself()) {
            if (seat == null || seat.isEmpty() || !mManager.getChannelData().isUserOnline(seat.getRtcId())){
                bDialog = new BottomSheetDialog(context);

                View view = inflater.inflate(R.layout.view_mic_control_dialog, null);
                TextView closeSiteView = view.findViewById(R.id.tv_close_site);
                TextView enableMicView = view.findViewById(R.id.tv_enable_mic);
                // With a null seat the labels keep the layout's defaults, and the mute and invite
                // rows stay visible.
                if (seat != null) {
                    closeSiteView.setText(seat.isClosed() ? context.getString(R.string.open_site) : context.getString(R.string.close_site));

                    enableMicView.setText(seat.isMuted() ? context.getString(R.string.enable_mic_ok) : context.getString(R.string.enable_mic));

                    // A closed seat can only be reopened, so the mute and invite rows are hidden.
                    if (seat.isClosed()){
                        view.findViewById(R.id.tv_enable_mic).setVisibility(View.GONE);
                        view.findViewById(R.id.tv_invite_mic).setVisibility(View.GONE);
                    }else{
                        view.findViewById(R.id.tv_enable_mic).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tv_invite_mic).setVisibility(View.VISIBLE);
                    }
                }

                view.findViewById(R.id.tv_close_site).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bDialog.dismiss();
                        // A null seat counts as open, so this tap closes it.
                        if (seat != null && seat.isClosed()) {
                            mManager.openSeat(position);
                        } else {
                            mManager.closeSeat(position);
                        }
                    }
                });

                view.findViewById(R.id.tv_enable_mic).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bDialog.dismiss();
                        // Passes the opposite of the current mute flag; a null seat counts as
                        // unmuted, so the call mutes it.
                        mManager.muteMicSeat(position, seat == null || !seat.isMuted());
                    }
                });

                view.findViewById(R.id.tv_invite_mic).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bDialog.dismiss();

                        // The invite list receives the mode, title, channel, level limit, room and
                        // target seat in one bundle under the extra key "data".
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", UserListActivity.FROM_INVITED);
                        bundle.putString("title",context.getString(R.string.invite_mic));
                        bundle.putString("rtmId", mManager.getChannelData().getChannelId());
                        bundle.putInt("mGradeLimit", mGradeLimit);//等级限制
                        bundle.putString("roomId",mManager.getChannelData().getRoomId());
                        bundle.putInt("seatPosition",position);
                        Intent intent = new Intent(context, UserListActivity.class);
                        intent.putExtra("data",bundle);
                        context.startActivity(intent);
                    }
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bDialog.dismiss();
                    }
                });
                bDialog.setContentView(view);
                bDialog.show();
            }else{
                // Reached only when the seat is non-null, non-empty and its occupant is online, so
                // getRtcId is safe here.
                showSeatDialog(seat.getRtcId(), position);
            }
        } else {
            // Non-anchor branch: taps on closed seats are ignored.
            if (seat != null && seat.isClosed()) {return;}

            // An online occupant opens their dialog; a null seat, an empty seat, or an offline
            // occupant leads to an attempt to take the seat.
            if (seat != null && !seat.isEmpty() && mManager.getChannelData().isUserOnline(seat.getRtcId())) {
                if (mManager.getChannelData().isUserOnline(seat.getRtcId())) {
                    showSeatDialog(seat.getRtcId(), position);
                }
            } else {
                Member member = channelData.getMember(SPUtils.getInstance().getRelevancePlatformId());
                // The level check applies only when LibManager.ROLE is 2 and the user is found
                // among the channel members. Example: with a limit of 3, level 2 shows the toast
                // and sends no request, while level 3 calls toBroadcaster.
                if (LibManager.ROLE == 2 && member != null && member.getLevel() < mGradeLimit){
                    AlertUtil.showToast(String.format("您未达到上麦等级，当前上麦等级为%s级",mGradeLimit));
                }else{
                    // The user's relevance platform id from SPUtils is the id put on the seat.
                    mManager.toBroadcaster(SPUtils.getInstance().getRelevancePlatformId(), position);
                }
            }
        }
    }

    /**
     * Each call builds a new dialog for uid and stores it in sDialog, so dismissDialog reaches
     * only the latest one.
     */
    private void showSeatDialog(String uid, int position) {
        if (context == null || mManager == null) return;

        sDialog = new SeatControlDialog(context,uid);
        // Gives the dialog the seat position, room id and channel id for its invite handling.
        sDialog.addInvitedMessage(position, mManager.getChannelData().getRoomId(), mManager.getChannelData().getChannelId());
        sDialog.setListener(new SeatControlDialog.ISeatControlListener() {
            @Override
            public void headerClick(String uid) {

            }

            @Override
            public void liftClick() {
                if (listener != null) {
                    listener.liftClick(uid, position);
                }
            }

            @Override
            public void giftClick() {
                if (listener != null) {
                    listener.onInvited(uid);
                }
            }
        });
        sDialog.show();
    }

    public interface onSeatUpdateListener {
        void liftClick(String uid, int position);

        void onInvited(String uid);
    }

    public void setOnSeatUpdateListener(onSeatUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach; the check avoids registering a second time on the first
        // attach, since init already did.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the view receives no more events until it is attached again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userUpSeatEvent(UserUpseatEvent event){
        // Only message value 2 is acted on. It seats the current user at event.getPosition()
        // without the level check that taps go through.
        if (event.getMessage() == 2){
            mManager.toBroadcaster(SPUtils.getInstance().getRelevancePlatformId(), event.getPosition());
        }
    }
}
