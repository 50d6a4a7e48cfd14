package cache;

import com.vv51.mvbox.VVApplication;

import java.io.File;

/** The app's own cache folder (where a page's files go when its own folder can't be made). */
public class CacheDirHelper {

    private static final CacheDirHelper INSTANCE = new CacheDirHelper();

    public static CacheDirHelper getInstance() {
        return INSTANCE;
    }

    public File getCacheDir() {
        return VVApplication.getApplicationLike().getApplication().getCacheDir();
    }
}
