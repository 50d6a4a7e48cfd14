/*
 * Looks for one day's logs in the upload log folder, zips them into the cache folder and posts the
 * zip as a multipart form field named "file". The upload runs on the calling thread, while the
 * callback hears each step through posts to the main looper, in the order posted.
 */
package logupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import logfile.LogConfig;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one day's log files: the files of the upload log folder whose name holds the date
 * (yyyyMMdd) are zipped and posted to the server's upload-log address. Runs on the calling
 * (background) thread; the callback is told on the main thread.
 */
public final class LogUploader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LogUploader() {
    }

    public static void uploadLogs(Context context, int year, int month, int day, LogUploadCallback callback) {
        // Zero-pads each part, so month 3 becomes "03"; the month is written as passed, with no +1
        // added.
        String date = String.format(Locale.US, "%04d%02d%02d", year, month, day);
        List<File> logs = new ArrayList<>();
        String dir = LogConfig.getUploadLogDir();
        // A null folder path or an unreadable folder gives a null array, which is treated like an
        // empty folder.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().contains(date)) {
                    logs.add(file);
                }
            }
        }
        // With no matching file, only onLogNotExist is posted, and no dialog or upload starts.
        if (logs.isEmpty()) {
            MAIN.post(callback::onLogNotExist);
            return;
        }
        MAIN.post(callback::onShowDialog);
        MAIN.post(callback::onUploadStart);
        try {
            // The zip is named after the date, so a second upload of the same day overwrites the
            // earlier zip.
            File zip = new File(context.getCacheDir(), "log_" + date + ".zip");
            try {
                zip(logs, zip);
            } catch (IOException e) {
                // ZipException is an IOException carrying just the message; the outer catch turns
                // it into onError.
                throw new ZipException(e.getMessage());
            }
            // Progress reaches 50 once zipping ends and 100 once the server accepts the upload;
            // there are no steps between.
            MAIN.post(() -> callback.onProgress(50));
            String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getUploadLogUrl();
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", zip.getName(), RequestBody.create(MediaType.parse("application/zip"), zip))
                    .build();
            // The try-with-resources closes the response. A non-2xx status becomes an IOException,
            // so the caller gets onError instead of onComplete.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("upload failed: " + response.code());
                }
            }
            MAIN.post(() -> callback.onProgress(100));
            MAIN.post(callback::onComplete);
        } catch (Exception e) {
            MAIN.post(() -> callback.onError(e));
        }
    }

    /**
     * Each file becomes one entry under its bare name, copied in 8192-byte chunks until read
     * returns -1.
     */
    private static void zip(List<File> files, File target) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
