package com.vv51.mvbox.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds objects weakly and tells a listener when one of them has been collected: a daemon thread
 * waits on the references' queue.
 */
public class ObjectWatchUtil {

    public interface DestructListener {
        void onDestruct(ObjectWatchRef<?> objectWatchRef);
    }

    /** A weak reference to a watched object, with a tag its owner may set. */
    public static class ObjectWatchRef<T> extends WeakReference<T> {
        private final DestructListener mListener;
        private String mTag;

        ObjectWatchRef(T referent, ReferenceQueue<Object> queue, DestructListener listener) {
            super(referent, queue);
            mListener = listener;
        }

        public String getTag() {
            return mTag;
        }

        public void setTag(String tag) {
            mTag = tag;
        }
    }

    private static final ObjectWatchUtil sInstance = new ObjectWatchUtil();

    private final ReferenceQueue<Object> mQueue = new ReferenceQueue<>();
    /** The references being watched, so that they stay reachable until their object is gone. */
    private final Set<ObjectWatchRef<?>> mRefs = Collections.synchronizedSet(new HashSet<>());

    public static ObjectWatchUtil getInstance() {
        return sInstance;
    }

    private ObjectWatchUtil() {
        Thread thread = new Thread(this::watchLoop, "object_watch");
        thread.setDaemon(true);
        thread.start();
    }

    public <T> ObjectWatchRef<T> watch(T object, DestructListener listener) {
        ObjectWatchRef<T> ref = new ObjectWatchRef<>(object, mQueue, listener);
        mRefs.add(ref);
        return ref;
    }

    /** Stops watching: the listener is not told when the object goes. */
    public void unwatch(ObjectWatchRef<?> ref) {
        mRefs.remove(ref);
    }

    private void watchLoop() {
        while (true) {
            try {
                ObjectWatchRef<?> ref = (ObjectWatchRef<?>) mQueue.remove();
                if (mRefs.remove(ref) && ref.mListener != null) {
                    ref.mListener.onDestruct(ref);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
