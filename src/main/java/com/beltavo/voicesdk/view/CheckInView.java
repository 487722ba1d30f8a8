/*
 * Shows the room owner's latest check-in as "name time", or the fallback text "签到" when there is
 * no record or the request fails. Tapping the view opens CheckInDetailsDialog. loadData reads the
 * current room from VoiceRoomManage and keeps one subscription at a time. The owner must call
 * onDestroy when the view goes away, which cancels the request still in flight.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.SignDetailsList;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.CheckInDetailsDialog;

import rx.Subscription;

/**
 * 房间签到入口：显示房主的最新签到记录，点击打开签到详情
 */
public class CheckInView extends LinearLayout {

    private final TextView contentView;
    /**
     * The request in flight, if any; null after onDestroy.
     */
    private Subscription subscription;

    public CheckInView(Context context) {
        this(context, null);
    }

    public CheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_check_in_vs, this, true);
        contentView = findViewById(R.id.vci_tv_content);
        setOnClickListener(v -> {
            // The dialog needs a FragmentActivity; if the view's context is some other kind, such
            // as a wrapper, a tap does nothing.
            if (getContext() instanceof FragmentActivity) {
                new CheckInDetailsDialog().show((FragmentActivity) getContext(), "CheckInDetailsDialog");
            }
        });
    }

    public void loadData() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Without a current room there is no owner id to query, so the text is left unchanged.
        if (roomInfo == null) return;
        // Cancels the previous request so that only the latest response writes to the text view.
        onDestroy();
        subscription = HttpRequest.getApiImpl().getSignList(1, 1, roomInfo.getCreateUserId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<SignDetailsList>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        contentView.setText("签到");
                    }

                    @Override
                    public void onNext(ListResponse<SignDetailsList> response) {
                        // A null response or an empty record list shows the same fallback as an
                        // error.
                        if (response == null || ListUtils.isEmpty(response.getRecords())) {
                            contentView.setText("签到");
                            return;
                        }
                        // Only the first record is shown; for example, user name "A" and time
                        // "10:00" give "A 10:00".
                        SignDetailsList item = response.getRecords().get(0);
                        contentView.setText(String.format("%s %s", item.getUserName(), item.getTimeStr()));
                    }
                });
    }

    /**
     * Safe to call more than once: the field is cleared after unsubscribing, so later calls do
     * nothing.
     */
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
