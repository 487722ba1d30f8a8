/*
 * Bottom-anchored dialog built through SetBuilder, with the same structure as the guessing dialog
 * but its own layout and view ids. The builder inflates the layout and binds the go and cancel
 * views in its constructor, and create attaches the clicks, makes the dialog cancelable and sets
 * its gravity. Each click is forwarded to the listener set through setOnSetSelectListener, and the
 * dialog itself stays open, so the listener decides whether to dismiss it.
 */
package com.briviria.live.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.briviria.live.R;

public class GuessingFailDialog extends Dialog {

    public GuessingFailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class SetBuilder implements View.OnClickListener {
        private GuessingFailDialog guessingfailDialog;
        private Button goToUrl_fail;
        private ImageView iv_dialog_guess_cancle_fail;

        /**
         * Views are bound here, but clicks reach onClick only after create has run.
         */
        public SetBuilder(Activity context) {
            guessingfailDialog = new GuessingFailDialog(context, R.style.dialog_common);
            @SuppressLint("InflateParams") View layout = View.inflate(context, R.layout.dialog_guessing_fail, null);
            guessingfailDialog.setContentView(layout);
            goToUrl_fail = (Button) layout.findViewById(R.id.goToUrl_fail);
            iv_dialog_guess_cancle_fail = (ImageView) layout.findViewById(R.id.iv_dialog_cancel_guess_fail);
        }


        @NonNull
        public GuessingFailDialog create() {
            goToUrl_fail.setOnClickListener(this);
            iv_dialog_guess_cancle_fail.setOnClickListener(this);
            guessingfailDialog.setCancelable(true);
            guessingfailDialog.setCanceledOnTouchOutside(true);
            if (guessingfailDialog.getWindow() != null) {
                guessingfailDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            return guessingfailDialog;
        }

        @Override
        public void onClick(View v) {
            // Switches on the ids found in the constructor; any other id and a missing listener
            // both do nothing.
            switch (v.getId()) {
                case R.id.goToUrl_fail:
                    if (null != SetSlectListener) {
                        SetSlectListener.goToUrl();
                    }
                    break;

                case R.id.iv_dialog_cancel_guess_fail:  //取消
                    if (null != SetSlectListener) {
                        SetSlectListener.cancelClick();
                    }
                    break;
            }
        }

        public SetBuilder setOnSetSelectListener(OnSetSlectListener l) {
            SetSlectListener = l;
            return this;
        }

        private OnSetSlectListener SetSlectListener;


        public interface OnSetSlectListener {

            void goToUrl();

            void cancelClick();//取消

        }
    }

}
