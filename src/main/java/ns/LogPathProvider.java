package ns;

import android.content.Context;

import java.io.File;

import appcontext.AppContextProvider;

/** The folder the xlog appender keeps its write cache in: "xlog" under the app's cache folder. */
public class LogPathProvider {

    public static String getCacheDir() {
        Context context = AppContextProvider.getContext();
        File dir = new File(context.getCacheDir(), "xlog");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
