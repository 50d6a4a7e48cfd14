package identity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The title and noble badges beside a K-room user's name: the picture at each badge's address,
 * kept in memory under its key once it is loaded.
 */
public class TitleIdentityLoader {
    private static final TitleIdentityLoader INSTANCE = new TitleIdentityLoader();

    private final Map<String, Drawable> drawables = new HashMap<>();

    public interface LoadCallback {
        void onLoaded();
    }

    public static TitleIdentityLoader getInstance() {
        return INSTANCE;
    }

    /** The badge kept under the key, or null while it is not loaded. */
    public synchronized Drawable getMemoryCache(Context context, String key, long userId, String url) {
        return drawables.get(key);
    }

    public Drawable getDrawable(Context context, String key, long userId, String url) {
        return getMemoryCache(context, key, userId, url);
    }

    /** Loads the picture at the address and keeps it under the key; the callback hears it is there. */
    public void download(Context context, long userId, String url, String key, int type, LoadCallback callback) {
        FrescoImageLoader.loadBitmap(url, bitmap -> {
            if (bitmap == null) {
                return;
            }
            synchronized (this) {
                drawables.put(key, new BitmapDrawable(context.getResources(), bitmap));
            }
            if (callback != null) {
                callback.onLoaded();
            }
        });
    }
}
