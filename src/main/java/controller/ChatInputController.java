package controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The message loop of the chat screen: its helpers are added as handlers, and each message sent
 * (at once or after a delay) goes to every handler and then to the main handler. Between release
 * and init nothing is delivered and nothing is queued.
 */
public class ChatInputController {

    /** A helper of the chat screen that takes the loop's messages. */
    public interface MessageHandler {
        void handleMessage(Message msg);
    }

    private final List<MessageHandler> handlers = new ArrayList<>();
    private MessageHandler mainHandler;
    private Handler handler;

    public void addHandler(MessageHandler messageHandler) {
        handlers.add(messageHandler);
    }

    public void removeHandler(MessageHandler messageHandler) {
        handlers.remove(messageHandler);
    }

    public void setMainHandler(MessageHandler messageHandler) {
        mainHandler = messageHandler;
    }

    public void removeMainHandler(MessageHandler messageHandler) {
        if (mainHandler == messageHandler) {
            mainHandler = null;
        }
    }

    public void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), this::dispatch);
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void sendEmpty(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void sendDelayed(int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    private boolean dispatch(Message msg) {
        for (MessageHandler messageHandler : new ArrayList<>(handlers)) {
            messageHandler.handleMessage(msg);
        }
        if (mainHandler != null) {
            mainHandler.handleMessage(msg);
        }
        return true;
    }
}
