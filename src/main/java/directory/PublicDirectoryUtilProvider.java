package directory;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.config.directory.IPublicDirectoryUtil;
import com.vv51.mvbox.util.Pair2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import logging.Logger;
import publicdir.AlbumCompilePresenter;
import publicdir.AvIdProvider;
import publicdir.EventListener;
import publicdir.StorageTarget;

/**
 * Places the app's files into the shared storage (ARouter "/publicDirectory/util"): the export and
 * video-save dialogs and the short-video publish hand it their files. A file is copied into the
 * target folder under its own name or the one given; a move deletes the source after a good copy.
 * The folders: videos and the album go to DCIM/Camera (as PathHelper's camera folder), exported
 * works to Music/mvbox (guess: the export folder's name is not in the tree; "mvbox" is the name of
 * the app's storage root). A copy or a save keeps the source (guess: what `useCopy` chose besides is
 * not in the tree; the short-video publish still uploads the file it saves). The work is done on the
 * caller's thread and the listener is told there.
 */
public class PublicDirectoryUtilProvider implements IPublicDirectoryUtil {

    private static final Logger log = Logger.getLogger(PublicDirectoryUtilProvider.class);
    static final String EXPORT_FOLDER = "mvbox";

    private final AlbumCompilePresenter config = new AlbumCompilePresenter() {
        @Override
        public StorageTarget getVideoDirectory() {
            return getCameraTarget();
        }

        @Override
        public StorageTarget getCameraTarget() {
            return new StorageTarget(new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath());
        }

        @Override
        public StorageTarget getExportTarget() {
            return new StorageTarget(new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC), EXPORT_FOLDER).getAbsolutePath());
        }
    };

    @Override
    public void init(Context context) {
    }

    @Override
    public void moveFileToPublic(@NonNull Context context, @NonNull File file, @NonNull StorageTarget target, @Nullable AvIdProvider callback) {
        tell(callback, place(file, file.getName(), target, false));
    }

    @Override
    public void copyFileToPublic(@NonNull Context context, @NonNull File file, @NonNull StorageTarget target, boolean useCopy, @Nullable AvIdProvider listener) {
        tell(listener, place(file, file.getName(), target, true));
    }

    @Override
    public void saveFileToPublic(@NonNull Context context, @NonNull File file, @NonNull String fileName, @NonNull StorageTarget target, boolean useCopy, @Nullable AvIdProvider listener) {
        tell(listener, place(file, fileName, target, true));
    }

    /** Each file goes to the album (the camera folder) under its name; nothing of the listener is called (it has no members). */
    @Override
    public void saveFilesToPublic(@NonNull Context context, List<Pair2<String, File>> pairList, @Nullable EventListener listener) {
        if (pairList == null) {
            return;
        }
        StorageTarget target = config.getCameraTarget();
        for (Pair2<String, File> pair : pairList) {
            if (pair != null && pair.second != null) {
                place(pair.second, pair.first != null ? pair.first : pair.second.getName(), target, true);
            }
        }
    }

    /** The file at path is copied, under fileName, to the export folder. */
    @Override
    public void copyNamedFileToPublic(@NonNull Context context, @NonNull String fileName, @NonNull File path, @Nullable AvIdProvider provider) {
        tell(provider, place(path, fileName, config.getExportTarget(), true));
    }

    @NonNull
    @Override
    public AlbumCompilePresenter getPublicDirectoryConfig() {
        return config;
    }

    private static void tell(AvIdProvider listener, boolean success) {
        if (listener != null) {
            listener.onResult(success);
        }
    }

    /** Copies source into the target folder as fileName; deletes the source after a good copy unless keepSource. */
    static boolean place(File source, String fileName, StorageTarget target, boolean keepSource) {
        if (source == null || !source.isFile() || target == null || target.getPath() == null) {
            log.error("cannot place " + source + " into " + (target == null ? null : target.getPath()));
            return false;
        }
        File dir = new File(target.getPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            log.error("cannot create " + dir);
            return false;
        }
        File dest = new File(dir, fileName);
        if (dest.getAbsolutePath().equals(source.getAbsolutePath())) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            log.error("copy to " + dest + " failed: " + e);
            dest.delete();
            return false;
        }
        if (!keepSource && !source.delete()) {
            log.warn("source kept: " + source);
        }
        return true;
    }
}
