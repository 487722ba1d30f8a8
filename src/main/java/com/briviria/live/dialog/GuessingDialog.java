/*
 * Bottom-anchored dialog built through SetBuilder, with one button to go on and one icon to
 * cancel. The builder inflates the layout and finds both views in its constructor, and create
 * attaches the click handler, makes the dialog cancelable and sets its gravity. Clicks are passed
 * to the listener given through setOnSetSelectListener, and the dialog does not close itself on
 * either click, so closing is left to that listener.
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

public class GuessingDialog extends Dialog {

    public GuessingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class SetBuilder implements View.OnClickListener {
        private GuessingDialog guessingDialog;
        private Button goToUrl;
        private ImageView iv_dialog_guess_cancle;

        /**
         * The dialog and its views exist after this constructor, but clicks do nothing until
         * create attaches the handler.
         */
        public SetBuilder(Activity context) {
            guessingDialog = new GuessingDialog(context, R.style.dialog_common);
            @SuppressLint("InflateParams") View layout = View.inflate(context, R.layout.dialog_guessing, null);
            guessingDialog.setContentView(layout);
            goToUrl = (Button) layout.findViewById(R.id.goToUrl);
            iv_dialog_guess_cancle = (ImageView) layout.findViewById(R.id.iv_dialog_cancel_guess);
        }


        @NonNull
        public GuessingDialog create() {
            goToUrl.setOnClickListener(this);
            iv_dialog_guess_cancle.setOnClickListener(this);
            guessingDialog.setCancelable(true);
            guessingDialog.setCanceledOnTouchOutside(true);
            if (guessingDialog.getWindow() != null) {
                guessingDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            return guessingDialog;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, both clicks are ignored.
            switch (v.getId()) {
                case R.id.goToUrl:
                    if (null != SetSlectListener) {
                        SetSlectListener.goToUrl();
                    }
                    break;

                case R.id.iv_dialog_cancel_guess:  //取消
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
