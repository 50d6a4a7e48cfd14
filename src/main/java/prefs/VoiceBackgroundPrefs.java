package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;

/**
 * The background picked for the live room: its image address and id, one slot for the voice-live
 * (mic) background and one for the room's own background.
 */
public final class VoiceBackgroundPrefs {

    private VoiceBackgroundPrefs() {
    }

    private static SharedPreferences prefs() {
        return SharedPreferencesFactory.get("voice_background", Context.MODE_PRIVATE);
    }

    private static String key(String name, boolean isVoiceBackground) {
        return (isVoiceBackground ? "voice_" : "live_") + name;
    }

    public static Observable<String> imageUrls(boolean isVoiceBackground) {
        return Observable.fromCallable(() -> prefs().getString(key("image_url", isVoiceBackground), ""));
    }

    public static Observable<Integer> imageIds(boolean isVoiceBackground) {
        return Observable.fromCallable(() -> prefs().getInt(key("image_id", isVoiceBackground), -1));
    }

    public static void saveImageUrl(String url, boolean isVoiceBackground) {
        prefs().edit().putString(key("image_url", isVoiceBackground), url).apply();
    }

    public static void saveImageId(int id, boolean isVoiceBackground) {
        prefs().edit().putInt(key("image_id", isVoiceBackground), id).apply();
    }
}
