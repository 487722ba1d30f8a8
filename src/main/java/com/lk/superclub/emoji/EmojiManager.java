/*
 * A static table from bracketed names to drawable resources, kept in insertion order, plus the
 * pattern that finds such names in text.
 */
package com.lk.superclub.emoji;

import com.supperclub.lib_chatroom.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 表情表：文字中的 "[名称]" 对应一张表情图
 */
public class EmojiManager {

    /**
     * Matches "[" followed by at least one non-bracket character and then "]". So "a[微笑]b" yields
     * "[微笑]", "[]" does not match, and "[[x]]" matches only "[x]".
     */
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Map<String, Integer> EMOJI_MAP = new LinkedHashMap<>();

    static {
        EMOJI_MAP.put("[微笑]", R.drawable.emoji_lk_smile);
        EMOJI_MAP.put("[大笑]", R.drawable.emoji_lk_laugh);
        EMOJI_MAP.put("[流泪]", R.drawable.emoji_lk_cry);
        EMOJI_MAP.put("[生气]", R.drawable.emoji_lk_angry);
        EMOJI_MAP.put("[爱心]", R.drawable.emoji_lk_heart);
        EMOJI_MAP.put("[点赞]", R.drawable.emoji_lk_like);
    }

    public static Pattern getPattern() {
        return PATTERN;
    }

    public static Map<String, Integer> getEmojiMap() {
        return EMOJI_MAP;
    }

    /**
     * 没有这个表情时返回 0
     */
    public static int getDrawableResId(String key) {
        Integer id = EMOJI_MAP.get(key);
        return id == null ? 0 : id;
    }
}
