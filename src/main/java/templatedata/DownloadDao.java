package templatedata;

/** The downloaded template material a template prop process reads (no member is read in the tree). */
public class DownloadDao {
}
