/*
 * Builds the lucky-money dialog from a fixed layout and forwards its three button taps (close,
 * copy, join group) to an optional listener given through SexBuilder. The builder only holds the
 * context and listener until create() wires them into a new dialog.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;

import com.briviria.live.R;

/**
 * 首页红包福利：显示金额和 QQ 群，可复制群号或直接加群。
 */
public class LuckyMoneyDialog extends Dialog {

    /**
     * Private so instances come only from SexBuilder.create(), which also sets the content view.
     */
    private LuckyMoneyDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class SexBuilder {
        private Context mContext;
        private OnSexSelectListener mListener;

        public SexBuilder(Context context) {
            this.mContext = context;
        }

        public SexBuilder setOnSexSelectListener(OnSexSelectListener listener) {
            this.mListener = listener;
            return this;
        }

        public LuckyMoneyDialog create() {
            LuckyMoneyDialog dialog = new LuckyMoneyDialog(mContext);
            dialog.setContentView(R.layout.dialog_lucky_money);
            // None of the three handlers dismiss the dialog, so closing it is up to the listener;
            // with no listener set, taps do nothing.
            dialog.findViewById(R.id.iv_lucky_close).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.cancelClick();
                }
            });
            dialog.findViewById(R.id.tv_lucky_copy).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.copyClick();
                }
            });
            dialog.findViewById(R.id.tv_lucky_go_group).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.goQQGroupClick();
                }
            });
            return dialog;
        }

        public interface OnSexSelectListener {
            void cancelClick();

            void goQQGroupClick();

            void copyClick();
        }
    }
}
