/*
 * Lets the user pick photos from one device album on a grid and upload them, with a progress
 * overlay and a result dialog. onCreate reads the intent extras, and initData loads the album and
 * thumbnail paths on the IO scheduler before building the adapter on the main thread. Taps on grid
 * items select or deselect photos within the count limits. The header button posts
 * startUploadMessage, and uploadPhotos builds UploadItems (after a sandbox copy when needed) and
 * starts UploadManager. Upload callbacks are forwarded through messageHandler, recorded in
 * UploadResultTracker, and end in MSG_FINISH, which closes this screen and reports to
 * MyPhotoAlbumActivity.current.
 */
package com.vv51.mvbox.my;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.PhotoSelectAdapter;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.UploadItem;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.PhotoGridItem;
import com.vv51.mvbox.svideo.utils.RoundRectUtil;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.UploadManager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallery.PhotoAlbumLoader;
import logging.Logger;
import statistics.EventTracker;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import environment.AppEnvironment;

@StatusBarStyle(
        type = StatusBarType.PIC,
        isDark = true,
        needOffsetId = "ll_head_view_layout"
)
public class MyAlbumPhotosActivity extends BaseFragmentActivity {

    /**
     * Handler codes for the overlay lifecycle: show it, advance it per uploaded item, then tear
     * down and finish.
     */
    private static final int MSG_SCAN_PROGRESS = 200;
    private static final int MSG_SCAN_START = 201;
    private static final int MSG_FINISH = 202;

    /**
     * Photos in the order they were selected; deselecting removes the entry, and the upload code
     * checks isSelect again when it reads the list.
     */
    private List<PhotoItem> selectedPhotos = new ArrayList<>();
    private Logger logger = Logger.getLogger(getClass());
    private PhotoAibum currentAlbum;
    private PhotoSelectAdapter adapter;
    private GridView gridView;
    /**
     * Kept equal to the number of selected photos and compared against the 10 and 24 limits in
     * itemClickListener.
     */
    private int selectedCount = 0;
    private TextView chooseNumView;
    /**
     * A compile-time constant, so it can be a case label; 101 keeps it apart from the 200–202
     * overlay codes.
     */
    private final int startUploadMessage = 101;
    /**
     * Count passed in by the caller; only added to selectedCount for the dataType 8 limit of 24.
     */
    private int imageNumber;
    private TextView headRightView;
    /**
     * Sent as a string on every UploadItem; the value 8 also turns on the 24-image limit and the
     * statistics event.
     */
    private int dataType;
    private UploadManager uploader;
    /**
     * Rebuilt on each upload; its size is the total shown as "x/N" and used in the result
     * messages.
     */
    private List<UploadItem> uploadItems;
    private FrameLayout contentLayout;
    private View uploadView;
    private ProgressBar scanBar;
    private TextView percentView;
    private UploadResultTracker uploadResult;
    DBWriter dbWriter = null;

    /**
     * MediaStore image id to thumbnail file path; filled on the IO thread and handed to the
     * adapter on the main thread.
     */
    private Map<String, String> thumbnailPaths = new HashMap<String, String>();

    /**
     * The tracker is reset before every upload so a second attempt does not add to earlier counts.
     * The work itself is posted to the handler rather than run here.
     */
    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_head_right) {
                uploadResult.reset();
                messageHandler.sendEmptyMessage(startUploadMessage);
            }
        }
    };

    /**
     * Only clears uploading when no item was added. MSG_SCAN_START is queued before the uploader starts, so
     * the overlay exists before any MSG_SCAN_PROGRESS that the listener queues later is handled.
     */
    private void startUpload() {
        if (uploadItems.size() > 0) {
            messageHandler.sendEmptyMessage(MSG_SCAN_START);
            uploader.upload(this, uploadItems);
        } else {
            uploading = false;
        }
    }

    /**
     * Created during construction on the main thread, so every upload event and the finish step
     * run there, one after another.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SCAN_START: {
                    // MSG_SCAN_START is sent as an empty message, so msg.obj is null and the
                    // overlay starts at "0/N".
                    showUploadProgress((UploadItem) msg.obj);
                }
                break;
                case MSG_SCAN_PROGRESS: {
                    // Progress is only applied while the overlay is attached; without it the
                    // findViewById calls in updateUploadProgress would have no view.
                    if (contentLayout != null && uploadView != null) {
                        UploadItem uploadItem = (UploadItem) msg.obj;
                        updateUploadProgress(uploadItem);
                    }
                }
                break;
                case MSG_FINISH: {
                    if (contentLayout != null && uploadView != null) {
                        contentLayout.removeView(uploadView);
                    }
                    // current is null if the album list screen is gone. res is true when at least
                    // one item returned the success code, which becomes RESULT_OK there.
                    if (MyPhotoAlbumActivity.current != null) {
                        boolean res = uploadResult != null && uploadResult.getSuccessCount() > 0;
                        MyPhotoAlbumActivity.current.finishWithResult(res);
                    }
                    finish();
                }
                break;
                case startUploadMessage:
                    uploadPhotos();
                    break;
            }
        }
    };

    /**
     * Set in uploadPhotos and cleared only when no upload starts. While set, back presses are
     * ignored until the screen finishes.
     */
    private boolean uploading = false;

    @Override
    public void onBackPressed() {
        // Back is ignored while an upload is in progress, so the overlay cannot be left behind
        // mid-upload.
        if (!uploading) {
            super.onBackPressed();
        }
    }

    @Override
    public String pageName() {
        return "selectphoto";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding, so no selection or upload
        // state is restored.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_my_album_photo);

        currentAlbumName = getIntent().getStringExtra("albumName");
        // albumNameIndex defaults to 0, the first album returned by PhotoAlbumLoader.
        albumNameIndex = getIntent().getIntExtra("albumNameIndex", 0);
        dataType = getIntent().getIntExtra("key_data_type", 0);
        imageNumber = getIntent().getIntExtra("key_data_image_number", 0);

        // Created before any upload can start, since confirmClickListener calls reset on it.
        uploadResult = new UploadResultTracker();

        // initView must find gridView and the header view before setup attaches listeners and
        // before initData's subscriber sets the adapter.
        initView();
        setup();
        initData();
    }

    //初始化本地图片数据
    private void initData() {
        logger.info("initData");

    	// The emitted value only triggers map, which runs loadThumbnailPaths on the IO scheduler;
    	// the result is observed on the main thread.
    	Observable.just("").map(new Func1<String, Map<String, String>>() {
            @Override
            public Map<String, String> call(String p) {
                return loadThumbnailPaths(p);
            }
        }).subscribeOn(SchedulerHelper.getInstance().getIoScheduler())
    	.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new FastSubscriber<Map<String, String>>() {
            @Override
            public void call(Map s) {
                // Reads currentAlbum, set by loadCurrentAlbum during the IO step, and the
                // thumbnailPaths field, which is the same map the IO step returned.
                adapter = new PhotoSelectAdapter(MyAlbumPhotosActivity.this, currentAlbum, multiselect);
                adapter.setThumbnailPaths(thumbnailPaths);
                gridView.setAdapter(adapter);
                setAlbumTitle();
            }
        });

    }

    /**
     * Always returns the shared thumbnailPaths field, whether the query succeeds, returns no
     * cursor or throws; in the last case the map holds only the rows read so far.
     */
    private Map loadThumbnailPaths(String s) {
        Cursor cursor = null;
        try {
            // Runs first so currentAlbum is set before the main-thread subscriber builds the
            // adapter and title from it.
            loadCurrentAlbum();

            Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = this.getContentResolver();
            String[] projection = Const.THUMBNAIL_PROJECTION;
            cursor = contentResolver.query(thumbnailUri, projection, null, null, null);
            if (cursor == null) {
                logger.error("cursor is null");
                return thumbnailPaths;
            }
            // If an image id repeats, the later row's thumbnail path overwrites the earlier one.
            while (cursor.moveToNext()) {
                String image_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                String thumbPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                thumbnailPaths.put(image_id, thumbPath);
            }
            logger.infof("getCursor, count = %d", cursor.getCount());

        } catch (Exception e) {
            logger.logException(e, "initData");
        } finally {
            // Runs on every exit, including the early return when the cursor is null and any
            // exception, so the cursor is closed once.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return thumbnailPaths;
    }

    private void setAlbumTitle() {
        // String concatenation turns a null album name into the text "null" instead of throwing.
        String s = "" + currentAlbum.getName();
        logger.infof("aibum title = %s ", s);
        setActivityTitle(s);
    }

    private void loadCurrentAlbum() {
        List<PhotoAibum> list = PhotoAlbumLoader.loadAlbums(this);
        // A null list or an index past the end falls back to an empty album. For example, with 3
        // albums and index 5 the title and grid use a new PhotoAibum.
        if (list != null && list.size() > albumNameIndex) {
            currentAlbum = list.get(albumNameIndex);
        } else {
            currentAlbum = new PhotoAibum();
        }
    }

    //初始化控件
    private void initView() {
        setBackButtonEnable(true);
        chooseNumView = (TextView) findViewById(R.id.tv_my_album_photo_chooseNum);
        headRightView = (TextView) findViewById(R.id.tv_head_right);
        headRightView.setVisibility(View.VISIBLE);
        headRightView.setText(getResources().getString(R.string.complete));

        gridView = (GridView) findViewById(R.id.gv_my_album_photo_gridview);
        chooseNumView.setText("" + selectedCount);
    }

    /**
     * Builds one UploadItem from the photo's current file path; File.length gives 0 for a missing
     * file, and the account id comes from LoginManager.
     */
    private void addUploadItem(PhotoItem photoItem) {
        UploadItem uploadItem = new UploadItem();
        uploadItem.setDataType(String.valueOf(dataType));
        String filePath = photoItem.getmFilePath();
        uploadItem.setFileName(FileUtil.getFileName(filePath));
        uploadItem.setFile(new File(filePath));
        uploadItem.setFileSize("" + new File(filePath).length());
        LoginManager loginManager = getServiceProvider(LoginManager.class);
        String id = loginManager.getStringLoginAccountID();
        uploadItem.setAccountId(id);
        uploadItems.add(uploadItem);
    }

    private void uploadPhotos() {
        logger.info("uploadPhotos");
        // Set before any async work, so back stays blocked through both the copy step and the
        // upload.
        uploading = true;
        uploadItems = new ArrayList<UploadItem>();
        uploader = UploadManager.getInstance();
        // Registers a listener on the shared UploadManager instance and replaces any earlier one;
        // each callback is posted to messageHandler so the UI work runs on the main thread.
        uploader.setListener(new UploadManager.UploadListener() {
            @Override
            public void onProgress(UploadItem item) {
                Message msg = messageHandler.obtainMessage();
                msg.what = MSG_SCAN_PROGRESS;
                msg.obj = item;
                messageHandler.sendMessage(msg);
            }
        });

        // Either upload from the original file paths, or first copy the selected photos into
        // sandbox files and upload those copies.
        if (!AppEnvironment.needCopyToSandbox()) {
            for (PhotoItem photoItem : selectedPhotos) {
                if (photoItem.isSelect()) {
                    addUploadItem(photoItem);
                }
            }
            startUpload();
        } else {
            copyPhotosThenUpload(selectedPhotos);
        }
    }

    /**
     * Pairs each selected photo's URI string with its sandbox target file; copyUrisToFiles reports
     * one flag per pair.
     */
    private void copyPhotosThenUpload(final List<PhotoItem> photoItems) {
        List<Pair2<String, File>> copies = new ArrayList<>();

        for (PhotoItem photoItem : photoItems) {
            if (photoItem.isSelect()) {
                String photoPath = photoItem.getUri().toString();
                File targetFile = new File(photoItem.getSandBoxPath());
                copies.add(new Pair2<String, File>(photoPath, targetFile));

            }
        }
        AppEnvironment.copyUrisToFiles(this, copies, (success, results) -> onCopyFinished(photoItems, success, results));
    }

    /**
     * results is read in step with photoItems: the i-th flag decides whether the i-th photo is
     * added.
     */
    private void onCopyFinished(final List<PhotoItem> photoItems, boolean success, List<Boolean> results) {
        showLoading(false, 2);
        if (success) {
            int i = 0;
            for (PhotoItem photoItem : photoItems) {
                if (results.get(i++)) {
                    // Switches the photo to its sandbox copy so addUploadItem reads the copied
                    // file's name and size.
                    photoItem.setmFilePath(photoItem.getSandBoxPath());
                    addUploadItem(photoItem);
                }
            }
            startUpload();
        } else {
            logger.error("copyPublicFileToLocal failed");
            // A failed copy starts no upload and clears the flag so back works again.
            uploading = false;
        }
    }

    private void setup() {
        headRightView.setOnClickListener(confirmClickListener);
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Only for dataType 8 with a live room: sends a background event tagged with the room and live
     * ids; otherwise nothing happens.
     */
    private void reportUploadStatistics() {
        if (dataType == 8) {
            KShowMaster kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
            if (kShowMaster == null || kShowMaster.getKRoomInfo() == null) {
                return;
            }
            EventTracker.instance()
                    .event("i_offbackground")
                    .module("background")
                    .roomId(kShowMaster.getKRoomInfo().getRoomID())
                    .liveId(kShowMaster.getKRoomInfo().getLiveID())
                    .track();
        }
    }

    private boolean multiselect = true;
    //选择图片监听
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            logger.info("onItemClick");
            // Deselect branch: clears the flag, unchecks the cell and removes the photo from
            // selectedPhotos, so the counter goes down.
            if (currentAlbum.getBitList().get(position).isSelect()) {
                currentAlbum.getBitList().get(position).setSelect(false);
                ((PhotoGridItem) view).setChecked(false);
                selectedPhotos.remove(currentAlbum.getBitList().get(position));
                selectedCount--;
            } else if ((dataType == 8 && (selectedCount + imageNumber) >= 24) || selectedCount >= 10) {
                ToastUtil.show(MyAlbumPhotosActivity.this, getString(R.string.image_upload_number_max), Toast.LENGTH_SHORT);
            } else {//没有达到上限且没有被选中
                // A photo whose file no longer exists is not selected, and the counter is left
                // unchanged.
                if (!(new File(currentAlbum.getBitList().get(position).getmFilePath()).exists())) {
                    logger.error("file path not exists");
                    return;
                }
                currentAlbum.getBitList().get(position).setSelect(true);
                selectedCount++;
                selectedPhotos.add(currentAlbum.getBitList().get(position));
                ((PhotoGridItem) view).setChecked(true);
            }
            chooseNumView.setText("" + selectedCount);
        }
    };

    private int albumNameIndex;
    private String currentAlbumName;

    /**
     * Covers the content frame with an overlay whose empty click listener absorbs taps, so the
     * grid underneath cannot be used. The bar's maximum is the item count, or 10 if the list is
     * null.
     */
    protected void showUploadProgress(UploadItem item) {
        contentLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        uploadView = View.inflate(this, R.layout.item_photoalbum_upload, null);
        uploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        scanBar = (ProgressBar) uploadView.findViewById(R.id.pbar_file_scan);
        scanBar.setMax(uploadItems != null ? uploadItems.size() : 10);
        percentView = (TextView) uploadView.findViewById(R.id.txt_percent);
        if (item == null) {
            scanBar.setProgress(0);
            percentView.setText("0/" + uploadItems.size());
        } else {
            scanBar.setProgress(item.getIndex() + 1);
            percentView.setText((item.getIndex() + 1) + "/" + uploadItems.size());
        }
        Button cancel = (Button) uploadView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload is paused before the dialog opens; the dialog then either finishes
                // the screen or resumes.
                uploader.pause();
                showCancelUploadDialog();
            }
        });
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(uploadView, params);
    }

    private void showCancelUploadDialog() {
        View titleRew = View.inflate(this, R.layout.dialog_talk_to_user_in_blacklist, null);
        TextView txtInfo = (TextView) titleRew.findViewById(R.id.tv_confirm_song);
        txtInfo.setText(getString(R.string.determine_cancel_upload));
        NoAnimationDialogActivity.initDialog(titleRew,
                new int[]{R.id.rl_confirm, R.id.rl_cancel},
                new NoAnimationDialogActivity.OnClickDialogListener() {
                    @Override
                    public void onClickDialog(View v, BaseFragmentActivity dialog) {
                        int id = v.getId();
                        // Confirming a cancel keeps the uploader paused and posts MSG_FINISH,
                        // which reports the current success count and closes the screen.
                        if (id == R.id.rl_confirm) {
                            logger.info("confirm upload image");
                            dialog.finish();
                            uploader.pause();
                            messageHandler.sendEmptyMessage(MSG_FINISH);
                        } else if (id == R.id.rl_cancel) {
                            logger.info("cancel upload image");
                            dialog.finish();
                            uploader.resume();
                        }
                    }
                });
        NoAnimationDialogActivity.showDialog(this);
    }

    /**
     * Counts items that return "1000" as successes and tallies every other result code separately;
     * the counts feed the result text and MSG_FINISH.
     */
    class UploadResultTracker {
        private int successCount;
        private Map<String, Integer> errorCounts = new HashMap<>();

        private String buildResultMessage() {
            // For example, 5 items with 3 successes and two results of 1082 give 2 failures, with
            // the over-size text as the reason.
            int errorCount = uploadItems.size() - successCount;
            String result;
            if (errorCounts.size() <= 0) {
                result = StringFormatUtil.format(ResourceUtil.getString(R.string.upload_success_list), uploadItems.size());
            } else {
                // A single distinct error code gets its specific message. With several codes, the
                // first key in HashMap order, which is unspecified, is formatted into the generic
                // failure text.
                String reason = errorCounts.size() == 1 ? getErrorMessage(errorCounts.keySet().iterator().next()) :
                        StringFormatUtil.format(ResourceUtil.getString(R.string.upload_failed), errorCounts.keySet().iterator().next());
                result = StringFormatUtil.format(
                        ResourceUtil.getString(R.string.upload_failed_list),
                        uploadItems.size() - errorCount,
                        uploadItems.size(),
                        errorCount,
                        reason);
            }

            return result;
        }

        public int getSuccessCount() {
            return successCount;
        }

        /**
         * For one item: a success shows the success text and reports statistics; a recorded error
         * shows its message; with nothing recorded, the success text is used.
         */
        private String buildSingleResultMessage() {
            String result;
            if (successCount == 1) {
                result = StringFormatUtil.format(ResourceUtil.getString(R.string.upload_success_list), uploadItems.size());
                reportUploadStatistics();
            } else if (errorCounts.size() > 0) {
                result = getErrorMessage(errorCounts.keySet().iterator().next());
            } else {
                result = StringFormatUtil.format(ResourceUtil.getString(R.string.upload_success_list), uploadItems.size());
                reportUploadStatistics();
            }
            return result;
        }

        String getResultMessage() {
            return uploadItems.size() == 1 ? buildSingleResultMessage() : buildResultMessage();
        }

        private String getErrorMessage(String code) {
            // Non-numeric codes map to 1005 and so to the server-error text. The raw code is still
            // appended, so "abc" becomes the server-error text followed by "[abc]".
            int intCode = TextUtils.isDigitsOnly(code) ? Integer.parseInt(code) : 1005;
            String message;
            switch (intCode) {
                case 1081:
                    message = getString(R.string.upload_failed_img_not_exist);
                    break;
                case 1082:
                    message = getString(R.string.upload_failed_img_over_size);
                    break;
                case 1083:
                    message = getString(R.string.upload_failed_img_too_small);
                    break;
                case 1084:
                    message = getString(R.string.upload_failed_img_unsupport_extension);
                    break;
                case 1042:
                    message = getString(R.string.upload_failed_net_error);
                    break;
                default:
                    message = getString(R.string.upload_failed_server_error);
            }
            return message + '[' + code + ']';
        }

        /**
         * "1000" counts as success; every other code, including repeats, adds 1 to its own tally.
         */
        void recordResult(String code) {
            if ("1000".equals(code)) {
                ++successCount;
            } else {
                Integer count = errorCounts.get(code);
                if (count == null) {
                    count = 0;
                }
                ++count;
                errorCounts.put(code, count);
            }
        }

        void reset() {
            if (errorCounts != null) {
                errorCounts.clear();
            }
            successCount = 0;
        }
    }

    private void showUploadResultDialog(String message) {
        // No dialog once the activity is finishing, since there would be no screen left to dismiss
        // it.
        if (MyAlbumPhotosActivity.this.isFinishing()) {
            return;
        }
        // An existing dialog with the same tag is dismissed and flushed first, so only one result
        // dialog shows.
        NormalDialogFragment normalDialogFragment = (NormalDialogFragment) getSupportFragmentManager().findFragmentByTag("showOnlyInputDialog");
        if (null != normalDialogFragment) {
            normalDialogFragment.dismissAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        NormalDialogFragment.newInstance(MyAlbumPhotosActivity.this.getString(R.string.hint), message, 1, 2)
                .setConfirmButtonText(ResourceUtil.getString(R.string.global_confirm))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onHint(NormalDialogFragment normalDialogFragment) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                        // Both confirm and cancel post MSG_FINISH, so closing the dialog always
                        // ends the screen.
                        messageHandler.sendEmptyMessage(MSG_FINISH);
                    }

                    @Override
                    public void onCancel(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                        messageHandler.sendEmptyMessage(MSG_FINISH);
                    }
                }).show(MyAlbumPhotosActivity.this.getSupportFragmentManager(), "showOnlyInputDialog");
        getSupportFragmentManager().executePendingTransactions();
    }

    protected void updateUploadProgress(UploadItem item) {
        scanBar = (ProgressBar) uploadView.findViewById(R.id.pbar_file_scan);
        scanBar.setMax(uploadItems != null ? uploadItems.size() : 10);
        percentView = (TextView) uploadView.findViewById(R.id.txt_percent);

        // Each progress callback is counted as one result, so the tracker's totals depend on one
        // callback per item.
        uploadResult.recordResult(item.getResult());

        if (!item.isSuccess()) {
            logger.warnf("params extName = %s netSite = %s ", item.getExtName(), item.getNetSite());
        }
        scanBar.setProgress(item.getIndex() + 1);
        percentView.setText((item.getIndex() + 1) + "/" + uploadItems.size());
        // The callback for the last index opens the result dialog; for example, with 3 items,
        // index 2 shows "3/3" and then the dialog.
        if (item.getIndex() == uploadItems.size() - 1) {
            showUploadResultDialog(uploadResult.getResultMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploader != null) {
            // Detaches from the shared uploader so later callbacks no longer post to this
            // activity's handler.
            uploader.setListener(null);
        }
    }
}
