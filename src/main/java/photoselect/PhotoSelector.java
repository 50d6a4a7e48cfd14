package photoselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.vv51.mvbox.util.PermissionConstants;

import java.io.File;
import java.util.List;

/**
 * Takes a picture with the phone's camera for the photo selector: the camera writes it to the
 * returned file and answers the caller's request code.
 */
public class PhotoSelector {

    private final Context context;
    private File cameraDir;

    private PhotoSelector(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PhotoSelector getInstance(Context context) {
        return new PhotoSelector(context);
    }

    /** The folder the camera's pictures go to. */
    public void initialize() {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cameraDir = new File(base, "camera");
        cameraDir.mkdirs();
    }

    /** Opens the camera once its permission is held (asked for first when not); the callback hears the asking. */
    public File openCamera(Activity activity, int requestCode, PermissionConstants.PermissionCallback callback) {
        File file = new File(cameraDir, System.currentTimeMillis() + ".jpg");
        boolean held = PermissionConstants.getInstance().requestCamera(activity, new PermissionConstants.PermissionCallback() {
            @Override
            public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
                callback.onRequestPermissionsResult(code, permissions, grantResults);
            }

            @Override
            public void onPermissionsGranted(List<String> permissions) {
                capture(activity, file, requestCode);
                callback.onPermissionsGranted(permissions);
            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
                callback.onPermissionsDenied(permissions);
            }
        });
        if (held) {
            capture(activity, file, requestCode);
        }
        return file;
    }

    private static void capture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }
}
