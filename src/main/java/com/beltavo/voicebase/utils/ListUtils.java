/*
 * Null-tolerant list helpers: a null list counts as empty with size 0, lookups compare with
 * equals, and the element finder reuses the position search.
 */
package com.beltavo.voicebase.utils;

import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** obj 在列表中的位置（按 equals），没有时为 -1 */
    public static <T> int getPosition(List<T> list, T obj) {
        // A null obj gives -1 even when the list holds null elements.
        if (isEmpty(list) || obj == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (obj.equals(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** 列表中与 obj 相等（equals）的元素，没有时为 null */
    public static <T> T getObj(List<T> list, T obj) {
        int position = getPosition(list, obj);
        // Returns the list's own element, which can be a different instance that merely equals
        // obj.
        return position < 0 ? null : list.get(position);
    }

    /** 两个列表长度相同且逐项 equals */
    public static <T> boolean equals(List<T> list1, List<T> list2) {
        if (list1 == list2) return true;
        if (getSize(list1) != getSize(list2)) return false;
        // Sizes already match here, so a null list equals the other one only when that one is
        // empty: null against an empty list gives true.
        if (list1 == null || list2 == null) return getSize(list1) == 0;
        for (int i = 0; i < list1.size(); i++) {
            T a = list1.get(i);
            T b = list2.get(i);
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }
}
