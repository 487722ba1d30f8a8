/*
 * Sensitive-word filter built as a character trie (DFA). The constructor turns each word into a
 * path of nested maps keyed by Character, with an end marker on the node where a word ends.
 * checkSensitiveWord walks that trie from one position to find the longest match there. The three
 * public methods scan every position with it to test, collect or mask matches.
 */
package com.lk.superclub.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词过滤（DFA）：用敏感词集合建树，查找并替换文本中的敏感词
 */
public class SensitivewordFilter {

    /**
     * A String key, so it can never clash with the Character keys of child nodes in the same map.
     */
    private static final String END = "isEnd";
    /**
     * Root node. It stays empty when the word set is null or holds only empty strings, and then
     * nothing ever matches.
     */
    private final Map<Object, Object> sensitiveWordMap = new HashMap<>();

    public SensitivewordFilter(Set<String> words) {
        if (words == null) {
            return;
        }
        for (String word : words) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            Map<Object, Object> node = sensitiveWordMap;
            for (int i = 0; i < word.length(); i++) {
                // Boxed to Character so the keys equal those looked up later by txt.charAt, which
                // autoboxes the same way.
                Character c = word.charAt(i);
                @SuppressWarnings("unchecked")
                Map<Object, Object> next = (Map<Object, Object>) node.get(c);
                if (next == null) {
                    next = new HashMap<>();
                    node.put(c, next);
                }
                node = next;
            }
            // Marks where a word ends. A longer word can still continue past this node, so "ab"
            // and "abc" share a path.
            node.put(END, Boolean.TRUE);
        }
    }

    /**
     * 从 beginIndex 开始匹配到的最长敏感词长度，没有则为 0
     */
    @SuppressWarnings("unchecked")
    private int checkSensitiveWord(String txt, int beginIndex) {
        Map<Object, Object> node = sensitiveWordMap;
        int matched = 0;
        int length = 0;
        for (int i = beginIndex; i < txt.length(); i++) {
            // A miss ends the walk; longer matches cannot exist past a character that no word has
            // there.
            node = (Map<Object, Object>) node.get(txt.charAt(i));
            if (node == null) {
                break;
            }
            length++;
            if (Boolean.TRUE.equals(node.get(END))) {
                // Keeps the longest word end seen so far. With words "ab" and "abc" and text
                // "abcd" from index 0, matched is 2 after "b" and 3 after "c", and 3 is returned.
                matched = length;
            }
        }
        return matched;
    }

    public boolean isContaintSensitiveWord(String txt) {
        if (txt == null) {
            return false;
        }
        for (int i = 0; i < txt.length(); i++) {
            if (checkSensitiveWord(txt, i) > 0) {
                return true;
            }
        }
        return false;
    }

    public Set<String> getSensitiveWord(String txt) {
        Set<String> result = new HashSet<>();
        if (txt == null) {
            return result;
        }
        for (int i = 0; i < txt.length(); i++) {
            int length = checkSensitiveWord(txt, i);
            if (length > 0) {
                result.add(txt.substring(i, i + length));
                // Jumps past the match; with the loop's i++ the next scan starts right after it,
                // so matches never overlap.
                i = i + length - 1;
            }
        }
        return result;
    }

    /**
     * 每个敏感字符替换为 replaceChar
     */
    public String replaceSensitiveWord(String txt, String replaceChar) {
        if (txt == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < txt.length(); i++) {
            int length = checkSensitiveWord(txt, i);
            if (length > 0) {
                // replaceChar is appended once per matched character, so "*" turns "xabcd" with
                // word "abc" into "x***d", while a two-character replaceChar makes the output
                // longer.
                for (int j = 0; j < length; j++) {
                    sb.append(replaceChar);
                }
                i = i + length - 1;
            } else {
                sb.append(txt.charAt(i));
            }
        }
        return sb.toString();
    }
}
