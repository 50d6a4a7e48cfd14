/*
 * Wraps downloader.FileDownloader in a builder: the caller sets where the file goes, which
 * scheduler callbacks run on and who hears them, then calls start. Every callback of a download is
 * posted through one worker of that scheduler, so callbacks arrive in order. The worker is
 * released after completion or an error.
 */
package download;

import com.vv51.mvbox.net.HttpResultCallback;

import java.io.File;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** File downloads: how a download reports back. */
public class FileDownloader {

    /** A download of url: set where it goes, on which scheduler it reports and to whom, then start it. */
    public static Download download(String url) {
        return new Download(url);
    }

    /** Names the file and folder a download is saved to. */
    public interface PathCreator {
        String getFileName(String url);

        String getFilePath();
    }

    public interface DownloadCallback {
        void onProcess(String url, long currentBytes, long totalBytes, boolean done);

        void onError(HttpResultCallback.HttpDownloaderResult result);

        void onResult(File file);
    }

    public static class Download {
        private final String mUrl;
        private PathCreator mPathCreator;
        /**
         * Immediate by default, so callbacks run on the HTTP client's thread unless observeOn
         * picks another.
         */
        private Scheduler mScheduler = Schedulers.immediate();
        private DownloadCallback mCallback;

        Download(String url) {
            mUrl = url;
        }

        public Download pathCreator(PathCreator pathCreator) {
            mPathCreator = pathCreator;
            return this;
        }

        public Download observeOn(Scheduler scheduler) {
            mScheduler = scheduler;
            return this;
        }

        public Download callback(DownloadCallback callback) {
            mCallback = callback;
            return this;
        }

        /** Fetches the file over the app's HTTP client (replacing one of the same name). */
        public void start() {
            Scheduler.Worker worker = mScheduler.createWorker();
            // The true asks for an existing file of that name to be deleted first. The last false
            // is the flag echoed back as isZipComplete. pathCreator and callback must be set
            // before start.
            downloader.FileDownloader.download(mUrl, mPathCreator.getFilePath(), mPathCreator.getFileName(mUrl), true,
                    new downloader.FileDownloader.DownloadListener2() {
                        @Override
                        public void OnDownloadCompleted(String filePath) {
                            worker.schedule(() -> {
                                mCallback.onResult(new File(filePath));
                                // Unsubscribing after the result cancels anything still queued on
                                // this worker.
                                worker.unsubscribe();
                            });
                        }

                        @Override
                        public void OnDownloadProgress(long total, long current, boolean isZipComplete) {
                            // done is current == total. When the server sends no length, total is
                            // -1 and done never turns true.
                            worker.schedule(() -> mCallback.onProcess(mUrl, current, total, current == total));
                        }

                        @Override
                        public void OnDownloadError(int responseCode) {
                            worker.schedule(() -> {
                                // -1 comes from a call that got no response. Any HTTP error code,
                                // or a failed write, maps to a download error.
                                mCallback.onError(responseCode == -1
                                        ? HttpResultCallback.HttpDownloaderResult.eNetworkFailure
                                        : HttpResultCallback.HttpDownloaderResult.eDownloadError);
                                worker.unsubscribe();
                            });
                        }
                    }, false);
        }
    }

    public interface DownloadListener2 {
        void OnDownloadProgress(long fileSize, long downLoadSize, boolean stopped);

        void OnDownloadError(int errorCode);

        void OnDownloadCompleted(String targetFilePath);
    }
}
