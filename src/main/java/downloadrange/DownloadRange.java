package downloadrange;

/** One byte range of a file download that the download table records (for resuming). */
public class DownloadRange {
}
