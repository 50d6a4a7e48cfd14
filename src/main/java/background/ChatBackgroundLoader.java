package background;

import android.content.Context;
import android.view.View;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

/**
 * Shows the background picked for one conversation (its key: the own user id joined with the
 * other's) in the chat's background view, and tells the chat whether one was shown.
 */
public class ChatBackgroundLoader {

    /** The preferences the chat backgrounds are kept in, by conversation key. */
    public static final String PREFS = "chat_background";

    public interface Callback {
        void onResult(boolean loaded);
    }

    private final ImageContentView view;
    private final Callback callback;

    public ChatBackgroundLoader(ImageContentView view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void load(String key) {
        String path = view.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
        boolean loaded = path != null && !path.isEmpty();
        if (loaded) {
            FrescoImageLoader.loadImage(view, path);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        callback.onResult(loaded);
    }
}
