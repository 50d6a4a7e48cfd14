package com.vv51.mvbox.weex.audio;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The objects in use under their ids, and up to capacity idle ones that were given back (reset)
 * and are used again before a new one is made.
 */
public class RecycleList<T> {

    /** Makes, resets and destroys the objects of the list. */
    public interface RecycleListFactory<T> {
        /** Null when none can be made. */
        T create();

        void reset(T obj);

        void destroy(T obj);
    }

    private final int capacity;
    private final RecycleListFactory<T> factory;
    private final SparseArray<T> inUse = new SparseArray<>();
    private final List<T> idle = new ArrayList<>();

    public RecycleList(int capacity, RecycleListFactory<T> factory) {
        this.capacity = capacity;
        this.factory = factory;
    }

    /** The object of the id, else an idle or a new one taken for it; null when none can be made. */
    public T obtain(int id) {
        T obj = inUse.get(id);
        if (obj != null) {
            return obj;
        }
        obj = idle.isEmpty() ? factory.create() : idle.remove(idle.size() - 1);
        if (obj != null) {
            inUse.put(id, obj);
        }
        return obj;
    }

    public T get(int id) {
        return inUse.get(id);
    }

    /** Gives the id's object back: reset and kept idle, or destroyed when capacity are idle. */
    public void remove(int id) {
        T obj = inUse.get(id);
        if (obj == null) {
            return;
        }
        inUse.remove(id);
        factory.reset(obj);
        if (idle.size() < capacity) {
            idle.add(obj);
        } else {
            factory.destroy(obj);
        }
    }

    /** How many are in use. */
    public int size() {
        return inUse.size();
    }

    public void forEach(Consumer<T> action) {
        for (int i = 0; i < inUse.size(); i++) {
            action.accept(inUse.valueAt(i));
        }
    }

    /** Every object, in use or idle. */
    public void destroyEach(Consumer<T> action) {
        forEach(action);
        for (T obj : idle) {
            action.accept(obj);
        }
    }

    /** Forgets every object (destroyEach first to end them). */
    public void release() {
        inUse.clear();
        idle.clear();
    }
}
