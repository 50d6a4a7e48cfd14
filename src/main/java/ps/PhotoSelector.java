package ps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.NewCropImageActivity;

import java.io.File;

/**
 * Picks a picture from the gallery for a web page and crops it: the gallery answers the page's
 * request code, the crop screen answers 1003 with the cropped file.
 */
public class PhotoSelector {
    private static final int REQUEST_CROP = 1003;

    private PhotoSelector() {
    }

    /** The pictures edited in the selector: none (its picture editor is not in the tree). */
    public static java.util.Set<String> getEditedPaths() {
        return java.util.Collections.emptySet();
    }

    public static PhotoSelector with(BaseFragmentActivity activity) {
        return new PhotoSelector();
    }

    public void openGallery(BaseFragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the crop screen over the picture; returns the file the cropped picture is written to. */
    public File startCrop(BaseFragmentActivity activity, Uri source, File sourceFile, boolean forHeadIcon, float aspectRatio) {
        File output = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(activity, NewCropImageActivity.class);
        intent.setData(source);
        intent.putExtra("sourceFilePath", sourceFile.getAbsolutePath());
        intent.putExtra("isForHeadIcon", forHeadIcon);
        intent.putExtra("crop_scale", aspectRatio);
        intent.putExtra("output", output.getAbsolutePath());
        intent.putExtra("outputFromat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
        return output;
    }
}
