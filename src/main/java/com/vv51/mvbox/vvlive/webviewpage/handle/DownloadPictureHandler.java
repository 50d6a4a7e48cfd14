/*
 * Reads "url" from the page's JSON and queues it with the system DownloadManager, to be saved
 * under the public Pictures folder. It answers result 0 once the download is queued, not when it
 * ends. Any exception on the way, from parsing, a rejected name or the system service, gives
 * result 2.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import org.json.JSONObject;

import java.io.File;

/** downLoadPicture: downloads the page's picture "url" into the phone's Pictures folder through the system download manager. */
public class DownloadPictureHandler implements BridgeHandler {

    private final BaseFragmentActivity activity;

    public DownloadPictureHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        try {
            Uri uri = Uri.parse(new JSONObject(data).getString("url"));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The file name is the URL's last path segment after pictureFileName has cut it down.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, pictureFileName(uri.getLastPathSegment()));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            function.onCallBack(new JsonBuilder().success().build());
        } catch (Exception e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }

    /**
     * Keeps only the final name part, so a segment that decodes to "a/b.jpg" becomes "b.jpg".
     * Empty, "." and ".." are rejected with an exception that handle turns into result 2. A null
     * segment makes the File constructor throw, with the same outcome.
     */
    private static String pictureFileName(String segment) {
        String name = new File(segment).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            throw new IllegalArgumentException("invalid file name");
        }
        return name;
    }
}
