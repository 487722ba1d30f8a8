/*
 * A four-digit numeric code field that hides its own text and paints one rounded box per digit,
 * filling the boxes left to right from the current text. A TextWatcher reports each edit to the
 * listener: onSuccess with the code once four digits are present, and onInput for any shorter
 * text, including deletions back to empty.
 */
package com.lk.superclub.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lk.superclub.utils.SoftKeyUtils;

/**
 * 4 位数字密码输入框：每位一个方框，输入满 4 位时回调 onSuccess
 */
public class PasswordView extends AppCompatEditText {

    /**
     * Sets the length filter, the number of boxes drawn and the length that triggers onSuccess, so
     * all three change together.
     */
    private static final int PASSWORD_LENGTH = 4;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener mListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border is 1dp and the digits are 20sp, converted to pixels with the display's
        // density factors.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener == null) {
                    return;
                }
                // The length filter keeps the text at four characters or fewer, so this branch
                // fires whenever a change leaves exactly four digits.
                if (s.length() == PASSWORD_LENGTH) {
                    mListener.onSuccess(s.toString());
                } else {
                    mListener.onInput();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Boxes are square, and their side is the smaller of the height and the width left after
        // three 8dp gaps, split four ways; the row is then centered. For example, at 1000x200 px
        // and density 2: gap 16, (1000-48)/4 = 238, side 200, row 848 wide, left starts at 76, top
        // 0.
        float gap = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getHeight(), (getWidth() - gap * (PASSWORD_LENGTH - 1)) / PASSWORD_LENGTH);
        float total = size * PASSWORD_LENGTH + gap * (PASSWORD_LENGTH - 1);
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - size) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            RectF rect = new RectF(left, top, left + size, top + size);
            canvas.drawRoundRect(rect, 6, 6, mBorderPaint);
            if (i < text.length()) {
                // Ascent is negative, so subtracting half of ascent plus descent puts the glyph's
                // vertical middle at the box center.
                float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), baseline, mTextPaint);
            }
            left += size + gap;
        }
    }

    public void showSoftInput() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Focus is enabled first, and the keyboard request is posted to this view's queue with a
        // 200 ms delay.
        postDelayed(() -> SoftKeyUtils.showKeyboard(this), 200);
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    public interface OnInputListener {
        /**
         * 输入未满
         */
        void onInput();

        void onSuccess(String password);
    }
}
