/*
 * Builds a reward dialog from a MoreMode value, either as a consecutive sign-in prompt or as a
 * comment reward. The dialog's constructor is private, so callers go through PosterBuilder: its
 * constructor inflates the layout and fills the texts, and create() wires the clicks and returns
 * the dialog. The caller sets the OnSmartClickListener on the returned dialog. The confirm button
 * reports "1" to it, and both handled clicks close the dialog.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.modle.MoreMode;
import com.sunsta.bear.listener.OnSmartClickListener;

/**
 * 说明：自定义dialog
 */
public class HongDialog extends Dialog{
    /**
     * Each HongDialog keeps its own listener.
     */
    private OnSmartClickListener<String> onSmartClickListener;
    /**
     * Private so that instances come only from PosterBuilder.
     */
    private HongDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    public void setOnSmartClickListener(OnSmartClickListener<String> onSmartClickListener) {
        this.onSmartClickListener = onSmartClickListener;
    }

    public static class PosterBuilder implements View.OnClickListener {
        private Context mContext;
        private MoreMode mData;
        private HongDialog posterDialog;
        private TextView tvContinueSignMore;
        private TextView tvContinueSign;
        private TextView btn_confirm;
        private RelativeLayout ll_dialog_main;
        private TextView tvZuanShi;
        private TextView tvFishBalls;
        private TextView tvDiamonds;
        private TextView tvJiFen;
        private LinearLayout llFish;
        private ImageView imageAdd;

        /**
         * data must not be null, since its status is read here; the dialog uses the an_dialog
         * style.
         */
        public PosterBuilder(Context context, MoreMode data) {
            this.mContext = context;
            this.mData = data;
            this.posterDialog = new HongDialog(context,R.style.an_dialog);
            View view = View.inflate(context,R.layout.dialog_hong_task,null);
            posterDialog.setContentView(view);
            tvContinueSignMore=view.findViewById(R.id.tvContinueSignMore);
            tvContinueSign=view.findViewById(R.id.tvContinueSign);
            btn_confirm=view.findViewById(R.id.btn_confirm);
            ll_dialog_main=view.findViewById(R.id.ll_dialog_main);
            tvZuanShi=view.findViewById(R.id.tvZuanShi);
            tvFishBalls=view.findViewById(R.id.tvFishBalls);
            tvDiamonds=view.findViewById(R.id.tvDiamonds);
            tvJiFen=view.findViewById(R.id.tvJiFen);
            llFish=view.findViewById(R.id.llFish);
            imageAdd=view.findViewById(R.id.imageAdd);
            // Status true selects the comment reward text and hides the sign-in extras; false
            // shows the sign-in streak. For example, getNumber1 of 3 and getNumber2 of 4 read as
            // day 3 of the streak, with 4 more days to the larger gift.
            if(data.isStatus()){
                tvContinueSign.setText("评论得宝石");
                tvContinueSignMore.setVisibility(View.GONE);
                llFish.setVisibility(View.GONE);
                imageAdd.setVisibility(View.GONE);
             }else {
                tvContinueSign.setText("连续签到第"+mData.getNumber1()+"天！");
                tvContinueSignMore.setText("---再签到"+mData.getNumber2()+"天得重磅好礼---");
                tvFishBalls.setText(mData.getLevel2()+"鱼蛋");
            }
            // The gem amount from getLevel3 is shown in both modes.
            tvDiamonds.setText(mData.getLevel3()+"宝石");

        }

        /**
         * Clicks do nothing until create() is called, since the listeners are attached here rather
         * than in the constructor.
         */
        public HongDialog create() {
            btn_confirm.setOnClickListener(this);
            ll_dialog_main.setOnClickListener(this);
            posterDialog.setCancelable(true);
            posterDialog.setCanceledOnTouchOutside(true);
            return posterDialog;
        }
        @Override
        public void onClick(View v){
            switch (v.getId()){
                case R.id.btn_confirm:
                    // The listener is read from the dialog at click time, so it may be set after
                    // create().
                    if(posterDialog != null && posterDialog.onSmartClickListener != null){posterDialog.onSmartClickListener.onSmartClick("1");}
                    break;
                case R.id.ll_dialog_main:
                    if(posterDialog != null){posterDialog.dismiss();}
                    break;
                default:
                    break;
            }
            // Runs for every click, so the confirm button also closes the dialog after notifying
            // the listener.
            if(posterDialog != null){posterDialog.dismiss();}
        }

        /**
         * Returns the builder itself, not the HongDialog; create() is what yields the dialog.
         */
        public PosterBuilder getDialog(){
            return this;
        }
    }


}
