/*
 * Lets the user pick photos or videos from device folders in a four-column grid, then finishes in
 * one of three ways: it posts the picks through PhotoSelectorHelper.postResult, hands them to
 * selectionHandler for certain fromPage codes, or uploads them with UploadManager behind a
 * progress overlay. onCreate reads PhotoSelectorHelper.getConfig() and intent extras into flags,
 * and onResume loads folders through one of three loaders. The grid, folder picker, preview
 * callback, camera callbacks and send path all share selectedPhotos. Upload steps run through
 * messageHandler codes 101, 200, 202 and 203. On Android 10, when the gallery service is enabled,
 * media are copied to sandbox paths before use.
 */
package com.vv51.mvbox.my.vvalbum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.VpPictureSizeBean;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.UploadItem;
import com.vv51.mvbox.my.MyPhotoAlbumActivity;
import com.vv51.mvbox.my.vvalbum.model.ISelectedFile;
import com.vv51.mvbox.my.vvalbum.model.PhotoFolderInfo;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.my.vvalbum.model.VideoInfo;
import com.vv51.mvbox.selfview.IMediaGridItem;
import com.vv51.mvbox.selfview.NewCropImageActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.ImageCompressor;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.PermissionHelper;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.UploadManager;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.society.groupchat.message.GroupImageHelper;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vpian.event.ArtCoverCropAddCoverEvent;
import com.vv51.mvbox.vpian.event.ArtEditAddCoverEvent;
import com.vv51.mvbox.vpian.event.ArtEditCompleteEvent;
import com.vv51.mvbox.vpian.event.VPSettingAddNewCoverResultEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import schedulers.SchedulerProvider;

import events.EventBus;

import logging.Logger;

import chatimage.MessageVideoBinder;

import ih0.ImportProgressDialog;

import router.ServiceRouter;

import kg0.PhotoAlbumLoader;

import ng0.CustomEmotionManager;

import ps.PhotoSelector;

import statistics.EventTracker;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import sh0.AlbumListAdapter;
import sh0.BeautyShapeItem;
import sh0.DownloadDao;

import photoselect.PhotoSelectResult;

import decoration.SpaceItemDecoration2;

import events.EventArgs;
import events.EventListener;

import yu0.AnonymousRelationshipTable;

import environment.AppEnvironment;

/**
 * Each path that changes the selection keeps two things in step: membership in selectedPhotos and
 * each PhotoInfo's isSelected flag. The adapter reads the flags when it redraws check marks.
 * updateSendButton reads the list size for the send and preview labels.
 */
@StatusBarStyle(isDark = true, needOffsetId = "rl_my_album_photo_title", type = StatusBarType.PIC)
public class PhotosSelectActivity extends BaseSkinActivity implements AlbumListAdapter {
    /**
     * Same value as the what code 0 that messageHandler handles by finishing the activity.
     */
    private final int MSG_CANCEL = 0;
    /**
     * Same value as the what code 101 that messageHandler handles by showing the upload overlay
     * and starting the upload.
     */
    private final int REFRESH_CODE = 101;
    private String customSendText;
    /**
     * Set by openCamera and read in onActivityResult for request 8895 to build the captured
     * PhotoInfo.
     */
    private Uri cameraUri;
    /**
     * Comes from the "needPreview" extra. When true, tapping a grid item opens a one-item preview
     * before any other tap handling runs.
     */
    private boolean needPreview;
    /**
     * When videoSelect is false, this makes initData load all media through loadVideoFolders. It
     * also makes isVideoInfo treat VideoInfo items as videos.
     */
    private boolean showAllMedia;
    /**
     * Checked first in initData, so it wins over showAllMedia. It also switches the limit toast
     * and preview to video mode and is passed negated to the adapter.
     */
    private boolean videoSelect;
    /**
     * Created lazily by loadFolders or loadVideoFolders and released in onDestroy.
     */
    private AvIdProvider folderLoader;
    /**
     * Set by openPreview. previewCallback.getPhotos consumes it once, so the preview shows the
     * selection rather than the folder.
     */
    private boolean previewFromSelection;
    /**
     * Comes from the "show_selected_tag" extra. selectedFiles is read from "selected_data" only
     * when this is true; otherwise it stays null when passed to the adapter.
     */
    private boolean showSelectedTag;
    private List<ISelectedFile> selectedFiles;
    private RecyclerView photoRecyclerView;
    private ImageView titleBackButton;
    private TextView titleText;
    private TextView sendButton;
    /**
     * Built fresh by each uploadPhotos call. Its size is the total used for progress text and for
     * every result message in UploadResultTracker.
     */
    private List<UploadItem> uploadItems;
    private RelativeLayout bottomLayout;
    private FrameLayout rootLayout;
    private TextView bottomTitleText;
    private View uploadProgressView;
    private TextView originalRadio;
    private ProgressBar uploadProgressBar;
    private TextView previewText;
    private TextView uploadPercentText;
    private TextView originalText;
    private ImageView bottomArrow;
    private ImportProgressDialog importDialog;
    private String albumName;
    private AlbumItemActions photoAdapter;
    private UploadManager uploadManager;
    /**
     * Sent as the upload type string. onCreate maps a config value of -1 to 0, and fromPage 1006
     * forces -1002. reportBackground acts only when the value is 8.
     */
    private int pickerType;
    private int imageNumber;
    private List<String> pathList;
    private UploadResultTracker uploadResultTracker;
    private List<PhotoFolderInfo> folderInfos;
    private PhotoFolderInfo currentFolder;
    /**
     * Copies the config's isSelectEnabled. When false, hideUnusedViews hides send, preview and
     * original, and a tap returns or crops the item instead of opening a preview.
     */
    private boolean singleSelect;
    /**
     * Set to 0 when selection is disabled. onItemChecked refuses new checks once selectedPhotos
     * reaches this size.
     */
    private int maxSelectCount;
    /**
     * Toggled by the original radio and by the preview. On upload, true sends files as they are,
     * while false compresses them first through copyImagesToCache. It is also copied into the
     * posted result.
     */
    private boolean originalChecked;
    /**
     * From config, forced false for fromPage 1006. When true, send starts an upload instead of
     * posting a result, and the default send label becomes the finish text.
     */
    private boolean uploadMode;
    private Logger logger = Logger.getLogger(getClass());
    private ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();
    /**
     * Turned on in onCreate for any nonzero fromPage. It switches the send label to a count/limit
     * form and enables the file and size checks in isSelectable.
     */
    private boolean finishMode = false;
    /**
     * Copies the config's camera flag. With it set, a tap at adapter position -1 clears the
     * selection and opens the camera.
     */
    private boolean resetEnabled = false;
    /**
     * Starts from config, is replaced by the "mFromPage" extra when that is positive, and selects
     * the send route and checks throughout.
     */
    private int fromPage = 0;
    /**
     * Set only when fromPage is nonzero, either from the VpPictureSizeCount config bean or to
     * 15000 each. isSelectable compares width times height against maxWidth times maxHeight. With
     * the defaults that is 225,000,000 pixels.
     */
    private long maxWidth = 0L;
    private long maxHeight = 0L;
    /**
     * Created in onCreate as AccompanyPresenterImpl. It receives the selected list for the page
     * codes checked in sendSelected.
     */
    private DownloadDao selectionHandler = null;
    private NewConf newConf = null;
    private EventCenter eventCenter = null;
    /**
     * Set just before the preview opens for a camera capture, so previewCallback.getPhotos returns
     * selectedPhotos once.
     */
    private boolean pendingSelect = false;
    /**
     * initData sets this before it starts any loader. Nothing in this class sets it back to false,
     * so later resumes do not reload folders.
     */
    private boolean dataLoading = false;
    /**
     * Registered with EventCenter in onCreate and removed in onDestroy.
     */
    private EventListener eventListener = (id, args) -> onEvent(id, args);
    /**
     * One listener serves title, back, send, bottom bar, arrow, original radio and text, and
     * preview. setup attaches it, and onClick branches on the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        // On Android 10 the selected media are copied into app storage before they are sent.
        private void sendWithCopy() {
            // Only API level 29 takes the copy route; every other level sends the current
            // selection directly.
            if (Build.VERSION.SDK_INT != 29) {
                sendSelected(PhotosSelectActivity.this.selectedPhotos);
                return;
            }
            // Pairs each source URI string with its sandbox target file; videos use the video URI
            // rather than the thumbnail URI.
            List<Pair2<String, File>> pairs = new ArrayList<>();
            List<PhotoInfo> photos = new ArrayList<>();
            // Snapshots the selection. onFilesCopied walks this same snapshot and matches it to
            // the copy results by position.
            photos.addAll(PhotosSelectActivity.this.selectedPhotos);
            for (PhotoInfo info : photos) {
                if (info.isVideo()) {
                    VideoInfo videoInfo = (VideoInfo) info;
                    pairs.add(new Pair2<>(videoInfo.getVideoUri().toString(), new File(videoInfo.getSandboxPath())));
                    continue;
                }
                pairs.add(new Pair2<>(info.getUri().toString(), new File(info.getSandboxPath())));
            }
            // The callback runs after the copies finish. onFilesCopied reads results by index, so
            // it depends on results lining up with pairs and photos.
            AppEnvironment.copyUrisToFiles(PhotosSelectActivity.this, pairs,
                    (success, results) -> onFilesCopied(photos, success, results));
        }

        // The checks run in a fixed order. First the finishMode page is recorded. Then 1006 stops
        // the send, and the listed page codes go to selectionHandler. After that, upload mode
        // uploads, and everything else posts a result and finishes.
        private void sendSelected(List<PhotoInfo> list) {
            // Both callers pass an ArrayList: selectedPhotos itself or the snapshot from
            // sendWithCopy. Any other List type would fail this cast.
            ArrayList<PhotoInfo> photos = (ArrayList<PhotoInfo>) list;
            if (PhotosSelectActivity.this.finishMode) {
                // Stores the page on the BeautyShapeItem singleton. onSelectionFinished later
                // reads it back to pick the event it posts.
                BeautyShapeItem.getInstance().setFromPage(PhotosSelectActivity.this.fromPage);
            }
            int page = PhotosSelectActivity.this.fromPage;
            // For page 1006, a send click ends here without any result or navigation.
            if (page == 1006) {
                return;
            }
            if (page == 1001 || page == 1002 || page == 1003 || page == 1008 || page == 1004 || page == 1005
                    || page == 1009) {
                // These pages hand off the list and leave the activity open. onSelectionFinished
                // is where the per-page events are posted and the screen finishes.
                PhotosSelectActivity.this.selectionHandler.handleSelectedPhotos(photos);
                return;
            }
            if (PhotosSelectActivity.this.uploadMode) {
                // Clears counts from any earlier upload before code 101 shows the overlay and
                // starts a new one.
                PhotosSelectActivity.this.uploadResultTracker.reset();
                PhotosSelectActivity.this.messageHandler.sendEmptyMessage(101);
            } else {
                PhotosSelectActivity.this.finishWithResult(list);
            }
        }

        // When success is false nothing is sent and the screen stays open. When true, each item
        // whose copy succeeded is repointed at its sandbox file. Failed items keep their original
        // path and are still sent.
        private void onFilesCopied(List<PhotoInfo> photos, boolean success, List results) {
            if (success) {
                int index = 0;
                for (PhotoInfo info : photos) {
                    // Unboxes each result; the entry must be a non-null Boolean.
                    boolean copied = (Boolean) results.get(index);
                    index++;
                    if (!copied) {
                        continue;
                    }
                    if (info.isVideo()) {
                        ((VideoInfo) info).videoPath = info.getSandboxPath();
                    } else {
                        info.setPath(info.getSandboxPath());
                    }
                }
                sendSelected(photos);
            }
        }

        @Override
        public void onClick(View view) {
            // Drops rapid repeat taps and any tap after finish has begun.
            if (DensityUtil.isFastDoubleClick() || PhotosSelectActivity.this.isFinishing()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.tv_album_title_send) {
                // updateSendButton also makes send unclickable when empty. callOnClick bypasses
                // that, so this check still matters.
                if (PhotosSelectActivity.this.selectedPhotos.isEmpty()) {
                    return;
                }
                // The gallery service flag decides whether media are copied to sandbox paths
                // before sending.
                if (((IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference")).isEnabled()) {
                    sendWithCopy();
                } else {
                    sendSelected(PhotosSelectActivity.this.selectedPhotos);
                }
            } else if (id == R.id.tv_album_title_title || id == R.id.iv_album_title_back) {
                // Title and back both close the screen through message 0 rather than calling
                // finish directly.
                PhotosSelectActivity.this.messageHandler.sendEmptyMessage(0);
            } else if (id == R.id.tv_album_bottom_title || id == R.id.iv_album_bottom_arrow) {
                PhotosSelectActivity.this.showFolderPicker();
            } else if (id == R.id.iv_album_pic_radio || id == R.id.tv_album_pic_original) {
                // Only the flag and the radio background change here. The flag is read later, at
                // upload time or when the result is built.
                PhotosSelectActivity.this.originalChecked = !PhotosSelectActivity.this.originalChecked;
                PhotosSelectActivity.this.originalRadio.setBackgroundResource(PhotosSelectActivity.this.originalChecked
                        ? R.drawable.radio_button_checked_new
                        : R.drawable.radio_button);
            } else if (id == R.id.tv_album_pic_preview) {
                // Opens the preview on the selection, starting at its first item.
                PhotosSelectActivity.this.openPreview(0, true);
            }
        }
    };
    /**
     * Receives the photo taken through PhotoSelectorHelper's camera flow started in
     * resetAndOpenCamera (request 10002); failures just show the message.
     */
    private PhotoSelectorHelper.PhotoSelectCallback cameraResultCallback = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerFailure(int code, String message) {
            ToastUtil.show(message);
        }

        @Override
        public void onHandlerSuccess(int code, PhotoSelectResult result) {
            // Only the first returned photo is used; it is marked selected and appended to the
            // cleared selection.
            List<PhotoInfo> list = result.getPhotos();
            if (list != null && list.size() > 0) {
                PhotoInfo info = list.get(0);
                info.setSelected(true);
                PhotosSelectActivity.this.selectedPhotos.add(info);
                // For pages 1004, 1003, 1008 and 1005 the shot is sent at once. Otherwise a
                // one-item preview opens, and pendingSelect makes its first getPhotos call return
                // selectedPhotos.
                if (PhotosSelectActivity.this.getTaskManager().getFromPage() != 1004
                        && PhotosSelectActivity.this.getTaskManager().getFromPage() != 1003
                        && PhotosSelectActivity.this.getTaskManager().getFromPage() != 1008
                        && PhotosSelectActivity.this.getTaskManager().getFromPage() != 1005) {
                    PhotosSelectActivity.this.pendingSelect = true;
                    KeyboardUtils.showWithOptions(PhotosSelectActivity.this, PhotosSelectActivity.this.selectedPhotos,
                            PhotosSelectActivity.this.selectedPhotos, 0, 1, true, true)
                            .setCallback(PhotosSelectActivity.this.previewCallback);
                } else {
                    // callOnClick runs the send listener even when the button is unclickable, so
                    // the normal send path and its guards apply.
                    PhotosSelectActivity.this.sendButton.callOnClick();
                }
            }
        }
    };
    private AlbumItemActions.OnItemClickListener itemClickListener = new AlbumItemActions.OnItemClickListener() {
        // The checks run in order: camera tile, config item handler, needPreview, singleSelect
        // preview, crop mode, then return-and-finish. The first match wins.
        private void handleItemClick(View view, int position) {
            PhotosSelectActivity.this.logger.info("onItemClick : " + PhotosSelectActivity.this.fromPage);
            // Position -1 is the camera tile when resetEnabled is on. The page is stored before
            // the selection is cleared and the camera opens.
            if (position == -1 && PhotosSelectActivity.this.resetEnabled) {
                BeautyShapeItem.getInstance().setFromPage(PhotosSelectActivity.this.fromPage);
                PhotosSelectActivity.this.resetAndOpenCamera();
                return;
            }
            // A configured item handler takes every other tap, bypassing preview, crop and return.
            if (PhotoSelectorHelper.getConfig().getItemHandler() != null) {
                PhotoInfo info = PhotosSelectActivity.this.getCurrentPhotos().get(position);
                PhotoSelectorHelper.getConfig().getItemHandler().onItemSelected(PhotosSelectActivity.this, info);
                return;
            }
            if (PhotosSelectActivity.this.needPreview) {
                PhotosSelectActivity.this.previewSingle(position);
            } else if (PhotosSelectActivity.this.singleSelect) {
                // In selection mode a tap opens the folder preview at that position, but only if
                // the file still exists on disk.
                PhotoInfo info = PhotosSelectActivity.this.getCurrentPhotos().get(position);
                if (!PhotosSelectActivity.this.checkFileExists(info)) {
                    return;
                }
                PhotosSelectActivity.this.openPreview(position, false);
            } else if (PhotoSelectorHelper.getConfig().isCropMode()) {
                PhotoInfo info = PhotosSelectActivity.this.getCurrentPhotos().get(position);
                File file = new File(info.getPath());
                // The crop screen is started for the file at the item's path; its result request
                // 1003 makes onActivityResult finish this screen.
                PhotosSelectActivity.this.customCropImage(PhotosSelectActivity.this, Uri.fromFile(file), file);
            } else {
                PhotoInfo info = PhotosSelectActivity.this.getCurrentPhotos().get(position);
                // Posts a one-item result, then closes the picker.
                PhotosSelectActivity.this.returnSinglePhoto(info);
                PhotosSelectActivity.this.finish();
            }
        }

        // Same order of checks as handleItemClick, but on API 29 files are read from sandbox
        // copies, made on demand from the media URI.
        private void handleItemClickWithCopy(View view, int position) {
            if (position == -1 && PhotosSelectActivity.this.resetEnabled) {
                BeautyShapeItem.getInstance().setFromPage(PhotosSelectActivity.this.fromPage);
                PhotosSelectActivity.this.resetAndOpenCamera();
                return;
            }
            if (PhotoSelectorHelper.getConfig().getItemHandler() != null) {
                PhotoInfo info = PhotosSelectActivity.this.getCurrentPhotos().get(position);
                // The handler is called only after any needed copy succeeds, with paths repointed
                // by dispatchToItemHandler.
                ensureFileCopied(info, () -> dispatchToItemHandler(info));
                return;
            }
            if (PhotosSelectActivity.this.needPreview) {
                PhotosSelectActivity.this.previewSingle(position);
            } else if (PhotosSelectActivity.this.singleSelect) {
                PhotoInfo info = PhotosSelectActivity.this.getCurrentPhotos().get(position);
                if (!PhotosSelectActivity.this.checkFileExists(info)) {
                    return;
                }
                PhotosSelectActivity.this.openPreview(position, false);
            } else {
                PhotoInfo info = PhotosSelectActivity.this.getCurrentPhotos().get(position);
                String path = info.getPath();
                // Crop needs a non-empty path; otherwise the tap falls through to the return
                // branch.
                if (PhotoSelectorHelper.getConfig().isCropMode() && !TextUtils.isEmpty(path)) {
                    // On API 29 the crop source is the sandbox copy. It is copied from the image
                    // URI first when missing, and onCropFileCopied then starts the crop or shows a
                    // missing-file toast.
                    if (Build.VERSION.SDK_INT == 29) {
                        File file = new File(info.getSandboxPath());
                        if (file.exists()) {
                            PhotosSelectActivity.this.customCropImage(PhotosSelectActivity.this, Uri.fromFile(file), file);
                        } else {
                            AppEnvironment.copyUriToFile(PhotosSelectActivity.this, info.getUri().toString(), file,
                                    copied -> onCropFileCopied(file, copied));
                        }
                    } else {
                        File file = new File(path);
                        PhotosSelectActivity.this.customCropImage(PhotosSelectActivity.this, Uri.fromFile(file), file);
                    }
                } else {
                    // finish is requested right away. On Android 10, when a copy is needed, the
                    // result is posted from the copy callback after that.
                    ensureFileCopied(info, () -> returnCopiedPhoto(info));
                    PhotosSelectActivity.this.finish();
                }
            }
        }

        // On API 29 the item's path (videoPath for videos) is switched to its sandbox copy before
        // the handler sees it; other levels pass it unchanged.
        private void dispatchToItemHandler(PhotoInfo info) {
            if (Build.VERSION.SDK_INT == 29) {
                if (info.isVideo()) {
                    VideoInfo videoInfo = (VideoInfo) info;
                    videoInfo.videoPath = videoInfo.getSandboxPath();
                } else {
                    info.setPath(info.getSandboxPath());
                }
            }
            PhotoSelectorHelper.getConfig().getItemHandler().onItemSelected(PhotosSelectActivity.this, info);
        }

        private void onCropFileCopied(File file, boolean copied) {
            if (!copied) {
                ToastUtil2.showText(ResourceUtil.getString(R.string.file_null));
                return;
            }
            PhotosSelectActivity.this.customCropImage(PhotosSelectActivity.this, Uri.fromFile(file), file);
        }

        // Same repointing as dispatchToItemHandler, then posts the item as a one-item result.
        private void returnCopiedPhoto(PhotoInfo info) {
            if (Build.VERSION.SDK_INT == 29) {
                if (info.isVideo()) {
                    VideoInfo videoInfo = (VideoInfo) info;
                    videoInfo.videoPath = videoInfo.getSandboxPath();
                } else {
                    info.setPath(info.getSandboxPath());
                }
            }
            PhotosSelectActivity.this.returnSinglePhoto(info);
        }

        // On Android 10 the file is copied into app storage first when it is not there yet.
        private void ensureFileCopied(PhotoInfo info, Runnable runnable) {
            if (Build.VERSION.SDK_INT == 29) {
                File file = new File(info.getSandboxPath());
                if (file.exists()) {
                    runnable.run();
                } else {
                    // Videos copy from their video URI and images from their image URI.
                    Uri uri = info.isVideo() ? ((VideoInfo) info).getVideoUri() : info.getUri();
                    // The callback runs only when the copy succeeds.
                    AppEnvironment.copyUriToFile(PhotosSelectActivity.this, uri.toString(), file, copied -> {
                        if (copied) {
                            runnable.run();
                        }
                    });
                }
            } else {
                runnable.run();
            }
        }

        @Override
        public void onCheckClick(View view, int position) {
            // The clicked view must implement IMediaGridItem so its check mark can be set directly
            // without a full redraw.
            PhotosSelectActivity.this.onItemChecked((IMediaGridItem) view, position);
        }

        @Override
        public void onItemClick(View view, int position) {
            // The gallery service is queried on each tap, so the copy variant is chosen per click.
            if (((IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference")).isEnabled()) {
                handleItemClickWithCopy(view, position);
            } else {
                handleItemClick(view, position);
            }
        }
    };
    /**
     * Shared by every preview this screen opens: folder, selection, single item and camera shot.
     */
    private KeyboardUtils.PreviewCallback previewCallback = new KeyboardUtils.PreviewCallback() {
        @Override
        public void onSelectionChanged(List<PhotoInfo> list, boolean original) {
            // Send is made unclickable here. onSend uses callOnClick, which still reaches the
            // listener.
            PhotosSelectActivity.this.sendButton.setClickable(false);
            PhotosSelectActivity.this.applyPreviewSelection(list, original);
        }

        @Override
        public void onSend(List<PhotoInfo> list, boolean original) {
            PhotosSelectActivity.this.sendButton.callOnClick();
        }

        // Each one-shot flag is cleared as it is read, so only the first call after setting it
        // returns selectedPhotos. pendingSelect is checked before previewFromSelection, and
        // otherwise the current folder's photos are returned.
        @Override
        public List<PhotoInfo> getPhotos() {
            if (PhotosSelectActivity.this.pendingSelect) {
                PhotosSelectActivity.this.pendingSelect = false;
                return PhotosSelectActivity.this.selectedPhotos;
            }
            if (PhotosSelectActivity.this.previewFromSelection) {
                PhotosSelectActivity.this.previewFromSelection = false;
                return PhotosSelectActivity.this.selectedPhotos;
            }
            return PhotosSelectActivity.this.getCurrentPhotos();
        }
    };
    /**
     * The index refers to folderInfos, so the picker must list folders in that same order.
     */
    private AccompanyContract.OnFolderSelectedListener folderPickCallback = new AccompanyContract.OnFolderSelectedListener() {
        @Override
        public void onFolderSelected(int index) {
            PhotosSelectActivity.this.currentFolder = PhotosSelectActivity.this.folderInfos.get(index);
            PhotosSelectActivity.this.refreshFolderView();
        }
    };
    /**
     * A no-argument Handler binds to the looper of the thread that builds this activity. That lets
     * upload progress posted from UploadManager's listener update views safely.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Codes: 0 finishes the screen, 3 loads a list into the adapter, and 101 starts an
            // upload. 200 updates progress and 201 shows the overlay at an item. 202 ends the
            // upload and finishes, while 203 only removes the overlay.
            switch (message.what) {
                case 0:
                    PhotosSelectActivity.this.finish();
                    break;
                case 3: {
                    // obj must be a list of photos for the adapter. loadFolders, loadVideoFolders
                    // and loadPhotoFolderList all hand this handler to their loaders.
                    ArrayList folders = (ArrayList) message.obj;
                    PhotosSelectActivity.this.showLoading(false, 2);
                    PhotosSelectActivity.this.photoAdapter.setDatas(folders);
                    break;
                }
                case 101:
                    PhotosSelectActivity.this.showUploadProgress(null);
                    // With original checked, files are uploaded as they are. Otherwise they are
                    // first compressed on an io thread by copyImagesToCache.
                    if (PhotosSelectActivity.this.originalChecked) {
                        PhotosSelectActivity.this.uploadPhotos();
                    } else {
                        PhotosSelectActivity.this.uploadPhotosAsync();
                    }
                    break;
                case 200:
                    // A progress message can arrive before the overlay exists or after it is
                    // removed; it is ignored then.
                    if (PhotosSelectActivity.this.rootLayout != null && PhotosSelectActivity.this.uploadProgressView != null) {
                        PhotosSelectActivity.this.updateUploadProgress((UploadItem) message.obj);
                    }
                    break;
                case 201:
                    PhotosSelectActivity.this.showUploadProgress((UploadItem) message.obj);
                    break;
                case 202: {
                    if (PhotosSelectActivity.this.rootLayout != null && PhotosSelectActivity.this.uploadProgressView != null) {
                        PhotosSelectActivity.this.rootLayout.removeView(PhotosSelectActivity.this.uploadProgressView);
                    }
                    // Tells the album screen, if one is open, whether at least one upload returned
                    // the success code.
                    if (MyPhotoAlbumActivity.current != null) {
                        boolean hasSuccess = PhotosSelectActivity.this.uploadResultTracker != null
                                && PhotosSelectActivity.this.uploadResultTracker.getSuccessCount() > 0;
                        MyPhotoAlbumActivity.current.finishWithResult(hasSuccess);
                    }
                    // Posts the selection as the picker result even after an upload, then closes.
                    PhotoSelectResult result = new PhotoSelectResult();
                    result.setPhotos(PhotosSelectActivity.this.selectedPhotos);
                    PhotoSelectorHelper.postResult(result);
                    PhotosSelectActivity.this.finish();
                    break;
                }
                case 203:
                    // Used when compression fails: the overlay goes away, but the screen stays
                    // open with the selection intact.
                    if (PhotosSelectActivity.this.rootLayout != null && PhotosSelectActivity.this.uploadProgressView != null) {
                        PhotosSelectActivity.this.rootLayout.removeView(PhotosSelectActivity.this.uploadProgressView);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by uploadPhotos and never cleared in this class; while true, onBackPressed does nothing.
     */
    private boolean uploading = false;
    DBWriter dbWriter = null;

    private void initView() {
        this.photoRecyclerView = (RecyclerView) findViewById(R.id.gv_my_album_photo_gridview);
        this.titleBackButton = (ImageView) findViewById(R.id.iv_album_title_back);
        this.titleText = (TextView) findViewById(R.id.tv_album_title_title);
        this.sendButton = (TextView) findViewById(R.id.tv_album_title_send);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.rl_album_bottom_con);
        this.bottomTitleText = (TextView) findViewById(R.id.tv_album_bottom_title);
        this.originalRadio = (TextView) findViewById(R.id.iv_album_pic_radio);
        this.previewText = (TextView) findViewById(R.id.tv_album_pic_preview);
        this.originalText = (TextView) findViewById(R.id.tv_album_pic_original);
        this.bottomArrow = (ImageView) findViewById(R.id.iv_album_bottom_arrow);
        this.originalRadio.setBackgroundResource(this.originalChecked ? R.drawable.radio_button_checked_new : R.drawable.radio_button);
        // Four columns, 1.5 dp apart both horizontally and vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        this.photoRecyclerView.setLayoutManager(gridLayoutManager);
        this.photoRecyclerView.addItemDecoration(new SpaceItemDecoration2(DensityUtil.dip2px(this, 1.5f), DensityUtil.dip2px(this, 1.5f)));
        // Built after onCreate has applied the 1006 overrides, so the adapter sees the final
        // singleSelect, resetEnabled and videoSelect values.
        this.photoAdapter = new AlbumItemActions(this, this.singleSelect, this.resetEnabled, !this.videoSelect, this.showSelectedTag, this.selectedFiles);
        // Keeps up to 32 recycled item views of view type 0, roughly a few screens of four-column
        // rows, to limit rebinding when scrolling.
        this.photoRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 32);
        this.photoRecyclerView.setHasFixedSize(true);
        this.photoRecyclerView.setDrawingCacheEnabled(true);
        this.photoRecyclerView.setDrawingCacheQuality(1048576);
        // Stable ids must be set before the adapter is attached to the RecyclerView.
        this.photoAdapter.setHasStableIds(true);
        this.photoRecyclerView.setAdapter(this.photoAdapter);
        hideUnusedViews();
        readMaxSelectCount();
        // Posting defers the label update until onCreate returns, by which time finishMode has
        // been set for nonzero fromPage. Calling it here directly would show the non-finish label.
        this.messageHandler.post(() -> refreshSelection());
    }

    /**
     * -1 is MATCH_PARENT. Without selection enabled, the title spans the bar and the send, preview
     * and original controls are hidden.
     */
    private void hideUnusedViews() {
        if (!this.singleSelect) {
            this.sendButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
            // The width change is made on the view's existing params object and applies on the
            // next layout pass.
            layoutParams.width = -1;
            this.originalRadio.setVisibility(View.GONE);
            this.originalText.setVisibility(View.GONE);
            this.previewText.setVisibility(View.GONE);
        }
    }

    private void readMaxSelectCount() {
        if (PhotoSelectorHelper.getConfig().isSelectEnabled()) {
            // Math.min against Integer.MAX_VALUE leaves any int unchanged. A configured 9 gives a
            // limit of 9.
            this.maxSelectCount = Math.min(PhotoSelectorHelper.getConfig().getMaxCount(), Integer.MAX_VALUE);
        } else {
            this.maxSelectCount = 0;
        }
    }

    private void readSelectedTagIntent() {
        boolean booleanExtra = getIntent().getBooleanExtra("show_selected_tag", false);
        this.showSelectedTag = booleanExtra;
        if (booleanExtra) {
            // Read only when the tag flag is set; the list is passed to the adapter.
            this.selectedFiles = getIntent().getParcelableArrayListExtra("selected_data");
        }
    }

    private void refreshSelection() {
        updateSendButton();
    }

    private void onEvent(EventId id, EventArgs args) {
        // A multi-login event closes the screen only in finishMode; other events are ignored.
        if (id == EventId.eMutiLogin && this.finishMode) {
            finish();
        }
    }

    @Override
    public String pageName() {
        return "selectphoto";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself at once, so saved selection state is never used to
        // rebuild this screen.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_my_album_photo_new);
        this.selectionHandler = new AccompanyPresenterImpl(this);
        NewConf newConf = getServiceProvider(NewConf.class);
        this.newConf = newConf;
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        this.eventCenter = eventCenter;
        // Paired with removeListener in onDestroy.
        eventCenter.addListener(this.eventListener);
        this.singleSelect = PhotoSelectorHelper.getConfig().isSelectEnabled();
        this.fromPage = PhotoSelectorHelper.getConfig().getFromPage();
        this.resetEnabled = PhotoSelectorHelper.getConfig().isCameraEnabled();
        this.albumName = getIntent().getStringExtra("albumName");
        this.imageNumber = getIntent().getIntExtra("key_data_image_number", 0);
        // A config value of -1 becomes 0. The first assignment is overwritten before anything
        // reads it.
        int pickerType = PhotoSelectorHelper.getConfig().getPickerType();
        this.pickerType = pickerType;
        if (pickerType == -1) {
            pickerType = 0;
        }
        this.pickerType = pickerType;
        this.pathList = new ArrayList<>();
        this.uploadResultTracker = new UploadResultTracker();
        this.uploadMode = PhotoSelectorHelper.getConfig().isUploadMode();
        this.showAllMedia = PhotoSelectorHelper.getConfig().isShowAllMedia();
        this.videoSelect = PhotoSelectorHelper.getConfig().isVideoSelect();
        this.customSendText = PhotoSelectorHelper.getConfig().getSendText();
        this.needPreview = getIntent().getBooleanExtra("needPreview", false);
        int intExtra = getIntent().getIntExtra("mFromPage", 0);
        // A positive "mFromPage" extra overrides the config page; 0 or a negative value keeps it.
        if (intExtra > 0) {
            this.fromPage = intExtra;
        }
        // Page 1006 turns off upload, camera tile, selection and all-media. These flags must be
        // set before initView, because the adapter and hideUnusedViews read them there.
        if (this.fromPage == 1006) {
            this.uploadMode = false;
            this.resetEnabled = false;
            this.singleSelect = false;
            this.showAllMedia = false;
            this.pickerType = -1002;
        }
        readSelectedTagIntent();
        initView();
        setup();
        // Any nonzero page hides the original toggle. It also sets the pixel limit that
        // isSelectable enforces.
        if (this.fromPage != 0) {
            this.finishMode = true;
            this.originalRadio.setVisibility(View.GONE);
            this.originalText.setVisibility(View.GONE);
            if (newConf.hasConfBean(ConfType.VpPictureSizeCount)) {
                VpPictureSizeBean vpPictureSizeBean = (VpPictureSizeBean) newConf.getConfBean(ConfType.VpPictureSizeCount);
                this.maxHeight = vpPictureSizeBean.getmPicHeight();
                this.maxWidth = vpPictureSizeBean.getmPicWidth();
                // The return only skips the 15000 defaults below; initView and setup have already
                // run.
                return;
            }
            this.maxHeight = 15000L;
            this.maxWidth = 15000L;
        }
    }

    @Override
    public void showImportProgress(int count) {
        DialogFragment dialogFragment = this.importDialog;
        // A new dialog is shown only when none is currently visible. Repeat calls while it is open
        // leave the existing one, with its first text, on screen.
        if (dialogFragment == null || dialogFragment.getDialog() == null || !this.importDialog.getDialog().isShowing()) {
            // The text is formatted with 1 and the given count.
            ImportProgressDialog dialog = ImportProgressDialog.newInstance(StringFormatUtil.format(ResourceUtil.getString(R.string.importing_first_n_picture), 1, Integer.valueOf(count)));
            this.importDialog = dialog;
            dialog.show(getSupportFragmentManager(), "ImportFileProgressDialog");
            // Runs the show transaction now, so the isShowing check on the next call sees this
            // dialog.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void dismissImportProgress() {
        Fragment fragment = this.importDialog;
        // Dismisses only while the dialog is attached to a fragment manager; state loss is
        // allowed, so this works after onSaveInstanceState.
        if (fragment != null && fragment.getFragmentManager() != null) {
            this.importDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onImportError() {
        ToastUtil2.showRes(R.string.vp_pic_import_error);
    }

    @Override
    public void showSdCardFullDialog() {
        // Both buttons only dismiss; the user gets the message and stays on this screen.
        NormalDialogFragment newInstance = NormalDialogFragment.newInstance(getString(R.string.hint), getString(R.string.sdcard_not_enough), 1, 2);
        newInstance.setConfirmButtonText(getString(R.string.im_sure));
        newInstance.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment normalDialogFragment) {
                normalDialogFragment.dismiss();
            }

            @Override
            public void onConfirm(NormalDialogFragment normalDialogFragment) {
                normalDialogFragment.dismiss();
            }

            @Override
            public void onHint(NormalDialogFragment normalDialogFragment) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
            }
        });
        newInstance.show(getSupportFragmentManager(), "showSDBlockNotEnough");
    }

    /**
     * Runs for videoSelect and calls queryVideoFolders; loadVideoFolders runs for showAllMedia and
     * calls queryMediaFolders.
     */
    private void loadFolders() {
        if (this.folderLoader == null) {
            this.folderLoader = new AvIdProvider();
        }
        this.folderLoader.queryVideoFolders(this, PhotoSelectorHelper.getConfig().getMediaFilter(), this.messageHandler).subscribe(new AnonymousRelationshipTable<List<PhotoFolderInfo>>() {
            @Override
            public void call(List<PhotoFolderInfo> list) {
                PhotosSelectActivity.this.showLoading(false, 2);
                PhotosSelectActivity.this.folderInfos = list;
                PhotosSelectActivity.this.currentFolder = list.get(0);
            }
        }, new AnonymousRelationshipTable<Throwable>() {
            @Override
            public void call(Throwable th2) {
                // On error the spinner is hidden and folderInfos stays as it was, so the folder
                // picker keeps showing its loading toast.
                PhotosSelectActivity.this.showLoading(false, 2);
            }
        });
    }

    private void loadVideoFolders() {
        if (this.folderLoader == null) {
            this.folderLoader = new AvIdProvider();
        }
        this.folderLoader.queryMediaFolders(this, PhotoSelectorHelper.getConfig().getMediaFilter(), this.messageHandler).subscribe(new AnonymousRelationshipTable<List<PhotoFolderInfo>>() {
            @Override
            public void call(List<PhotoFolderInfo> list) {
                PhotosSelectActivity.this.showLoading(false, 2);
                PhotosSelectActivity.this.folderInfos = list;
                PhotosSelectActivity.this.currentFolder = list.get(0);
            }
        }, new AnonymousRelationshipTable<Throwable>() {
            @Override
            public void call(Throwable th2) {
                PhotosSelectActivity.this.showLoading(false, 2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the dataLoading guard in initData lets only the first load
        // through.
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the selection under "selectPhotoMap". onCreate finishes any recreated instance, so
        // this state does not rebuild a screen.
        bundle.putParcelableArrayList("selectPhotoMap", this.selectedPhotos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        this.selectedPhotos = getIntent().getParcelableArrayListExtra("selectPhotoMap");
    }

    private void initData() {
        this.logger.info("initData");
        // Branch order matters: videoSelect wins over showAllMedia, and the photo-only loader runs
        // only when both are off. The video branch also hides the bottom bar, which holds the
        // folder picker.
        if (this.videoSelect) {
            if (!this.dataLoading) {
                showLoading(true, 2);
                setDataLoading(true);
                this.bottomLayout.setVisibility(View.GONE);
                loadFolders();
            }
        } else if (this.showAllMedia) {
            if (!this.dataLoading) {
                showLoading(true, 2);
                setDataLoading(true);
                this.bottomTitleText.setText(getString(R.string.all_media));
                loadVideoFolders();
            }
        } else if (!this.dataLoading) {
            setDataLoading(true);
            this.bottomTitleText.setText(getString(R.string.im_all_photos));
            showLoading(true, 2);
            loadPhotoFolders();
        }
    }

    private void loadPhotoFolders() {
        // The empty seed string is ignored. Loading runs on an io thread and the result is
        // delivered on the main thread.
        Observable.just("").map(s -> loadPhotoFolderList(s)).subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onPhotoFoldersLoaded(list), throwable -> onPhotoFoldersError(throwable));
    }

    private List<PhotoFolderInfo> loadPhotoFolderList(String s) {
        return DrawableRes2Helper.loadPhotoFolders(this, this.selectedPhotos, this.messageHandler);
    }

    /**
     * If the previous current folder is found by id in the old list, the folder at the same index
     * of the new list becomes current. Otherwise the first one does. For example, current id 7 at
     * old index 2 gives folders.get(2), which assumes the loader keeps folder order.
     */
    private void onPhotoFoldersLoaded(List<PhotoFolderInfo> folders) {
        int index;
        if (this.currentFolder != null) {
            for (index = 0; index < this.folderInfos.size(); index++) {
                if (this.currentFolder.getId() == this.folderInfos.get(index).getId()) {
                    this.folderInfos = folders;
                    this.currentFolder = folders.get(index);
                    showLoading(false, 2);
                    return;
                }
            }
        }
        // On first load currentFolder is null, so the first folder becomes current.
        index = 0;
        this.folderInfos = folders;
        this.currentFolder = folders.get(index);
        showLoading(false, 2);
    }

    private void onPhotoFoldersError(Throwable throwable) {
        showLoading(false, 2);
        this.logger.error(Logger.getStackTrace(throwable));
    }

    private void setDataLoading(boolean loading) {
        this.dataLoading = loading;
    }

    private void setup() {
        this.photoAdapter.setOnItemClickListener(this.itemClickListener);
        this.titleBackButton.setOnClickListener(this.clickListener);
        this.sendButton.setOnClickListener(this.clickListener);
        this.bottomTitleText.setOnClickListener(this.clickListener);
        this.originalRadio.setOnClickListener(this.clickListener);
        this.previewText.setOnClickListener(this.clickListener);
        // The bottom container's id has no branch in onClick, so taps on its empty area are
        // consumed without effect; the title text and arrow open the picker.
        this.bottomLayout.setOnClickListener(this.clickListener);
        this.bottomArrow.setOnClickListener(this.clickListener);
        this.originalText.setOnClickListener(this.clickListener);
        this.titleText.setOnClickListener(this.clickListener);
    }

    private void updateSendButton() {
        ArrayList<PhotoInfo> arrayList = this.selectedPhotos;
        // With no selection, send shows either the finish text or the send label. Send and preview
        // are disabled, and preview is greyed out.
        if (arrayList == null || arrayList.size() <= 0) {
            if (this.finishMode) {
                this.sendButton.setText(R.string.finish);
            } else {
                this.sendButton.setText(getSendLabel());
            }
            this.sendButton.setClickable(false);
            this.sendButton.setBackgroundResource(R.drawable.shape_rectangle_red_pic_unselect);
            this.previewText.setClickable(false);
            this.previewText.setTextColor(getResources().getColor(R.color.gray_999999));
            this.previewText.setText(R.string.preview);
            return;
        }
        this.sendButton.setClickable(true);
        if (this.finishMode) {
            // In finishMode the label shows count and limit, for example 3 and 9 with the
            // finish_persent format. Otherwise getSendButtonText formats label, count and limit.
            this.sendButton.setText(StringFormatUtil.formatRes(R.string.finish_persent, Integer.valueOf(this.selectedPhotos.size()), Integer.valueOf(this.maxSelectCount)));
        } else {
            this.sendButton.setText(getSendButtonText());
        }
        this.sendButton.setBackgroundResource(R.drawable.shape_rectangle_red_pic_select);
        this.previewText.setClickable(true);
        this.previewText.setTextColor(getResources().getColor(R.color.black));
        this.previewText.setText(StringFormatUtil.formatRes(R.string.preview_total, Integer.valueOf(this.selectedPhotos.size())));
    }

    protected void updateUploadProgress(UploadItem uploadItem) {
        // Views are looked up again on each update because the overlay is inflated anew by each
        // showUploadProgress call.
        this.uploadProgressBar = (ProgressBar) this.uploadProgressView.findViewById(R.id.pbar_file_scan);
        List<UploadItem> list = this.uploadItems;
        // The bar maximum is the number of upload items, or 10 before any list exists.
        this.uploadProgressBar.setMax(list != null ? list.size() : 10);
        this.uploadPercentText = (TextView) this.uploadProgressView.findViewById(R.id.txt_percent);
        // Every progress event is recorded, so the tracker's counts assume one event per item.
        this.uploadResultTracker.recordUploadResult(uploadItem.getResultCode());
        if (!uploadItem.isSuccess()) {
            this.logger.warn("params extName = %s netSite = %s ", uploadItem.getExtName(), uploadItem.getNetSite());
        }
        // Indexes are zero-based. With three items, index 2 shows 3/3 and opens the result dialog.
        this.uploadProgressBar.setProgress(uploadItem.getIndex() + 1);
        this.uploadPercentText.setText((uploadItem.getIndex() + 1) + "/" + this.uploadItems.size());
        if (uploadItem.getIndex() == this.uploadItems.size() - 1) {
            showSelectedTagDialog(this.uploadResultTracker.getUploadResultMessage());
        }
    }

    protected void showUploadProgress(UploadItem uploadItem) {
        // The overlay is added on top of the activity's content frame.
        FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        this.rootLayout = frameLayout;
        this.uploadProgressView = View.inflate(this, R.layout.item_photoalbum_upload, null);
        // The empty click listener makes the overlay consume taps, so the grid beneath cannot be
        // touched during upload.
        this.uploadProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.uploadProgressBar = (ProgressBar) this.uploadProgressView.findViewById(R.id.pbar_file_scan);
        ArrayList<PhotoInfo> arrayList = this.selectedPhotos;
        // The total here comes from selectedPhotos. updateUploadProgress later uses uploadItems,
        // which leaves out any entries not flagged selected.
        this.uploadProgressBar.setMax(arrayList != null ? arrayList.size() : 10);
        this.uploadPercentText = (TextView) this.uploadProgressView.findViewById(R.id.txt_percent);
        if (uploadItem == null) {
            this.uploadProgressBar.setProgress(0);
            this.uploadPercentText.setText("0/" + this.selectedPhotos.size());
        } else {
            this.uploadProgressBar.setProgress(uploadItem.getIndex() + 1);
            this.uploadPercentText.setText((uploadItem.getIndex() + 1) + "/" + this.selectedPhotos.size());
        }
        ((Button) this.uploadProgressView.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhotosSelectActivity.this.uploadManager != null) {
                    PhotosSelectActivity.this.uploadManager.pause();
                }
                PhotosSelectActivity.this.showCancelUploadDialog();
            }
        });
        // Both -1 values are MATCH_PARENT, so the overlay fills the content frame.
        frameLayout.addView(this.uploadProgressView, new AbsListView.LayoutParams(-1, -1));
    }

    private void showFolderPicker() {
        List<PhotoFolderInfo> list = this.folderInfos;
        // Until a loader has stored folders, tapping the bottom bar only shows a loading toast.
        if (list != null && list.size() > 0) {
            AccompanyContract.show(this, this.folderInfos, this.currentFolder).setCallback(this.folderPickCallback);
        } else {
            ToastUtil2.showText(ResourceUtil.getString(R.string.photo_is_loading_waiting));
        }
    }

    private void refreshFolderView() {
        PhotoFolderInfo photoFolderInfo = this.currentFolder;
        if (photoFolderInfo != null) {
            // Outside all-media mode, the selection is rebuilt from the first folder's items. Only
            // selected files that still exist and match a path there are kept, as that folder's
            // own objects flagged selected. For example, if A and B are selected and B's file is
            // gone, the selection becomes the first folder's copy of A.
            if (!this.showAllMedia) {
                ArrayList<PhotoInfo> arrayList = this.selectedPhotos;
                if (arrayList != null && !arrayList.isEmpty()) {
                    ArrayList<PhotoInfo> arrayList2 = new ArrayList<>();
                    List<PhotoInfo> folderPhotos = this.folderInfos.get(0).getPhotos();
                    for (int i = 0; i < this.selectedPhotos.size(); i++) {
                        PhotoInfo photoInfo = this.selectedPhotos.get(i);
                        if (new File(photoInfo.getPath()).exists()) {
                            for (int j = 0; j < folderPhotos.size(); j++) {
                                PhotoInfo photoInfo2 = folderPhotos.get(j);
                                if (StringUtils.equals(photoInfo.getPath(), photoInfo2.getPath())) {
                                    photoInfo2.setSelected(true);
                                    arrayList2.add(photoInfo2);
                                    break;
                                }
                            }
                        }
                    }
                    this.selectedPhotos = arrayList2;
                    updateSendButton();
                }
            }
            String title = "" + photoFolderInfo.getName();
            this.logger.debug("aibum title = %s ", title);
            this.bottomTitleText.setText(title);
            // The grid shows the new current folder even when the selection was not rebuilt.
            this.photoAdapter.updateDatas(this.currentFolder.getPhotos());
        }
    }

    private String getSendButtonText() {
        // Fills the format with the send label, the selected count and the limit.
        return StringFormatUtil.format(ResourceUtil.getString(R.string.select_photo_right_text), getSendLabel(), this.selectedPhotos.size(), this.maxSelectCount);
    }

    private void onItemChecked(IMediaGridItem iMediaGridItem, int position) {
        // The position indexes the adapter's current data, which is the current folder's list.
        PhotoInfo photoInfo = this.photoAdapter.getDatas().get(position);
        // In finishMode or page 1007, unreadable, missing or oversized files cannot be checked or
        // unchecked at all.
        if (!isSelectable(photoInfo)) {
            return;
        }
        if (photoInfo.isSelected()) {
            photoInfo.setSelected(false);
            iMediaGridItem.setChecked(false);
            this.selectedPhotos.remove(photoInfo);
        } else if (this.selectedPhotos.size() >= this.maxSelectCount) {
            String imageLimitText = StringFormatUtil.formatRes(R.string.im_image_selector_amount_limited_, this.maxSelectCount);
            ToastUtil2.show(this, this.videoSelect ? StringFormatUtil.formatRes(R.string.im_video_selector_amount_limited_, Integer.valueOf(this.maxSelectCount)) : imageLimitText, 0);
        } else if (checkFileExists(photoInfo)) {
            photoInfo.setSelected(true);
            this.selectedPhotos.add(photoInfo);
            iMediaGridItem.setChecked(true);
        } else {
            // A missing file has already shown a toast, and the label is left unchanged.
            return;
        }
        updateSendButton();
    }

    private void openPreview(int position, boolean fromSelection) {
        this.previewFromSelection = fromSelection;
        // Page 0 uses the plain preview. Any other page uses showWithOptions with an extra false
        // flag. Both show the original toggle only for photos.
        if (this.fromPage == 0) {
            // Opens on either the selection or the folder list, always with selectedPhotos as the
            // list the preview edits.
            KeyboardUtils preview = KeyboardUtils.show(this, fromSelection ? this.selectedPhotos : getCurrentPhotos(), this.selectedPhotos, position, this.maxSelectCount, this.originalChecked);
            preview.setCallback(this.previewCallback);
            preview.setOriginalVisible(!this.videoSelect);
            preview.setVideoMode(this.videoSelect);
            return;
        }
        KeyboardUtils preview = KeyboardUtils.showWithOptions(this, fromSelection ? this.selectedPhotos : getCurrentPhotos(), this.selectedPhotos, position, this.maxSelectCount, this.originalChecked, false);
        preview.setCallback(this.previewCallback);
        preview.setOriginalVisible(!this.videoSelect);
        preview.setVideoMode(this.videoSelect);
    }

    private List<PhotoInfo> getCurrentPhotos() {
        // Before any folder is current, the adapter's data is used. With neither, a new empty list
        // is returned, so callers indexing it would fail.
        if (this.currentFolder == null && this.photoAdapter != null) {
            return this.photoAdapter.getDatas();
        }
        PhotoFolderInfo photoFolderInfo = this.currentFolder;
        if (photoFolderInfo != null) {
            return photoFolderInfo.getPhotos();
        }
        return new ArrayList<>();
    }

    private String getSendLabel() {
        // A custom send text from config takes priority. Otherwise the label is the send text, or
        // the finish text in upload mode.
        if (!StringUtils.isEmpty(this.customSendText)) {
            return this.customSendText;
        }
        return ResourceUtil.getString(!this.uploadMode ? R.string.my_talk_send : R.string.finish);
    }

    private BeautyShapeItem getTaskManager() {
        return BeautyShapeItem.getInstance();
    }

    /**
     * This is separate from the uploadMode field: it checks only for page 1007, which also turns
     * on the file-size limit in isSelectable.
     */
    private boolean isUploadMode() {
        return this.fromPage == 1007;
    }

    private void resetAndOpenCamera() {
        // Every current pick is unflagged and dropped before the camera opens, so a capture always
        // starts a one-item selection.
        for (PhotoInfo photoInfo : this.selectedPhotos) {
            photoInfo.setSelected(false);
        }
        this.selectedPhotos.clear();
        this.photoAdapter.notifyDataSetChanged();
        updateSendButton();
        if (isUploadMode()) {
            // Page 1007 asks for camera permission and opens the camera with request 8895, handled
            // in onActivityResult. Other pages use PhotoSelectorHelper's camera flow with request
            // 10002.
            PermissionHelper.getInstance().runWithCameraPermission(() -> openCamera());
        } else {
            PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.camera(false)).start(10002, this.cameraResultCallback);
        }
    }

    private void openCamera() {
        // The returned URI is kept so the result for request 8895 can find the captured file.
        this.cameraUri = ((IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference")).openCamera(this, 8895);
    }

    private void showCancelUploadDialog() {
        View inflate = View.inflate(this, R.layout.dialog_talk_to_user_in_blacklist, null);
        ((TextView) inflate.findViewById(R.id.tv_confirm_song)).setText(getString(R.string.determine_cancel_upload));
        NoAnimationDialogActivity.initDialog(inflate, new int[]{R.id.rl_confirm, R.id.rl_cancel}, new NoAnimationDialogActivity.OnClickDialogListener() {
            @Override
            public void onClickDialog(View view, BaseFragmentActivity baseFragmentActivity) {
                int id2 = view.getId();
                // Confirm closes the dialog activity, keeps the upload paused and ends the screen
                // through message 202. Cancel resumes the upload.
                if (id2 == R.id.rl_confirm) {
                    PhotosSelectActivity.this.logger.info("confirm upload image");
                    baseFragmentActivity.finish();
                    if (PhotosSelectActivity.this.uploadManager != null) {
                        PhotosSelectActivity.this.uploadManager.pause();
                    }
                    PhotosSelectActivity.this.messageHandler.sendEmptyMessage(202);
                } else if (id2 == R.id.rl_cancel) {
                    PhotosSelectActivity.this.logger.info("cancel upload image");
                    if (PhotosSelectActivity.this.uploadManager != null) {
                        PhotosSelectActivity.this.uploadManager.resume();
                    }
                    baseFragmentActivity.finish();
                }
            }
        });
        NoAnimationDialogActivity.showDialog(this);
    }

    public boolean isSelectable(PhotoInfo photoInfo) {
        // Outside finishMode and page 1007 every item is selectable without checks.
        if (!this.finishMode && !isUploadMode()) {
            return true;
        }
        if (isVideoInfo(photoInfo)) {
            // Videos only need their video file to exist; no pixel or size limit applies to them.
            return new File(((VideoInfo) photoInfo).videoPath).exists();
        }
        File file = new File(photoInfo.getPath());
        if (!file.exists()) {
            return false;
        }
        // Rejects when the pixel count exceeds maxWidth times maxHeight. On page 1007 it also
        // rejects files of 31457280 bytes (30 MiB) or more. For example, 4000 by 3000 is
        // 12,000,000 pixels, well under the default 225,000,000.
        if (photoInfo.getWidth() * photoInfo.getHeight() > this.maxWidth * this.maxHeight || (isUploadMode() && file.length() >= 31457280L)) {
            ToastUtil2.showRes(R.string.vp_pic_select_tips);
            return false;
        }
        return true;
    }

    private boolean isVideoInfo(PhotoInfo photoInfo) {
        // A VideoInfo counts as a video only in video or all-media mode; otherwise its image path
        // is checked instead.
        return (this.videoSelect || this.showAllMedia) && (photoInfo instanceof VideoInfo);
    }

    private boolean checkFileExists(PhotoInfo photoInfo) {
        // Videos are checked by videoPath and everything else by path. A missing file is logged,
        // shown as a toast and reported as false.
        if (isVideoInfo(photoInfo)) {
            if (!new File(((VideoInfo) photoInfo).videoPath).exists()) {
                this.logger.error("file path not exists");
                ToastUtil2.showText(ResourceUtil.getString(R.string.file_null));
                return false;
            }
        } else if (!new File(photoInfo.getPath()).exists()) {
            this.logger.error("file path not exists");
            ToastUtil2.showText(ResourceUtil.getString(R.string.file_null));
            return false;
        }
        return true;
    }

    private void previewSingle(int position) {
        List<PhotoInfo> arrayList = new ArrayList<>();
        PhotoInfo photoInfo = getCurrentPhotos().get(position);
        if (!checkFileExists(photoInfo)) {
            return;
        }
        // The preview receives one item as both its list and its selection, with a limit of 1.
        arrayList.add(photoInfo);
        KeyboardUtils.showSingle(this, arrayList, arrayList, position, 1, this.originalChecked).setCallback(this.previewCallback);
    }

    private void readActivityResultData(Intent intent) {
        if (intent != null) {
            List serializableExtra = (List) intent.getSerializableExtra("select_data");
            // The extra is copied into a new LinkedList before it is stored on BeautyShapeItem.
            // When the extra is absent nothing is stored.
            List list = new LinkedList<>();
            if (serializableExtra != null) {
                list.addAll(serializableExtra);
                BeautyShapeItem.getInstance().setSelectedData(list);
            }
        }
    }

    private void applyPreviewSelection(List<PhotoInfo> list, boolean original) {
        // The original flag and radio follow the preview's last state.
        this.originalChecked = original;
        this.originalRadio.setBackgroundResource(original ? R.drawable.radio_button_checked_new : R.drawable.radio_button);
        // On an empty or null list, every previously selected item is unflagged before the list is
        // emptied.
        if (list == null || list.isEmpty()) {
            for (int i = 0; i < this.selectedPhotos.size(); i++) {
                this.selectedPhotos.get(i).setSelected(false);
            }
        }
        // The same ArrayList object is kept and refilled, so holders of selectedPhotos see the new
        // contents.
        this.selectedPhotos.clear();
        if (list != null) {
            this.selectedPhotos.addAll(list);
        }
        updateSendButton();
        // A full redraw lets the grid's check marks follow the new flags.
        this.photoAdapter.notifyDataSetChanged();
    }

    // Reports the background upload while in a karaoke room.
    private void reportBackground() {
        // Applies only to picker type 8, and only when a room is available. Chat rooms are also
        // tagged with the "roompage" source.
        if (this.pickerType == 8) {
            KShowMaster serviceProvider = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
            if (serviceProvider != null && serviceProvider.getKRoomInfo() != null) {
                EventTracker statEvent = EventTracker.createEvent().setAction("i_offbackground").setPage("background")
                        .setRoomId(serviceProvider.getKRoomInfo().getRoomID()).setLiveId(serviceProvider.getKRoomInfo().getLiveID());
                if (serviceProvider.getKRoomInfo().isChatRoom()) {
                    statEvent.setSource("roompage");
                }
                statEvent.submit();
            }
        }
    }

    /**
     * Posts a one-item result without the original flag; callers finish the screen themselves.
     */
    private void returnSinglePhoto(PhotoInfo photoInfo) {
        PhotoSelectResult photoSelectResult = new PhotoSelectResult();
        List<PhotoInfo> arrayList = new ArrayList<>();
        arrayList.add(photoInfo);
        photoSelectResult.setPhotos(arrayList);
        PhotoSelectorHelper.postResult(photoSelectResult);
    }

    private void uploadPhotosAsync() {
        // Compresses on an io thread, then uploads on the main thread. Any error goes to code 203,
        // which removes the overlay but keeps the screen open.
        Observable.<List<PhotoInfo>>create(subscriber -> copyImagesToCache(subscriber))
                .subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PhotoInfo>>() {
            @Override
            public void onError(Throwable th2) {
                PhotosSelectActivity.this.messageHandler.sendEmptyMessage(203);
            }

            @Override
            public void onNext(List<PhotoInfo> list) {
                PhotosSelectActivity.this.uploadPhotos();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void uploadPhotos() {
        this.logger.info("uploadPhotos");
        // Set before anything else, so back presses are ignored from the first upload step on.
        this.uploading = true;
        this.uploadItems = new ArrayList<>();
        this.uploadManager = UploadManager.getInstance();
        // Each progress event is forwarded as code 200 through messageHandler, which runs
        // updateUploadProgress on the main thread.
        this.uploadManager.setListener(new UploadManager.UploadListener() {
            @Override
            public void onProgress(UploadItem uploadItem) {
                Message obtainMessage = PhotosSelectActivity.this.messageHandler.obtainMessage();
                obtainMessage.what = 200;
                obtainMessage.obj = uploadItem;
                PhotosSelectActivity.this.messageHandler.sendMessage(obtainMessage);
            }
        });
        ArrayList<PhotoInfo> arrayList = this.selectedPhotos;
        if (arrayList != null && arrayList.size() != 0) {
            for (PhotoInfo photoInfo : this.selectedPhotos) {
                // Only entries flagged selected become upload items, so uploadItems can be shorter
                // than selectedPhotos.
                if (photoInfo.isSelected()) {
                    UploadItem uploadItem = new UploadItem();
                    // Each item carries the picker type as a string, the path's extension, the
                    // file, its length in bytes as a string and the logged-in account id.
                    uploadItem.setType(String.valueOf(this.pickerType));
                    String path = photoInfo.getPath();
                    uploadItem.setExtName(FileUtil.getExtension(path));
                    uploadItem.setFile(new File(path));
                    uploadItem.setSize("" + new File(path).length());
                    uploadItem.setUserId(getServiceProvider(LoginManager.class).getStringLoginAccountID());
                    this.uploadItems.add(uploadItem);
                }
            }
            // When no entry is flagged as selected, nothing is uploaded and the screen finishes
            // through message 202.
            if (this.uploadItems.size() > 0) {
                this.uploadManager.upload(this, this.uploadItems);
                return;
            }
        }
        this.messageHandler.sendEmptyMessage(202);
    }

    private void showSelectedTagDialog(String message) {
        // Any result dialog still showing under this tag is dismissed first, so only one is
        // visible.
        BaseDialogFragment normalDialogFragment = (NormalDialogFragment) getSupportFragmentManager().findFragmentByTag("showOnlyInputDialog");
        if (normalDialogFragment != null) {
            normalDialogFragment.dismissAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // Both buttons dismiss the dialog and send code 202, which posts the result and finishes.
        NormalDialogFragment.newInstance(getString(R.string.hint), message, 1, 2).setConfirmButtonText(ResourceUtil.getString(R.string.im_sure)).setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment normalDialogFragment2) {
                normalDialogFragment2.dismiss();
                PhotosSelectActivity.this.messageHandler.sendEmptyMessage(202);
            }

            @Override
            public void onConfirm(NormalDialogFragment normalDialogFragment2) {
                normalDialogFragment2.dismiss();
                PhotosSelectActivity.this.messageHandler.sendEmptyMessage(202);
            }

            @Override
            public void onHint(NormalDialogFragment normalDialogFragment2) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment2);
            }
        }).show(getSupportFragmentManager(), "showOnlyInputDialog");
        // Runs the show transaction at once so the dialog is attached before more progress
        // messages arrive.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onSelectionFinished() {
        // The page comes from the BeautyShapeItem singleton, stored in sendSelected in finishMode
        // or by a camera-tile tap. The screen finishes whichever event, if any, is posted.
        int page = BeautyShapeItem.getInstance().getFromPage();
        if (page == 1001) {
            EventBus.getInstance().post(new VPSettingAddNewCoverResultEvent());
        } else if (page == 1003) {
            EventBus.getInstance().post(new ArtEditAddCoverEvent());
        } else if (page == 1008) {
            EventBus.getInstance().post(new ArtCoverCropAddCoverEvent());
        } else if (page == 1002 || page == 1004 || page == 1005 || page == 1009) {
            EventBus.getInstance().post(new ArtEditCompleteEvent(BeautyShapeItem.getInstance().getFromPage()));
        }
        finish();
    }

    public void customCropImage(BaseFragmentActivity baseFragmentActivity, Uri uri, File file) {
        this.logger.info("customCropImage");
        Intent intent = new Intent(baseFragmentActivity, NewCropImageActivity.class);
        intent.setDataAndType(uri, "image/*");
        // The crop output goes into the login icon folder, which is created if missing. It is
        // named with the current milliseconds followed by crop.jpg.
        String loginIconPath = getServiceProvider(Conf.class).getLoginIconPath();
        File file2 = new File(loginIconPath);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file3 = new File(loginIconPath, System.currentTimeMillis() + "crop.jpg");
        if (file3.exists()) {
            file3.delete();
        }
        // The "outputFromat" key is passed as written; the crop screen reads its extras by these
        // exact keys.
        intent.putExtra("outputFromat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", file3.getAbsolutePath());
        float cropScale = PhotoSelectorHelper.getConfig().getCropScale();
        // Scale and page are added only when positive, so 0 leaves both to the crop screen's
        // defaults.
        if (cropScale > 0.0f) {
            intent.putExtra("crop_scale", cropScale);
        }
        int fromPage = PhotoSelectorHelper.getConfig().getFromPage();
        if (fromPage > 0) {
            intent.putExtra("from_page", fromPage);
        }
        if (file != null) {
            intent.putExtra("sourceFilePath", file.getAbsolutePath());
        }
        try {
            // Request 1003 makes onActivityResult finish this screen when the crop returns. A
            // failure to start is only logged.
            baseFragmentActivity.startActivityForResult(intent, 1003);
        } catch (Exception e) {
            this.logger.error(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // These checks are not exclusive. The first two can request finish and the chain below
        // still runs. For example, a crop result (1003) with result code 1 both finishes and
        // stores select_data.
        if (resultCode == RESULT_CANCELED && requestCode == CustomEmotionManager.REQUEST_CODE) {
            finish();
        }
        if (requestCode == 1003) {
            finish();
        }
        if (requestCode == 10001 && resultCode == 10001) {
            finish();
        } else if (requestCode == CustomEmotionManager.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // Result codes 1 and 7 carry "select_data", which is stored on BeautyShapeItem.
            if (resultCode == 1 || resultCode == 7) {
                readActivityResultData(intent);
            }
            if (requestCode == 8895 && resultCode == RESULT_OK) {
                PhotoInfo photoInfo = new PhotoInfo();
                // With the gallery service on, the file path comes from the URI, and on API 29 or
                // later the URI itself is kept too. Otherwise the URI string is used as the source
                // path.
                if (((IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference")).isEnabled()) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        photoInfo.setUri(this.cameraUri);
                    }
                    photoInfo.setSourcePath(PhotoAlbumLoader.getPathFromUri(this.cameraUri, this));
                } else {
                    photoInfo.setSourcePath(this.cameraUri.toString());
                }
                photoInfo.setSelected(true);
                this.selectedPhotos.add(photoInfo);
                // Same split as cameraResultCallback: pages 1004, 1003, 1008 and 1005 send at
                // once, and the rest open a one-item preview.
                if (getTaskManager().getFromPage() == 1004 || getTaskManager().getFromPage() == 1003 || getTaskManager().getFromPage() == 1008 || getTaskManager().getFromPage() == 1005) {
                    this.sendButton.callOnClick();
                    return;
                }
                this.pendingSelect = true;
                // The preview gets null as its list, and pendingSelect makes its first getPhotos
                // call return selectedPhotos.
                KeyboardUtils.showWithOptions(this, null, this.selectedPhotos, 0, 1, true, true).setCallback(this.previewCallback);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UploadManager uploadManager = this.uploadManager;
        if (uploadManager != null) {
            // Detaching the listener stops later progress callbacks from posting to this finished
            // screen.
            uploadManager.setListener(null);
        }
        // folderLoader is released whenever it was created.
        if (this.folderLoader != null) {
            this.folderLoader.release();
        }
        // Clears the shared picker config, so every launch depends on a new config being set
        // before onCreate reads it.
        PhotoSelectorHelper.setConfig(null);
        EventCenter eventCenter = this.eventCenter;
        if (eventCenter != null) {
            eventCenter.removeListener(this.eventListener);
        }
        // Frees Fresco's in-memory image caches filled by the grid.
        FrescoImageLoader.clearMemoryCaches();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored once an upload has started; the overlay's cancel dialog is the way out.
        if (!this.uploading) {
            super.onBackPressed();
        }
    }

    // Converts every selected image whose encode type is not 2 into the cache folder.
    private void copyImagesToCache(Subscriber<? super List<PhotoInfo>> subscriber) {
        for (PhotoInfo next : this.selectedPhotos) {
            // The cache copy keeps the source file name, so two sources with the same name in
            // different folders map to one cache file.
            String cacheDir = GroupImageHelper.getImageCompressLocalPath();
            File file = new File(next.getPath());
            String cachePath = cacheDir + file.getName();
            if (2 != MessageVideoBinder.createBean(file).getImageEncodeType()) {
                boolean edited = PhotoSelector.getEditedPaths().contains(next.getPath());
                // Compression runs when the cache file is missing, or when the path is listed
                // among PhotoSelector's edited paths, so an old copy is not reused. Either way the
                // item is repointed to the cache path.
                if (!new File(cachePath).exists() || edited) {
                    ImageCompressor.getInstance().compress(file, cacheDir + file.getName());
                }
                next.setPath(cachePath);
            }
        }
        // Emits the whole selection once and does not call onCompleted. uploadPhotosAsync only
        // needs onNext to start the upload.
        subscriber.onNext(this.selectedPhotos);
    }

    private void finishWithResult(List<PhotoInfo> list) {
        PhotoSelectResult photoSelectResult = new PhotoSelectResult();
        // The original flag travels with the list to whoever receives the posted result.
        photoSelectResult.setOriginal(this.originalChecked);
        photoSelectResult.setPhotos(list);
        PhotoSelectorHelper.postResult(photoSelectResult);
        finish();
    }

    /**
     * Counts successes and, for failures, how many items returned each result code. sendSelected
     * resets it, and updateUploadProgress feeds it one code per item.
     */
    class UploadResultTracker {
        private int successCount;
        private Map<String, Integer> failedCodes = new HashMap<>();

        private String getUploadErrorMessage(String code) {
            String text;
            // Non-digit codes map to 1005, which falls to the server-error text. A digit string
            // beyond int range would make parseInt throw.
            int codeNumber = TextUtils.isDigitsOnly(code) ? Integer.parseInt(code) : 1005;
            // 1042 gives the network text and 1081 to 1084 give specific image texts; any other
            // number gives the server text.
            if (codeNumber != 1042) {
                switch (codeNumber) {
                    case 1081:
                        text = PhotosSelectActivity.this.getString(R.string.upload_failed_img_not_exist);
                        break;
                    case 1082:
                        text = PhotosSelectActivity.this.getString(R.string.upload_failed_img_over_size);
                        break;
                    case 1083:
                        text = PhotosSelectActivity.this.getString(R.string.upload_failed_img_too_small);
                        break;
                    case 1084:
                        text = PhotosSelectActivity.this.getString(R.string.upload_failed_img_unsupport_extension);
                        break;
                    default:
                        text = PhotosSelectActivity.this.getString(R.string.upload_failed_server_error);
                        break;
                }
            } else {
                text = PhotosSelectActivity.this.getString(R.string.upload_failed_net_error);
            }
            // The raw code is appended in brackets. For example, "1082" gives the over-size text
            // followed by [1082].
            return text + "[" + code + "]";
        }

        private String getMultiResultMessage() {
            // Failures are derived as total minus successes, so they include every non-1000 code.
            int failedCount = PhotosSelectActivity.this.uploadItems.size() - successCount;
            String message;
            // With no failure codes, the message is the plain success text with the total count.
            if (failedCodes.size() <= 0) {
                message = StringFormatUtil.format(ResourceUtil.getString(R.string.upload_success_list), PhotosSelectActivity.this.uploadItems.size());
            } else {
                String reason;
                // One distinct failure code gives its detailed text. With several, only the first
                // key is named in a generic message, and HashMap's iteration order decides which
                // one that is.
                if (failedCodes.size() == 1) {
                    reason = getUploadErrorMessage(failedCodes.keySet().iterator().next());
                } else {
                    String code = failedCodes.keySet().iterator().next();
                    reason = StringFormatUtil.format(ResourceUtil.getString(R.string.upload_failed), code);
                }
                // For example, 5 items with 3 successes and codes 1082 and 1042 give 3 of 5
                // succeeded, 2 failed, and the generic reason.
                message = StringFormatUtil.format(ResourceUtil.getString(R.string.upload_failed_list), PhotosSelectActivity.this.uploadItems.size() - failedCount,
                        PhotosSelectActivity.this.uploadItems.size(), failedCount, reason);
            }
            return message;
        }

        private String getSingleResultMessage() {
            String message;
            // A single item counts as a success unless it did not succeed and a failure code was
            // recorded. The success path also reports the background event.
            if (successCount != 1 && failedCodes.size() > 0) {
                message = getUploadErrorMessage(failedCodes.keySet().iterator().next());
            } else {
                message = StringFormatUtil.format(ResourceUtil.getString(R.string.upload_success_list), PhotosSelectActivity.this.uploadItems.size());
                PhotosSelectActivity.this.reportBackground();
            }
            return message;
        }

        String getUploadResultMessage() {
            // Exactly one upload item uses the single-item wording; zero or several use the list
            // wording.
            return PhotosSelectActivity.this.uploadItems.size() == 1 ? getSingleResultMessage() : getMultiResultMessage();
        }

        public int getSuccessCount() {
            return successCount;
        }

        // "1000" is the success code; any other code is counted as a failure.
        void recordUploadResult(String code) {
            // A null code is stored as a null key in the failure map.
            if ("1000".equals(code)) {
                successCount++;
            } else {
                Integer count = failedCodes.get(code);
                Integer current = count == null ? 0 : count.intValue();
                failedCodes.put(code, current.intValue() + 1);
            }
        }

        void reset() {
            Map<String, Integer> codes = failedCodes;
            // Both the failure codes and the success count are cleared, so a second send starts
            // from zero.
            if (codes != null) {
                codes.clear();
            }
            successCount = 0;
        }
    }
}
