/*
 * A single shared instance returns the absolute path of the lottie folder under the app's root
 * directory.
 */
package cache;

import java.io.File;

import storage.AppDirs;

/** Where the downloaded Lottie animations are kept. */
public class LottieCachePaths {

    private static final LottieCachePaths sInstance = new LottieCachePaths();

    public static LottieCachePaths getInstance() {
        return sInstance;
    }

    public String getLottieCachePath() {
        File dir = new File(AppDirs.getRootDir(), "lottie");
        // This creates the folder on every call and ignores the result, so an existing folder is
        // fine.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
