package guard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.vv51.mvbox.util.PermissionConstants;

import java.util.List;

/**
 * The location permission for a page that wants the user's place: granted at once when held,
 * else asked; a denial with "don't ask again" (no rationale to show any more) is told apart.
 */
public final class LoginGuard {

    public interface LoginCallback {
        void onPermissionsDenied();

        void onPermissionsDeniedBefore();

        void onPermissionGranted();
    }

    private LoginGuard() {
    }

    public static void requestPermission(Activity activity, LoginCallback callback) {
        boolean held = PermissionConstants.getInstance().requestPermissions(activity, new PermissionConstants.PermissionCallback() {
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }

            @Override
            public void onPermissionsGranted(List<String> permissions) {
                if (PermissionConstants.getInstance().hasPermissions(activity, PermissionConstants.LOCATION_PERMISSIONS)) {
                    callback.onPermissionGranted();
                }
            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions.get(0))) {
                    callback.onPermissionsDenied();
                } else {
                    callback.onPermissionsDeniedBefore();
                }
            }
        });
        if (held) {
            callback.onPermissionGranted();
        }
    }
}
