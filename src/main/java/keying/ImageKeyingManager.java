package keying;

import android.content.Context;

/** The keying store of the image recordings (kind 3), one per process. */
public class ImageKeyingManager extends FilePaths {

    private static ImageKeyingManager instance;

    private ImageKeyingManager(Context context) {
        super(context, "image");
    }

    public static synchronized ImageKeyingManager obtain(Context context) {
        if (instance == null) {
            instance = new ImageKeyingManager(context);
        }
        return instance;
    }
}
