/*
 * Bottom sheet for one mic seat, looked up by its rtc id, offering two actions that are handed to
 * the caller's ISeatControlListener together with that id and the list position. The mute button
 * label reflects the seat's mute state at the moment the dialog is created.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.voiceroom.manager.ChatRoomManager;
import com.briviria.live.ui.voiceroom.model.Seat;
import com.briviria.live.utils.ScreenUtils;

public class SeatBottomDialog extends Dialog implements View.OnClickListener {

    private ChatRoomManager mManager;

    private String rtcId;

    TextView seatOff;

    TextView disableSeat;

    private ISeatControlListener mListener;

    private int position;

    public SeatBottomDialog(Context context,String rtcId,int position) {
        super(context);
        this.rtcId = rtcId;
        this.position = position;

        mManager = ChatRoomManager.instance(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        getWindow().setAttributes(params);
        // requestFeature must come before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // Color 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_seat_bottom);
        seatOff = findViewById(R.id.seatOff);
        disableSeat = findViewById(R.id.disableSeat);
        seatOff.setOnClickListener(this);
        disableSeat.setOnClickListener(this);

        // Precondition: the manager's seat array holds a seat for this rtc id, since isMuted is
        // called on the result without a check.
        Seat seat = mManager.getChannelData().getSeatOfSeatArray(rtcId);

        if(seat.isMuted()){
            disableSeat.setText("解麦");
        }else{
            disableSeat.setText("封麦");
        }

        // Full screen width and 28% of the screen height; for example, a 2000 px tall screen gives
        // (int) 560.0 = 560 px.
        getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), (int) (ScreenUtils.getScreenHeight(getContext()) * 0.28));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seatOff:
                // Without a listener the click does nothing and the dialog stays open, so
                // setListener has to be called before the user taps.
                if(null != mListener ){
                    mListener.offSeat(rtcId,position);
                    dismiss();
                }
                break;
            case R.id.disableSeat:
                if(null != mListener ){
                    mListener.disableSeat(rtcId,position);
                    dismiss();
                }
                break;
        }
    }

    public void setListener(ISeatControlListener listener) {
        mListener = listener;
    }

    public interface ISeatControlListener {

        void offSeat(String index,int position);
        void disableSeat(String index,int position);
    }

}
