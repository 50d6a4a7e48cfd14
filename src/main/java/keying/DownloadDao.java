package keying;

import android.content.Context;

/** The keying store of the K-room's recordings (kind 2), one per process. */
public class DownloadDao extends FilePaths {

    private static DownloadDao instance;

    private DownloadDao(Context context) {
        super(context, "kroom");
    }

    public static synchronized DownloadDao obtain(Context context) {
        if (instance == null) {
            instance = new DownloadDao(context);
        }
        return instance;
    }
}
