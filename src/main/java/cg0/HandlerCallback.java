package cg0;

/** Told how an animation file's download ended (invented name in the tree). */
public interface HandlerCallback {
    /** The download failed. */
    void a(AnonymousRelationshipTable download, Exception e);

    /** The file is downloaded: its path on disk and its address. */
    void b(AnonymousRelationshipTable download, String path, String url);
}
