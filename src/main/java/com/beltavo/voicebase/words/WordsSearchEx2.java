/*
 * Masks keyword occurrences in text. SetKeywords stores a filtered copy sorted longest first, and
 * Replace overwrites each case-insensitive match with the replacement character, keeping the text
 * length.
 */
package com.beltavo.voicebase.words;

import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词查找替换：SetKeywords 设置词表，Replace 把文本中的词换成等长的 *
 */
public class WordsSearchEx2 {

    private List<String> keywords = new ArrayList<>();

    public void SetKeywords(List<String> keywords) {
        List<String> list = new ArrayList<>();
        if (keywords != null) {
            for (String keyword : keywords) {
                if (keyword != null && !keyword.isEmpty()) {
                    list.add(keyword);
                }
            }
        }
        // 长词优先，避免短词先替换后长词匹配不上
        list.sort((a, b) -> b.length() - a.length());
        // Null and empty entries are dropped, and a null list clears the keywords.
        this.keywords = list;
    }

    public String Replace(String text) {
        return Replace(text, '*');
    }

    public String Replace(String text, char replaceChar) {
        if (text == null || keywords.isEmpty()) return text;
        StringBuilder result = new StringBuilder(text);
        // Lowercasing one char at a time keeps the length equal to the original, so match indices
        // in the lowered copy point at the same characters in result.
        String lower = lowerChars(text);
        for (String keyword : keywords) {
            String k = lowerChars(keyword);
            int index = lower.indexOf(k);
            while (index >= 0) {
                for (int i = index; i < index + k.length(); i++) {
                    result.setCharAt(i, replaceChar);
                }
                // Searching resumes after the match, so "aa" in "aaa" masks only the first two
                // characters; "a BAD bad" with keyword "Bad" becomes "a *** ***".
                index = lower.indexOf(k, index + k.length());
            }
        }
        return result.toString();
    }

    private static String lowerChars(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
