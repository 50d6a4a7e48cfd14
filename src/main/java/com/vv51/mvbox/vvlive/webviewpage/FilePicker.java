package com.vv51.mvbox.vvlive.webviewpage;

import com.vv51.mvbox.BaseFragmentActivity;

import ps.PhotoSelector;

/**
 * Picks a picture for a web page to upload (url, file type and size, scale, camera or gallery);
 * the host screen takes the picked file back and the result listener hands the upload's answer
 * (JSON) to the page.
 */
public class FilePicker {

    /** A screen that takes the picked file back for the picker. */
    public interface Host {
    }

    public interface ResultListener {
        void onResult(String json);
    }

    private final BaseFragmentActivity activity;
    private Host host;
    private String uploadUrl;
    private String fileType;
    private String fileSize;
    private float multiple = 1.f;
    private boolean toTake;
    private ResultListener resultListener;

    public FilePicker(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    public void setToTake(boolean toTake) {
        this.toTake = toTake;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Opens the gallery; the host gets the picked file under the request code. */
    public void start(int requestCode) {
        PhotoSelector.with(activity).openGallery(activity, requestCode);
    }
}
