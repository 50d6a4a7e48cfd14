/*
 * Serves a WheelView the toString text of array elements, counting either all of them or, when a
 * length of zero or more is given, at most that many.
 */
package com.vv51.mvbox.selfview.wheelpicker;

/**
 * Wheel items from an array; the length limits the items to the first ones of the array.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private static final int DEFAULT_LENGTH = -1;

    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A negative length, such as the default -1, means the whole array; otherwise length 3
        // over 5 elements gives 3, and length 8 over 5 gives 5.
        return length >= 0 ? Math.min(length, items.length) : items.length;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
