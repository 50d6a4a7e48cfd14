/*
 * Asks for a call's permissions as a chain: the microphone request comes first, and only its grant
 * moves on to the next step. For a video call that next step is a camera request, whose grant ends
 * in callback.onSuccess. For other calls the next step is callback.onSuccess directly. A denial at
 * either step, or having no current activity to ask on, ends in callback.onFail.
 */
package voicecall;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.PermissionConstants;

import java.util.List;

import permission.ContactTable;

/**
 * The permissions a call needs before it starts, asked on the current activity: the microphone,
 * and the camera too for a video call (call type 2, as
 * FloatWindow's video state asks).
 */
public final class CallPermissionChecker {
    private static final int VIDEO_CALL = 2;
    private static final CallPermissionChecker INSTANCE = new CallPermissionChecker();

    private CallPermissionChecker() {
    }

    public static CallPermissionChecker getInstance() {
        return INSTANCE;
    }

    public void checkPermission(ContactTable.PermissionCallback callback, int callType) {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        // With no activity to ask on, the request fails at once and nothing is asked.
        if (activity == null) {
            callback.onFail();
            return;
        }
        // For call type 2 the step after the microphone is a second ask, for the camera; any other
        // type succeeds as soon as the microphone is granted.
        Runnable afterRecord = callType == VIDEO_CALL
                ? () -> ask(activity, true, callback::onSuccess, callback)
                : callback::onSuccess;
        ask(activity, false, afterRecord, callback);
    }

    private static void ask(Activity activity, boolean camera, Runnable onGranted, ContactTable.PermissionCallback callback) {
        PermissionConstants.PermissionCallback result = new PermissionConstants.PermissionCallback() {
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }

            @Override
            public void onPermissionsGranted(List<String> permissions) {
                onGranted.run();
            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
                callback.onFail();
            }
        };
        PermissionConstants checker = PermissionConstants.getInstance();
        // The code runs onGranted itself only when the check returns true, meaning the permission
        // is already held. The listener's granted and denied methods lead to the same next step or
        // to onFail.
        boolean held = camera ? checker.requestCamera(activity, result) : checker.checkRecordPermission(activity, result);
        if (held) {
            onGranted.run();
        }
    }
}
