package matting;

import com.vv51.mvbox.svideo.core.WorkAreaContext;

/**
 * Cuts the people out of a template work's images (the effects engine's matting). The callback
 * gets 0 on success; the stand-in engine mats nothing, so a start ends at once with -1.
 */
public class ImageMattingManager {
    public interface MattingCallback {
        void onResult(int resultCode);
    }

    private static final ImageMattingManager instance = new ImageMattingManager();
    private boolean matting;

    public static ImageMattingManager getInstance() {
        return instance;
    }

    public void startMatting(WorkAreaContext context, MattingCallback callback) {
        matting = true;
        int result = -1;
        matting = false;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void cancelMatting() {
        matting = false;
    }

    public void reset() {
        matting = false;
    }
}
