/*
 * Builds a span string in which every case-insensitive occurrence of a search term gets a
 * foreground color span.
 */
package com.briviria.live.ui.activity.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果中的关键字高亮
 */
public class KeywordColorUtil {

    /**
     * 把 text 中所有出现的 keyword（不区分大小写）标成 color 色
     */
    public static SpannableString findSearch(int color, String text, String keyword) {
        // Null text becomes an empty span string, so the result can go straight into a view; an
        // empty keyword returns the text uncolored.
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        String lowerText = text.toLowerCase();
        String lowerKey = keyword.toLowerCase();
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            int end = start + lowerKey.length();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at end, so matches never overlap: keyword "aa" in "aaaa"
            // colors 0 to 2 and 2 to 4, but in "aaa" only 0 to 2.
            start = lowerText.indexOf(lowerKey, end);
        }
        return s;
    }
}
