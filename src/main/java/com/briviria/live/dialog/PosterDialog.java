/*
 * Builder-made poster dialog: create() inflates the layout, loads the poster image with Glide when
 * the data carries advert info, and wires two taps. Both taps call the optional listener first and
 * then dismiss, so the listener runs while the dialog is still showing.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.FunAnchor;

/**
 * 全屏海报弹框（福卡领取、卡包详情）：点击海报跳转，点击关闭按钮取消。
 */
public class PosterDialog extends Dialog {

    /**
     * Private so instances come only from PosterBuilder.create().
     */
    private PosterDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class PosterBuilder {
        private Context mContext;
        private FunAnchor.Data mData;
        private boolean isForState;
        private boolean isDetail;
        private setOnPosterSelectListener mListener;

        public PosterBuilder(Context context, FunAnchor.Data data, boolean isForState, boolean isDetail) {
            this.mContext = context;
            this.mData = data;
            this.isForState = isForState;
            this.isDetail = isDetail;
        }

        public PosterBuilder setOnPosterSelectListener(setOnPosterSelectListener listener) {
            this.mListener = listener;
            return this;
        }

        public PosterDialog create() {
            PosterDialog dialog = new PosterDialog(mContext);
            dialog.setContentView(R.layout.dialog_poster);
            ImageView ivPoster = dialog.findViewById(R.id.iv_poster);
            // Without data or advert info the image view stays empty but stays tappable and still
            // triggers posterJump.
            if (mData != null && mData.getAdvertInfo() != null) {
                Glide.with(mContext).load(mData.getAdvertInfo().getImageUrl()).into(ivPoster);
            }
            ivPoster.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.posterJump();
                }
                // Dismissal happens after the listener returns, whether or not a listener was set.
                dialog.dismiss();
            });
            dialog.findViewById(R.id.iv_poster_close).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.cancelClick();
                }
                dialog.dismiss();
            });
            return dialog;
        }

        public interface setOnPosterSelectListener {
            void cancelClick();

            void posterJump();
        }
    }
}
