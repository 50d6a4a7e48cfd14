package settings;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import skin.SkinUpdateListener;

/**
 * The display settings the views read: night mode and right-to-left layout (asked of the
 * supplier given at init, so it follows the current language), and the screens that follow the
 * skin.
 */
public class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private final List<SkinUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean nightMode;
    private BooleanSupplier rtl = () -> false;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean nightMode, BooleanSupplier rtl) {
        this.nightMode = nightMode;
        this.rtl = rtl;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isRtl() {
        return rtl.getAsBoolean();
    }

    /** Whether emoji codes are drawn as images; no setting in the tree turns it off. */
    public boolean isEmojiEnabled() {
        return true;
    }

    public void addListener(SkinUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SkinUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Restyles the screens that follow the skin with the current one. */
    public void applyCurrentSkin() {
        for (SkinUpdateListener listener : listeners) {
            listener.onSkinUpdate();
        }
    }
}
