// Stand-in for the app maker's library "bear": RichTextView (helpers that style a TextView's text).
package com.sunsta.bear.immersion;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class RichTextView {
    private RichTextView() {
    }

    /** Shows HTML text (font tags and the like). */
    public static void setRichText(TextView view, String html) {
        view.setText(html == null ? "" : Html.fromHtml(html));
    }

    /** Text colour from a colour resource. */
    public static void setTextColor(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /** Colours characters [start, end) of the current text with a colour resource. */
    public static void setPartialColor(TextView view, int start, int end, int colorRes) {
        CharSequence text = view.getText();
        if (text == null) return;
        int s = Math.max(0, Math.min(start, text.length()));
        int e = Math.max(s, Math.min(end, text.length()));
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorRes)), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    /** A drawable resource left of the text. */
    public static void setPictureLeft(TextView view, int drawableRes) {
        Drawable d = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        view.setCompoundDrawables(d, null, null, null);
    }

    public static void setTextBold(TextView view) {
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
