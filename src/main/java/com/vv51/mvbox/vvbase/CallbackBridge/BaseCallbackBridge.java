/*
 * Keeps a registry of subscribers under random keys and delivers data to a method on each
 * subscriber's referent object. `callback` looks up the subscriber by key and picks the method
 * whose single parameter has exactly the data's class. It tries the optional index first, then a
 * reflective scan of `@Subscribe` methods, and runs the method on the calling thread or posts it
 * to the main looper. A daemon thread drains the subscribers' reference queue and unregisters
 * those whose referents were collected. Every access to the registry map is made under `mObjLock`,
 * and subclasses supply the `newEvent` and `onRemoveCallback` hooks.
 */
package com.vv51.mvbox.vvbase.CallbackBridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;

import com.vv51.mvbox.annotations.ThreadMode;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.vvbase.SHandler;

import ec.Subscribe;

import logging.Logger;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseCallbackBridge {
    /**
     * Created from the runtime class, so log lines carry the concrete subclass name.
     */
    protected Logger log = Logger.forClass(this.getClass());
    /**
     * Key to subscriber. It is written by caller threads and by the daemon thread, so every access
     * holds mObjLock.
     */
    private ArrayMap<String, Subscriber> mCallbackEvents = new ArrayMap<>();
    /**
     * A zero-length array that serves only as the monitor for the registry.
     */
    private final Object[] mObjLock = new Object[0];

    private DaemonThread mDaemonThread;

    private final int MSG_CALL_TO_MT = 1001;
    private SHandler mHandler;
    /**
     * Optional precomputed method lookup. While it is null, callback resolves methods by
     * reflection alone.
     */
    private ICallbackBridgeIndex mIndex;

    /**
     * Each instance creates a handler on the main looper and starts its own daemon thread, which
     * keeps running until destroy.
     */
    public BaseCallbackBridge(){
        mHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what == MSG_CALL_TO_MT){
                    if(msg.obj != null){
                        CallInfo vInfo = (CallInfo) msg.obj;
                        // The message holds the Subscriber rather than the object, so the referent
                        // may have been collected while queued; in that case nothing is invoked.
                        Object vSubscriberObj = vInfo.subscriber.get();
                        if(vSubscriberObj == null){
                            log.info("callback to main thread Subscriber is destroyed so return");
                            return true;
                        }
                        callMethod(vSubscriberObj, vInfo.method, vInfo.data);
                    }
                }
                return true;
            }
        });
        init();
    }

    /**
     * Hook used by doEvent. Returning false makes doEvent unregister the key and clear the
     * subscriber.
     */
    protected abstract boolean newEvent(String nKey, Subscriber nSubscriber, Object nEvent);

    /**
     * Any exception from invoking the method is logged and swallowed, so a failing subscriber
     * never reaches the caller of callback.
     */
    private void callMethod(Object nSubscriberObj, Method nMethod, Object nEvent){
        try {
            nMethod.setAccessible(true);
            nMethod.invoke(nSubscriberObj, nEvent);
            if(Const.debugBuild) {
                log.debugFormat("callMethod %s#%s(%s) success", nSubscriberObj.getClass().getName(), nMethod.getName(), nEvent.getClass().getName());
            }
        } catch (Exception e) {
            log.error(e, "invoke");
        }
    }

    /**
     * MAIN defers the call to the main-thread handler and re-reads the referent there. POSTING
     * calls at once on the current thread. Any other mode makes no call at all.
     */
    private void checkToCallMethod(Object nSubscriberObj, Method nMethod, Object nEvent, Subscriber nSubscriber, ThreadMode nThreadMode){
        switch (nThreadMode){
            case MAIN:
                CallInfo vInfo = new CallInfo();
                vInfo.subscriber = nSubscriber;
                vInfo.method = nMethod;
                vInfo.data = nEvent;
                Message vMsg = mHandler.obtainMessage(MSG_CALL_TO_MT, vInfo);
                mHandler.sendMessage(vMsg);
                break;
            case POSTING:
                callMethod(nSubscriberObj, nMethod, nEvent);
                break;
            default:
                break;
        }
    }

    /**
     * getDeclaredMethod searches only this exact class. On failure it returns null, so an index
     * entry that cannot be resolved falls through to the reflective scan in callback.
     */
    private Method findMethod(Class<?> nClazz, String nMethodName, Class<?>... nParamTypes){
        Method vMethod = null;
        try {
            vMethod = nClazz.getDeclaredMethod(nMethodName, nParamTypes);
            vMethod.setAccessible(true);
            return vMethod;
        } catch (Exception e) {
            log.warn(e);
        }
        return null;
    }

    private synchronized String genKey(){
        // Yields 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void init() {
        mDaemonThread = new DaemonThread();
        mDaemonThread.start();
    }

    /**
     * Returns null for a null subscriber, for one whose referent is already gone, or for one that
     * already has a key. A key is regenerated until it is unused, and the key is set on the
     * subscriber before the subscriber is stored.
     */
    public String addCallback(Subscriber subscriber) {
        String key = null;
        if(subscriber != null && subscriber.get() != null){
            if(subscriber.getKey() != null){
                log.warn("addCallback Repeated addition subscriber");
                return key;
            }
            synchronized (mObjLock){
                key = genKey();
                while (mCallbackEvents.containsKey(key)){
                    log.warn("key repeat");
                    key = genKey();
                }
                subscriber.setKey(key);
                mCallbackEvents.put(key, subscriber);
                log.debugFormat("addCallback add a new subscriber %s(%s)", key, subscriber.get() != null ? subscriber.get().getClass() : "null");
                log.debugFormat("Subscriber size = %d", mCallbackEvents.size());
            }
        }else {
            log.warn("addCallback add a null subscriber");
        }
        return key;
    }

    public void callback(String key, Object data){
        Subscriber subscriber;
        synchronized (mObjLock){
            subscriber = mCallbackEvents.get(key);
            if(subscriber == null){
                log.warn("callback subscriber is null");
                return;
            }
            // A OneTime subscriber is unregistered before dispatch, even if data is null or no
            // matching method is found.
            if(subscriber.getCallbackMode() == Subscriber.CallbackMode.OneTime){
                mCallbackEvents.remove(key);
            }
            log.debugFormat("Subscriber size = %d", mCallbackEvents.size());
        }

        if (data == null) {
            log.notice("callback event is null, noting to callback");
            return;
        }

        Object subscriberObject = subscriber.get();
        if(subscriberObject == null){
            log.info("callback subscriber is destroyed so return");
            return;
        }
        // A null or empty mark matches any candidate method. Otherwise the method's mark must
        // equal it.
        String wantMark = subscriber.getMark();
        Class<?> clazz = subscriberObject.getClass();
        ICallbackBridgeIndex index = mIndex;
        if(index != null){
            SubscriberInfo nSubscriberInfo = index.getSubscriberInfo(clazz);
            if(nSubscriberInfo != null){
                Class<?> dataTYpe = data.getClass();
                SubscriberMethodInfo methodInfo = null;
                for (SubscriberMethodInfo info : nSubscriberInfo.getMethodInfos()) {
                    // Exact class identity: data of class ArrayList does not match a method whose
                    // parameter type is List.
                    if(info.parameType == dataTYpe){
                        if(wantMark == null || "".equals(wantMark) || wantMark.equals(info.mark)){
                            methodInfo = info;
                            break;
                        }
                    }
                }
                if(methodInfo != null){
                    Method method = findMethod(clazz, methodInfo.methodName, methodInfo.parameType);
                    if(method != null){
                        log.debug("callback index call");
                        checkToCallMethod(subscriberObject, method, data, subscriber, methodInfo.threadMode);
                        return;
                    }
                }

            }
        }
        // Runs when there is no index, no index entry, or no resolvable indexed method.
        Method[] methods = null;
        try {
            methods = clazz.getDeclaredMethods();
        }catch (Exception e){
            log.error(e, "callback getDeclaredMethods");
            try {
                // Used only if getDeclaredMethods throws. getMethods covers public methods,
                // including inherited ones.
                methods = clazz.getMethods();
            }catch (Exception e1){
                log.error(e1, "callback getMethods");
            }
        }

        if(methods == null){
            log.warn("find callback failure");
            return;
        }
        int M = methods.length;
        for(int i = 0; i < M; i++){
            Method method = methods[i];
            int modifier = method.getModifiers();
            // Static methods are skipped, since invocation targets the subscriber instance.
            if((modifier & Modifier.STATIC) == 0){
                Subscribe vSubscribe = method.getAnnotation(Subscribe.class);
                if(vSubscribe != null){
                    Class<?>[] paramTypes = method.getParameterTypes();
                    if(paramTypes != null){
                        // The first matching method in reflection order is used, and only that one
                        // is called.
                        if(paramTypes.length == 1 && paramTypes[0] == data.getClass()){
                            String annoMark = vSubscribe.mark();
                            if(wantMark != null && !"".equals(wantMark)){
                                if(!annoMark.equals(wantMark))
                                    continue;
                            }
                            log.debug("callback reflex call");
                            checkToCallMethod(subscriberObject, method, data, subscriber, vSubscribe.threadMode());
                            return;
                        }
                    }
                }
            }
        }
        log.notice("not find callback method");
    }

    /**
     * The map is cleared first so the daemon thread and callback find nothing, then the thread is
     * stopped and the handler released.
     */
    public void destroy(){
        log.info("destroy");
        synchronized (mObjLock){
            mCallbackEvents.clear();
        }
        mDaemonThread.shutdown();
        mHandler.destroy();
    }

    /**
     * Delegates to the subclass. A false result removes the key and clears the subscriber under
     * the lock.
     */
    public boolean doEvent(String nKey, Object nEvent){
        Subscriber mSubscriber = getSubscriber(nKey);
        if(mSubscriber == null){
            log.warnFormat("doEvent not find Subscriber of %s", nKey);
            return false;
        }else{
            boolean vExecuted = newEvent(nKey, mSubscriber, nEvent);
            if(!vExecuted){
                synchronized (mObjLock){
                    mCallbackEvents.remove(nKey);
                    mSubscriber.clear();
                }
            }
            return vExecuted;
        }
    }

    /**
     * Compares nKey by identity against each subscriber's referent object, not against the string
     * keys.
     */
    public boolean existSubscriber(Object nKey) {
        if(nKey == null)
            return false;
        synchronized (mObjLock) {
            for (Subscriber vSubscriber : mCallbackEvents.values()) {
                if (vSubscriber != null && (vSubscriber.get() == nKey))
                    return true;
            }
            return false;
        }
    }

    /**
     * The subscriber is tied to the daemon's reference queue but is not registered until it is
     * passed to addCallback.
     */
    public Subscriber genSubscriber(Object object) {
        Subscriber subscriber = new Subscriber(object, mDaemonThread.getReferenceQueue());
        return subscriber;
    }

    public Subscriber genSubscriber(Object object, Subscriber.CallbackMode callbackMode){
        Subscriber subscriber = new Subscriber(object, mDaemonThread.getReferenceQueue());
        subscriber.setCallbackMode(callbackMode);
        return subscriber;
    }

    public List<String> getAllKey(){
        synchronized (mObjLock) {
            // Returns a copy, so callers may iterate it while the map changes.
            return new ArrayList<>(mCallbackEvents.keySet());
        }
    }

    public Subscriber getSubscriber(String key) {
        synchronized (mObjLock){
            if(mCallbackEvents.containsKey(key))
                return mCallbackEvents.get(key);
            return null;
        }
    }

    public void removeCallback(String key){
        synchronized (mObjLock){
            // onRemoveCallback runs while mObjLock is held and before the subscriber is cleared.
            Subscriber subscriber = mCallbackEvents.remove(key);
            if(subscriber != null){
                onRemoveCallback(key, subscriber);
                subscriber.clear();
                log.infoFormat("removeCallback %s", key);
            }
            log.debugFormat("Subscriber size = %d", mCallbackEvents.size());
        }
    }

    public void removeCallback(Object subscriberObj){
        synchronized (mObjLock){
            // Keys are gathered first and removed afterwards, so the map is not modified while its
            // entries are iterated.
            List<String> willRemoveKeys = new ArrayList<>();
            for(Map.Entry<String, Subscriber> entry : mCallbackEvents.entrySet()){
                Subscriber subscriber = entry.getValue();
                if(subscriber != null && (subscriber.get() == subscriberObj)){
                    willRemoveKeys.add(entry.getKey());
                }
            }
            for(String key : willRemoveKeys){
                Subscriber subscriber = mCallbackEvents.remove(key);
                if(subscriber != null){
                    onRemoveCallback(subscriber.getKey(), subscriber);
                    subscriber.clear();
                    log.infoFormat("removeCallback %s", subscriber.getKey());
                }
                log.debugFormat("Subscriber size = %d", mCallbackEvents.size());
            }
        }
    }

    protected abstract void onRemoveCallback(String key, Subscriber subscriber);

    public void setIndex(ICallbackBridgeIndex nIndex){
        mIndex = nIndex;
    }

    /**
     * Blocks on the reference queue and unregisters each subscriber the queue returns.
     */
    private class DaemonThread extends Thread{
        private AtomicBoolean isRun = new AtomicBoolean(true);
        private ReferenceQueue<Object> mReferenceQueue = new ReferenceQueue();

        public void destroy() {
            isRun.set(false);
        }

        ReferenceQueue<Object> getReferenceQueue() {
            return mReferenceQueue;
        }

        @Override
        public void run() {
            do {
                try {
                    log.debug("DaemonThread a loop");
                    // remove() blocks until a reference is enqueued. Interrupting it through
                    // shutdown raises InterruptedException, after which the loop re-checks isRun
                    // and ends.
                    Subscriber subscriber = (Subscriber) mReferenceQueue.remove();
                    if(subscriber != null){
                        log.debugFormat("DaemonThread remove a subscriber %s", subscriber.getKey());
                        synchronized (mObjLock){
                            // The hook sees the key before the map entry is removed.
                            onRemoveCallback(subscriber.getKey(), subscriber);
                            mCallbackEvents.remove(subscriber.getKey());
                            subscriber.clear();
                            log.debugFormat("Subscriber size = %d", mCallbackEvents.size());
                        }
                    }
                } catch (InterruptedException e) {
                    log.warn(e);
                }
            }while (isRun.get());
            log.debug("DaemonThread end");
        }

        /**
         * Setting the flag before interrupting makes the woken loop exit instead of blocking
         * again.
         */
        synchronized void shutdown(){
            isRun.set(false);
            interrupt();
        }

        @Override
        public synchronized void start() {
            // Sets the flag before the thread body first checks it.
            isRun.set(true);
            super.start();
        }
    }

    /**
     * Carries one main-thread dispatch from checkToCallMethod to the handler.
     */
    private static class CallInfo{
        Subscriber subscriber;
        Method method;
        Object data;
    }
}
