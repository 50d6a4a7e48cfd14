package recordutil;

/** File name helpers of the record screen's downloaded files. */
public final class DownloadDao {

    private DownloadDao() {
    }

    /** Where the file name starts in a path: the index of its last '/' (-1 without one). */
    public static int getFileNameIndex(String path) {
        return path.lastIndexOf('/');
    }
}
