package cache;

import java.io.File;

import storage.AppDirs;

/** The folder the ExoPlayer keeps its cached media in. */
public class ExoCache {

    public static File getCacheDir() {
        File dir = new File(AppDirs.getRootDir(), "exocache");
        dir.mkdirs();
        return dir;
    }
}
