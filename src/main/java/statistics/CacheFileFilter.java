package statistics;

import java.io.File;
import java.io.FileFilter;

/**
 * The statistics cache's files to handle: zips to upload and .stat files to compress. Guess: a
 * "cache_buffer_" .stat file is the buffer being written, which checkBufferCache compresses
 * itself under its lock, so it is left out.
 */
public class CacheFileFilter implements FileFilter {

    public static final CacheFileFilter INSTANCE = new CacheFileFilter();

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        if (!file.isFile()) {
            return false;
        }
        if (name.endsWith(".zip")) {
            return true;
        }
        return name.endsWith(".stat") && !name.startsWith("cache_buffer_");
    }
}
