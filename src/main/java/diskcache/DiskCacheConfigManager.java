/*
 * Keeps a list of cache folder paths per tag: registerCache adds paths, and clearCacheDir deletes
 * everything inside the folders registered for a tag but keeps the folders themselves. The
 * concurrent map and copy-on-write lists can be used from several threads.
 */
package diskcache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vv51.mvbox.cache.IDiskCacheManager;
import com.vv51.mvbox.cache.config.CacheTag;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import bd.CacheTagSpec;

/**
 * The disk caches ("/diskCacheConfig/Manager"): each cache folder is registered under its tag (a
 * unique tag keeps only its last folder); clearing a type empties the folders of that tag
 * (CacheTag.fromString of the type).
 */
public class DiskCacheConfigManager implements IDiskCacheManager {

    private final Map<CacheTagSpec, List<String>> caches = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void registerCache(@NonNull CacheTagSpec tagSpec, @NonNull String path) {
        List<String> paths = caches.computeIfAbsent(tagSpec, tag -> new CopyOnWriteArrayList<>());
        // A unique tag's list is emptied first, so it ends with only the new path; registering A
        // then B under a unique tag leaves [B].
        if (tagSpec.isUnique()) {
            paths.clear();
        }
        if (!paths.contains(path)) {
            paths.add(path);
        }
    }

    @Override
    public void clearCacheDir(@NonNull String cacheType) {
        // A type whose tag has nothing registered does nothing.
        List<String> paths = caches.get(CacheTag.fromString(cacheType));
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            File[] files = new File(path).listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    /**
     * Children are deleted before their folder, since a folder that still holds files can't be
     * deleted; a failed delete is ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
