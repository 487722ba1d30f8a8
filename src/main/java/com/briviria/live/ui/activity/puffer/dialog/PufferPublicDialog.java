/*
 * Bottom-anchored menu dialog of publish options, built entirely in its constructor. The videoType
 * flag decides whether the video option and the line above it are shown, and it swaps the circle
 * option's background to match. Each option passes its target activity class to
 * IntentStart.starLogin and then dismisses the dialog; cancel only dismisses. Window width and
 * gravity are always set, but the content view and animation are attached only when ActivityUtil
 * reports the context on top.
 */
package com.briviria.live.ui.activity.puffer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.jasonutil.util.ActivityUtil;
import com.briviria.live.R;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.shortvideo.publish.ShortVideoPublishingActivity;
import com.briviria.live.utils.IntentStart;

public class PufferPublicDialog extends Dialog {

    public PufferPublicDialog(Context context, boolean videoType) {
        super(context, R.style.BottomDialog2);
        View view = View.inflate(context, R.layout.dialog_puffer_public, null);
        TextView tvVideo = (TextView) view.findViewById(R.id.tvVideo);

        TextView tvCircle = (TextView) view.findViewById(R.id.tvCircle);

        TextView tvOrder = (TextView) view.findViewById(R.id.tvOrder);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        // The circle row's background follows the video row's visibility: plain white when the
        // video row shows, the shape drawable when it is gone.
        if (videoType) {
            tvVideo.setVisibility(View.VISIBLE);
            tvCircle.setBackground(getContext().getDrawable(R.color.white));
            view.findViewById(R.id.tvTopline).setVisibility(View.VISIBLE);


        } else {
            tvVideo.setVisibility(View.GONE);
            tvCircle.setBackground(getContext().getDrawable(R.drawable.shape_white_tr10));
            view.findViewById(R.id.tvTopline).setVisibility(View.GONE);
        }


        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentStart.starLogin(getContext(), ShortVideoPublishingActivity.class);
                dismiss();
            }
        });


        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentStart.starLogin(getContext(), PublishingCircleActivity.class);

                dismiss();
            }
        });

        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentStart.starLogin(getContext(), SendProjectActivity.class);

                dismiss();
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        Window dialogWindow = this.getWindow();
        View contentView = dialogWindow.getDecorView();
        // Clearing the decor view's padding together with the MATCH_PARENT width lets the content
        // reach both screen edges.
        contentView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Returning here leaves the dialog without a content view or window animation, while the
        // size and gravity set above still apply.
        if (!ActivityUtil.isActivityOnTop(context)) {
            return;
        }
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
        setContentView(view);


    }


}
