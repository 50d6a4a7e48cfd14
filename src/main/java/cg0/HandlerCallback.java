package cg0;

/** Told how an animation file's download ended (invented name in the tree). */
public interface HandlerCallback {
    /** The download failed. */
    void onDownloadFailed(AnonymousRelationshipTable download, Exception e);

    /** The file is downloaded: its path on disk and its address. */
    void onDownloaded(AnonymousRelationshipTable download, String path, String url);
}
