/*
 * Runs one camera capture per launch. onCreate initialises the PhotoSelector, reads the crop
 * output directory from Conf and opens the camera, keeping the capture target in cameraFile.
 * Results with the request code shared through PhotoSelectorHelper are captures, and 1003 marks a
 * return from the crop screen. onDestroy clears the helper's listener.
 */
package com.vv51.mvbox.my.vvalbum;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.selfview.NewCropImageActivity;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import photoselect.PhotoSelector;
import photoselect.PhotoSelectResult;

/**
 * Opens the camera and optionally launches the crop screen. It hands the outcome to
 * PhotoSelectorHelper, then closes.
 */
@StatusBarStyle(type = StatusBarType.PIC)
public class TakeCameraActivity extends BaseFragmentActivity {
    private Logger logger = Logger.getLogger(getClass());
    private File cameraFile;
    private PhotoSelector photoSelector;
    private String cropDir;

    private void initData() {
        // openCamera returns the file the capture will be written to. The callback closes the
        // screen only when CAMERA is among the denied permissions, so other denials leave it open.
        cameraFile = photoSelector.openCamera(this, PhotoSelectorHelper.getRequestCode(), new PermissionConstants.PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> permissions) {

            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
                if(permissions.contains(Manifest.permission.CAMERA)){
                    finish();
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            }
        });
        if (cameraFile != null) {
            boolean isStart = cameraFile.getAbsolutePath().startsWith("file://");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super. onActivityResult(requestCode, resultCode, data);
        logger.info("onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode + " PhotoSelector.requestCode = " + PhotoSelectorHelper.getRequestCode());
        // Only the request code taken from PhotoSelectorHelper counts as a capture. The crop
        // screen started below uses 1003.
        if (requestCode == PhotoSelectorHelper.getRequestCode()) {
            if (resultCode == RESULT_OK) {
                if (PhotoSelectorHelper.getConfig().isCropMode()) {
                    // In crop mode nothing is posted from here. The crop screen gets the file both
                    // as a Uri and as a source path, and its return at 1003 only closes this
                    // activity.
                    startCustomCrop(this, Uri.fromFile(cameraFile), cameraFile);
                } else {
                    // A successful capture without crop posts one PhotoInfo holding the file's Uri
                    // and absolute path, together with the result code, intent and file.
                    PhotoSelectResult result = new PhotoSelectResult();
                    List<PhotoInfo> infos = new ArrayList<>();
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUri(Uri.fromFile(cameraFile));
                    photoInfo.setPath(cameraFile.getAbsolutePath());
                    infos.add(photoInfo);
                    result.setPhotos(infos);
                    result.setResultCode(RESULT_OK);
                    result.setData(data);
                    result.setFile(cameraFile);
                    PhotoSelectorHelper.postResult(result);
                    finish();
                }
            } else if (resultCode == RESULT_CANCELED) {
                PhotoSelectResult result = new PhotoSelectResult();
                result.setResultCode(RESULT_CANCELED);
                result.setFile(cameraFile);
                result.setData(data);
                PhotoSelectorHelper.postResult(result);
                finish();
            }
        } else if (requestCode == 1003) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        photoSelector = PhotoSelector.getInstance(this);
        photoSelector.initialize();

        // cropDir must be set before initData, because a crop started from the camera result
        // writes into it.
        cropDir = getServiceProvider(Conf.class).getLoginIconPath();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener on destroy stops later results from reaching a stale receiver.
        PhotoSelectorHelper.setListener(null);
    }

    public void startCustomCrop(BaseFragmentActivity aty, Uri uri,
                                File sourceFile) {
        logger.info("customCropImage");

        Intent shearPic = new Intent(aty, NewCropImageActivity.class);
        shearPic.setDataAndType(uri, "image/*");

        // The directory is created if absent. The output name is the current time in milliseconds
        // followed by "crop.jpg", so repeated crops do not collide.
        File outDir = new File(cropDir);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        File outPutFile = new File(cropDir, (System.currentTimeMillis()) + "crop.jpg");
        if (outPutFile.exists()) {
            outPutFile.delete();
        }
        shearPic.putExtra("outputFromat", Bitmap.CompressFormat.JPEG.toString());
        shearPic.putExtra("output", outPutFile.getAbsolutePath());

        // Scale and source page are added only when positive, so a value of 0 leaves the crop
        // screen's defaults in place.
        float scale = PhotoSelectorHelper.getConfig().getCropScale();
        if (scale > 0) {
            shearPic.putExtra("crop_scale", scale);
        }
        int fromPage = PhotoSelectorHelper.getConfig().getFromPage();
        if(fromPage > 0){
            shearPic.putExtra("from_page", fromPage);
        }
        if (sourceFile != null) {
           shearPic.putExtra("sourceFilePath", sourceFile.getAbsolutePath());
        }

        // A launch failure is only logged, and the activity stays open.
        try {
            aty.startActivityForResult(shearPic, 1003);
        } catch (Exception ex) {
            logger.error(ex);
        }
    }

    @Override
    public String pageName() {
        return "photoeditactivity";
    }

}
