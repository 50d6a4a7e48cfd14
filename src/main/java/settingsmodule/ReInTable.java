/*
 * Uploads one file per call on a new background thread, posting it as the multipart form field
 * "file" to Conf's upload address and toasting the outcome on the UI thread. A content Uri from
 * the system picker is first copied to a cache file, which is deleted after the post whether it
 * succeeded or not. release cancels only the most recently started request.
 */
package settingsmodule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The repair tools' upload: the file the user picked (a photo or video path, or a document the
 * system picker returned) is posted to the server's upload address, like the log upload.
 */
public class ReInTable {
    private final Activity activity;
    private volatile Call call;

    public ReInTable(Activity activity) {
        this.activity = activity;
    }

    public void uploadFile(String path) {
        // A missing path or a directory fails at once on the calling thread, without starting a
        // thread.
        if (path == null || !new File(path).isFile()) {
            ToastUtil2.show(R.string.upload_fail_finish);
            return;
        }
        new Thread(() -> post(new File(path))).start();
    }

    public void uploadFromIntent(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            ToastUtil2.show(R.string.upload_fail_finish);
            return;
        }
        new Thread(() -> {
            // The timestamp keeps copies from concurrent uploads apart; the copy is needed because
            // the request body is built from a File.
            File copy = new File(activity.getCacheDir(), "repair_" + System.currentTimeMillis());
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A partly written copy is removed and the post is skipped.
                copy.delete();
                activity.runOnUiThread(() -> ToastUtil2.show(R.string.upload_fail_finish));
                return;
            }
            try {
                post(copy);
            } finally {
                copy.delete();
            }
        }).start();
    }

    private void post(File file) {
        boolean ok;
        try {
            String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getUploadLogUrl();
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            // The call sits in a volatile field so release, run on another thread, sees the one
            // this worker started; a cancelled execute throws and ends as the failure toast.
            call = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build());
            try (Response response = call.execute()) {
                ok = response.isSuccessful();
            }
        } catch (Exception e) {
            ok = false;
        }
        // ok is copied into a final local because the lambda can only capture an effectively final
        // value.
        boolean success = ok;
        activity.runOnUiThread(() -> ToastUtil2.show(success ? R.string.upload_success : R.string.upload_fail_finish));
    }

    /** Stops an upload still running when the page closes. */
    public void release() {
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }
}
