package publicdir;

/** A shared-storage folder that app files are placed into. */
public class StorageTarget {
    private String path;

    public StorageTarget() {
    }

    public StorageTarget(String path) {
        this.path = path;
    }

    /** The folder's path (null until the provider that places files there names it). */
    public String getPath() {
        return path;
    }
}
