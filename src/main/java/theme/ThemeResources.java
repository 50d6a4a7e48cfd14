package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import appcontext.AppContextProvider;
import settings.SettingsManager;

/**
 * The current skin's resources: in night mode a drawable or colour's "_night" variant where the
 * program has one, else the resource itself.
 */
public final class ThemeResources {

    private static final String NIGHT = "_night";

    private ThemeResources() {
    }

    /** The drawable of that name, or null when the program has none. */
    public static Drawable getDrawable(String name) {
        Context context = AppContextProvider.getContext();
        int id = resolve(context, name, "drawable");
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static int getColor(int colorRes) {
        Context context = AppContextProvider.getContext();
        int id = resolve(context, context.getResources().getResourceEntryName(colorRes), "color");
        return ContextCompat.getColor(context, id == 0 ? colorRes : id);
    }

    private static int resolve(Context context, String name, String type) {
        if (SettingsManager.getInstance().isNightMode()) {
            int night = context.getResources().getIdentifier(name + NIGHT, type, context.getPackageName());
            if (night != 0) {
                return night;
            }
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
