package imagepicker;

import android.content.Intent;

import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;

/**
 * Picks one image for a page: start opens the photo selector for one picture (its result goes to
 * the photo callback); an image handed back as the page's activity result goes to the picker listener.
 */
public class ImagePicker {

    public static final int REQUEST_PICK = 1012;

    public interface ImagePickerListener {
        void onImagePicked(String path);
    }

    private PhotoSelectorHelper.PhotoSelectCallback photoCallback;
    private ImagePickerListener pickerListener;

    public void setPhotoCallback(PhotoSelectorHelper.PhotoSelectCallback photoCallback) {
        this.photoCallback = photoCallback;
    }

    public void setPickerListener(ImagePickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public void start() {
        PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.album(false)).start(REQUEST_PICK, photoCallback);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || data == null || data.getData() == null) {
            return;
        }
        if (pickerListener != null) {
            pickerListener.onImagePicked(data.getData().getPath());
        }
    }
}
