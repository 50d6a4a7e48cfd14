package download;

/** File downloads: how a download reports back. */
public class FileDownloader {

    public interface DownloadListener2 {
        void OnDownloadProgress(long fileSize, long downLoadSize, boolean stopped);

        void OnDownloadError(int errorCode);

        void OnDownloadCompleted(String targetFilePath);
    }
}
