/*
 * Shows a four-column grid of microphone seats inside a frame layout and turns taps on the seats
 * into room actions. A manager's tap updates the seat selection in the shared ChatRoomManager
 * channel data, records it in selectPosition, redraws the grid and reports to the bottom-button
 * listener. Any other tap goes through showFilterDialog. That path opens a seat control dialog for
 * the anchor or for a seat's own occupant. A viewer who is not seated instead gets a network check
 * of the room's level limit and blacklist before a seat request is sent. isManager starts false,
 * so taps take the non-manager path until setManager is called.
 */
package com.briviria.live.ui.voiceroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.dialog.SeatBottomDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.voiceroom.adapter.SeatGridAdapter;
import com.briviria.live.ui.voiceroom.manager.ChatRoomManager;
import com.briviria.live.ui.voiceroom.model.BlackName;
import com.briviria.live.ui.voiceroom.model.Seat;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MicSeatView extends FrameLayout {

    private ChatRoomManager mManager;
    private LayoutInflater inflater;
    private RecyclerView rvMicControl;
    private SeatGridAdapter mSeatAdapter;
    private Context context;
    private onSeatUpdateListener listener;
    private boolean isManager;
    private onBottomBtnListener bottomListener;
    private AnchorImpl mAnchorImpl;
    /**
     * Compared with the room's level in getBlackName; a value above the returned level blocks the
     * request.
     */
    private int userLevel = 3;//用户等级，用于连麦权限判定
    /**
     * -1 means no seat is selected; only manager taps and setSelectPosition change it.
     */
    private int selectPosition = -1;


    public MicSeatView(@NonNull Context context) {
        super(context);
        mAnchorImpl = new AnchorImpl();
        init(context);
    }

    public MicSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAnchorImpl = new AnchorImpl();
        init(context);
    }

    public MicSeatView(@NonNull Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnchorImpl = new AnchorImpl();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mManager = ChatRoomManager.instance(context);
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the XML root's layout parameters are dropped and addView
        // below gives the view this frame's default parameters.
        View view = inflater.inflate(R.layout.view_gridview, null);
        rvMicControl = view.findViewById(R.id.rv_grid);
        rvMicControl.setLayoutManager(new GridLayoutManager(context, 4));
        mSeatAdapter = new SeatGridAdapter(context);
        mSeatAdapter.setOnItemClickListener(new SeatGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Seat seat) {
                if (isManager) {
                    if (seat == null) {
                        return;
                    }
                    // The channel data is updated first so that seat.isSelect() below and the
                    // adapter redraw see the new state.
                    mManager.getChannelData().updateSeatSelect(position, seat);
                    // Re-tapping the selected seat keeps it only if the seat still reports
                    // selected. For example, with selectPosition 2, a tap on 2 that leaves
                    // isSelect false gives -1, while a tap on 5 gives 5 whatever its state.
                    if (selectPosition == position) {
                        if (seat.isSelect()) {
                            selectPosition = position;
                        } else {
                            selectPosition = -1;
                        }
                    } else {
                        selectPosition = position;
                    }
                    mSeatAdapter.notifyDataSetChanged();
                    if (bottomListener != null) {
                        bottomListener.updateBottomBtn(position, seat);
                    }
                } else {
                    showFilterDialog(position, seat);
                }
            }

            @Override
            public void onMuteClick(View view, int position, Seat seat) {
                // Managers' mute taps are ignored; other users forward the seat's rtm id and index
                // to the listener.
                if (!isManager && listener != null) {
                    listener.disableSeat(seat.getRtmId(), position);
                }
            }
        });
        rvMicControl.setAdapter(mSeatAdapter);
        addView(view);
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
     * These overloads find the row by rtm id inside the adapter rather than by index.
     */
    public void notifyItemChanged(String rtmId, boolean selected) {
        if (mSeatAdapter != null) {
            mSeatAdapter.notifyItemChanged(rtmId, selected);
        }
    }

    public void notifyItemChanged(String rtmID, int state) {
        if (mSeatAdapter != null) {
            mSeatAdapter.notifyItemChanged(rtmID, state);
        }
    }

    private void showFilterDialog(int position, Seat seat) {
        if (mManager == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // The anchor branch is taken when the current channel user id is the anchor's.
        if (mManager.getChannelData().isAnchor(String.valueOf(mManager.getChannelData().getmChannelUserId()))) {
            if (seat == null || seat.isEmpty()) {
                return;
            }
            // An anchor tap on an empty seat or a seat whose occupant is offline does nothing.
            if (!mManager.getChannelData().isUserOnline(seat.getRtmId())) {
                return;
            }
            showSeatDialog(seat.getRtmId(), position);
        } else {
            // Non-anchors cannot act on closed seats.
            if (seat != null && seat.isClosed()) {
                return;
            }

            if (seat != null && !seat.isEmpty() && mManager.getChannelData().isUserOnline(seat.getRtmId())) {
                if (mManager.getChannelData().isUserOnline(seat.getRtmId())) {

                    // A seated non-anchor may open the dialog only for their own seat, matched on
                    // both the signed-in user id and the channel user id.
                    if (seat.getUserId().equals(SignOutUtil.getUserId())
                            && seat.getRtmId().equals(mManager.getChannelData().getmChannelUserId())) {
                        showSeatDialog(seat.getRtmId(), position);
                    }
                }
            } else {
                // Stops here whenever IntentStart.starLogin returns true.
                if (IntentStart.starLogin(getContext()))
                    return;
                Seat seatMyByMaster = mManager.getChannelData().getSeatOfSeatArray(String.valueOf(mManager.getChannelData().getmChannelUserId()));
                Seat seatMy = mManager.getChannelData().getSeatOfSeatArrayByUser(SignOutUtil.getUserId());
                // Either lookup, by channel user id or by signed-in user id, finding a seat means
                // the user is already seated, so only a toast is shown.
                if (seatMyByMaster != null || seatMy != null) {
                    ToastUtils.show(context, "您已经在麦上了！");
                } else {
                    // The request is addressed to the rtm id of the first seat in the array, while
                    // position still carries the index that was tapped.
                    seat = mManager.getChannelData().getSeatArray()[0];
                    if (seat == null) {
                        return;
                    }
                    getBlackName(seat, position);
                }

            }
        }
    }

    private void showSeatDialog(String rtmId, int position) {
        // The dialog's callbacks are passed straight to the seat listener and do nothing if none
        // is set.
        SeatBottomDialog dialog = new SeatBottomDialog(getContext(), rtmId, position);
        dialog.setListener(new SeatBottomDialog.ISeatControlListener() {
            @Override
            public void offSeat(String userId, int position) {
                if (listener != null) {
                    listener.offSeat(userId, position);
                }
            }

            @Override
            public void disableSeat(String userId, int position) {
                if (listener != null) {
                    listener.disableSeat(userId, position);
                }
            }
        });
        dialog.show();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getUserLevel(){return userLevel;}
    public void setUserLevel(int uesrLevel){userLevel = uesrLevel;}

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException; the adapter is told as
     * well so that its rows match the click handling.
     */
    public void setManager(Boolean manager) {
        this.isManager = manager;
        mSeatAdapter.setManager(manager);
    }

    public void setOnSeatUpdateListener(onSeatUpdateListener listener) {
        this.listener = listener;
    }

    public void setOnBottomBtnListener(onBottomBtnListener listener) {
        bottomListener = listener;
    }

    private void getBlackName(Seat seat, int position) {
        // The room id and signed-in user id select this user's blacklist and level record for the
        // room.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", mManager.getChannelData().getmChannelId());//房间ID;
        params.put("userId", SignOutUtil.getUserId());//用户ID;

        mAnchorImpl.getRoomBlackName(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                ToastUtils.show(getContext(), errMsg);
            }

            @Override
            public void onSuccess(String result) {
                // The raw response is parsed as a NetJsonBean wrapping a BlackName payload.
                NetJsonBean<BlackName> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<BlackName>>() {
                }.getType());
                // A response that is not a success is dropped without a toast or a request.
                if (bean.isSuccess()) {
                    BlackName rtnData = bean.getData();

                    if (rtnData != null) {  //查询当前主播自定义的连麦级别
                        // The level check runs before the blacklist check. For example, userLevel
                        // 3 against a room level of 2 shows the limit message with both numbers
                        // and sends nothing, while a room level of 3 passes.
                        if (userLevel > rtnData.getUserLevel()) {
                            ToastUtils.show(getContext(), getContext().getString(R.string.user_up_seat_limit, rtnData.getUserLevel(),userLevel));
                            return;
                        }
                    }
                    // When no data comes back, both checks are skipped and the request is sent.
                    if (rtnData != null && rtnData.getIsDownWheat()) {
                       ToastUtils.show(getContext(), "你已被管理员加入黑名单，本场直播都不能再连麦");
                    } else {
                        // The seat index travels as text, for example "5", in the REQUEST_SEAT
                        // order.
                        mManager.getMessageManager().sendOrder(seat.getRtmId(), "REQUEST_SEAT", String.valueOf(position), null);
                    }
                }
            }
        }));
    }

    /**
     * Implemented by the host screen to carry out seat removal and muting from the dialog and from
     * mute taps.
     */
    public interface onSeatUpdateListener {
        void offSeat(String userId, int position);

        void disableSeat(String userId, int position);
    }

    /**
     * Tells the host which seat a manager tapped so that it can refresh its bottom buttons.
     */
    public interface onBottomBtnListener {
        void updateBottomBtn(int position, Seat seat);
    }

}
