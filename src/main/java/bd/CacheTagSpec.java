package bd;

/**
 * A kind of disk cache registered with IDiskCacheManager (CacheTag, SongCacheTag). A unique tag
 * stands for one cache folder only.
 */
public interface CacheTagSpec {
    boolean isUnique();
}
