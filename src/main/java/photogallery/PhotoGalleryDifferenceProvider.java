package photogallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;
import android.os.Build;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.mvbox.selfview.webview.UploadImageBean;

import java.io.File;

/**
 * The photo gallery of the Google Play flavour ("/flavorPhotoGallery/photoGalleryDifference").
 * Enabled (media read by content URI rather than file path) on scoped storage, Android 10 and
 * later (guess: the flag's meaning is told by its callers' two branches).
 */
public class PhotoGalleryDifferenceProvider implements IPhotoGalleryDifference {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void loadImage(ImageContentView view, int roundingRadius, int placeholder, String path, Uri moturesourceUri) {
        if (isEnabled() && moturesourceUri != null) {
            view.setImageUri(moturesourceUri);
        } else {
            view.setImageForFile(new File(path));
        }
    }

    /** Opens the system picker; the picked image comes back in the activity's result. */
    @Override
    public Uri pickImage(BaseFragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
        return null;
    }

    @Override
    public void startCrop(Activity activity, Uri contentUri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(contentUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Uri getUriForFile(int requestCode, File file) {
        return Uri.fromFile(file);
    }

    @Override
    public File getFileFromUri(Uri data, String videoPath) {
        return videoPath != null ? new File(videoPath) : new File(data.getPath());
    }

    /** Nothing to upload with: UploadImageBean carries no members in the tree. */
    @Override
    public void uploadImage(UploadImageBean uploadImageBean) {
    }

    /** The camera writes the picture into a new entry of the device's pictures. */
    @Override
    public Uri openCamera(Activity activity, int requestCode) {
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    @Override
    public boolean useMediaUri() {
        return isEnabled();
    }
}
