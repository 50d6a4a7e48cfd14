/*
 * Lets the user confirm a picked image as a custom emoji. The image path comes from the launching
 * intent, and its decoded bounds give both a preview size and an encode type. Tapping the confirm
 * text starts a chain on the main thread. Large images are first compressed on a background
 * executor into a cached file; then the image is uploaded through a weakly held callback. The
 * returned image URL goes into a message image bean for the custom emotion manager. The wait
 * dialog stays up across the whole chain, and only a response carrying an emoticon finishes the
 * screen with RESULT_OK.
 */
package com.vv51.mvbox.society.groupchat.emoji;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.http.CustomEmotionAddRsp;
import com.vv51.mvbox.society.groupchat.message.GroupImageHelper;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.mvbox.util.ImageCompressor;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;

import kg0.PhotoAlbumLoader;

import chatimage.ImageSizeLimits;

import java.io.File;
import java.lang.ref.WeakReference;

import customemotion.CustomEmotionManager;

import logging.Logger;

import qm.UserManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import schedulers.SchedulerProvider;

import recordui.EmotionWaitDialog;

@StatusBarStyle(statusColor = "emoji_crop_titlebar_color", type = StatusBarType.COLOR)
public class EmojiCropImageActivity extends BaseSkinActivity {

    /**
     * Longest preview side: 250 dp converted to pixels once, when the class loads. The display
     * size derived from it is also the size reported in the uploaded emoji bean.
     */
    public static int maxImageSize = DensityUtil2.dp2px(VVApplication.getApplicationLike(), 250.0F);

    private Logger logger = Logger.create(getClass());
    private TextView confirmTextView;
    private FrameLayout titleBarLayout;
    private ImageView backImageView;
    private View titleBarDivider;
    private ImageContentView cropImageView;
    private EmotionWaitDialog waitDialog;
    private SHandler handler;
    private String imagePath = "";
    private int imageHeight;
    private int imageWidth;
    private int displayWidth;
    private int displayHeight;
    private int imageEncodeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is cancelled and closed instead of being restored, so the caller
        // gets RESULT_CANCELED.
        if (savedInstanceState != null) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        setContentView(R.layout.activity_crop_emoji_image);

        confirmTextView = (TextView) findViewById(R.id.tv_right);
        titleBarLayout = (FrameLayout) findViewById(R.id.title_bar_fl);
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.emoji_crop_titlebar_color));
        backImageView = (ImageView) findViewById(R.id.iv_back);
        titleBarDivider = findViewById(R.id.titlebar_divider);
        titleBarDivider.setVisibility(View.GONE);
        backImageView.setImageResource(R.drawable.co_top_icon_back_night_nor);
        backImageView.setOnClickListener(v -> finish());

        confirmTextView.setText(getString(R.string.im_finish));
        confirmTextView.setVisibility(View.VISIBLE);
        confirmTextView.setOnClickListener(this::onConfirmClick);

        cropImageView = (ImageContentView) findViewById(R.id.emoji_image);
        handler = new SHandler(Looper.getMainLooper());

        readImagePath();

        // ret is true for portrait or square images. In that case the height is pinned to the
        // limit and the width scales with it. For example, with a limit of 750 px, a 1500x3000
        // image becomes 750/3000*1500 = 375 wide and 750 high.
        boolean ret = readImageSize();
        if (imageWidth > maxImageSize || imageHeight > maxImageSize) {
            if (ret) {
                displayHeight = maxImageSize;
                displayWidth = (int) (1f * maxImageSize / imageHeight * imageWidth);
            } else {
                displayWidth = maxImageSize;
                displayHeight = (int) (1f * maxImageSize / imageWidth * imageHeight);
            }
        } else {
            displayWidth = imageWidth;
            displayHeight = imageHeight;
        }
        ImageLoader2.displayImage(cropImageView, imagePath, displayWidth);
    }

    /**
     * Any shown dialog is dismissed first. The instance is reused after its first creation, so the
     * wording passed on later calls is not applied. Back cancels the dialog, which later makes
     * generateEmoji return without adding.
     */
    private void showWaitingDialog(String wording) {
        hideWaitingDialog();
        if (null == waitDialog) {
            waitDialog = EmotionWaitDialog.newInstance(wording);
        }
        waitDialog.setCancelableOnBack(true);
        waitDialog.show(getSupportFragmentManager(), "EmotionWaitDialog");
    }

    private void compressAndUpload(){
        // Runs compressImage on the user manager's executor and delivers its result or error on
        // the main thread. The seed string is ignored by compressImage.
        Observable.just("")
                .map(s -> compressImage(s))
                .subscribeOn(SchedulerProvider.from(UserManager.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> onCompressFinish(path)
                        , error -> onCompressError(error));
    }

    /**
     * Resolves the data URI to a file path. It falls back to the "sourceFilePath" extra when there
     * is no URI or the URI resolves to an empty path.
     */
    private void readImagePath(){
        logger.logInfo("convertFileFromUri");
        Intent i = getIntent();
        Uri uri = i.getData();
        if(uri != null) {
            imagePath = PhotoAlbumLoader.getPathFromUri(uri, this);
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = getIntent().getStringExtra("sourceFilePath");
                logger.logFormat("img_path is null = %b ", imagePath == null);
            }
        }else{
            imagePath = getIntent().getStringExtra("sourceFilePath");
        }

    }

    private void startGenerate(){
        showWaitingDialog(getString(R.string.im_emotion_genetating));
        logger.logInfo("img_path = " + imagePath + " ; imageHeight = " + imageHeight + " ; imageWidth = " + imageWidth);
        // The original file is uploaded directly unless needsCompress asks for a compressed copy
        // first.
        if(needsCompress()){
            compressAndUpload();
        }else{
            uploadImage(imagePath);
        }
    }

    private void generateEmoji(MessageImageBean imageMsgBody){
        logger.logInfo("generateEmoji start");
        // A missing, detached or hidden wait dialog makes this return without adding the emotion,
        // so dismissing the dialog stops the chain at this step.
        if (waitDialog == null || waitDialog.isDetached() || waitDialog.isHidden()) {
            return;
        }
        CustomEmotionManager.getInstance().addCustomEmotion(imageMsgBody)
                .subscribe(rsp -> onEmojiAdded(rsp)
                    , error -> onEmojiAddFailed(error));
    }

    private boolean readImageSize() {
        try {
            //set options in order to get image size without making new bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only outOptions are filled here; no bitmap memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            // swap the dimensions when the image is rotated by 90 or 270 degrees
            int srcOrientation = ImageSizeLimits.getRotationDegree(VVApplication.getApplicationLike(), imagePath);
            if (srcOrientation == 90 || srcOrientation == 270) {
                imageHeight = options.outWidth;
                imageWidth = options.outHeight;
            } else {
                imageHeight = options.outHeight;
                imageWidth = options.outWidth;
            }
            // The MIME type picks the encode type that needsCompress checks and that is sent with
            // the emoji bean.
            imageEncodeType = ImageSizeLimits.getEncodeType(options.outMimeType);
            return imageHeight >= imageWidth;
        } catch (Exception e) {
            // On failure the sizes keep their previous values (zero on first use) and the image is
            // treated as landscape.
            logger.logException(e, "setImageForFile");
            return false;
        }
    }

    private boolean needsCompress(){
        // Encode type 2 is never compressed, whatever its size.
        if(imageEncodeType == 2){
            return false;
        }
        // Both sides must exceed 1024. A 2000x800 image is uploaded as is.
        return imageHeight > 1024 && imageWidth > 1024;
    }

    /**
     * Works on imagePath and ignores its argument. It returns null for an empty path or a missing
     * file, and that null is passed on to onCompressFinish and then to uploadImage.
     */
    private String compressImage(String path){
        if(TextUtils.isEmpty(imagePath)){
            return null;
        }
        File file = new File(imagePath);
        if (!file.exists()) {
            return null;
        }
        // The file MD5, or the MD5 of its absolute path when that is empty, names the cached
        // ".cpi" output. The same image therefore maps to the same compressed file.
        String md5 = Md5.getMd5(file);
        if(TextUtils.isEmpty(md5)){
            md5 = com.vv51.mvbox.vvbase.Md5.getMd5(file.getAbsolutePath());
        }
        String compressedPath =
                GroupImageHelper.getImageCompressLocalPath() + md5 + ".cpi";
        File compressedFile = new File(compressedPath);
        logger.logInfo("compress start");
        // An existing compressed copy is reused without compressing again.
        if (!compressedFile.exists()) {
            ImageCompressor.getInstance().compress(file, compressedPath);
        }
        logger.logInfo("compress finish");
        return compressedPath;
    }

    private void onCompressFinish(String path){
        logger.logInfo("compress finish uploadImg");
        uploadImage(path);
    }

    /**
     * If compression throws, the uncompressed original is uploaded instead.
     */
    private void onCompressError(Throwable throwable){
        logger.logInfo("onerror:" + Logger.getStackTrace(throwable));
        uploadImage(imagePath);
    }

    private void onEmojiAdded(CustomEmotionAddRsp rsp){
        // Only a result holding an emoticon counts as success. Any other response just hides the
        // dialog and leaves the screen open, with no toast.
        if(rsp != null && rsp.getResult() != null && rsp.getResult().getEmoticon() != null){
            setResult(RESULT_OK, new Intent());
            finish();
        }
        hideWaitingDialog();
    }

    private void onEmojiAddFailed(Throwable throwable){
        ToastUtil2.showToast(ResourceUtil.getString(R.string.im_emotion_genetate_failed));
        logger.logError(Logger.getStackTrace(throwable));
        hideWaitingDialog();
    }

    private void onConfirmClick(View v){
        // checkCanAdd gates the whole chain; when it returns false, nothing is shown or uploaded.
        if(!CustomEmotionManager.getInstance().checkCanAdd(true)){
            return;
        }
        startGenerate();
    }

    private void uploadImage(String path){
        EmojiUploadCallback httpResultCallback = new EmojiUploadCallback(this);
        CustomEmotionManager.getInstance().uploadImage(path, httpResultCallback);
    }

    private void hideWaitingDialog(){
        if(null != waitDialog) {
            waitDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the main-looper handler that upload callbacks post dialog dismissals to.
        if(null != handler){
            handler.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DensityUtil.refresh();
    }

    @Override
    public String pageName() {
        return "cropimage";
    }

    /**
     * Holds the activity weakly, so a pending upload does not keep a finished screen in memory.
     */
    private static class EmojiUploadCallback implements HttpResultCallback{

        private WeakReference<EmojiCropImageActivity> activityRef;

        public EmojiUploadCallback(EmojiCropImageActivity cropImageActivity){
            activityRef = new WeakReference<>(cropImageActivity);
        }

        @Override
        public void onProgress(String url, float aFloat) {

        }

        private void closeWaitingDialog(){
            activityRef.get().hideWaitingDialog();
        }

        private void closeWaitingDialogOnError(){
            activityRef.get().hideWaitingDialog();
        }

        @Override
        public void onResponse(HttpDownloaderResult result, String url, String responseStr) {
            // Responses arriving after the activity is gone are ignored.
            if(activityRef == null || activityRef.get() == null){
                return;
            }
            // A non-empty toast text marks a failed upload. The message is shown and the dialog is
            // closed through the activity's handler.
            String toastContent = GroupImageHelper.getToastContent(result, responseStr, true);
            if (!TextUtils.isEmpty(toastContent)) {
                ToastUtil2.showToast(toastContent);
                activityRef.get().handler.post(() -> closeWaitingDialog());
            } else if (HttpResponseChecker.isResponseSuccess(VVApplication.getApplicationLike().getApplication(), result, url, responseStr, false)) {
                // The upload response is JSON whose "img_url" field is the remote address of the
                // uploaded image.
                String remoteImgUrl = JSON.parseObject(responseStr).getString("img_url");
                if(!TextUtils.isEmpty(remoteImgUrl)){
                    // The bean carries the preview size computed in onCreate, not the file's own
                    // size, together with the encode type read from the file header.
                    MessageImageBean sendMsgImgBody = new MessageImageBean();
                    sendMsgImgBody.setImageHeight(activityRef.get().displayHeight);
                    sendMsgImgBody.setImageWidth(activityRef.get().displayWidth);
                    sendMsgImgBody.setIsOriginal(false);
                    sendMsgImgBody.setRemoteImageUrl(remoteImgUrl);
                    sendMsgImgBody.setImageEncodeType(activityRef.get().imageEncodeType);
                    activityRef.get().generateEmoji(sendMsgImgBody);
                }else {
                    // A successful response without an image URL counts as a processing failure.
                    // The dialog is closed and a failure toast is shown.
                    activityRef.get().handler.post(() -> closeWaitingDialogOnError());
                    ToastUtil2.showToast(ResourceUtil.getString(R.string.im_emotion_pic_dealing_failed));
                }

            }
        }

    }

}
