package keying;

import android.content.Context;

/** The keying store of every other kind of recording, one per process. */
public class DefaultKeyingManager extends FilePaths {

    private static DefaultKeyingManager instance;

    private DefaultKeyingManager(Context context) {
        super(context, "default");
    }

    public static synchronized DefaultKeyingManager obtain(Context context) {
        if (instance == null) {
            instance = new DefaultKeyingManager(context);
        }
        return instance;
    }
}
