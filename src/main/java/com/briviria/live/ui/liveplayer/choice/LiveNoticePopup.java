/*
 * Shows the room announcement in a full-width, content-height popup, where the text gets a fixed
 * label prefix and is styled by LiveUtil.getNoticeSpannableString.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.utils.LiveUtil;

//公告显示
public class LiveNoticePopup extends PopupWindow {
    private TextView noticeText;
    private View mPopView;
    private String notice;
    private Context mContext;


    public LiveNoticePopup(Context context, String notice) {
        super(context);
        this.notice = notice;
        mContext = context;
        mPopView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_live_notice, null);
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets the popup take focus and close on a tap
        // outside it, while the fully transparent drawable below gives it a background with no
        // visible fill.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        initView();
    }

    private void initView() {
        noticeText = mPopView.findViewById(R.id.noticeText);
        SpannableStringBuilder spannedString = LiveUtil.getNoticeSpannableString(mContext, "房间公告：" + notice);
        noticeText.setText(spannedString);
        // Lets any clickable spans produced for the notice respond to taps.
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
