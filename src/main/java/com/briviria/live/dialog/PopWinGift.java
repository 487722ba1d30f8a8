/*
 * Popup that lists caller-supplied strings plus one extra ll_qtje row. Tapping a list entry posts
 * a MessageEvent on the default EventBus, with a code chosen by from and that entry as content,
 * and then closes the popup. Tapping ll_qtje closes the popup and opens a ChatRoomInputGiftDialog
 * instead.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopWinGift extends PopupWindow {

    private LinearLayout layoutFBTD;
    private LinearLayout layoutFBQZ;
    private LinearLayout layoutPDSP;
    private LayoutInflater mInflater;
    private View mainView;
    /**
     * Selects the event code posted on an item tap: 0, 1 and 2 give 114, 115 and 116. Any other
     * value posts nothing, though the tap still dismisses the popup.
     */
    private int from = 0;
    List<String> lis;
    private ListView lv_item;
    private LinearLayout ll_qtje;

    public PopWinGift(final Activity activity, List<String> lista, int from) {
        super(activity);
        this.from = from;
        mInflater = LayoutInflater.from(activity);
        // Kept by reference. The adapter reads this list when rows are built and when they are
        // tapped, not at construction.
        this.lis = lista;
        Log.e("PopWinGiftPopWinGift", "PopWinGift");
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // With outside touch enabled, focusable set and a background drawable present, a touch
        // outside the popup closes it.
        setOutsideTouchable(true);
        setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.popwin_gift, null,
                false);
        ll_qtje = contentView.findViewById(R.id.ll_qtje);
        lv_item = contentView.findViewById(R.id.lv_item);
        lv_item.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return lis.size();
            }

            @Override
            public Object getItem(int position) {
                return lis.size();
            }

            @Override
            public long getItemId(int position) {
                return lis.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View inflate = mInflater.inflate(R.layout.popwin_gift_item, parent, false);
                TextView tv_1 = inflate.findViewById(R.id.tv_1);
                // The empty-string prefix turns the entry into text, so a null entry shows as
                // "null".
                tv_1.setText(""+lis.get(position));
                tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, with from 1, tapping the entry "10" posts MessageEvent(115)
                        // with content "10" and then closes the popup.
                        if(from==0){
                            MessageEvent messageEvent = new MessageEvent(114);
                            messageEvent.setContent(""+lis.get(position));
                            EventBus.getDefault().post(messageEvent);
                        }else if(from==1){
                            MessageEvent messageEvent = new MessageEvent(115);
                            messageEvent.setContent(""+lis.get(position));
                            EventBus.getDefault().post(messageEvent);
                        }else if(from==2){
                            MessageEvent messageEvent = new MessageEvent(116);
                            messageEvent.setContent(""+lis.get(position));
                            EventBus.getDefault().post(messageEvent);
                        }
                        Log.e("SET_GITT_NUM", "sss1-" + lis.get(position));
                        dismiss();



                    }
                });
                return inflate;
            }

        });
        ll_qtje.setOnClickListener(view -> {
            dismiss();
            // The popup closes before the input dialog opens. The fixed "11" and from are passed
            // through unchanged, and both callbacks are empty, so nothing returns to this popup.
            ChatRoomInputGiftDialog chatRoomInputGiftDialog = new ChatRoomInputGiftDialog(activity, "11", from, new ChatRoomInputGiftDialog.SendMsgDialogCallBack() {
                @Override
                public void dialogClose() {

                }

                @Override
                public void sendMsg(String strContent) {

                }
            });
            chatRoomInputGiftDialog.show();
        });
        setContentView(contentView);

    }
}
