package statistics;

/** The cache files that countCacheFiles counts: the same files as CacheFileFilter (guess). */
public class StatFileFilter extends CacheFileFilter {
}
