/*
 * Answers the directory strategy's folder questions from the context kept by init and from the
 * shared storage state; init must run before the cache and external getters, which read that
 * context.
 */
package directory;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.config.directory.IDirectoryStrategy;

import java.io.File;

/**
 * Where the program keeps its files: the app's own cache and external files folders, and the
 * shared storage's root, public and Download folders.
 */
@Route(path = "/directory/strategy")
public class DirectoryStrategyProvider implements IDirectoryStrategy {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public File getCacheDir() {
        return context.getCacheDir();
    }

    @NonNull
    @Override
    public File getExternalDir() {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, so the app's internal
        // files folder stands in and the result is never null.
        return dir != null ? dir : context.getFilesDir();
    }

    @Nullable
    @Override
    public String getRootPath() {
        // Null unless the shared storage is mounted; getPublicDir returns the same folder without
        // this check.
        return isExternalStorage() ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }

    @NonNull
    @Override
    public File getPublicDir() {
        return Environment.getExternalStorageDirectory();
    }

    @NonNull
    @Override
    public File getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public boolean isExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
