package storagepermission;

import android.Manifest;
import android.content.Context;

import com.vv51.framework.storagepermission.IStoragePermission;

/**
 * The storage permissions ("/flavorPhotoGallery/storagePermission"): the primary group is the one
 * WelcomeActivity asks for at start (PermissionConstants' storage group, write then read);
 * WelcomeActivity goes on only when its result lists exactly these. Nothing reads the secondary
 * group or the description (guess: reading media of Android 13).
 */
public class StoragePermissionProvider implements IStoragePermission {

    @Override
    public void init(Context context) {
    }

    @Override
    public String[] getPrimaryPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public String[] getSecondaryPermissions() {
        return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    }

    @Override
    public String getPermissionDesc() {
        return "";
    }
}
