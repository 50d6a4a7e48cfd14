/*
 * Hosts a crop screen. It loads a picked image into a scalable VVImageView, lays a crop mask over
 * it, saves the chosen region and uploads the result, then reports success through EventCenter and
 * a result code before it closes. Intent extras supply the source and output paths, a crop scale,
 * and a from_type that chooses between a chat room background upload and a plain image upload. One
 * loading dialog and the sure button are switched on and off through each phase: image load, save
 * and upload. Leaving the screen by cancel, by an end-call event or by destruction unsubscribes
 * the save and cancels any running upload.
 */
package com.vv51.mvbox.cropbg.image;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.vvimageview.OnLoadImageListener;
import com.vv51.mvbox.customview.vvimageview.VVImageView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.master.proto.rsp.BackgroundIdInfo;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.vvimage.Image;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import cropmodel.CareGroupTable;
import fi.ContactTable;
import fi.DownloadDao;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;

import events.EventArgs;
import events.EventListener;

import xg0.HandlerCallback;

import kg0.PhotoAlbumLoader;
import logging.Logger;

import loading.LoadingDialog;

@StatusBarStyle(type = StatusBarType.PIC, isDark = false, paddingOffsetId = "fl_image_crop_title")
@SuppressLint("NonConstantResourceId")
public class ImageCropBgActivity extends BaseFragmentActivity
        implements View.OnClickListener, EventListener, OnLoadImageListener {

    private VVImageView imageView;
    private ImageCropBgView cropBgView;
    private TextView sureButton, cancelButton;
    private LoadingDialog loadingDialog;
    private TextView loadingText;
    /**
     * Both start as the screen width, a square placeholder. setOtherParams may change cropHeight,
     * and updateCropRect later replaces both with the size of the computed rectangle.
     */
    private int cropWidth, cropHeight;
    private String sourcePath;
    private String outputPath;
    private String outputFormat;
    /**
     * Scale factor from the crop_scale extra, passed to DownloadDao.calculateCropRect. It defaults
     * to 9/16, and a negative value is replaced by 1.0 before use.
     */
    private float cropScale;
    private View titleView;
    private RectF cropRect;
    /**
     * Save pipeline started by sureCrop, kept so that finish and onDestroy can unsubscribe it.
     */
    private Subscription subscription;
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private Logger logger = Logger.create(getClass());
    /**
     * The upload in progress. Each new upload replaces it, and finish or onDestroy cancels it.
     */
    private HandlerCallback uploader;
    // set when finish() or onDestroy cancels the upload, so no cancel toast is shown
    private boolean cancelled;
    /**
     * Comes from the from_type extra and is -1 when absent. 1010 and 1011 route the result to the
     * chat room upload, and 1011 also selects upload mode 1.
     */
    private int fromType;
    private boolean forHeadIcon;
    private boolean forRoomWheatCamera;

    @Override
    public String pageName() {
        return "imagecropbg";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            finish();
            return;
        }
        setContentView(R.layout.activity_image_crop_bg);
        initView();
        eventCenter.addListener(EventId.eEndCall,this);
        initSourcePath();
        initOutputPath();
        initOtherParams();
        setOtherParams();
    }

    private void initView() {
        imageView = findViewById(R.id.viv_viv);
        imageView.setEnableScale(true);
        imageView.setScaleType(VVImageView.ScaleType.CENTER_CROP);
        imageView.setCropBg(true);
        cropBgView = findViewById(R.id.im_crop_view);
        sureButton = findViewById(R.id.tv_sure_crop);
        cancelButton = findViewById(R.id.tv_cancel_crop);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cropHeight = cropWidth = DensityUtil2.getScreenWidth(VVApplication.getApplicationLike().getApplicationContext());
        titleView = findViewById(R.id.fl_image_crop_title);

        // The dialog first shows while the image loads. onImageLoadResult then switches its text
        // to the clipping message, so later shows from sureCrop display that text.
        loadingDialog = new LoadingDialog(this, R.layout.view_clip_loading);
        loadingText = loadingDialog.getView().findViewById(R.id.loading_text);
        loadingText.setText(R.string.video_loading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventCenter.removeListener(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (uploader != null) {
            cancelled = true;
            uploader.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        // cancelled is set before uploader.cancel() to mark the cancel as coming from this screen,
        // so the upload's onCancel stays silent. The close animation is applied after
        // super.finish().
        super.finish();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (uploader != null) {
            cancelled = true;
            uploader.cancel();
        }
        overridePendingTransition(0, R.anim.activity_crop_close_anim);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure_crop) {
            sureCrop();
        } else if (id == R.id.tv_cancel_crop) {
            cancelCrop();
        }
    }

    @Override
    public void onEvent(EventId eventId, EventArgs e) {
        switch (eventId) {
            case eEndCall:
                setResult(10001);
                finish();
                break;
        }
    }

    @Override
    public void onProcess(long current, long all) {

    }

    @Override
    public void onFailure() {
        onImageLoadResult(false);
    }

    @Override
    public void onSuccess(Image image) {
        onImageLoadResult(true);
    }

    /**
     * Ignored once the screen is finishing. After a failed load the sure button stays disabled, so
     * nothing can be cropped; a successful load makes it usable.
     */
    private void onImageLoadResult(boolean result){
        if (isFinishing()){
            return;
        }
        loadingText.setText(R.string.video_clipping);
        loadingDialog.dismiss();
        if (result){
            sureButton.setEnabled(true);
        }else {
            ToastUtil2.show(R.string.image_loaded_failure);
        }
    }

    /**
     * Maps from_type to the chat room upload mode: 1011 gives 1, and any other value (1010, or the
     * default -1) gives 0.
     */
    private int getUploadMode() {
        return (fromType == 1011) ? 1 : 0;
    }

    /**
     * Runs from cropRectTask posted on cropBgView, so the mask view and the title bar already have
     * their laid-out sizes. The rectangle comes from cropScale, the view size, the title height
     * and a padding dimension, and it is pushed to both the image view and the mask so the two
     * agree.
     */
    private void updateCropRect() {
        if (isFinishing()) {
            return;
        }
        int padding = ResourceUtil.getDimensionPixelSize(R.dimen.image_crop_bg_padding_size);
        cropRect = DownloadDao.calculateCropRect(cropScale, cropBgView.getWidth(), cropBgView.getHeight(),titleView.getHeight(), padding);
        cropWidth = (int) cropRect.width();
        cropHeight = (int) cropRect.height();
        imageView.setCropRect(cropRect);
        cropBgView.setCropRect(cropRect);
    }

    /**
     * Prefers a file path resolved from the intent's data URI. If that gives nothing, it falls
     * back to the sourceFilePath extra, so sourcePath can still end up empty or null.
     */
    private void resolveSourcePath() {
        Uri uri = getIntent().getData();
        if (null != uri) {
            sourcePath = PhotoAlbumLoader.getPathFromUri(uri, this);
        }
        if (StringUtils.isEmpty(sourcePath)) {
            sourcePath = getIntent().getStringExtra("sourceFilePath");
        }
    }

    /**
     * Listeners of eChatRoomUploadBackgroundSuccess receive the info before the result is set and
     * the screen closes.
     */
    private void finishWithChatRoomBackground(BackgroundIdInfo info) {
        eventCenter.fireEvent(EventId.eChatRoomUploadBackgroundSuccess, info);
        setResult(10001);
        finish();
    }

    /**
     * Starts the chat room background upload with the mode taken from from_type. Failure and
     * cancel re-enable the sure button so the user can retry. Failure shows the server message, or
     * a fallback string when the message is empty. Success closes the screen.
     */
    private void uploadChatRoomBackground(String imagePath, String sourceMd5) {
        uploader = new HandlerCallback();
        uploader.uploadChatRoomBackground(imagePath, sourceMd5, this, getUploadMode(), new HandlerCallback.ChatRoomUploadCallback() {
            @Override
            public void onFail(String message) {
                sureButton.setEnabled(true);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.showText(message);
                } else {
                    ToastUtil2.showText(getResources().getString(R.string.upload_fail_finish));
                }
                StatReporter4.reportError("onFail", "uploadChatRoomBackground onFail");
            }

            @Override
            public void onSuccess(BackgroundIdInfo info) {
                ToastUtil2.showText(getResources().getString(R.string.create_chat_room_upload_successful));
                finishWithChatRoomBackground(info);
            }

            @Override
            public void onCancel() {
                sureButton.setEnabled(true);
                if (!cancelled) {
                    ToastUtil2.showText(getResources().getString(R.string.upload_cancelled));
                }
            }
        });
    }

    /**
     * Follows the same callback flow as uploadChatRoomBackground, but for a plain image. On
     * success the returned picture goes to finishWithUploadedPic.
     */
    private void uploadImage(String imagePath, String sourceMd5) {
        logger.infoFormat("uploadImg outputPath: %s, sourceMd5: %s", imagePath, sourceMd5);
        uploader = new HandlerCallback();
        uploader.uploadImage(imagePath, sourceMd5, this, new HandlerCallback.ImageUploadCallback() {
            @Override
            public void onFail(String message) {
                sureButton.setEnabled(true);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.showText(message);
                } else {
                    ToastUtil2.showText(getResources().getString(R.string.upload_fail_finish));
                }
                StatReporter4.reportError("onFail", "uploadUserPropImg onFail");
            }

            @Override
            public void onSuccess(GetLiveDrawPicRsp.LiveDrawPic pic) {
                ToastUtil2.showText(getResources().getString(R.string.upload_success_finish));
                finishWithUploadedPic(pic);
            }

            @Override
            public void onCancel() {
                sureButton.setEnabled(true);
                if (!cancelled) {
                    ToastUtil2.showText(getResources().getString(R.string.upload_cancelled));
                }
            }
        });
    }

    /**
     * Fires eCropBgSuccess with the uploaded picture, then sets result code 10001 and closes the
     * screen.
     */
    private void finishWithUploadedPic(GetLiveDrawPicRsp.LiveDrawPic pic) {
        logger.info("uploadSuccess: " + pic.picUrl);
        eventCenter.fireEvent(EventId.eCropBgSuccess, pic);
        setResult(10001);
        finish();
    }

    private void cancelCrop() {
        finish();
    }

    private void initOtherParams() {
        // Defaults when the extras are absent: head icon true, room wheat camera false, scale 9/16
        // (0.5625), from_type -1.
        forHeadIcon = getIntent().getBooleanExtra("isForHeadIcon", true);
        forRoomWheatCamera = getIntent().getBooleanExtra("isForRoomWheatCamera", false);
        cropScale = getIntent().getFloatExtra("crop_scale", 9f / 16f);
        fromType = getIntent().getIntExtra("from_type", -1);
    }

    private void initOutputPath() {
        // The format extra is read under the key spelled outputFromat, so callers must use that
        // spelling. An empty output path closes the screen with a toast.
        outputPath = getIntent().getStringExtra("output");
        outputFormat = getIntent().getStringExtra("outputFromat");
        if (StringUtils.isEmpty(outputPath)) {
            logger.error(">>>>>>>>>>>>> out file invalid");
            ToastUtil2.show(R.string.select_out_file_invalid);
            StatReporter4.reportError("no exception", "initOutputPath out_path is null");
            finish();
        }
    }

    private void initSourcePath() {
        resolveSourcePath();
        // When no path is found, the image at the URI is decoded through MediaStore and shown
        // directly. Failures here are logged and reported but not shown to the user.
        if (StringUtils.isEmpty(sourcePath)) {
            ContentResolver resolver = getContentResolver();
            Uri resolver_uri = getIntent().getData();
            if (null != resolver_uri) {
                try {
                    Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(resolver, resolver_uri);
                    imageView.setImageBitmap(originalBitmap);
                } catch (Exception e) {
                    logger.exception(e, "initSourcePath");
                    StatReporter4.reportError(Log.getStackTraceString(e), "initSourcePath sor_path = " + sourcePath);
                }
            } else {
                logger.error("resolver_uri is null");
                StatReporter4.reportError("no exception", "initSourcePath resolver_uri is null");
            }
        }
        // Any path still empty at this point closes the screen with a toast, even when a bitmap
        // was decoded and shown above.
        if (StringUtils.isEmpty(sourcePath)) {
            logger.error(">>>>>>>>>>>>> source file not exit");
            ToastUtil2.show(R.string.select_crop_file_not_exit);
            StatReporter4.reportError("no exception", "initSourcePath sor_path is null");
            finish();
        }

        // The listener is set before the URI so that the load result reaches onImageLoadResult,
        // which dismisses the dialog and decides on the button. Errors while starting the load are
        // caught and shown as a toast.
        try {
            imageView.setOnLoadImageListener(this);
            imageView.setImageUri(Uri.fromFile(new File(sourcePath)));
            loadingDialog.show();
            sureButton.setEnabled(false);
        } catch (Exception e) {
            logger.exception(e, "setNewSourcePathIfGif sor_path = " + sourcePath);
            ToastUtil2.show(R.string.select_crop_file_not_useful);
            StatReporter4.reportError(Log.getStackTraceString(e), "setNewSourcePathIfGif sor_path = " + sourcePath);
        }
    }

    private void setOtherParams() {
        // A head icon crop keeps the square height. Otherwise the height comes from a dimension
        // resource, although updateCropRect later replaces it.
        if (forRoomWheatCamera){
            cancelButton.setText(getString(R.string.re_load_camera));
        }
        if (!forHeadIcon) {
            cropHeight = (int) ResourceUtil.getDimension(R.dimen.space_bg_default_height);
        }
        // Only negative scales are replaced; a scale of zero passes through unchanged.
        if (cropScale < 0) {
            cropScale = 1.0f;
        }
        // Posting defers the crop rectangle until cropBgView has been laid out.
        cropBgView.post(cropRectTask);
    }

    private final Runnable cropRectTask = () -> updateCropRect();

    /**
     * With no network it returns silently and leaves the button enabled. Otherwise it shows the
     * dialog, disables the button and saves the image view's crop model, filled with the output
     * path, format and source path. The returned subscription is kept for cleanup.
     */
    private void sureCrop() {
        logger.info("sureCrop >>>>>>>");
        if (NetworkUtils.isNetworkUnavailable()) {
            return;
        }
        loadingDialog.show();
        sureButton.setEnabled(false);
        logger.info("sureCrop >>>>>>> saveImageToPath");
        CareGroupTable model = imageView.createImageCropModel();
        model.setOutputPath(outputPath);
        model.setOutputFormat(outputFormat);
        model.setSourcePath(sourcePath);
        subscription = DownloadDao.saveCropImage(imageView, model, new Subscriber<ContactTable>() {
            // Set once onNext has handed off to an upload, so that onCompleted leaves the button
            // to the upload callbacks.
            private boolean uploading;

            @Override
            public void onNext(ContactTable contactTable) {
                loadingDialog.dismiss();
                uploading = true;
                // 1010 and 1011 upload as a chat room background. Every other from_type, including
                // the default -1, uploads as a plain image.
                if (fromType == 1010
                        || fromType == 1011) {
                    uploadChatRoomBackground(contactTable.getOutputPath(), contactTable.getSourceMd5());
                } else {
                    uploadImage(contactTable.getOutputPath(), contactTable.getSourceMd5());
                }
            }

            @Override
            public void onCompleted() {
                // The save step is over. The button is enabled again only if no upload was started
                // from onNext; the upload callbacks enable it otherwise.
                loadingDialog.dismiss();
                if (!uploading) {
                    sureButton.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed save re-enables the button so the crop can be tried again.
                loadingDialog.dismiss();
                logger.exception(e, "sureCrop");
                sureButton.setEnabled(true);
                StatReporter4.reportError(Log.getStackTraceString(e), "saveCropImageToPath onError");
            }
        });
    }
}
