// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh internal.c_2 (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// R8-merged list helpers of the fork: b(list) = size (0 for null), f(list) = has items.
package com.handmark.pulltorefresh.library.internal;

import java.util.List;

public class c_2 {
    public static int b(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean f(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
