package upload;

/** Told how many bytes of an upload have gone out of how many. */
public interface UploadProgressListener {

    void onProgress(long currentBytes, long contentLength);
}
