package cf;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A channel chat's own settings, kept per chat (session id) on the device: whether its posts go
 * out silently (the chat input's mute button). The input of a chat listens to its chat's value.
 */
public final class ChatSettings {

    private static final String PREFS = "channel_chat_settings";
    private static final Map<Long, MuteListener> muteListeners = new ConcurrentHashMap<>();

    public interface MuteListener {
        void onMuteChanged(boolean muteEnabled);
    }

    private ChatSettings() {
    }

    private static SharedPreferences prefs() {
        return VVApplication.getApplicationLike().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String muteKey(long sessionId) {
        return "mute_" + sessionId;
    }

    public static boolean isMute(long sessionId) {
        return prefs().getBoolean(muteKey(sessionId), false);
    }

    /** Stores the chat's value; its listener hears it when it changed. */
    public static void setMute(long sessionId, boolean muteEnabled) {
        if (isMute(sessionId) == muteEnabled) {
            return;
        }
        prefs().edit().putBoolean(muteKey(sessionId), muteEnabled).apply();
        MuteListener listener = muteListeners.get(sessionId);
        if (listener != null) {
            listener.onMuteChanged(muteEnabled);
        }
    }

    /** The chat's listener (one a chat); it hears the stored value at once. */
    public static void addMuteListener(long sessionId, MuteListener listener) {
        muteListeners.put(sessionId, listener);
        listener.onMuteChanged(isMute(sessionId));
    }

    public static void removeMuteListener(long sessionId) {
        muteListeners.remove(sessionId);
    }
}
