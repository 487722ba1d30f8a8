// Stand-in for the cling (DLNA) utilities of com.nesp: ListUtils.
package com.nesp.android.cling.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
