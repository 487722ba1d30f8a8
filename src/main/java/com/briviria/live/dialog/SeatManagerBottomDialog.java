/*
 * Full-screen seat manager: a MicSeatView lists the seats, the user picks one, and two buttons
 * either remove that seat's user or toggle its mic, each only after a confirm dialog. Removal
 * first puts the user on the room blacklist through AnchorImpl and only on success moves them to
 * audience. Mic changes go straight to ChatRoomManager.muteMic. Seat events from EventBus refresh
 * the seat view, the sheet closes when the anchor goes offline, and the registration made in the
 * constructor is removed when the window detaches.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.voiceroom.manager.ChatRoomManager;
import com.briviria.live.ui.voiceroom.model.Seat;
import com.briviria.live.ui.voiceroom.model.SeatInfoEvent;
import com.briviria.live.ui.voiceroom.widget.MicSeatView;
import com.briviria.live.utils.ScreenUtils;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeatManagerBottomDialog extends Dialog implements View.OnClickListener {

    private MicSeatView micControl;

    private ImageView imageContent;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private ChatRoomManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        getWindow().setAttributes(params);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_seat_manager_bottom);
        // The window fills the whole screen; tapping imageContent, wired in initView, is the other
        // way to dismiss besides outside touch.
        getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));

        initView();
    }

    private TextView seatOff;

    private TextView disableSeat;

    public SeatManagerBottomDialog(Context context) {
        super(context);
        mManager = ChatRoomManager.instance(getContext());
        EventBus.getDefault().register(this);
    }

    private void initView() {
        imageContent = findViewById(R.id.imageContent);
        seatOff = findViewById(R.id.seatOff);
        disableSeat = findViewById(R.id.disableSeat);
        seatOff.setOnClickListener(this);
        disableSeat.setOnClickListener(this);

        micControl = findViewById(R.id.rv_mic_control);
        micControl.setManager(true);
        // Whenever the seat view reports a seat through this callback, the mute button label is
        // set from that seat: "解麦" for a muted seat, "封麦" otherwise.
        micControl.setOnBottomBtnListener(new MicSeatView.onBottomBtnListener() {
            @Override
            public void updateBottomBtn(int i, Seat seat) {
                if(seat.isMuted()){
                    disableSeat.setText("解麦");
                }else{
                    disableSeat.setText("封麦");
                }
            }
        });

        imageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // A negative position means no seat is selected; either button then only shows a toast
        // asking the user to pick someone.
        int selectPosition = micControl.getSelectPosition();
        if (selectPosition < 0) {
            ToastUtils.show(getContext(),"请选择麦上用户..");
            return;
        }
        // selectPosition indexes the channel's seat array directly, so it must be below the array
        // length.
        Seat[] seatCollection = mManager.getChannelData().getSeatArray();
        Seat seat = seatCollection[selectPosition];
        switch (view.getId()) {
            case R.id.seatOff:
                String operateUser;
                operateUser = String.format("你确定要将“%s”从麦位置上移走吗？", seat.getName());
                SpannableString spannableString1 = new SpannableString(operateUser);
                // The name begins at index 6, right after the five-character prefix and the
                // opening quote, so a 3-character name is coloured red over indices 6 to 9.
                spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + seat.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                OkConfirmDialogSeat okConfirmDialogSeat = new OkConfirmDialogSeat(getContext(), "提示", spannableString1);
                okConfirmDialogSeat.setOnClickListener(new OkConfirmDialogSeat.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        //踢下麦
                        addBlackName(seat);
                    }

                    @Override
                    public void onCancel() {
                        okConfirmDialogSeat.dismiss();
                    }
                });
                okConfirmDialogSeat.show();
                break;
            case R.id.disableSeat:
                String muteOperate;
                if (seat.isMuted()) {
                    // A muted seat can only be unmuted here when isAnchorMicClosed is true;
                    // otherwise a toast is shown and no confirm dialog opens.
                    if(!seat.isAnchorMicClosed()){
                        ToastUtils.show(getContext(),"用户已禁麦，你不能进行此操作");
                        return;
                    }

                    muteOperate = String.format("你确定要将“%s”的麦克风解除吗？", seat.getName());
                } else {
                    muteOperate = String.format("你确定要将“%s”的麦克风屏蔽吗？", seat.getName());
                }
                SpannableString spannableString = new SpannableString(muteOperate);
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + seat.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                OkConfirmDialogSeat okConfirmDialog = new OkConfirmDialogSeat(getContext(), "提示", spannableString);
                okConfirmDialog.setOnClickListener(new OkConfirmDialogSeat.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Passes the opposite of the state captured when the button was pressed,
                        // so a muted seat is unmuted and the reverse. Clearing the selection
                        // afterwards means the next action needs a fresh pick.
                        mManager.muteMic(seat.getRtmId(), !seat.isMuted());

                        micControl.setSelectPosition(-1);
                    }

                    @Override
                    public void onCancel() {
                        okConfirmDialog.dismiss();
                    }
                });
                okConfirmDialog.show();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SeatInfoEvent event) {
        switch (event.getMsgType()) {
            case "onAudioVolumeIndication":
                if (!mManager.getChannelData().isAnchor(event.getRtcUserId())) {
                    // Volume updates refresh only that user's item, and updates for the anchor are
                    // skipped.
                    micControl.notifyItemChanged(event.getRtcUserId(), true);
                }
                break;
            case "onSeatUpdated":
                int position = event.getPosition();
                // Event positions are one higher than the view's item index, so position 1
                // refreshes item 0.
                micControl.notifyItemChanged(position - 1);
                break;
            case "onUserStatusChanged":
                // A status change with a null muted flag causes no refresh.
                if (event.isMuted() == null) {
                    return;
                }
                micControl.notifyDataSetChanged();
                break;
            case "onUserOffline":
                // Only the anchor's own offline event closes the sheet; the rtc user id is
                // converted to a string for the lookup.
                if (mManager.getChannelData().isAnchor(String.valueOf(event.getRtcUserId()))) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in the constructor.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the channel's room id and the seat's user id. The seat is moved to audience, and the
     * selection cleared, only after the server accepts; a failure shows the server's message as a
     * toast.
     */
    private void addBlackName(Seat seat) {
        Map<String, Object> param = new HashMap<>();
        param.put("roomId",mManager.getChannelData().getmChannelId());
        param.put("userId",seat.getUserId());
        mAnchorImpl.roomBlackName(param,new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                ToastUtils.show(getContext(),errMsg);
            }

            @Override
            public void onSuccess(String data) {
                mManager.toAudience(seat.getRtmId(),null);
                micControl.setSelectPosition(-1);
            }
        }));
    }
}
