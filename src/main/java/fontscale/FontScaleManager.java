package fontscale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The font scale the user chose in the font-size setting (1 is the system size), kept in
 * preferences and applied to the application's resources.
 */
public final class FontScaleManager {

    private static final FontScaleManager INSTANCE = new FontScaleManager();

    private Context context;

    private FontScaleManager() {
    }

    public static FontScaleManager getInstance() {
        return INSTANCE;
    }

    /** Applies the saved scale; called when the application starts. */
    public void rebuild(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        apply(getScale());
    }

    public float getScale() {
        return context == null ? 1f : prefs().getFloat("scale", 1f);
    }

    /** The step of the saved scale on the setting's seek bar (0 for the system size). */
    public int getFontLevel() {
        return context == null ? 0 : prefs().getInt("level", 0);
    }

    /** Saves scale with its step on the setting's seek bar and applies it. */
    public void setScale(float scale, int level) {
        if (context == null) {
            return;
        }
        prefs().edit().putFloat("scale", scale).putInt("level", level).apply();
        apply(scale);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("font_scale", Context.MODE_PRIVATE);
    }

    private void apply(float scale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.fontScale = scale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
