/*
 * Title bar built from an inflated layout. The constructor finds the back, title, right-text and
 * right-icon views, fills them from the VoiceTitleBar XML attributes and wires the back button to
 * the hosting Activity. Setters let code replace the title, the right-button text and the two
 * right-side click listeners later.
 */
package com.beltavo.voicebase.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltavo.voicebase.R;

/**
 * 标题栏：返回、标题、右侧文字按钮、右侧图标按钮
 */
public class TitleBar extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightButton;
    private final ImageView rightIconButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views inside this bar, which is why findViewById on
        // this finds them.
        LayoutInflater.from(context).inflate(R.layout.voice_title_bar_vs, this, true);
        backView = findViewById(R.id.title_bar_back);
        titleView = findViewById(R.id.title_bar_title);
        rightButton = findViewById(R.id.title_bar_right_button);
        rightIconButton = findViewById(R.id.title_bar_right_icon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceTitleBar);
        // An absent title or button-text attribute reads as null, leaving the title empty and
        // hiding the right button.
        titleView.setText(a.getString(R.styleable.VoiceTitleBar_vtb_title));
        setButtonText(a.getString(R.styleable.VoiceTitleBar_vtb_button_text));
        int icon = a.getResourceId(R.styleable.VoiceTitleBar_vtb_right_icon, 0);
        // The icon button is made visible only when an icon resource is given; otherwise it keeps
        // the visibility the layout declares.
        if (icon != 0) {
            rightIconButton.setImageResource(icon);
            rightIconButton.setVisibility(VISIBLE);
        }
        a.recycle();
        backView.setOnClickListener(v -> {
            // Back works only when the view's context is itself an Activity; with any other
            // context the click has no effect.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setButtonText(CharSequence text) {
        rightButton.setText(text);
        // Null or empty text hides the button, so passing "" removes it.
        rightButton.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setOnRightIconButtonClickListener(View.OnClickListener listener) {
        rightIconButton.setOnClickListener(listener);
    }
}
