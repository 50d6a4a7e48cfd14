/*
 * Connects a push channel and HTTP polling so that user messages, dynamics and other push events
 * reach a StateListener. Push payloads enter through the PushManager callback and resolveMessage,
 * which either reports them straight to the listener or turns them into a pull through
 * requestMessage. requestMessage asks MessageTransition for a URL, takes the RequestLock and sends
 * an asynchronous GET whose SocialMessageCallback releases the lock. Results, retries, delayed
 * polls and errors are posted as what codes 0 to 3 to one Handler, whose callback reports them or
 * calls onUpdate and refreshMessage. Every report goes through stateListener without a null check,
 * so setListener must come before start, and start must run before any request is sent.
 */
package com.vv51.mvbox.socialservice.subprocess;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.MessageTransition;
import com.vv51.mvbox.socialservice.SocialSystemFactory;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import lock.RequestLock;
import logging.Logger;
import push.PushManager;

public class SocialNetworkSystem implements SocialNetwork {
    private Logger logger;
    private IPCUserMessageInfo userMessageInfo;
    private SocialNetwork.StateListener stateListener;
    private Context context;
    /**
     * Incremented just before each GET and decremented first thing in onResponse, so it counts
     * requests still in flight; it is only read for trace reports.
     */
    private AtomicInteger pendingRequests;
    /**
     * Created anew by each successful start; while null, onUpdate and requestMessage return early
     * and needLoadMore answers true.
     */
    private volatile MessageTransition messageTransition;
    /**
     * URL of the most recent USER_MESSAGE request; needLoadMore compares it with the next URL,
     * ignoring case, to skip asking for the same page twice. start resets it to empty.
     */
    private volatile String lastGetMessageUrl;
    /**
     * Last USER_MESSAGE body seen by any SocialMessageCallback, shared by all of them because each
     * request gets its own callback instance.
     */
    private volatile String lastMessage;
    private Handler handler;
    private boolean started;
    /**
     * Only stored by scheduleMessage, in seconds.
     */
    private int retryDelay;
    private PushManager.MessageCallback pushCallback;

    /**
     * Acquired in requestMessage before each GET and released at the end of onResponse, so every
     * sent request holds it until its response arrives.
     */
    private RequestLock requestLock;

    public SocialNetworkSystem(Context context) {
        this.logger = Logger.getLogger(getClass());
        this.pendingRequests = new AtomicInteger(0);
        // Push payloads are handed straight to resolveMessage.
        this.pushCallback = new PushManager.MessageCallback() {
            @Override
            public void onMessage(Context context, String s) {
                resolveMessage(s);
            }
        };
        // The four what codes posted to handler: 0 success, 1 retry, 2 scheduled poll, 3 error.
        this.msgSuccess = 0;
        this.msgRetry = 1;
        this.msgRecv = 2;
        this.msgError = 3;
        // Holds the pending body per type between onResponse storing it and the handler reporting
        // and clearing it; only these two types ever have entries.
        this.lastMessages = new HashMap<>();
        lastMessages.put(SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE, null);
        lastMessages.put(SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC, null);

        // These per-type instances send no requests; the handler uses them only as the lock
        // objects for its success branch.
        this.requestCallbacks = new HashMap<>();
        requestCallbacks.put(SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE, new SocialMessageCallback(SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE));
        requestCallbacks.put(SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC, new SocialMessageCallback(SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC));

        // Every timestamp MessageTransition asks for is read from the listener.
        this.transitionCallback = new MessageTransition.TransitionCallback() {
            @Override
            public long getMessageTimestamp() {
                return stateListener.getMessageTimestamp();
            }

            @Override
            public long getTimestamp(String s) {
                return stateListener.getTimestamp(s);
            }

            @Override
            public long getDynamicTimestamp() {
                return stateListener.getDynamicTimestamp();
            }

            @Override
            public long getSyncTimestamp() {
                return stateListener.getSyncTimestamp();
            }
        };

        // Runs on the Looper of the thread that built this object, since handler is created with
        // the no-argument-Looper constructor; it always returns false.
        this.handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                logger.info("SocialNetworkSystem m_HandlerCallback msg.what = " + msg.what);
                int messageWhat = msg.what;
                switch(messageWhat) {
                    case 0: {
                        SocialSystemFactory.SocialMessageTypeEnum messageTypeEnum = (SocialSystemFactory.SocialMessageTypeEnum) msg.obj;
                        SocialMessageCallback callback = requestCallbacks.get(messageTypeEnum);
                        logger.info("SocialNetworkSystem m_HandlerCallback enum = " + messageTypeEnum.ordinal());
                        // The lock is the per-type entry in requestCallbacks, so success reports
                        // for one type run one at a time.
                        synchronized (callback) {
                            StatReporter.reportMessageTrace("handleMessage", lastMessages.get(messageTypeEnum), "", messageTypeEnum.ordinal(),false);
                            stateListener.onStateChanged(messageTypeEnum, SocialSystemFactory.SocialSystemState.SUCCESS, userMessageInfo.getUserId(), lastMessages.get(messageTypeEnum));
                            // Clearing the entry means a later empty response, which stores
                            // nothing, reports null instead of the old body.
                            lastMessages.put(messageTypeEnum, null);
                        }
                    }
                    break;
                    // Sent after a delay by a failed response; arg2 carries the ERR_HTTP_RECV
                    // ordinal, so the listener gets that state with no body.
                    case 1:
                        SocialSystemFactory.SocialMessageTypeEnum messageTypeEnum = (SocialSystemFactory.SocialMessageTypeEnum) msg.obj;
                        stateListener.onStateChanged(messageTypeEnum, SocialSystemFactory.SocialSystemState.values()[msg.arg2], userMessageInfo.getUserId(), null);
                        break;
                    // Posted by scheduleMessage: consume the type's URL and pull again, then pull
                    // once more through refreshMessage.
                    case 2: {
                        SocialSystemFactory.SocialMessageTypeEnum messageTypeEnum1 = (SocialSystemFactory.SocialMessageTypeEnum) msg.obj;
                        onUpdate(messageTypeEnum1);
                        refreshMessage(messageTypeEnum1);
                    }
                    break;
                    // Posted after the third failed retry; it only runs onUpdate, which may pull
                    // again if MessageTransition still has a URL.
                    case 3:
                        SocialSystemFactory.SocialMessageTypeEnum messageTypeEnum2 = (SocialSystemFactory.SocialMessageTypeEnum) msg.obj;
                        onUpdate(messageTypeEnum2);
                        break;
                }
                return false;
            }
        };

        this.context = context;
        // Handler(Callback) binds to the current thread's Looper, so the constructor must run on a
        // thread that has one.
        this.handler = new Handler(handlerCallback);
        this.requestLock = RequestLock.get(context);
        // start registers the same callback again and stop clears it.
        PushManager.getInstance().setCallback(pushCallback);
        logger.info("SocialNetworkSystem:SocialService:" + context + "m_Callback:" + pushCallback + "SocialNetworkSystem:" + this);
    }

    /**
     * Receives one HTTP response for one message type, carrying the push payload that triggered
     * the pull, if any, so it can be merged into the reported body.
     */
    private class SocialMessageCallback implements HttpResponseListener {
        /**
         * Each request has its own instance, so this count starts at zero for every request.
         */
        private volatile AtomicInteger retryCount;
        private SocialSystemFactory.SocialMessageTypeEnum messageType;
        private String payload;

        public SocialMessageCallback(SocialSystemFactory.SocialMessageTypeEnum type) {
            this.retryCount = new AtomicInteger(0);
            this.payload = "";
            this.messageType = type;
        }

        public SocialMessageCallback(SocialSystemFactory.SocialMessageTypeEnum type, String payload) {
            this.retryCount = new AtomicInteger(0);
            this.payload = "";
            this.messageType = type;
            this.payload = payload;
        }

        /**
         * Only USER_MESSAGE bodies are ever compared; other types never count as repeats.
         */
        private boolean isDuplicate(String message) {
            if (messageType == SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE) {
                return !TextUtils.isEmpty(lastMessage) && lastMessage.equals(message);
            } else {
                return false;
            }
        }

        private void setLastMessage(String message) {
            if (messageType == SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE) {
                lastMessage = message;
            }
        }

        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult responseCode, String url, String msg) {
            logger.info("SocialNetworkSystem onReponse url:"+url+"msg:"+msg);
            // Decremented before anything else so the in-flight count stays right even on failure.
            pendingRequests.decrementAndGet();
            StatReporter.reportResponse(url, msg);
            boolean isSuccess = HttpResponseChecker.checkResponse(context, responseCode, url, msg, false);
            logger.info("SocialNetworkSystem onReponse url:"+url+"isSuccess:"+isSuccess);
            StatReporter.reportMessageTrace("onReponse", isSuccess + msg, url, messageType.ordinal(), false);
            if (isSuccess) {
                synchronized (this) {
                    // Success resets the counter that drives the backoff below.
                    retryCount.set(0);
                    String payloadMsg = null;
                    if (messageType == SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE) {
                        // "msgList" is 7 characters, so index + 9 skips the closing quote and
                        // colon and lands on the value's first character; for {"msgList":[]} the
                        // index is 2 and positions 11 and 12 hold '[' and ']'. This expects the
                        // compact form with no space after the colon.
                        int index = msg.indexOf("msgList");
                        // no list, or an empty one, means nothing new
                        if (index < 0 || (msg.charAt(index + 9) == '[' && msg.charAt(index + 9 + 1) == ']')) {
                            // A null body takes the else branch, which still posts success but
                            // stores nothing in lastMessages.
                            msg = null;
                        }
                    }
                    if (msg != null) {
                        try {
                            JSONObject msgObj = JSON.parseObject(msg);

                            // A push payload is parsed, tagged with pushmode websocket and nested
                            // under "payload"; if either parse throws, msg stays as the raw
                            // response text.
                            if (!TextUtils.isEmpty(payload)) {
                                JSONObject payloadObj = JSON.parseObject(payload);
                                payloadObj.put("pushmode", "websocket");
                                msgObj.put("payload", payloadObj);
                            }
                            msg = msgObj.toJSONString();
                        } catch (Exception e) {
                            logger.error(e);
                        }
                        // Only USER_MESSAGE bodies are checked, against the re-serialized string
                        // that has any payload merged in. A repeat stores null, while lastMessage
                        // keeps the body, so later identical bodies are also treated as repeats.
                        payloadMsg = isDuplicate(msg) ? null : msg;
                        logger.info("SocialNetworkSystem onReponse finish setLastMsg messageTypeEnum = " + messageType.ordinal());
                        // The current body is stored as lastMessage even when it was a repeat.
                        setLastMessage(msg);
                        lastMessages.put(messageType, payloadMsg);

                        // Reporting is handed to the handler thread, which reads the body back
                        // from lastMessages.
                        handler.sendMessage(handler.obtainMessage(msgSuccess, messageType));
                    } else {
                        // 无消息更新
                        handler.sendMessage(handler.obtainMessage(msgSuccess, messageType));
                    }
                }
            } else {
                // getAndIncrement compares the old value, so failures with counts 0, 1 and 2 are
                // retried and the fourth goes to msgError.
                if (retryCount.getAndIncrement() < 3) {
                    // The delay uses the incremented count: 2^1*1000 = 2000 ms, then 4000 ms, then
                    // 8000 ms.
                    double time = Math.pow(2.0D, retryCount.get()) * 1000;
                    logger.info("SocialNetworkSystem retryCount:"+retryCount.get()+"url:"+url);
                    handler.sendMessageDelayed(handler.obtainMessage(msgRetry, responseCode.ordinal(), SocialSystemFactory.SocialSystemState.ERR_HTTP_RECV.ordinal(), messageType), (long) time);
                } else {
                    handler.sendMessage(handler.obtainMessage(msgError, responseCode.ordinal(), SocialSystemFactory.SocialSystemState.ERR_HTTP_RECV.ordinal(), messageType));
                }
            }
            // Runs on success and failure alike, pairing with the acquire in requestMessage.
            requestLock.release();
        }
    }

    /**
     * Assigned once in the constructor, which runs before any of the code that reads them.
     */
    private final Handler.Callback handlerCallback;
    private final Map<SocialSystemFactory.SocialMessageTypeEnum, String> lastMessages;
    private final Map<SocialSystemFactory.SocialMessageTypeEnum, SocialMessageCallback> requestCallbacks;
    private final MessageTransition.TransitionCallback transitionCallback;
    private final int msgSuccess;
    private final int msgRetry;
    private final int msgRecv;
    private final int msgError;

    /**
     * Decides whether a state update should trigger a USER_MESSAGE pull. Without a previous URL or
     * a MessageTransition it says yes; with no URL it says no; otherwise it consumes the URL and
     * says yes only if it differs from the last one requested.
     */
    private synchronized boolean needLoadMore() {
        logger.info("SocialNetworkSystem needLoadMore " + "start " + "mLastGetMessageUrl :" + lastGetMessageUrl + "; m_MessageTransition:" + messageTransition);
        // The NullPointerException is never thrown; it is built only to turn the current call
        // stack into text for the trace.
        StatReporter.reportRequestTrace("needLoadMore", Log.getStackTraceString(new NullPointerException("")), lastGetMessageUrl, pendingRequests.get());
        if (TextUtils.isEmpty(lastGetMessageUrl)) {
            return true;
        }

        if (messageTransition == null) {
            return true;
        }
        String url = messageTransition.getUrl(SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE);

        logger.info("SocialNetworkSystem needLoadMore " + "url:" + url + "; m_MessageTransition:" + messageTransition);
        if (url == null) {
            return false;
        }

        // Consumed before the comparison, so a URL found equal to the last one is still used up.
        messageTransition.consume(SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE);

        if (!TextUtils.isEmpty(lastGetMessageUrl) && lastGetMessageUrl.equalsIgnoreCase(url)) {
            logger.info("SocialNetworkSystem needLoadMore:mLastGetMessageUrl:" + lastGetMessageUrl + "url:" + url);
            StatReporter.reportSameUrl(lastGetMessageUrl, url);
            return false;
        }
        return true;
    }

    // 是否是动态消息
    private boolean isDynamicMessage(JSONObject jsonObject) {
        // getIntValue yields 0 for a missing key, so only an explicit type of 38 counts.
        if (jsonObject != null) {
            try {
                if (jsonObject.getIntValue("type") == 38) {
                    return true;
                }
            } catch (Exception ex) {
                logger.error(Logger.stackTraceOf(ex));
            }
        }
        return false;
    }

    /**
     * Routes one push payload by its "evt" code. Some events are reported at once, some become a
     * server pull, and gift and operation events fall through to be URL-decoded, tagged and
     * reported, with type 38 bodies also starting a dynamic pull.
     */
    private void resolveMessage(String payLoad) {
        // 消息解析
        if (TextUtils.isEmpty(payLoad)) {
            logger.error("SocialNetworkSystem resolveMessage payload empty");
            return;
        }
        logger.infoFormat("SocialNetworkSystem resolveMessage GTTMsg = %s", payLoad);
        try {
            JSONObject jsonObject = JSON.parseObject(payLoad);
            SocialSystemFactory.SocialMessageTypeEnum messageTypeEnum = MessageTransition.fromEvent(jsonObject.getIntValue("evt"));
            if (messageTypeEnum == null) {
                logger.error("SocialNetworkSystem socialMessageTypeEnum is null");
                return;
            }
            switch (messageTypeEnum) {
                // Reports the event with no body and stops; nothing is fetched.
                case LOGIN_INVALID:
                    stateListener.onStateChanged(messageTypeEnum, SocialSystemFactory.SocialSystemState.SUCCESS, userMessageInfo.getUserId(), null);
                    return;
                // Gift and operation events leave the switch and take the shared decode-and-report
                // path below.
                case GIFT_MESSAGE:
                    jsonObject.getString("param");
                    break;
                case OPERATION_MESSAGE:
                    break;
                // Prefers the "msg" field and falls back to the whole payload, then URL-decodes it
                // as UTF-8, so '+' becomes a space.
                case LIVE_PUSH_MSG:
                    String livePushParam = jsonObject.getString("msg");
                    String liveParam = TextUtils.isEmpty(livePushParam) ? payLoad : livePushParam;
                    // 处理解析出来的消息
                    stateListener.onStateChanged(messageTypeEnum, SocialSystemFactory.SocialSystemState.SUCCESS,
                            userMessageInfo.getUserId(), URLDecoder.decode(liveParam, "UTF-8"));
                    return;
                // Any other known event is fetched from the server, with the push payload attached
                // to the eventual report.
                default:
                    requestMessage(messageTypeEnum, payLoad);
                    return;

            }
            // Payloads of two characters or fewer, such as "{}", are not reported.
            if (TextUtils.isEmpty(payLoad) || payLoad.length() <= 2) {
                return;
            }

            String msg = URLDecoder.decode(payLoad, "UTF-8");
            String decoded = msg;
            try {
                // If the decoded text is not JSON, decoded keeps the plain URL-decoded string and
                // is still reported.
                JSONObject msgObj = JSON.parseObject(msg);
                msgObj.put("pushmode", "websocket");
                decoded = msgObj.toJSONString();
                if (isDynamicMessage(msgObj)) {
                    // 请求动态消息
                    requestMessage(SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC, decoded);
                }
            } catch (Exception e) {
                logger.error(e);
            }

            // 处理解析出来的消息
            stateListener.onStateChanged(messageTypeEnum, SocialSystemFactory.SocialSystemState.SUCCESS, userMessageInfo.getUserId(), decoded);
        } catch (Exception e) {
            // Any throw, including bad JSON or a decode error, ends here, so a bad push is logged
            // and dropped without reaching the listener.
            logger.error(e.getStackTrace());
        }
    }

    @Override
    public synchronized void onUpdate(Object obj) {
        logger.info("SocialNetworkSystem update start trace = " + Log.getStackTraceString(new NullPointerException("")));
        StatReporter.reportRequestTrace("update", Log.getStackTraceString(new NullPointerException("")), messageTransition + "", pendingRequests.get());
        // Nothing happens before start has created a MessageTransition.
        if (messageTransition == null) {
            return;
        }

        if (obj instanceof SocialSystemFactory.SocialMessageTypeEnum) {
            SocialSystemFactory.SocialMessageTypeEnum type = (SocialSystemFactory.SocialMessageTypeEnum) obj;
            if (type == SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE) {
                StatReporter.reportRequestTrace("update1", Log.getStackTraceString(new NullPointerException("")), messageTransition + "", pendingRequests.get());
            }
            logger.info("SocialNetworkSystem update1: " + obj + " ; m_MessageTransition:" + messageTransition);
            // Cancels any delayed poll for this type so a scheduled poll and this update do not
            // both fire.
            handler.removeMessages(msgRecv, type);
            // The URL is consumed in both branches; only when one was present is a new request
            // started.
            if (messageTransition.getUrl(type) == null) {
                messageTransition.consume(type);
                logger.info("SocialNetworkSystem update2:" + obj + "m_MessageTransition:" + messageTransition);
            } else {
                messageTransition.consume(type);
                refreshMessage(type);
                logger.info("SocialNetworkSystem update3:" + obj + "m_MessageTransition:" + messageTransition);
            }
        } else if (obj instanceof IPCUserMessageStateInfo) {
            logger.info("SocialNetworkSystem update4 state :" + "threadName:" + Thread.currentThread().getName() + "ids:");
            IPCUserMessageStateInfo state = (IPCUserMessageStateInfo) obj;
            // The state is handed to MessageTransition before needLoadMore reads the next URL from
            // it.
            messageTransition.updateState(state);
            boolean flag = needLoadMore();
            logger.info("SocialNetworkSystem update5 needLoadMore :" + flag);
            if (flag) {
                refreshMessage(SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE);
            }
        }
    }

    @Override
    public void scheduleMessage(int retryTime, SocialSystemFactory.SocialMessageTypeEnum obj) {
        // retryTime is in seconds: 30 posts msgRecv 30000 ms later, replacing any poll already
        // queued for that type.
        retryDelay = retryTime;
        handler.removeMessages(msgRecv, obj);
        handler.sendMessageDelayed(handler.obtainMessage(msgRecv, obj), retryDelay * 1000);
    }

    @Override
    public synchronized void refreshMessage(SocialSystemFactory.SocialMessageTypeEnum type) {
        requestMessage(type, "");
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void setListener(SocialNetwork.StateListener listener) {
        stateListener = listener;
    }

    @Override
    public SocialSystemFactory.SocialSystemState start(IPCUserMessageInfo messageInfo) {
        // Registered again on every call, because stop clears it.
        PushManager.getInstance().setCallback(pushCallback);
        if (messageInfo == null || StringUtils.isEmpty(messageInfo.getUserId())) {
            return SocialSystemFactory.SocialSystemState.ERR_USERINFO_BAD;
        } else if (started == true && userMessageInfo.getUserId().equals(messageInfo.getUserId())) {
            return SocialSystemFactory.SocialSystemState.ERR_ALREADY_LOGED;
        } else {
            // started must be set before refreshMessage below, because requestMessage refuses to
            // run while it is false.
            started = true;
            userMessageInfo = messageInfo;
            // Empty means needLoadMore will allow the next USER_MESSAGE pull.
            lastGetMessageUrl = "";
            // Only the user id equal to 502 is reported to StatReporter here.
            if (String.valueOf(502L).equals(messageInfo.getUserId())) {
                StatReporter.reportUser(messageInfo.getUserId(), "SocialNetworkSystem");
            }
            messageTransition = new MessageTransition(context, userMessageInfo, transitionCallback);
            logger.info("SocialNetworkSystem new SocialEventTransition" + messageTransition + "threadname:" + Thread.currentThread().getName());
            // 启动拉动态消息
            refreshMessage(SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC);
            return SocialSystemFactory.SocialSystemState.SUCCESS;
        }
    }

    @Override
    public void stop() {
        logger.info("SocialEventTransition stop " + messageTransition + "; threadname:" + Thread.currentThread().getName());
        // Later requestMessage calls return early once started is false; messageTransition and
        // queued handler messages are left as they are.
        PushManager.getInstance().setCallback(null);
        started = false;
    }

    /**
     * Sends one asynchronous GET for a type if MessageTransition has a URL. Synchronized with
     * onUpdate, needLoadMore and refreshMessage on this object, so URL lookup, consumption and
     * lastGetMessageUrl change together.
     */
    public synchronized void requestMessage(SocialSystemFactory.SocialMessageTypeEnum messageTypeEnum, String payload) {
        logger.info("SocialNetworkSystem recvMessage start e = " + messageTypeEnum.ordinal() + "; payLoad = " + payload);
        StatReporter.reportStep("recvMessage method");
        if (messageTransition == null || !started) {
            logger.info("SocialNetworkSystem recvMessage m_bIsStart:"+started + "m_MessageTransition = " + messageTransition + "; return");
            StatReporter.reportRequestTrace("recvMessage1", "m_bIsStart:"+started, "", pendingRequests.get());
            return;
        }
        String url = messageTransition.getUrl(messageTypeEnum);
        logger.info("SocialNetworkSystem recvMessage 2 getUrl finish url = " + url + "; type = " + messageTypeEnum.ordinal());
        StatReporter.reportStep(url);

        if (url == null) {
            // A missing dynamic URL is still consumed; a missing USER_MESSAGE URL is only traced.
            if (messageTypeEnum == SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC) {
                messageTransition.consume(messageTypeEnum);
            }
            if (messageTypeEnum == SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE) {
                StatReporter.reportRequestTrace("recvMessage2", "m_bIsStart:"+started, url, pendingRequests.get());
            }
            logger.info("SocialNetworkSystem recvMessage 2 url is null return");
            return;
        }
        logger.info("SocialNetworkSystem recvMessage4" + url + "socialNetWork:" + this);
        // Held until this request's onResponse releases it.
        requestLock.acquire();
        logger.info("SocialNetworkSystem recvMessage5" + url + "socialNetWork:" + this);
        // Only USER_MESSAGE URLs are recorded, because needLoadMore checks for repeats of that
        // type alone.
        if (messageTypeEnum == SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE) {
            this.lastGetMessageUrl = url;
            logger.info("SocialNetworkSystem recvMessage4 mLastGetMessageUrl = " + lastGetMessageUrl);
        }
        logger.info("SocialNetworkSystem recvMessage5; threadName:" + Thread.currentThread().getName() + "; url:" + url);
        StatReporter.reportMessageTrace("recvMessage3", Log.getStackTraceString(new NullPointerException("")), url, messageTypeEnum.ordinal(),false);

        pendingRequests.incrementAndGet();
        // A new callback per request carries the payload and starts its own retry count.
        new HttpRequest(true, true).get(url, new SocialMessageCallback(messageTypeEnum, payload)); // 异步获取推送消息
    }

    @Override
    public void update() {
        refreshMessage(SocialSystemFactory.SocialMessageTypeEnum.USER_MESSAGE);
        refreshMessage(SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC);
    }

}
