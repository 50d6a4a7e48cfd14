package com.vv51.mvbox.my.vvalbum;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import appcontext.AppContextProvider;
import photoselect.PhotoSelectResult;

/**
 * Starts the photo selector (the album page, PhotosSelectActivity, or the camera page,
 * TakeCameraActivity) for a page and hands the pictures it returns to that page's callback. One
 * selection runs at a time: its params are read by the selector pages through getConfig().
 */
public final class PhotoSelectorHelper {

    private static final String ALBUM_PAGE = "com.vv51.mvbox.my.vvalbum.PhotosSelectActivity";
    private static final String CAMERA_PAGE = "com.vv51.mvbox.my.vvalbum.TakeCameraActivity";

    private static SelectParams config;
    private static PhotoSelectCallback callback;
    private static int requestCode;

    private PhotoSelectorHelper() {
    }

    public interface PhotoSelectCallback {
        void onHandlerFailure(int requestCode, String tip);

        void onHandlerSuccess(int requestCode, PhotoSelectResult result);
    }

    /** What to select: from the album up to maxCount pictures, or one taken with the camera. */
    public static final class SelectParams {

        public static final SelectParams ALBUM = create(Integer.MAX_VALUE);

        private final int maxCount;
        private final boolean camera;
        private final boolean crop;
        private boolean selectEnabled;

        private SelectParams(int maxCount, boolean camera, boolean crop) {
            this.maxCount = maxCount;
            this.camera = camera;
            this.crop = crop;
        }

        /** Up to maxCount pictures, checked on the album page and sent together. */
        public static SelectParams create(int maxCount) {
            SelectParams params = new SelectParams(maxCount, false, false);
            params.selectEnabled = true;
            return params;
        }

        public static SelectParams camera(boolean crop) {
            return new SelectParams(1, true, crop);
        }

        /** One picture from the album, cropped when crop. */
        public static SelectParams album(boolean crop) {
            return new SelectParams(1, false, crop);
        }

        public int getMaxCount() {
            return maxCount;
        }

        public boolean isCropMode() {
            return crop;
        }

        /** The crop frame's aspect ratio; 0 leaves the crop page's own. */
        public float getCropScale() {
            return 0;
        }

        /** The page the selection is for; 0 names none. */
        public int getFromPage() {
            return 0;
        }

        /** Whether pictures are checked and sent together (else a tap returns the picture). */
        public boolean isSelectEnabled() {
            return selectEnabled;
        }

        /** No caller sets the options below: no item handler, camera cell, upload, videos or own send text. */
        public ItemHandler getItemHandler() {
            return null;
        }

        public boolean isCameraEnabled() {
            return false;
        }

        public int getPickerType() {
            return 0;
        }

        public boolean isUploadMode() {
            return false;
        }

        public boolean isShowAllMedia() {
            return false;
        }

        public boolean isVideoSelect() {
            return false;
        }

        public String getSendText() {
            return null;
        }

        /** The mime type the video lists keep; null keeps all. */
        public String getMediaFilter() {
            return null;
        }
    }

    /** Takes a tapped album item over from the album page. */
    public interface ItemHandler {
        void onItemSelected(android.app.Activity activity, com.vv51.mvbox.my.vvalbum.model.PhotoInfo info);
    }

    public static final class Request {
        private final SelectParams params;

        private Request(SelectParams params) {
            this.params = params;
        }

        public void start(int code, PhotoSelectCallback resultCallback) {
            config = params;
            callback = resultCallback;
            requestCode = code;
            Context context = AppContextProvider.getContext();
            Intent intent = new Intent().setClassName(context, params.camera ? CAMERA_PAGE : ALBUM_PAGE);
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Run once on start in the main process: no selection is pending. */
    public static void init() {
        config = null;
        callback = null;
    }

    public static Request select(SelectParams params) {
        return new Request(params);
    }

    /** The page waiting for the pictures (null: none waits any more). */
    public static void setListener(PhotoSelectCallback resultCallback) {
        callback = resultCallback;
    }

    public static SelectParams getConfig() {
        return config;
    }

    public static void setConfig(SelectParams params) {
        config = params;
    }

    public static int getRequestCode() {
        return requestCode;
    }

    /** The selector pages' result: pictures go to the waiting callback, once. */
    public static void postResult(PhotoSelectResult result) {
        PhotoSelectCallback waiting = callback;
        callback = null;
        List<?> photos = result == null ? null : result.getPhotos();
        if (waiting != null && photos != null && !photos.isEmpty()) {
            waiting.onHandlerSuccess(requestCode, result);
        }
    }

    public static void notifyResult(PhotoSelectResult result) {
        postResult(result);
    }
}
