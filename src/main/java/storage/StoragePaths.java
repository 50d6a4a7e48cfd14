package storage;

import com.vv51.mvbox.VVApplication;

/** The app's private storage folders. */
public final class StoragePaths {

    private static final StoragePaths INSTANCE = new StoragePaths();

    private StoragePaths() {
    }

    public static StoragePaths getInstance() {
        return INSTANCE;
    }

    /** The app's private data folder (the parent of its files folder). */
    public String getDataDir() {
        return VVApplication.getApplicationLike().getApplication().getFilesDir().getParent();
    }
}
