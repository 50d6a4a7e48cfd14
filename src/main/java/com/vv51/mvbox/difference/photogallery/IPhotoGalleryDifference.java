package com.vv51.mvbox.difference.photogallery;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.webview.UploadImageBean;

import java.io.File;

/**
 * Photo gallery provider resolved through ARouter. Request codes tie the pick and crop results
 * back to the calling activity.
 */
public interface IPhotoGalleryDifference extends IProvider {

    /**
     * Callers can check this before using the other gallery methods.
     */
    boolean isEnabled();

    void loadImage(ImageContentView view, int roundingRadius, int placeholder, String path, Uri moturesourceUri);

    Uri pickImage(BaseFragmentActivity activity, int requestCode);

    void startCrop(Activity activity, Uri contentUri, int requestCode);

    Uri getUriForFile(int requestCode, File file);

    File getFileFromUri(Uri data, String videoPath);

    void uploadImage(UploadImageBean uploadImageBean);

    /** Opens the camera for a picture; returns the uri it is written to (answered in requestCode). */
    Uri openCamera(Activity activity, int requestCode);

    /** Whether album files are read through their media store Uri (scoped storage) rather than their path. */
    boolean useMediaUri();

}
