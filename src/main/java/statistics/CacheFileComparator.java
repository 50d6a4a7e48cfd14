package statistics;

import java.io.File;
import java.util.Comparator;

/** Oldest file first, as StatisticsCache.listCacheFiles orders the cache. */
public class CacheFileComparator implements Comparator<File> {

    public static final CacheFileComparator INSTANCE = new CacheFileComparator();

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
