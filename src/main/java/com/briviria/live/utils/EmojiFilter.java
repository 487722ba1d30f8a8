/*
 * InputFilter that rejects typed or pasted text containing any character in its pattern's ranges
 * and tells the user by toast.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入过滤：不允许输入表情
 */
public class EmojiFilter implements InputFilter {

    private static final Pattern EMOJI = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private final Context context;

    public EmojiFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // When any character in the source matches, returning an empty string drops the whole
        // insertion; returning null keeps the input unchanged.
        if (EMOJI.matcher(source).find()) {
            ToastUtils.show(context, "不支持输入表情");
            return "";
        }
        return null;
    }
}
