package imagepicker;

import android.content.Intent;

import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;

/**
 * Picks one image for a page: the page's activity result is handed in, and the picked path goes to
 * the picker listener.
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
