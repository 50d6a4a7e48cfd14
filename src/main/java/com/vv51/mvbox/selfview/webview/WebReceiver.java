/*
 * Forwards native event types to web pages, each page holding a receiver with a BroadcastSender.
 * Every WebReceiver subscribes to EventBus and joins a static list. Type.register adds a type to
 * the waiting set of every receiver alive at that moment, and Type.send posts a WebReceiveEvent.
 * On the main thread, each receiver that is waiting for that type hands the type's JSON string to
 * its sender and then stops waiting for it, so one registration allows one delivery per receiver.
 * destroy must be called to leave both EventBus and the static list. Each Type constant carries a
 * single params object shared by every caller.
 */
package com.vv51.mvbox.selfview.webview;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebReceiver {
    private static Logger log = Logger.getLogger(WebReceiver.class);
    private static final boolean DEBUG = true;

    private static final String JSON_KEY_TYPE = "type";

    private BroadcastSender mBroadcastSender;
    /**
     * Types this receiver will forward; each entry is removed after one delivery.
     */
    private Set<Type> mRegisteredTypeSet;

    /**
     * Static registry used by register(Type) to reach every live receiver; a receiver created
     * after a register call does not receive that type.
     */
    private static List<WebReceiver> sWebReceiverList = new ArrayList<>();

    public WebReceiver(BroadcastSender broadcastSender) {
        mBroadcastSender = broadcastSender;
        mRegisteredTypeSet = new HashSet<>();
        EventBus.getDefault().register(this);
        log.info("created a WebReceiver >> " + this);

        sWebReceiverList.add(this);
    }

    /**
     * Adds the type to every receiver currently in the list; null is ignored.
     */
    public static void register(Type type) {
        if (type == null) {
            return;
        }

        if (DEBUG)
            log.infoFormat("register static a type: %s", type.name());

        for (WebReceiver webReceiver : sWebReceiverList) {
            webReceiver.registerInternal(type);
        }
    }

    private void registerInternal(Type type) {
        if (type == null) return;

        mRegisteredTypeSet.add(type);
    }

    /**
     * Posts three types without registering them, so they reach only receivers already waiting for
     * them.
     */
    public static void webPageRestartSend() {
        Type.recorderSongResult.send();
        Type.recorderReciteResult.send();
        Type.actionFieldStateChanged.send();
    }

    /**
     * Leaves EventBus so no more events arrive, and leaves the static list so later register calls
     * skip this receiver; clearing the sender also makes any late event return early.
     */
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        sWebReceiverList.remove(this);

        mBroadcastSender = null;
        mRegisteredTypeSet.clear();

        if (DEBUG)
            log.infoFormat("destroy. sWebReceiverList.size=%s", sWebReceiverList.size());
    }

    /**
     * EventBus delivers this on the main thread; that is direct when posted from the main thread
     * and queued otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebReceiveEvent event) {
        if (DEBUG) log.infoFormat("onEventMainThread() event=%s", event.type);
        if (mBroadcastSender == null || event.type == null) {
            // 无须处理
            return;
        }

        // An unregistered type is dropped with a warning instead of being sent.
        if (!mRegisteredTypeSet.contains(event.type)) {
            log.warn("onEventMainThread() Not Registered !!!");
            return;
        }

        mBroadcastSender.sendBroadcast(event.type.getString());
        if (DEBUG) log.info("onEventMainThread() send to WebView finished!!!");

        // Delivery is one-shot: sending the same type again without a new register is dropped at
        // the check above.
        unRegister(event.type);
    }

    public void unRegister(Type type) {
        if (type == null) {
            return;
        }

        if (DEBUG)
            log.infoFormat("unRegister a type: %s", type.name());

        mRegisteredTypeSet.remove(type);
    }

    public static class WebReceiveEvent {
        Type type;

        public WebReceiveEvent(Type type) {
            this.type = type;
        }
    }

    /**
     * Each constant holds one mutable params object shared by every caller. Values stay after send
     * until reset() is called, so a later put adds to the earlier keys.
     */
    public static enum Type {
        recorderSongResult,
        recorderReciteResult,
        bossAnimationFinished,
        recorderSmartVideoResult,
        actionFieldStateChanged,
        articleStateChanged;

        private JSONObject params;

        public Type reset() {
            params = null;
            return this;
        }

        /**
         * Lazily creates params already holding the type name, for example
         * {"type":"articleStateChanged"}.
         */
        private void checkParamsJson() {
            if (params == null) {
                params = new JSONObject();
                try {
                    params.putOpt(JSON_KEY_TYPE, name());
                } catch (JSONException e) {
                    if (DEBUG) log.error(e);
                }
            }
        }

        /**
         * The put overloads create params when needed and return the constant so calls can be
         * chained; a JSONException is logged and the value is skipped.
         */
        public Type put(String name, int value) {
            checkParamsJson();
            try {
                params.put(name, value);
            } catch (JSONException e) {
                if (DEBUG) log.error(e);
            }
            return this;
        }

        public Type put(String name, long value) {
            checkParamsJson();
            try {
                params.put(name, value);
            } catch (JSONException e) {
                if (DEBUG) log.error(e);
            }
            return this;
        }

        public Type put(String name, boolean value) {
            checkParamsJson();
            try {
                params.put(name, value);
            } catch (JSONException e) {
                if (DEBUG) log.error(e);
            }
            return this;
        }

        public Type put(String name, String value) {
            checkParamsJson();
            try {
                params.put(name, value);
            } catch (JSONException e) {
                if (DEBUG) log.error(e);
            }
            return this;
        }

        /**
         * org.json refuses NaN and infinite doubles with a JSONException, so such values are
         * logged and left out.
         */
        public Type put(String name, double value) {
            checkParamsJson();
            try {
                params.put(name, value);
            } catch (JSONException e) {
                if (DEBUG) log.error(e);
            }
            return this;
        }

        public Type put(String name, float value) {
            checkParamsJson();
            try {
                params.put(name, value);
            } catch (JSONException e) {
                if (DEBUG) log.error(e);
            }
            return this;
        }

        public void send() {
            if (DEBUG) log.infoFormat("type send. type=%s", this);
            EventBus.getDefault().post(new WebReceiveEvent(this));
        }

        /**
         * Registering first means every live receiver accepts the event that follows.
         */
        public void sendBeforeRegister() {
            register(this);
            send();
        }

        /**
         * Never returns an empty body; with no puts, the JSON holds only the "type" key.
         */
        public String getString() {
            checkParamsJson();
            return params.toString();
        }

        /**
         * Returns null if neither a put nor getString has run since creation or the last reset.
         */
        public JSONObject getParams() {
            return params;
        }

        @Override
        public String toString() {
            return super.toString() + " params="+ (params == null ? "null" : params.toString());
        }
    }

    /**
     * Supplied by the page owning the receiver; it gets the JSON string of each delivered type.
     */
    public interface BroadcastSender {
        void sendBroadcast(String msg);
    }
}
