/*
 * Turns gallery or camera picks into group-chat image messages, uploads their files, and binds
 * sent or received images into a MessageImageView. Selected items pass through dealPhotoImage,
 * which runs a PhotoSizeChecker test and may ask for confirmation, and then reach
 * compressPicToSend. Pictures are compressed on the GroupVideoHelper executor into an MD5-named
 * file; videos are handed to GroupVideoHelper. On the main thread each picture becomes an
 * ImageMessage given to PcidManager. Uploads go through uploadMessageResource, and
 * ProgressHttpResultCallback relays progress and the server's img_url back to the message on the
 * main thread. Display chooses local or remote loading by message status, orientation and network
 * type, copies loaded pictures into a per-conversation folder through saveReceivePic, and uses the
 * view tag with WeakSubscriber so a progress drawable only lands on a view that still shows the
 * same message.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.my.vvalbum.model.VideoInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.selfview.MessageImageView;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ImageCompressor;
import com.vv51.mvbox.util.NetworkUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvbase.Md5;

import logging.Logger;

import chatimage.ImageCheckCodes;
import chatimage.ImageSizeLimits;
import chatimage.MessageImageConfig;
import chatimage.MessageVideoBinder;
import chatimage.PhotoSizeChecker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pcid.PcidManager;
import friendgroup.FriendGroupManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

import functions.ResultFunc;

import storage.SdCardConfigNames;

import schedulers.SchedulerProvider;
import imageload.ImageLoadCallback;
import photoselect.PhotoSelectResult;
import dialogmanager.ConfirmDialogManager;
import dialog.ConfirmDialog;
import dialoglistener.DialogActionListener;
import upload.UploadProgressListener;

public class GroupImageHelper {
    /**
     * Thumbnail size in pixels, 40 by 40, used by getThumbnail and by local previews of messages
     * whose status is not 2.
     */
    private static int mThumbWidth = 40;
    private static int mThumbHeight = 40;
    protected static final Logger sLog = Logger.getLogger("GroupImageHelper");

    /**
     * True only when the path is non-empty and names an existing file; getLocalImageUrl uses this
     * to prefer the compressed copy of a sent picture over its source path.
     */
    private static boolean checkBigPicThumbnailValidate(String bigPicThumbnail) {
        if (!TextUtils.isEmpty(bigPicThumbnail)) {
            File file = new File(bigPicThumbnail);
            return file.exists();
        }
        return false;
    }

    /**
     * The isOrigin flag is read once and applied to every picture in the batch, and each item
     * becomes its own message. Videos go to GroupVideoHelper, and items that are neither video nor
     * picture are skipped.
     */
    private static void compressPicToSend(PhotoSelectResult selectResult, final MessageImageConfig imageConfig) {
        boolean isOriginal = selectResult.isOrigin();
        List<PhotoInfo> photoInfos = selectResult.getPhotos();
        for (PhotoInfo photoInfo : photoInfos) {
            if(photoInfo.isVideo()){
                GroupVideoHelper.getInstance().compressVideoToSendInner((VideoInfo) photoInfo, imageConfig);
            }else if (photoInfo.isPicture()){
                compressPicToSendInner(photoInfo, isOriginal, imageConfig);
            }
        }
    }

    /**
     * The map step runs on the GroupVideoHelper executor and onNext runs on the main thread. A
     * missing or empty path makes map return null, which onNext drops through its null check, so
     * such a photo produces no message and no error.
     */
    private static void compressPicToSendInner(PhotoInfo photoInfo, final boolean isOriginal, final MessageImageConfig messageImageConfig) {
        Observable.just(photoInfo).map(new ResultFunc<PhotoInfo, MessageVideoBinder.ImageResult>() {
            @Override
            public MessageVideoBinder.ImageResult call(PhotoInfo photoInfo) {
                String orginalPath = photoInfo.getPath();
                if (TextUtils.isEmpty(orginalPath)) {
                    return null;
                }
                File timeLineFile = new File(orginalPath);
                if (!timeLineFile.exists()) {
                    return null;
                }

                // The MD5 of the file's bytes names the compressed copy, so picking the same
                // picture again reuses the existing .cpi file. If the content hash comes back
                // empty, the hash of the absolute path is used instead.
                String fileMd5 = Md5.getMd5(timeLineFile);
                if (TextUtils.isEmpty(fileMd5)) {
                    fileMd5 = Md5.getMd5(timeLineFile.getAbsolutePath());
                }
                String compressPath = getImageCompressLocalPath() + fileMd5 + ".cpi";
                File dstFile = new File(compressPath);
                // Compression runs only when no cached copy exists, and dstFile takes whatever
                // File the compressor returns for that path.
                if (!dstFile.exists()) {
                    dstFile = ImageCompressor.getInstance().compress(timeLineFile, compressPath);
                }
                MessageVideoBinder.ImageResult imageResult;
                // GIFs and originals are sent as the untouched source file, and the compressed
                // copy's path is kept as bigPicThumbnail for local display. Other pictures send
                // the compressed file itself. For example, a 4 MB JPEG picked without the original
                // option uploads its .cpi file, while the same JPEG with the option uploads all 4
                // MB.
                if (isGifPicture(timeLineFile) || isOriginal) {
                    imageResult = new MessageVideoBinder.ImageResult(timeLineFile, isOriginal, orginalPath, false);
                    imageResult.bigPicThumbnail = compressPath;
                } else {
                    imageResult = new MessageVideoBinder.ImageResult(dstFile, false, orginalPath, true);
                }

                // 检测dstfile的附加属性， 比如大小有限制
                if (!ImageSizeLimits.isValidSize(dstFile)) {
                    // When the compressed file fails ImageSizeLimits.isValidSize, both the file to
                    // send and the local preview path fall back to the source file, in either
                    // branch above.
                    imageResult.bigPicThumbnail = timeLineFile.getAbsolutePath();
                    imageResult.file = timeLineFile;
                }
                return imageResult;
            }
        }).subscribeOn(SchedulerProvider.from(GroupVideoHelper.getInstance().getExecutorService())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MessageVideoBinder.ImageResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                sLog.error("onerror:" + Log.getStackTraceString(e));
            }

            @Override
            public void onNext(MessageVideoBinder.ImageResult imageResult) {
                // The message text comes from a string resource and the target from the config.
                // The status listener is attached before insertMessage so that it is in place for
                // later status changes.
                if (imageResult != null && imageResult.file != null) {
                    ImageMessage imageMessage = MessageFactory.getInstance().createSendImageMessage(ResourceUtil.getString(R.string.social_chat_share_pic), messageImageConfig.target);
                    MessageImageBean messageImageBean = MessageVideoBinder.createBean(imageResult.file);
                    messageImageBean.setIsOriginal(imageResult.isOriginal);
                    messageImageBean.setBigPicThumbnail(imageResult.bigPicThumbnail);
                    imageMessage.setMessageBody(messageImageBean);
                    imageMessage.setMessageStatusListener(messageImageConfig.statusListener);
                    PcidManager.getInstance().insertMessage(imageMessage);
                }
            }
        });
    }

    /**
     * Null, missing or empty photo lists do nothing. Three checker codes show a confirm dialog
     * whose confirm action sends the whole selection. A result of 3 sends nothing, and every other
     * result sends at once.
     */
    public static void dealPhotoImage(PhotoSelectResult selectResult, MessageImageConfig messageImageConfig) {
        if (selectResult != null && selectResult.getPhotos() != null && selectResult.getPhotos().size() > 0) {
            int checkResult = PhotoSizeChecker.check(selectResult);
            if (checkResult == PhotoSizeChecker.CheckResult.PART_SIZE) {// 部分图片尺寸太大
                showCheckPhotoDialog(messageImageConfig, ResourceUtil.getString(R.string.message_image_mutil_part_size), selectResult);
            } else if (checkResult == PhotoSizeChecker.CheckResult.DIMENSION) {// 部分图片宽高太大
                showCheckPhotoDialog(messageImageConfig, ResourceUtil.getString(R.string.message_image_mutil_part_dimesion), selectResult);
            } else if(checkResult == ImageCheckCodes.DIMENSION_SIZE) {// 部分图片宽高或者尺寸太大
                showCheckPhotoDialog(messageImageConfig, ResourceUtil.getString(R.string.message_image_mutil_part_dimesion_size), selectResult);
            } else if (checkResult == 3) {
                // 结果为3时不发送
            } else {
                compressPicToSend(selectResult, messageImageConfig);
            }
        }
    }

    /**
     * Reads the image metadata into a bean; isGifPicture depends on this returning a bean with an
     * encode type.
     */
    public static MessageImageBean decodeImage(File file) {
        return ImageSizeLimits.decodeBean(file);
    }

    /**
     * The view is given its message first so that later load callbacks can compare identity.
     * prepare and then resetWidthAndHeight yield the {width, height} pair that every loader below
     * receives. For orientation 1 the old progress drawable is removed, and status 1 restores the
     * stored upload progress.
     */
    public static void displayImage(MessageImageView messageImageView, ImageMessage imageMessage) {
        messageImageView.setImageMessage(imageMessage);
        final MessageImageBean messageImageBean = imageMessage.getMessageBody();
        ImageSizeLimits.prepare(imageMessage.getMessageType(), messageImageBean);
        final int[] imageSize = resetWidthAndHeight(imageMessage.getMessageType(), messageImageView, messageImageBean);
        if (imageMessage.getMessageOrientation() == 1) {
            messageImageView.removeProgressDrawable();
            if (imageMessage.getMessageStatus() == 1) {
                messageImageView.updateProgress(imageMessage.getUploadProgress());
            }
        }
        // A gray placeholder is set before any loading, so a recycled view never shows the
        // previous message's picture while this one loads.
        messageImageView.getImageIcv().getHierarchy().setPlaceholderImage(R.color.gray_cccccc);
        displayImageForLocal(messageImageView, imageMessage, imageSize);
    }

    /**
     * No local URL means the picture only exists remotely. Otherwise the GIF and non-GIF branches
     * each decide between a local file and a remote fallback.
     */
    private static void displayImageForLocal(final MessageImageView messageImageView, final ImageMessage imageMessage, final int[] imageSize) {
        final MessageImageBean messageImageBean = imageMessage.getMessageBody();
        if (TextUtils.isEmpty(messageImageBean.getLocalImageUrl())) {
            displayImageForRemote(messageImageView, imageMessage, imageSize);
            sLog.info("displayImageForLocal remote url");
            return;
        }

        if (messageImageBean.isGifPic()) {
            displayLocalGifImage(messageImageView, imageMessage, imageSize);
        } else {
            displayLocalNotGifImage(messageImageView, imageMessage, imageSize);
        }

    }

    /**
     * Orientation 1 takes the send path, which always shows the progress drawable. Every other
     * orientation takes the receive path.
     */
    private static void displayImageForRemote(MessageImageView messageImageView, ImageMessage imageMessage, int[] imageSize) {
        if (imageMessage.getMessageOrientation() == 1) {
            displayImageForRemoteSend(messageImageView, imageMessage, imageSize);
        } else {
            displayImageForRemoteReceive(messageImageView, imageMessage, imageSize);
        }
    }

    /**
     * When the network type is neither 3 nor -101, only the low thumbnail URL is loaded, with no
     * progress, save or status change. Otherwise the high URL loads with the low one passed
     * alongside. Success copies the file locally and sets status 2, and failure sets status 3 and
     * persists it.
     */
    private static void displayImageForRemoteReceive(MessageImageView messageImageView, final ImageMessage imageMessage, int[] imageSize) {
        final MessageImageBean messageImageBean = imageMessage.getMessageBody();
        String highUrl = getHighUri(imageMessage.getMessageType() == 34, messageImageBean);
        String lowUri = getLowUri(imageMessage.getMessageBody().getRemoteImageUrl());
        if (!isWifiOr4G()) {
            ImageLoader2.displayLow(messageImageView.getImageIcv(), lowUri);
        } else {
            setProgressDrawable(messageImageView, imageMessage);
            ImageLoader2.display(messageImageView.getImageIcv(), highUrl, lowUri, new ImageLoadCallback() {
                @Override
                public void onImageSet(Object o) {
                    saveReceivePic(imageMessage);
                    imageMessage.setMessageStatus(2);
                }

                @Override
                public void onLoadFail(Object o) {
                    // The status guard makes repeated bindings of a failed message write the
                    // failure status only once.
                    if (imageMessage.getMessageStatus() != 3) {
                        imageMessage.setMessageStatus(3);
                        PcidManager.getInstance().updateMessageStatus(imageMessage);
                    }
                }
            }, imageSize[0], imageSize[1]);
        }
    }

    /**
     * Unlike the receive path, the progress drawable is requested before the network test. A
     * successful high load only clears the remote-small flag and saves the file, leaving the
     * message status as it is; no failure handler is given.
     */
    private static void displayImageForRemoteSend(final MessageImageView messageImageView, final ImageMessage imageMessage, int[] imageSize) {
        MessageImageBean messageImageBean = imageMessage.getMessageBody();
        String highUrl = getHighUri(imageMessage.getMessageType() == 34, messageImageBean);
        String lowUri = getLowUri(imageMessage.getMessageBody().getRemoteImageUrl());
        setProgressDrawable(messageImageView, imageMessage);
        if (!isWifiOr4G()) {
            ImageLoader2.displayLow(messageImageView.getImageIcv(), lowUri);
        } else {
            ImageLoader2.display(messageImageView.getImageIcv(), highUrl, lowUri, new ImageLoadCallback() {
                @Override
                public void onImageSet(Object o) {
                    imageMessage.setNeedShowRemoteSmallUrl(false);
                    saveReceivePic(imageMessage);
                }
            }, imageSize[0], imageSize[1]);
        }
    }

    /**
     * A status other than 2 shows the local file at thumbnail size. With status 2, a sent GIF
     * still flagged by uploadMessageImage shows the remote small image via displaySendGifImage.
     * Otherwise a copy saved by saveReceivePic is preferred, and the remote image is the last
     * resort.
     */
    private static void displayLocalGifImage(final MessageImageView messageImageView, final ImageMessage imageMessage, int[] imageSize) {
        if (imageMessage.getMessageStatus() != 2) {
            ImageLoader2.displayLocal(messageImageView.getImageIcv(), getLocalImageUrl(imageMessage), mThumbWidth, mThumbHeight);
        } else {
            if (imageMessage.getMessageOrientation() == 1 && imageMessage.isNeedShowRemoteSmallUrl()) {
                displaySendGifImage(messageImageView, imageMessage);
            } else {
                String smallPicPath = getSuccessSaveSmallPic(imageMessage);
                if (!TextUtils.isEmpty(smallPicPath)) {
                    ImageLoader2.displaySmall(messageImageView.getImageIcv(), smallPicPath);
                } else {
                    displayImageForRemote(messageImageView, imageMessage, imageSize);
                }
            }
        }
    }

    /**
     * A missing local file falls back to remote loading. An existing file is decoded at 40 by 40
     * until status is 2, and after that at the bean's maximum width and height, truncated to int.
     */
    private static void displayLocalNotGifImage(MessageImageView messageImageView, final ImageMessage imageMessage, final int[] imageSize) {
        MessageImageBean messageImageBean = imageMessage.getMessageBody();
        File file = new File(getLocalImageUrl(imageMessage));
        if (!file.exists()) {
            displayImageForRemote(messageImageView, imageMessage, imageSize);
            sLog.info("displayLocalNotGifImage 1:messageImageView:" + messageImageView.hashCode());
        } else {
            if (imageMessage.getMessageStatus() != 2) {
                ImageLoader2.displayLocal(messageImageView.getImageIcv(), getLocalImageUrl(imageMessage), mThumbWidth, mThumbHeight);
                sLog.info("displayLocalNotGifImage 2:messageImageView:" + messageImageView.hashCode() + getLocalImageUrl(imageMessage));
            } else {
                sLog.info("displayLocalNotGifImage 3:messageImageView:" + messageImageView.hashCode() + getLocalImageUrl(imageMessage));
                ImageLoader2.displayLocal(messageImageView.getImageIcv(), getLocalImageUrl(imageMessage), (int) messageImageBean.getMaxWidth(), (int) messageImageBean.getMaxHeight());
            }
        }
    }

    /**
     * The cached placeholder bitmap covers the view while the remote thumbnail loads. Progress is
     * shown one below the stored upload value, so an upload at 100 shows 99 until a load callback
     * sets 100.
     */
    private static void displaySendGifImage(final MessageImageView messageImageView, final ImageMessage imageMessage) {
        if (imageMessage.getPlaceHolderBitmap() != null) {
            BitmapDrawable drawable = new BitmapDrawable(messageImageView.getResources(), imageMessage.getPlaceHolderBitmap());
            messageImageView.getImageIcv().setImageDrawable(drawable);
        }
        messageImageView.updateProgress(imageMessage.getUploadProgress() - 1);
        final String lowUri = getLowUri(imageMessage.getMessageBody().getRemoteImageUrl());
        ImageLoader2.displayWithCallback(messageImageView.getImageIcv(), lowUri, null, null, new ImageLoadCallback() {
            // Both callbacks clear the remote-small flag, so the next binding takes the
            // saved-picture branch. The identity check keeps a recycled view now showing another
            // message from being set to 100.
            @Override
            public void onImageSet(Object o) {
                imageMessage.setNeedShowRemoteSmallUrl(false);
                if (messageImageView.getImageMessage() == imageMessage) {
                    messageImageView.updateProgress(100);
                }
                saveReceivePic(imageMessage);
            }

            @Override
            public void onLoadFail(Object o) {
                imageMessage.setNeedShowRemoteSmallUrl(false);
                if (messageImageView.getImageMessage() == imageMessage) {
                    messageImageView.updateProgress(100);
                }
            }
        }, null);
    }

    /**
     * Returns a cold Observable, so nothing is decoded until it is subscribed to; decoding then
     * runs on the FriendGroupManager executor, and a null thumbnail from getThumbnail reaches the
     * subscriber unchanged.
     */
    public static Observable<Bitmap> getAsynThumbnail(final ImageMessage imageMessage) {
        return Observable.just(imageMessage).map(new ResultFunc<ImageMessage, Bitmap>() {
            @Override
            public Bitmap call(ImageMessage imageMessage) {
                return getThumbnail(imageMessage);
            }
        }).subscribeOn(SchedulerProvider.from(FriendGroupManager.getInstance().getExecutorService())).observeOn(AndroidSchedulers.mainThread());
    }

    private static String getBigPicThumbnail(ImageMessage imageMessage) {
        // Only orientation 1 has its bigPicThumbnail considered. Others return an empty string,
        // which checkBigPicThumbnailValidate rejects.
        if (imageMessage.getMessageOrientation() == 1) {
            return imageMessage.getMessageBody().getBigPicThumbnail();
        }
        return "";
    }

    /**
     * 根据 是否相册图片， 原始图属性返回 高清大图url
     */
    public static String getHighUri(boolean isGroupAlbum, MessageImageBean messageImageBean) {
        // A GIF uses the thumbnail URL even as its high URL, so its high and low URIs are the
        // same. An original or album picture gets the original URL from ImageSizeLimits, and any
        // other picture keeps its remote URL unchanged.
        if (messageImageBean.isGifPic()) {
            return ImageSizeLimits.getThumbUrl(messageImageBean.getRemoteImageUrl());
        } else {
            if (messageImageBean.isIsOriginal() || isGroupAlbum) {
                return ImageSizeLimits.getOriginalUrl(messageImageBean.getRemoteImageUrl());
            } else {
                return messageImageBean.getRemoteImageUrl();
            }
        }
    }

    /**
     * compressPicToSendInner appends the MD5 file name directly to this path without adding a
     * separator.
     */
    public static String getImageCompressLocalPath() {
        String path = SdCardConfigNames.ImageDirs.COMPRESS.getPath();
        return path;
    }

    public static String getImageLocalPath(String userId, String targetId) {
        // Each conversation gets its own folder named by the MD5 of userId followed by targetId,
        // and the trailing separator lets callers append a bare file name.
        return SdCardConfigNames.ImageDirs.CHAT.getChildDir(getImagePathByUserID(userId, targetId)).getPath() + File.separator;
    }

    private static String getImagePathByUserID(String userId, String targetId) {
        return Md5.getMd5(userId + targetId);
    }

    /**
     * For a sent message whose compressed copy still exists, that copy wins over the body's local
     * URL. A null message or body yields an empty string, which names no existing file, so callers
     * fall through to their missing-file handling.
     */
    private static String getLocalImageUrl(ImageMessage imageMessage) {
        if (null != imageMessage && imageMessage.getMessageBody() != null) {
            if (checkBigPicThumbnailValidate(getBigPicThumbnail(imageMessage))) {
                return getBigPicThumbnail(imageMessage);
            } else {
                return imageMessage.getMessageBody().getLocalImageUrl();
            }
        } else {
            return "";
        }
    }

    /**
     * 根据url返回 低清图url
     */
    public static String getLowUri(String remoteImageUrl) {
        // The same thumbnail conversion used for GIF high URLs, so it is the small preview for
        // every picture.
        return ImageSizeLimits.getThumbUrl(remoteImageUrl);
    }

    /**
     * 获取保存成功的缩略图片路径
     */
    private static String getSuccessSaveSmallPic(ImageMessage imageMessage) {
        // Accepts a path only if it exists and lies inside this conversation's folder, which is
        // where saveReceivePic copies files. A sent picture still pointing at its gallery source
        // gets an empty string, so the caller loads it remotely.
        String path = imageMessage.getMessageBody().getLocalImageUrl();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        if (path.startsWith(getImageLocalPath(imageMessage.getUserId(), imageMessage.getToUserId()))) {
            return path;
        } else {
            return "";
        }
    }

    /**
     * getLocalImageUrl may give an empty path; any exception thrown by createThumbnail is logged
     * and turned into a null result.
     */
    public static Bitmap getThumbnail(ImageMessage imageMessage) {
        try {
            return BitmapUtil.createThumbnail(new File(getLocalImageUrl(imageMessage)), mThumbWidth, mThumbHeight);
        } catch (Exception e) {
            sLog.error(e);
            return null;
        }
    }

    /**
     * 根据上传结果， 返回接口信息
     */
    public static String getToastContent(HttpResultCallback.HttpDownloaderResult downloaderResult, String content, boolean isResend) {
        // An empty string means no toast is shown by the caller. With isResend, network failure,
        // timeout and every unlisted result share one resend error text. Success yields the
        // service-exception text only when the body has no img_url. An invalid login shows
        // nothing.
        switch (downloaderResult) {
            case eNetworkFailure:
                String toastContent = ResourceUtil.getString(R.string.http_network_failure_social);
                if (isResend) {
                    toastContent = ResourceUtil.getString(R.string.http_network_message_resend_error);
                }
                return toastContent;

            case eNetworkTimeOut:
                String toastContent2 = ResourceUtil.getString(R.string.http_network_timeout);
                if (isResend) {
                    toastContent2 = ResourceUtil.getString(R.string.http_network_message_resend_error);
                }
                return toastContent2;
            case eSuccessful:
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(content);
                } catch (Exception e) {
                    sLog.error(e);
                }
                // A parse exception leaves jsonObject null, so unparsable content is treated the
                // same as a body without img_url.
                String url = jsonObject == null ? null : jsonObject.getString("img_url");
                if (TextUtils.isEmpty(url)) {
                    return ResourceUtil.getString(R.string.http_network_service_exception);
                }
                return "";
            default:
                String toastContent1 = ResourceUtil.getString(R.string.http_none_error);
                if (isResend) {
                    toastContent1 = ResourceUtil.getString(R.string.http_network_message_resend_error);
                }
                return toastContent1;
            case eLoginInvalid:
                return "";
        }
    }

    /**
     * Treats encode type 2 from the decoded bean as a GIF; compressPicToSendInner uses this to
     * decide whether to send the source file.
     */
    public static boolean isGifPicture(File file) {
        return 2 == decodeImage(file).getImageEncodeType();
    }

    private static boolean isIsOriginal(ImageMessage imageMessage) {
        if (imageMessage != null && imageMessage.getMessageBody() != null) {
            return imageMessage.getMessageBody().isIsOriginal();
        }
        return false;
    }

    private static boolean isWifiOr4G() {
        // Only NetworkUtil types 3 and -101 count; the remote display paths load the high URL only
        // when this returns true.
        return NetworkUtil.getNetworkType() == 3 || NetworkUtil.getNetworkType() == -101;
    }

    private static boolean needShowProgress(ImageMessage imageMessage) {
        // Only type 34 consults the Fresco disk cache for the high URL, and an existing cached
        // file suppresses the progress drawable. Every other type always returns true.
        if (imageMessage.getMessageType() == 34) {
            String hugerUrl = getHighUri(true, imageMessage.getMessageBody());
            File file = FrescoImageLoader.getCachedFile(imageMessage.getMessageBody().getRemoteImageUrl(), hugerUrl);
            if (file != null && file.exists()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Runs the cache lookup on the IO scheduler and delivers on the main thread, because
     * setProgressDrawable calls it during view binding.
     */
    private static Observable<Boolean> needShowProgressAsy(final ImageMessage imageMessage) {
        return Observable.just(imageMessage).map(new ResultFunc<ImageMessage, Boolean>() {
            @Override
            public Boolean call(ImageMessage imageMessage) {
                return needShowProgress(imageMessage);
            }
        }).subscribeOn(SchedulerHelper.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void openAbum(final MessageImageConfig messageImageConfig) {
        // Request code 1000. Failures are ignored, and a successful pick goes through
        // dealPhotoImage like a camera shot.
        PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.ALBUM).start(1000, new PhotoSelectorHelper.PhotoSelectCallback() {
            @Override
            public void onHandlerFailure(int requestCode, String tip) {
            }

            @Override
            public void onHandlerSuccess(int requestCode, PhotoSelectResult selectPhotoResult) {
                dealPhotoImage(selectPhotoResult, messageImageConfig);
            }
        });
    }

    public static void openCamera(final MessageImageConfig messageImageConfig) {
        // Request code 1001 with camera(false). A failure does nothing, and a result takes the
        // same dealPhotoImage path as the album.
        PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.camera(false)).start(1001, new PhotoSelectorHelper.PhotoSelectCallback() {
            @Override
            public void onHandlerFailure(int requestCode, String tip) {

            }

            @Override
            public void onHandlerSuccess(int requestCode, PhotoSelectResult selectPhotoResult) {
                dealPhotoImage(selectPhotoResult, messageImageConfig);
            }
        });
    }

    private static int[] resetWidthAndHeight(int messageType, MessageImageView messageImageView, MessageImageBean bean) {
        // Returns {width, height}; index 0 and index 1 are read as target sizes by the loaders.
        return ImageSizeLimits.resetSize(messageType, false, messageImageView, bean);
    }

    /**
     * Posts the runnable to the main looper after delay milliseconds.
     */
    private static void runUIThread(Runnable runnable, long delay) {
        (new Handler(Looper.getMainLooper())).postDelayed(runnable, delay);
    }

    /**
     * 保存文件,设置消息图片本地地址~
     */
    public static void saveReceivePic(final ImageMessage imageMessage) {
        // Type 34 returns here, so album images are never copied; inside the map the type is
        // therefore never 34, and getHighUri always gets false.
        if(imageMessage.getMessageType() == 34) {
            return;
        }
        Observable.just(imageMessage).map(new ResultFunc<ImageMessage, String>() {
            @Override
            public String call(ImageMessage imageMessage) {
                MessageImageBean messageImageBean = imageMessage.getMessageBody();
                String hugerUrl = getHighUri(imageMessage.getMessageType() == 34, messageImageBean);
                // The Fresco cache file for the high URL provides the file name, and it is copied
                // into the conversation folder only if it exists. The destination path is returned
                // either way, so the bean may point at a missing file, in which case
                // displayLocalNotGifImage falls back to remote loading.
                File originalFile = FrescoImageLoader.getCachedFile(messageImageBean.getRemoteImageUrl(), hugerUrl);
                String fileName = originalFile.getName();
                String imageLocalPath = getImageLocalPath(imageMessage.getUserId(), imageMessage.getToUserId());
                String localPath = imageLocalPath + fileName;
                File localFile = new File(localPath);
                if (originalFile.exists()) {
                    FileUtil.copyFile(originalFile, localFile);
                }
                return localPath;
            }
        }).subscribeOn(SchedulerProvider.from(GroupVideoHelper.getInstance().getExecutorService())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String path) {
                // Runs on the main thread and stores the new local path. Only orientation 2 is
                // also moved to status 2 in both memory and the database, while the external
                // content is persisted for every message; exceptions are logged and swallowed.
                try {
                    MessageImageBean bean = imageMessage.getMessageBody();
                    bean.setLocalImageUrl(path);
                    imageMessage.setMessageBody(bean);

                    Map<String, Object> param = new HashMap<>();
                    if (imageMessage.getMessageOrientation() == 2) {
                        imageMessage.setMessageStatus(2);
                        param.put("messageStatus", 2);
                    }
                    param.put("messageExternalContent", imageMessage.getMessageExternalContent());
                    PcidManager.getInstance().updateMessageExtra(imageMessage, true, param);

                } catch (Exception e) {
                    sLog.error(e);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private static void setProgressDrawable(final MessageImageView messageImageView, final ImageMessage imageMessage) {
        if (messageImageView != null && imageMessage != null) {
            // The tag is set before the async check starts, so WeakSubscriber can tell whether the
            // view was rebound to another message meanwhile.
            messageImageView.setTag(R.id.message_image_tag, imageMessage);
            needShowProgressAsy(imageMessage).subscribe(new WeakSubscriber(messageImageView, imageMessage));
        }
    }

    private static void showCheckPhotoDialog(MessageImageConfig messageImageConfig, String tip, final PhotoSelectResult selectResult) {
        // Confirming sends the entire selection, including the pictures the checker flagged. The
        // confirm button uses the im_settings text and the cancel button the im_cancel text.
        final BaseFragmentActivity baseFragmentActivity = messageImageConfig.activity;
        final ConfirmDialog confirmDialog = new ConfirmDialog(tip);
        confirmDialog.setConfirmText(ResourceUtil.getString(R.string.im_settings));
        confirmDialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
        confirmDialog.setOnConfirm(() -> {
            compressPicToSend(selectResult, messageImageConfig);
            return Unit.INSTANCE;
        });
        ConfirmDialogManager.INSTANCE.show(baseFragmentActivity, confirmDialog, new DialogActionListener());
    }

    private static void uploadMessageImage(final ImageMessage<?> imageMessage) {
        // The resend flag is read and cleared before uploading, so only this attempt uses the
        // resend toast texts.
        boolean isResend = imageMessage.isResend();
        if (isResend) {
            imageMessage.setResend(false);
        }
        HttpRequest httpRequest = new HttpRequest(true, true, VVApplication.getApplicationLike().getApplication());
        String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getUploadMsgImage();
        Map<String, String> param = new HashMap<>();
        File file = new File(imageMessage.getMessageBody().getLocalImageUrl());
        String fileMd5 = "";
        // A missing file leaves fileMd5 empty, and the upload is still attempted with that empty
        // hash.
        if (file.exists()) {
            fileMd5 = Md5.getMd5(file);
        }
        if (imageMessage.getMessageBody().isGifPic()) {
            // GIFs are flagged here so that once status becomes 2 displayLocalGifImage shows the
            // remote small image.
            imageMessage.setNeedShowRemoteSmallUrl(true);
        }
        param.put("fileMd5", fileMd5);
        // The upload URL, hash and current time form the progress key passed to onProgress, which
        // only logs it.
        final String group = url + fileMd5 + System.currentTimeMillis();
        final ProgressHttpResultCallback progressHttpResultCallback = new ProgressHttpResultCallback(imageMessage, null, isResend);
        // markUploading is paired with finishUpload in ProgressHttpResultCallback.onResponse.
        PcidManager.getInstance().markUploading(imageMessage);
        httpRequest.upload(file, param, url, new UploadProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength) {
                sLog.info("onProgress:currentBytes:" + currentBytes + "contentLength:" + contentLength);
                // Scaled to percent minus one, so 512 of 1024 bytes reports 49 and a finished
                // transfer reports 99; only onResponse sets 100.
                progressHttpResultCallback.onProgress(group, currentBytes / 1.0F / contentLength * 100.0F - 1.0F);
            }
        }, progressHttpResultCallback);
    }

    public static void uploadMessageResource(BaseChatMessage<?> baseChatMessage) {
        // Videos go to GroupVideoHelper and images to uploadMessageImage; any other message type
        // is ignored.
        if (baseChatMessage instanceof LocalVideoMessage) {
            GroupVideoHelper.getInstance().uploadVideo((LocalVideoMessage) baseChatMessage);
        } else if (baseChatMessage instanceof ImageMessage) {
            uploadMessageImage((ImageMessage) baseChatMessage);
        }
    }

    /**
     * Posts to the main looper without delay; ProgressHttpResultCallback uses it so message fields
     * and listeners are only touched on the main thread.
     */
    private static void runUIThread(Runnable runnable) {
        (new Handler(Looper.getMainLooper())).post(runnable);
    }

    /**
     * Receives upload progress and the final response for one image message and replays them on
     * the main thread; the bitmap and file callbacks do nothing.
     */
    static class ProgressHttpResultCallback implements HttpResultCallback {

        private HttpResultCallback httpResultCallback;
        private ImageMessage imageMessage;
        private boolean isResend = false;

        public ProgressHttpResultCallback(ImageMessage imageMessage, HttpResultCallback httpResultCallback, boolean isReset) {
            this.imageMessage = imageMessage;
            this.httpResultCallback = httpResultCallback;
            this.isResend = isReset;
        }

        private void dealUploadComplete(HttpDownloaderResult downloaderResult, String url, String content, ImageMessage imageMessage) {
            // With a passing HttpResponseChecker check and a non-empty img_url, the remote URL is
            // written into the body, the body is updated, and the message is saved. A failed
            // check, a parse error or a missing URL each set status 3 and persist it.
            if (HttpResponseChecker.check(VVApplication.getApplicationLike().getApplication(), downloaderResult, url, content, false)) {
                String netUrl = null;
                try {
                    netUrl = JSON.parseObject(content).getString("img_url");
                } catch (Exception e) {
                    sLog.error(e);
                }
                //若图片上传成功，则通知好友接受到，并保存数据库
                if (!TextUtils.isEmpty(netUrl)) {
                    MessageImageBean messageImageBean = imageMessage.getMessageBody();
                    messageImageBean.setRemoteImageUrl(netUrl);
                    imageMessage.setMessageBody(messageImageBean);
                    PcidManager.getInstance().updateMessageBody(imageMessage, true);
                    PcidManager.getInstance().saveMessage(imageMessage);
                }
                // 如果上传成功，但是没有netUrl. 则说明上传出现了异常
                else {
                    imageMessage.setMessageStatus(3);
                    PcidManager.getInstance().updateMessageStatus(imageMessage);
                }

            } else {//上传失败，则显示发送失败
                imageMessage.setMessageStatus(3);
                PcidManager.getInstance().updateMessageStatus(imageMessage);
            }
        }

        @Override
        public void onGetBitmapResponse(HttpDownloaderResult downloaderResult, String url, Bitmap bitmap) {

        }

        @Override
        public void onGetFileResponse(HttpDownloaderResult downloaderResult, String url, File file) {

        }

        @Override
        public void onProgress(String s, float v) {
            sLog.info("onProgress:" + v);
            final float rate = v;
            runUIThread(new Runnable() {
                public void run() {
                    if (imageMessage != null) {
                        imageMessage.setUploadProgress((int) rate);
                        if (imageMessage.getProgressListener() != null) {
                            imageMessage.getProgressListener().onStatusDoing(imageMessage, (int) rate);
                        }
                    }
                }
            });
        }

        @Override
        public void onResponse(final HttpDownloaderResult downloaderResult, final String url, final String content) {
            // Order matters: progress reaches 100 and finishUpload runs first, then the toast,
            // then dealUploadComplete, so even a failed upload briefly shows 100 before its status
            // becomes 3.
            sLog.info("onReponse:" + content);
            runUIThread(new Runnable() {
                @Override
                public void run() {
                    if (imageMessage != null) {
                        imageMessage.setUploadProgress(100);
                        if (imageMessage.getProgressListener() != null) {
                            imageMessage.getProgressListener().onStatusDoing(imageMessage, 100);
                        }
                    }
                    PcidManager.getInstance().finishUpload(imageMessage);
                    String toastContent = getToastContent(downloaderResult, content, isResend);
                    if (!TextUtils.isEmpty(toastContent)) {
                        ToastUtil2.showToast(toastContent);
                    }
                    dealUploadComplete(downloaderResult, url, content, imageMessage);
                }
            });
        }
    }

    /**
     * Holds the view weakly so a pending cache lookup does not keep a recycled or destroyed view
     * alive. The message is held strongly for the identity test against the view's tag.
     */
    static class WeakSubscriber extends Subscriber<Boolean> {

        private WeakReference<MessageImageView> mImageViewWeakReference;

        private ImageMessage mImageMessage;

        public WeakSubscriber(MessageImageView messageImageView, ImageMessage imageMessage) {
            mImageViewWeakReference = new WeakReference<>(messageImageView);
            mImageMessage = imageMessage;
        }

        private boolean isSameMessage() {
            // False when the view has been collected or its tag now holds a different message,
            // which happens once the view is rebound.
            MessageImageView messageImageView = mImageViewWeakReference.get();
            if (messageImageView == null || messageImageView.getTag(R.id.message_image_tag) != mImageMessage) {
                sLog.info("isSameMessage false");
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            sLog.error(Log.getStackTraceString(e));
        }

        @Override
        public void onNext(Boolean needShow) {
            sLog.info("needShow" + needShow);
            // Short-circuiting skips the view lookup when no progress is needed; the drawable is
            // set only when the view is alive and still tagged with this message.
            if (needShow && isSameMessage()) {
                mImageViewWeakReference.get().setProgressDrawable();
            }
        }
    }
}
