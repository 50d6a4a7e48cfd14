package storage;

import android.content.Context;

import java.io.File;

import appcontext.AppContextProvider;

/**
 * The root folder of the app's own files (caches of images, Weex pages and the like): the app's
 * folder on the external storage, or its internal files folder when there is no external one.
 */
public class AppDirs {

    public static File getRootDir() {
        Context context = AppContextProvider.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** The folder of the app's kept configuration files, ending with its separator. */
    public static String getConfigDir() {
        return new File(getRootDir(), "config").getAbsolutePath() + File.separator;
    }
}
