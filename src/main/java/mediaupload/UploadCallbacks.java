package mediaupload;

import com.vv51.mvbox.vpian.bean.UploadFileBean;

/** The default of VPMediaFileUploader.UploadListener.onStart: nothing to do when an upload starts. */
public final class UploadCallbacks {

    private UploadCallbacks() {
    }

    public static void onStart(VPMediaFileUploader.UploadListener listener, UploadFileBean bean) {
    }
}
