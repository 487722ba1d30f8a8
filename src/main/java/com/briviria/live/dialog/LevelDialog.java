/*
 * Level-up dialog whose constructor is private, so it is built only through PosterBuilder.create.
 * That method sets the layout, puts the title name into the message and wires the OK button to
 * close the dialog, building a new dialog on each call.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.briviria.live.R;

/**
 * 用户等级提升的弹框，显示新的称号。
 */
public class LevelDialog extends Dialog {

    private LevelDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class PosterBuilder {
        private Context mContext;
        private String mTitleName;

        public PosterBuilder(Context context, String titleName) {
            this.mContext = context;
            this.mTitleName = titleName;
        }

        /**
         * Returns the builder itself and changes nothing, so it can sit in a call chain.
         */
        public PosterBuilder getDialog() {
            return this;
        }

        public LevelDialog create() {
            LevelDialog dialog = new LevelDialog(mContext);
            dialog.setContentView(R.layout.dialog_level);
            TextView tvTitle = dialog.findViewById(R.id.tv_level_title);
            // For a title name X the text reads 恭喜您升级为“X”.
            tvTitle.setText("恭喜您升级为“" + mTitleName + "”");
            dialog.findViewById(R.id.tv_level_ok).setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }
    }
}
