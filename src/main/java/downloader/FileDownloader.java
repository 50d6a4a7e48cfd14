package downloader;

import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.NetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads one file over the app's HTTP client into a folder, reporting progress to a listener. */
public class FileDownloader {

    public interface DownloadListener2 {
        void OnDownloadCompleted(String filePath);

        void OnDownloadProgress(long total, long current, boolean isZipComplete);

        void OnDownloadError(int responseCode);
    }

    /** Hears how a download to a file ended: the file, or the downloader's result on failure. */
    public interface DownloadCallback {
        void onError(HttpResultCallback.HttpDownloaderResult result);

        void onResult(File result);
    }

    /** Where a download of an address is written: the folder and the file's name in it. */
    public interface FileNaming {
        String getFilePath();

        String getFileName(String url);
    }

    /** The listener of the downloads that send no headers of their own. */
    public interface DownloadListener extends DownloadListener2 {
    }

    /** download with no extra headers. */
    public static void download(String url, String dir, String fileName, boolean overwrite,
                                DownloadListener2 listener, boolean unzip) {
        download(url, dir, fileName, overwrite, listener, unzip, new Request.Builder());
    }

    /**
     * Fetches url into dir/fileName with the headers already on builder. With overwrite an existing
     * file of that name is replaced. unzip is passed on as the progress' zip flag: nothing here
     * unpacks the file.
     */
    public static void download(String url, String dir, String fileName, boolean overwrite,
                                DownloadListener2 listener, boolean unzip, Request.Builder builder) {
        File file = new File(dir, fileName);
        if (overwrite && file.exists()) {
            file.delete();
        }
        NetManager.getInstance().getClient().newCall(builder.url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnDownloadError(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.OnDownloadError(response.code());
                    response.close();
                    return;
                }
                file.getParentFile().mkdirs();
                long total = body.contentLength();
                long current = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        listener.OnDownloadProgress(total, current, unzip);
                    }
                } catch (IOException e) {
                    listener.OnDownloadError(response.code());
                    return;
                } finally {
                    response.close();
                }
                listener.OnDownloadCompleted(file.getAbsolutePath());
            }
        });
    }
}
