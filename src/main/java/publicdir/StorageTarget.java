package publicdir;

/** A shared-storage folder that app files are placed into. */
public class StorageTarget {
}
