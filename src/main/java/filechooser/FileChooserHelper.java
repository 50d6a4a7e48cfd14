package filechooser;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Lets a web page pick files (an input of type file): opens the system's chooser from the page's
 * activity and hands the chosen files to the page. The activity passes its results on to
 * onActivityResult; activities that do are FileChooserHosts.
 */
public class FileChooserHelper {

    /** An activity that hands its results to FileChooserHelper.onActivityResult. */
    public interface FileChooserHost {
    }

    public static final int REQUEST_CODE = 5173;

    private final Activity activity;
    private ValueCallback<Uri[]> filesCallback;
    private ValueCallback<Uri> fileCallback;

    private FileChooserHelper(Activity activity) {
        this.activity = activity;
    }

    private static FileChooserHelper instance;

    /** The helper of the activity (a new one when the activity changed). */
    public static synchronized FileChooserHelper getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new FileChooserHelper(activity);
        }
        return instance;
    }

    /** WebChromeClient.onShowFileChooser: true when the chooser opened. */
    public boolean showFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        cancelPending();
        filesCallback = callback;
        Intent intent = params != null ? params.createIntent() : chooserIntent(null);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (RuntimeException e) {
            filesCallback = null;
            return false;
        }
    }

    /** The older openFileChooser of the WebView. */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        cancelPending();
        fileCallback = callback;
        try {
            activity.startActivityForResult(chooserIntent(acceptType), REQUEST_CODE);
        } catch (RuntimeException e) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    private static Intent chooserIntent(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        return intent;
    }

    /** Hands the chosen files (none when the user went back) to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (filesCallback != null) {
            Uri[] uris = uri == null ? null : new Uri[] {uri};
            ClipData clip = resultCode == Activity.RESULT_OK && data != null ? data.getClipData() : null;
            if (clip != null && clip.getItemCount() > 0) {
                uris = new Uri[clip.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clip.getItemAt(i).getUri();
                }
            }
            filesCallback.onReceiveValue(uris);
            filesCallback = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        }
    }

    private void cancelPending() {
        if (filesCallback != null) {
            filesCallback.onReceiveValue(null);
            filesCallback = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }
}
