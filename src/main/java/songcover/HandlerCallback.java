package songcover;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.util.BackgroundLoader;

import kn.SongTagHelper;

/**
 * A song's page background, made as the play bar makes its own (BackgroundLoader: a gradient of
 * the song picture's dominant colour) and handed on with no bitmap; only the latest song's
 * background is handed on. A song with no picture hands nothing (the page keeps its background).
 */
public class HandlerCallback {

    public interface BackgroundCallback {
        void onBackground(Bitmap bitmap, Drawable drawable, int color);
    }

    private final BackgroundLoader loader = new BackgroundLoader();
    private String latestTag;
    private BackgroundCallback callback;

    public HandlerCallback() {
        loader.setOnLoadedListener((background, tag, valueFlag) -> {
            if (tag.equals(latestTag) && callback != null) {
                callback.onBackground(null, background, 0);
            }
        });
    }

    public void loadBackground(BaseFragmentActivity activity, GlobalSongItem item, BackgroundCallback callback) {
        this.callback = callback;
        latestTag = SongTagHelper.buildTag(activity, item.getSong(), true);
        loader.load(latestTag);
    }
}
