/*
 * Bottom-screen dialog where a live-room viewer picks one of up to three guard gifts to send. Its
 * constructor keeps the host activity, which both the header text and the gift request read
 * through an instanceof chain over the player activities. onCreate sizes the window, binds views,
 * starts the gift request and fills the header. The request's callback fills gifts and explain,
 * which the three buttons and the rule icon then read. While shown, the dialog is registered on
 * EventBus so event 110 redraws the header, and every dismissal reports to the caller through
 * dialogClose.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.chatroom.GiftChat1;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.briviria.live.utils.MessageEvent;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.StringUtils;
import com.sunsta.bear.faster.ToastUtils;
import com.sunsta.bear.immersion.DoubleUtils;
import com.sunsta.bear.immersion.RichTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardDialog extends Dialog {
    /**
     * Network helper used only by getGiftList for the guard gift request.
     */
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * Gifts in the order the server returns them; index 0, 1 and 2 back the first, second and
     * third button, so a button finds no gift until the response has arrived.
     */
    private List<Gift> gifts = new ArrayList<>();
    private Activity myActivity;
    /**
     * Rule text from the same gift response, shown by the tips icon; it stays empty if the request
     * fails or no response has arrived.
     */
    private String explain = "";//玩法说明

    /**
     * The activity is kept so later steps can cast it to a player screen and read room and guard
     * data from it.
     */
    public GuardDialog(Activity activity, SendMsgDialogCallBack callBack) {
        super(activity, R.style.an_dialog);
        this.callBack = callBack;
        try {
            myActivity = activity;
            if (activity == null) {
                dismiss();
                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered while shown: every dismissal (a button, back, an outside touch) passes onStop,
     * and a dialog shown again registers again here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The window is set to full size and the views are bound before the gift request and the
     * header fill run, because both write into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_guad);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setLayout();
        initView();
        initHeaderInfo();
    }

    /**
     * Reads the current guard from whichever player activity hosts the dialog; the header shows a
     * guard only when an avatar URL is present, otherwise the placeholder texts appear and the
     * avatar and badge are made INVISIBLE so the layout keeps their space.
     */
    private void initHeaderInfo() {
        if (myActivity != null) {
            String headUrl = null;
            String guardName = null;
            String guardGifName = null;
            if (myActivity instanceof LivePlayerActivity) {
                headUrl = ((LivePlayerActivity) myActivity).getGuardHeadUrl();
                guardName = ((LivePlayerActivity) myActivity).getGuardName();
                guardGifName = ((LivePlayerActivity) myActivity).getGuardGifName();
            } else if (myActivity instanceof LivePlayerFullScreenActivity) {
                headUrl = ((LivePlayerFullScreenActivity) myActivity).getGuardHeadUrl();
                guardName = ((LivePlayerFullScreenActivity) myActivity).getGuardName();
                guardGifName = ((LivePlayerFullScreenActivity) myActivity).getGuardGifName();
            } else if (myActivity instanceof LivePlayerVideoActivity) {  //上眉视频直播间
                headUrl = ((LivePlayerVideoActivity) myActivity).getGuardHeadUrl();
                guardName = ((LivePlayerVideoActivity) myActivity).getGuardName();
                guardGifName = ((LivePlayerVideoActivity) myActivity).getGuardGifName();
            }
            if (!TextUtils.isEmpty(headUrl)) {
                GlideEngine.getInstance().loadCircleImage(headUrl, ivAvatar);
                // Two %s slots, filled in order with the guard name and the gift name, each drawn
                // in red by the rich-text view.
                String tips1 = "<font color=\"#FC3441\">%s</font>赠送<font color=\"#FC3441\">%s</font>守护直播中";
                String tips2 = String.format(tips1, guardName, guardGifName);
                RichTextView.setRichText(tvTips1, tips2);
                tvTips2.setText("赠送等级越高的礼物可抢占守护位");
                ivAvatar.setVisibility(View.VISIBLE);
                ivShouHutIip.setVisibility(View.VISIBLE);
            } else {
                tvTips1.setText("虚位以待");
                tvTips2.setText("送以下任意礼物，即可守护主播～");
                ivAvatar.setVisibility(View.INVISIBLE);
                ivShouHutIip.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTips1.setText("虚位以待");
            tvTips2.setText("送以下任意礼物，即可守护主播～");
            ivAvatar.setVisibility(View.INVISIBLE);
            ivShouHutIip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Full-screen window that back and outside touches can cancel, with the soft keyboard kept
     * hidden when it opens.
     */
    private void setLayout() {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; //高度
        getWindow().setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Set in the constructor; initView calls dialogClose on it on every dismissal and sendGif on
     * it when a gift button is clicked.
     */
    private SendMsgDialogCallBack callBack;

    /**
     * Implemented by the host; dialogClose is called on every dismissal, and sendGif is called
     * with the chosen gift.
     */
    public interface SendMsgDialogCallBack {
        void dialogClose();

        void sendGif(Gift gift);
    }


    private ImageView ivTips;
    private TextView tv_top;
    private TextView tvTips1;
    private TextView tvTips2;

    private TextView tv_avatar_1;
    private ImageView ivAvatar;
    private ImageView ivShouHutIip;

    private Button tvDaka1;
    private Button tvDaka2;
    private Button tvDaka3;

    private ImageView ivGuard1;
    private ImageView ivGuard2;
    private ImageView ivGuard3;

    private TextView tvGif1;
    private TextView tvGif2;
    private TextView tvGif3;

    private TextView tvCoin1;
    private TextView tvCoin2;
    private TextView tvCoin3;

    /**
     * The listeners here all depend on the views bound above and on gifts, which only the gift
     * response fills.
     */
    private void initView() {
        ivTips = findViewById(R.id.ivTips);
        tv_top = findViewById(R.id.tv_top);
        tvTips1 = findViewById(R.id.tv_title_1);
        tvTips2 = findViewById(R.id.tv_title_2);
        tv_avatar_1 = findViewById(R.id.tv_avatar_1);
        ivAvatar = findViewById(R.id.ivAvatar);
        ivShouHutIip = findViewById(R.id.ivShouHutIip);
        tvDaka1 = findViewById(R.id.tvDaka1);
        tvDaka2 = findViewById(R.id.tvDaka2);
        tvDaka3 = findViewById(R.id.tvDaka3);
        ivGuard1 = findViewById(R.id.ivGuard1);
        ivGuard2 = findViewById(R.id.ivGuard2);
        ivGuard3 = findViewById(R.id.ivGuard3);
        tvGif1 = findViewById(R.id.tvGif1);
        tvGif2 = findViewById(R.id.tvGif2);
        tvGif3 = findViewById(R.id.tvGif3);
        tvCoin1 = findViewById(R.id.tvCoin1);
        tvCoin2 = findViewById(R.id.tvCoin2);
        tvCoin3 = findViewById(R.id.tvCoin3);
        getGiftList();
        tv_top.setOnClickListener(view -> closeDialog());
        tv_avatar_1.setOnClickListener(view -> closeDialog());
        // Runs for every dismissal, whether it comes from closeDialog, back or an outside touch,
        // so the caller always hears about the close.
        setOnDismissListener(dialog -> callBack.dialogClose());
        setOnShowListener(dialog -> {
        });
        ivTips.setOnClickListener(v -> {
            new LoadRuleDialog(getContext(), StringUtils.getString(R.string.comment_tips_rule), explain).showDialog();
        });
        // Each button sends only if its gift exists and the click is not a fast repeat, and it
        // closes the dialog in every case; for example, with two gifts loaded the third button
        // sends nothing and just closes.
        tvDaka1.setOnClickListener(view -> {
            if (gifts.size() > 0) {
                if (DoubleUtils.isFastDoubleClick()) {
                    // On a fast repeat click a toast is shown instead of sending, and the dialog
                    // still closes.
                    ToastUtils.s(myActivity, StringUtils.getString(R.string.file_double_check_tips));
                } else {
                    if (callBack != null) {
                        callBack.sendGif(gifts.get(0));
                    }
                }
            }
            closeDialog();

        });
        tvDaka2.setOnClickListener(view -> {
            if (gifts.size() > 1) {
                if (DoubleUtils.isFastDoubleClick()) {
                    ToastUtils.s(myActivity, StringUtils.getString(R.string.file_double_check_tips));
                } else {
                    if (callBack != null) {
                        callBack.sendGif(gifts.get(1));
                    }
                }
            }
            closeDialog();

        });
        tvDaka3.setOnClickListener(view -> {
            if (gifts.size() > 2) {
                if (DoubleUtils.isFastDoubleClick()) {
                    ToastUtils.s(myActivity, StringUtils.getString(R.string.file_double_check_tips));
                } else {
                    if (callBack != null) {
                        callBack.sendGif(gifts.get(2));
                    }
                }
            }
            closeDialog();

        });
    }

    /**
     * Clearing gifts makes later button clicks find no gift; the dismiss unregisters in onStop,
     * which ends the header updates from event 110.
     */
    public void closeDialog() {
        if (isShowing())
            dismiss();
        gifts.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        }
        return super.onTouchEvent(event);
    }


    /**
     * Delivered on the main thread, so the header views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsgId() == 110) {//更新守护信息
            initHeaderInfo();
        }
    }

    /**
     * Takes the room id from the player activity, then turns each list entry into a Gift with a
     * total of 1 and its list index as position, adding it to gifts in server order.
     */
    private void getGiftList() {
        if (mChatRoomImpl != null) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        String roomId = null;
        if (myActivity instanceof LivePlayerActivity) {
            roomId = ((LivePlayerActivity) myActivity).getRoomId();
        } else if (myActivity instanceof LivePlayerFullScreenActivity) {
            roomId = ((LivePlayerFullScreenActivity) myActivity).getRoomId();
        }
        mChatRoomImpl.getGiftList1(roomId, new OnSuccess(getContext(),
                new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String data) {
                        LaLog.d("hong----getGiftList===" + data);
                        GiftChat1 chat = new Gson().fromJson(data, GiftChat1.class);
                        if (chat != null && chat.getData() != null) {
                            // An empty or missing list leaves gifts and the button labels
                            // untouched, while explain is still taken from the response.
                            if (chat.getData().getList() != null && chat.getData().getList().size() > 0) {
                                for (int i = 0; i < chat.getData().getList().size(); i++) {
                                    Gift gift = new Gift();
                                    gift.setType(chat.getData().getList().get(i).getGuard_lv());
                                    gift.setGiftName(chat.getData().getList().get(i).getGiftname());
                                    gift.setGiftPrice(chat.getData().getList().get(i).getNeedcoin() + "");
                                    gift.setGiftID(chat.getData().getList().get(i).getId() + "");
                                    gift.setGiftPosition(i);
                                    gift.setGiftTotal(1);
                                    gift.setGiftImg(chat.getData().getList().get(i).getGifticon());
                                    gifts.add(gift);
                                }
                                // Reached only with at least one gift, so reading index 0 in
                                // initGifData is always in range.
                                initGifData(gifts);
                            }
                            explain = chat.getData().getExplain();
                        }
                    }

                    @Override
                    public void onFault(String errMsg) {
                        // A failed request only logs; the buttons then find no gifts and just
                        // close the dialog.
                        Log.e("hong---setNodeInfo", "--onSuccess--" + errMsg);
                    }
                }));
    }

    /**
     * Fills one slot per available gift, with its name, its price followed by a unit and a rounded
     * image of radius 30; slots beyond the list size keep their layout defaults.
     */
    private void initGifData(List<Gift> gifts) {
        tvGif1.setText(gifts.get(0).getGiftName());
        tvCoin1.setText(gifts.get(0).getGiftPrice() + "宝石");
        GlideEngine.getInstance().loadRoundImage(gifts.get(0).getGiftImg(), 30, ivGuard1);
        if (gifts.size() > 1) {
            tvGif2.setText(gifts.get(1).getGiftName());
            tvCoin2.setText(gifts.get(1).getGiftPrice() + "宝石");
            GlideEngine.getInstance().loadRoundImage(gifts.get(1).getGiftImg(), 30, ivGuard2);
        }
        if (gifts.size() > 2) {
            tvGif3.setText(gifts.get(2).getGiftName());
            tvCoin3.setText(gifts.get(2).getGiftPrice() + "宝石");
            GlideEngine.getInstance().loadRoundImage(gifts.get(2).getGiftImg(), 30, ivGuard3);
        }
    }

}
