package statupload;

/**
 * The app flavour's hook for statistics upload, returned by VVApplication.getStatUploadDifference(). No caller reads a
 * member of it yet.
 */
public interface StatUploadDifference {
}
