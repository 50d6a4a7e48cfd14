package pool;

import java.util.ArrayDeque;

/**
 * Keeps views (or other instances) that left the screen for reuse: obtain gives a kept one, or
 * null when none is left; recycle keeps one, up to the pool's size (a pool made without a size
 * keeps them all).
 */
public class ViewPool<T> {

    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int maxSize;

    public ViewPool() {
        this(Integer.MAX_VALUE);
    }

    public ViewPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public T obtain() {
        return items.poll();
    }

    public void recycle(T item) {
        if (item != null && items.size() < maxSize && !items.contains(item)) {
            items.push(item);
        }
    }
}
