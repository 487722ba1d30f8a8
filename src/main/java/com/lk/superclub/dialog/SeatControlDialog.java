/*
 * Shows a user's card for a chat-room seat: avatar, a name with gender and level badges, and a
 * bottom row of mic actions chosen by who is viewing. Built with a user uid, it reads that user's
 * seat and mute state from the ChannelData of the ChatRoomManager instance. onCreate sets which
 * actions are visible. The anchor gets mute, plus down and change-mic for other users. A user
 * viewing their own seat gets mute and leave-seat. Anyone else gets no action row. Lift, gift,
 * header and personal taps go to an ISeatControlListener, and the mic taps call the manager or
 * open UserListActivity.
 */
package com.lk.superclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lk.superclub.UserListActivity;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Seat;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.SpannableStringUtils;
import com.lk.superclub.utils.UserLevelUtils;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SeatControlDialog extends Dialog implements View.OnClickListener {

    CircleImageView vHeader;
    TextView vName;

    LinearLayout vLiftLayout;
    LinearLayout goPersonalCenter;
    LinearLayout vGiftLayout;

    TextView vMuted;
    TextView vDown;
    TextView vChange;
    View vLeftLine;
    View vRightLine;
    LinearLayout vMiddleLayout;
    private ChatRoomManager mManager;
    private ChannelData mChannelData;
    private String mUserUid;
    /**
     * Cached in onCreate and used only by the header tap; the mute tap reads the seat again.
     */
    private Seat seat;

    /**
     * Set through addInvitedMessage and passed on only by the anchor's change-mic tap; they stay 0
     * and null if that call is never made.
     */
    private int mPosition;
    private String mRoomId;
    private String mRoomNo;

    private ISeatControlListener mListener;


    /**
     * Callbacks for the taps this dialog does not handle itself.
     */
    public interface ISeatControlListener {
        void liftClick();

        void giftClick();

        void headerClick(String seatRtmId);
    }

    public SeatControlDialog(Context context) {
        super(context, R.style.CustomDialog);

    }

    public SeatControlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets the uid, manager and channel data. With the other constructors,
     * onCreate skips all seat setup because the uid is empty.
     */
    public SeatControlDialog(Context context, String userUid) {
        super(context, R.style.CustomDialog);

        mUserUid = userUid;
        mManager = ChatRoomManager.instance(context);
        mChannelData = mManager.getChannelData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_seat_control);
        initView();

        if (!TextUtils.isEmpty(mUserUid)) {
            // Null when the uid holds no seat in the channel's seat array.
            seat = mChannelData.getSeatOfSeatArray(mUserUid);
            // 我是主持人,点击的是麦上用户
            if (mChannelData.isAnchorMyself()) {
                vMuted.setVisibility(View.VISIBLE);
                if (SPUtils.isMyself(mUserUid)) {
                    // The anchor viewing their own seat sees only the mute action.
                    vLeftLine.setVisibility(View.GONE);
                    vDown.setVisibility(View.GONE);
                    vRightLine.setVisibility(View.GONE);
                    vChange.setVisibility(View.GONE);
                } else {
                    vLeftLine.setVisibility(View.VISIBLE);
                    vDown.setVisibility(View.VISIBLE);
                    vRightLine.setVisibility(View.VISIBLE);
                    vChange.setVisibility(View.VISIBLE);
                    vChange.setText(R.string.chat_seat_change_mic);
                }

                // 获取座位
                Seat seat = this.seat;
                if (seat != null) {
                    // Shows enable_mic only when neither the seat nor the user is muted. For
                    // example, a muted seat with an unmuted user gives enable_mic_ok.
                    vMuted.setText(!seat.isMuted() && !mChannelData.isUserMuted(mUserUid) ? R.string.enable_mic : R.string.enable_mic_ok);
                } else {
                    vMuted.setText(mChannelData.isUserMuted(mUserUid) ? R.string.enable_mic_ok : R.string.enable_mic);
                }

            } else if (SPUtils.isMyself(mUserUid)) {
                vMuted.setVisibility(View.VISIBLE);
                vLeftLine.setVisibility(View.VISIBLE);
                // A user viewing their own seat gets mute and the change button, which becomes
                // leave-seat below, but no down button.
                vDown.setVisibility(View.GONE);
                vRightLine.setVisibility(View.GONE);
                vChange.setVisibility(View.VISIBLE);

                Seat seat = this.seat;
                // When the seat itself is muted, the mute button is hidden, so the user cannot
                // toggle their own mic from here.
                if (seat != null && seat.isMuted()) {
                    // 禁麦
                    vMuted.setVisibility(View.GONE);
                } else {
                    vMuted.setVisibility(View.VISIBLE);
                    vMuted.setText(mChannelData.isUserMuted(mUserUid) ? R.string.enable_mic_ok : R.string.enable_mic);
                }
                // 自己下麦
                vChange.setText(R.string.chat_seat_down_self);
            } else {
                // 既不是主持人，也不是自己时
                findViewById(R.id.ll_seat_bottom_layout).setVisibility(View.GONE);
            }

            Member member = mChannelData.getMember(mUserUid);
            if (member != null) {
                Glide.with(getContext()).load(member.getAvatarUrl()).placeholder(R.drawable.icon_avatar).into(vHeader);

                // A gender of "0" picks the boy icon, and any other value picks the girl icon. The
                // level badge is appended after it.
                SpannableStringUtils.Builder builder = SpannableStringUtils
                        .getBuilder(member.getName())
                        .append(member.getGender().equals("0") ? R.drawable.icon_boy : R.drawable.icon_girl)
                        .append(UserLevelUtils.getUserLv(member.getLevel()));

                vName.setText(builder.create());
            }
        }
    }

    private void initView() {
        vHeader = findViewById(R.id.civ_seat_header);
        vName = findViewById(R.id.tv_seat_name);

        vLiftLayout = findViewById(R.id.ll_lift_layout);
        goPersonalCenter = findViewById(R.id.ll_personal);
        vGiftLayout = findViewById(R.id.ll_gift_layout);

        vMuted = findViewById(R.id.tv_seat_muted);
        vDown = findViewById(R.id.tv_seat_down);
        vChange = findViewById(R.id.tv_seat_change);

        vLeftLine = findViewById(R.id.seat_bottom_line_left);
        vRightLine = findViewById(R.id.seat_bottom_line_right);
        vMiddleLayout = findViewById(R.id.ll_middle_layout);

        // All seven views route to onClick, and the visibility set in onCreate decides which of
        // them can be tapped.
        vLiftLayout.setOnClickListener(this);
        vGiftLayout.setOnClickListener(this);
        vHeader.setOnClickListener(this);
        goPersonalCenter.setOnClickListener(this);
        vMuted.setOnClickListener(this);
        vDown.setOnClickListener(this);
        vChange.setOnClickListener(this);
    }

    /**
     * Call this before the dialog is shown so that a change-mic tap forwards the right seat and
     * room.
     */
    public void addInvitedMessage(int position, String roomId, String roomNo) {
        mPosition = position;
        mRoomId = roomId;
        mRoomNo = roomNo;
    }

    public void setListener(ISeatControlListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_lift_layout || id == R.id.ll_personal
                || id == R.id.civ_seat_header || id == R.id.ll_gift_layout) {
            // With no listener, these taps return early and leave the dialog open.
            if (mListener == null) return;
            if (id == R.id.ll_lift_layout) {
                mListener.liftClick();
            } else if (id == R.id.ll_gift_layout) {
                mListener.giftClick();
            } else if (id == R.id.civ_seat_header || id == R.id.ll_personal) {
                // A header or personal-center tap when no seat was found only dismisses.
                Seat seat = this.seat;
                if (seat != null) {
                    mListener.headerClick(seat.getRtmId());
                }
            }
            dismiss();
        } else if (id == R.id.tv_seat_muted) {
            Seat seat = mChannelData.getSeatOfSeatArray(mUserUid);
            if (seat != null) {
                // The flag is true exactly when the label showed enable_mic, so the action matches
                // the state the user saw.
                mManager.muteMic(mUserUid, !seat.isMuted() && !mManager.getChannelData().isUserMuted(mUserUid));
            } else {
                mManager.muteMic(mUserUid, !mManager.getChannelData().isUserMuted(mUserUid));
            }
            dismiss();
        } else if (id == R.id.tv_seat_down) {
            mManager.toAudience(mUserUid, null);
            dismiss();
        } else if (id == R.id.tv_seat_change) {
            // The same view is change-mic for the anchor and leave-seat for the user's own seat,
            // matching the text set in onCreate.
            if (mChannelData.isAnchorMyself()) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", UserListActivity.FROM_CHANGE);
                bundle.putString("title", getContext().getString(R.string.chat_seat_change_mic));
                // The room number is sent under the key rtmId, and the room id under roomId.
                bundle.putString("rtmId", mRoomNo);
                bundle.putString("roomId", mRoomId);
                bundle.putInt("seatPosition", mPosition);
                bundle.putString("userUid", mUserUid);

                Intent intent = new Intent(getContext(), UserListActivity.class);
                intent.putExtra("data", bundle);
                // The whole Bundle is nested as one extra under the key "data".
                getContext().startActivity(intent);
            } else {
                //  下麦，切换到听众
                mManager.toAudience(mUserUid, null);
            }
            dismiss();
        }
    }


}
