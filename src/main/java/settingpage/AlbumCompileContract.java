package settingpage;

/** The settings page's cache and login state. */
public interface AlbumCompileContract {
    /** Asks for the cache size; eGetCacheFinish tells when it is known. */
    void start();

    boolean isLoggedIn();
}
