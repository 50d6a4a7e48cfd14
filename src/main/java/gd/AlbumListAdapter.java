package gd;

/** Hears a cache being cleared: the bytes cleared so far, then the end. */
public interface AlbumListAdapter {
    void onProgress(long clearedByte);

    void onFinish();
}
