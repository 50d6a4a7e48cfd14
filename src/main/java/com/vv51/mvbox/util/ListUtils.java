package com.vv51.mvbox.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Null-safe list helpers: a null list counts as empty. */
public class ListUtils {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The list's first item, or null for a null or empty list. */
    public static <T> T getFirst(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static <T> T getLast(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /** A new list with the same items, which may be changed without touching the original. */
    public static <T> List<T> copy(Collection<? extends T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
