/*
 * Drives a horizontal strip of keying pictures and videos in the recording-prepare panel and
 * reports the chosen media to a Listener. A FilePaths store, picked by viewType, holds the
 * records, local paths and reference counts, while KeyingAdapter holds the displayed list, the
 * highlighted draw id and each item's download state. A click goes through selectKeying, which
 * highlights the item and then either applies its local file or downloads it; the file is applied
 * only if its MD5 matches. A long press can delete an item after a confirmation dialog.
 * setupContent must run before onViewReady and the other public methods, because it creates the
 * adapter they use.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import dialog.ConfirmDialog;

import decoration.SpaceItemDecoration2;

import dialogmanager.ConfirmDialogManager;

import dialoglistener.DialogActionListener;

import download.FileDownloader;

import com.vv51.mvbox.vvbase.Md5;

import keying.CareGroupTable;
import keying.DefaultKeyingManager;
import keying.DownloadDao;
import keying.FilePaths;
import keying.ImageKeyingManager;

import logging.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

/**
 * 主播皮肤列表管理类
 *
 * @tabId 标签id
 * @mediaType 媒体文件类型: 1:图片  2:视频  0:无效文件类型
 */
public class PreItemViewSkyingManager extends AbsPreItemViewManager {

    /**
     * Named after the runtime class, so log lines from a subclass carry the subclass's name.
     */
    protected Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Created once in the constructor by createKeyingManager; it holds the pictures, local paths
     * and reference counts.
     */
    private FilePaths keyingManager;
    private picdata.PicRepository picRepository;
    private KeyingAdapter adapter;

    /**
     * The media type is found by testing the file extension with String.contains against these
     * comma-joined lists, which is a substring test and not an exact match on one entry.
     */
    private final String IMAGE_EXTENSION = "jpg,jpeg,png";
    private final String VIDEO_EXTENSION = "mp4,mov";

    /**
     * -1 means no tab has been set; applyTabId leaves a picture's own tab id alone while the field
     * holds -1 or -10001.
     */
    private int tabId = -1;

    /**
     * Position of the last item passed to selectKeying. A finished download is applied only if its
     * position still equals this. For example, select 2 while it downloads, then select 4: the
     * later completion for 2 updates the list but does not change the current picture.
     */
    private int selectedPos;

    private Listener listener;

    /**
     * The builder's listener gets a back-reference to this manager, which Listener.isEnabled
     * reads.
     */
    private PreItemViewSkyingManager(Builder builder) {
        super(builder);

        this.listener = builder.listener;
        this.listener.manager = this;
        this.picRepository = new picdata.PicRepository();
        keyingManager = PreItemViewSkyingManager.createKeyingManager(viewType, context);
        setup(builder.context);
    }

    /**
     * A long press asks for confirmation only if this item is the sole user of a local file, or if
     * it is locked; otherwise it does nothing.
     */
    private void handleLongClick(int pos) {
        logger.debug("onItemLongClick delete 1");
        if (shouldDeleteFile(pos) || isItemLocked(pos)) {
            showDeleteConfirm(pos, adapter);
        }
    }

    private boolean isItemLocked(int pos) {
        return adapter.isLocked(pos);
    }

    /**
     * Nothing is shown when there is no current activity. The position and adapter are captured in
     * the confirm lambda, so the delete acts on the position that was pressed.
     */
    private void showDeleteConfirm(int pos, KeyingAdapter adapter) {
        BaseFragmentActivity ac = VVApplication.getApplicationLike().getCurrentActivity();
        if (ac == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(ResourceUtil.getString(R.string.im_confirm_delete_material));
        dialog.setConfirmText(ResourceUtil.getString(R.string.im_sure));
        dialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
        dialog.setOnConfirm(() -> PreItemViewSkyingManager.this.confirmDelete(adapter, pos));

        ConfirmDialogManager.INSTANCE.show(ac, dialog, new DialogActionListener());
    }

    /**
     * Returns Kotlin's Unit so it can serve as the dialog's confirm lambda. In delete mode the
     * picture is first removed from the repository. In any other mode only the local record goes,
     * the file is deleted with it, and the list is refreshed at once.
     */
    private Unit confirmDelete(KeyingAdapter adapter, int pos) {
        if (adapter.isDeleteMode()) {
            deleteItem(pos, adapter);
        } else {
            clearRemovedItem(pos, adapter, true, true);
        }

        return Unit.INSTANCE;
    }

    private void deleteItem(int pos, KeyingAdapter adapter) {
        // The removal runs asynchronously and its result is handled on the main thread. A null or
        // false result is treated the same as an error.
        picRepository.removePic(adapter.getDrawIdAt(pos))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.show(R.string.keying_remove_error);
                    }

                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean == null || !aBoolean) {
                            ToastUtil2.show(R.string.keying_remove_error);
                        } else {
                            // The file is deleted only when at most one reference remains; with a
                            // count of 2, another record still uses the file and it stays on disk.
                            int refCount = keyingManager.getRefCount(adapter.getPicAt(pos));
                            logger.debug("delete custom needDeleteFile " + (refCount <= 1));
                            // No adapter refresh happens here; the listener's onItemRemoved
                            // follows instead.
                            clearRemovedItem(pos, adapter, false, refCount <= 1);
                            if (listener != null) {
                                listener.onItemRemoved(pos);
                            }
                        }
                    }
                });
    }

    private void clearRemovedItem(int pos, KeyingAdapter adapter, boolean refresh, boolean needDeleteFile) {
        // The record is dropped before the selection check. If the removed item was the
        // highlighted one, the highlight goes to 0 and the listener is told the picture was
        // cleared.
        keyingManager.deleteRecord(pos, needDeleteFile);

        if (adapter.getDrawIdAt(pos) == adapter.selectedDrawId) {
            adapter.setSelectedDrawId(0);
            notifyCleared();
        }
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when the item's draw id has a local file and exactly one record refers to it; a
     * count of 0 or 2 returns false.
     */
    private boolean shouldDeleteFile(int pos) {
        boolean delete = false;
        if (keyingManager.hasLocalFile(adapter.getDrawIdAt(pos))) {
            int refCount = keyingManager.getRefCountAt(pos);
            logger.debug("onItemLongClick delete 2 " + refCount);
            if (refCount == 1) {
                delete = true;
            }
        }

        return delete;
    }

    private void notifyCleared() {
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * Stores the downloaded path on the picture and saves it in the repository, but only when the
     * download began in delete mode; the save result is ignored.
     */
    private void saveDownloadedPic(GetLiveDrawPicRsp.LiveDrawPic pic, String targetFilePath, boolean isDelete) {
        if (isDelete && pic != null) {
            pic.setLocalFilePath(targetFilePath);
            picRepository.updatePic(pic).subscribe(new EmptySubscriber<>());
        }
    }

    /**
     * Only pictures with tab id -10002 register for a later delete result. The callback holds this
     * manager weakly, so the registration does not keep it alive.
     */
    private void fetchPicDetail(GetLiveDrawPicRsp.LiveDrawPic pic, int pos) {
        if (pic.tabId == -10002) {
            EventListener.getInstance().register(pic, new WeakDeleteCallback(PreItemViewSkyingManager.this, pos));
        }
    }

    private static class WeakDeleteCallback implements EventListener.Callback {

        private WeakReference<PreItemViewSkyingManager> managerRef;

        private int position;

        WeakDeleteCallback(PreItemViewSkyingManager manager, int pos) {
            managerRef = new WeakReference<>(manager);
            this.position = pos;
        }

        /**
         * A false result is ignored. A true result reaches the manager only if it has not yet been
         * garbage-collected.
         */
        @Override
        public void onDeleteResult(boolean result) {
            if (result) {
                if (managerRef.get() != null) {
                    managerRef.get().onRemoveFinished(position);
                }
            }
        }
    }

    /**
     * If the removed item is the highlighted one, the highlight is cleared and the default picture
     * is applied, with a notice. The listener refreshes in every case.
     */
    private void onRemoveFinished(int pos) {
        if (adapter.getDrawIdAt(pos) == adapter.selectedDrawId) {
            adapter.setSelectedDrawId(0);
            notifyCleared();
            selectDefaultPic();
            ToastUtil2.show(R.string.keying_pic_idle_notice_new);
        }
        listener.onRefresh();
    }

    /**
     * A second request for an item that is already downloading is dropped. Delete mode is read
     * once here, so the completion handler uses the mode that was in effect when the download
     * started.
     */
    private void downloadKeying(int position, GetLiveDrawPicRsp.LiveDrawPic pic) {
        logger.debug("downLoadKeying start " + position);
        if (adapter.isDownloading(position)) {
            return;
        }
        boolean isDelete = adapter.isDeleteMode();
        adapter.beginDownload(position);
        adapter.showDownloading(position);

        keyingManager.startDownload(position, isDelete, new FileDownloader.DownloadListener2() {
            @Override
            public void OnDownloadProgress(long fileSize, long downLoadSize, boolean stopped) {
            }

            @Override
            public void OnDownloadError(int i) {
                logger.error("OnDownloadError, errorCode: " + i);
                onDownloadFailed(position);
            }

            @Override
            public void OnDownloadCompleted(String targetFilePath) {
                logger.info("OnDownloadCompleted, targetFilePath: " + targetFilePath);
                // A completed file counts only if its MD5 equals the server's fileMd5. On a
                // mismatch the download is treated as failed and the local entry is cleared.
                if (isFileMd5Match(targetFilePath, pic)) {
                    onDownloadSucceeded(targetFilePath, position, pic);
                    saveDownloadedPic(pic, targetFilePath, isDelete);
                } else {
                    onDownloadFailed(position);
                    logger.error("OnDownloadCompleted error, targetFilePath: " + targetFilePath);
                }
            }
        });
    }

    /**
     * The equals call is made on the computed hash, so the computed hash must be non-null; a null
     * fileMd5 on the picture just gives false.
     */
    private boolean isFileMd5Match(String targetFilePath, GetLiveDrawPicRsp.LiveDrawPic pic) {
        String md5 = Md5.getMd5(new File(targetFilePath));
        return md5.equals(pic.fileMd5);
    }

    /**
     * Clears the local entry so the next selection downloads the file again, and marks the item as
     * failed in the adapter.
     */
    private void onDownloadFailed(int position) {
        ToastUtil2.showError(getDownloadErrorText());
        keyingManager.clearLocal(position);
        adapter.setDownloadFailed(position);
    }

    /**
     * Mode 0 of beautyDataManager picks one error text; any other mode picks the alternate one.
     */
    private String getDownloadErrorText() {
        return beautyDataManager.getMode() == 0
                ? ResourceUtil.getString(R.string.key_source_down_error)
                : ResourceUtil.getString(R.string.key_source_down_error_p);
    }

    /**
     * The path is stored and the list redrawn for every successful download. The picture is only
     * made current and announced if this position is still the selected one.
     */
    private void onDownloadSucceeded(String targetFilePath, int position, GetLiveDrawPicRsp.LiveDrawPic pic) {
        adapter.setDownloadSucceeded(position);
        keyingManager.setLocalPath(position, targetFilePath);
        adapter.notifyDataSetChanged();

        logger.debug("onLoadSuccess " + selectedPos + "," + position);
        if (selectedPos == position) {
            keyingManager.setCurrentPic(pic);
            PreItemViewSkyingManager.this.selectCurKeying();
        }
    }

    /**
     * With no local file, the item is downloaded. With a local file, the item is marked as playing
     * first, because getLocalPath() takes no position. The file is then hashed: a matching hash
     * applies it at once, and a mismatch clears the entry and downloads it again.
     */
    private void handleSelectedKeying(int pos) {
        logger.debug("handleSelectedKeyingDraw " + pos);
        if (!keyingManager.hasLocalFile(adapter.getDrawIdAt(pos))) {
            downloadKeying(pos, adapter.getPicAt(pos));
        } else {
            keyingManager.markPlaying(pos);
            String md5 = Md5.getMd5(new File(keyingManager.getLocalPath()));

            if (md5.equals(keyingManager.getMd5(pos))) {
                selectCurKeying();
            } else {
                keyingManager.clearLocal(pos);
                downloadKeying(pos, adapter.getPicAt(pos));
            }
        }
    }

    /**
     * Pictures still carrying tab id -1 after applyTabId are not recorded in the store.
     */
    private void bindPicToManager(GetLiveDrawPicRsp.LiveDrawPic pic) {
        if (pic.getTabId() != -1) {
            keyingManager.recordPic(pic);
        }
    }

    /**
     * Turns the seek bar on, then passes the store's current local path, its media type and its
     * draw id to the listener.
     */
    private void selectCurKeying() {
        logger.debug("selectCurSkying");
        setSeekBarEnabled(true);
        if (listener != null) {
            listener.onPicChanged(getMediaType(keyingManager.getLocalPath()), keyingManager.getCurrentDrawId(), keyingManager.getLocalPath());
        }
    }

    /**
     * The extension is tested against the image list first, then the video list. For example,
     * "clip.mp4" gives "mp4", which is not in the image list but is in the video list, so the
     * result is 2.
     */
    private int getMediaType(String filePath) {
        return IMAGE_EXTENSION.contains(getFileExtension(filePath))
                ? 1
                : VIDEO_EXTENSION.contains(getFileExtension(filePath)) ? 2 : 0;
    }

    /**
     * Splits on literal dots and keeps the last piece, so "a.b.png" gives "png". A name with no
     * dot comes back whole.
     */
    private String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String[] array = fileName.split("\\.");
        if (array.length <= 0) {
            return "";
        }
        return array[array.length - 1];
    }

    /**
     * Clicks on a position with no picture are ignored. The order is: remember the position, set
     * the title, record the picture with its tab id, highlight it, notify the listener, then load
     * or download the file.
     */
    private void selectKeying(int position) {
        GetLiveDrawPicRsp.LiveDrawPic pic = adapter.getPicAt(position);
        logger.info("keying selected, pos: " + position + "," + pic);
        if (pic != null) {
            selectedPos = position;
            beautyDataManager.setPicTitle(pic.title);
            bindPicToManager(applyTabId(pic));
            applyPicToAdapter(pic);
            notifySelected(pic);
            handleSelectedKeying(position);
            fetchPicDetail(pic, position);
        }
    }

    private void notifySelected(GetLiveDrawPicRsp.LiveDrawPic pic) {
        if (listener != null) {
            listener.onPicSelected(pic);
        }
    }

    private void applyPicToAdapter(GetLiveDrawPicRsp.LiveDrawPic pic) {
        adapter.setSelectedDrawId(pic.drawId);
        adapter.setTabId(pic.getTabId());
        adapter.notifyDataSetChanged();
    }

    /**
     * Mutates the picture in place, stamping it with the manager's tab id, and returns the same
     * object.
     */
    private GetLiveDrawPicRsp.LiveDrawPic applyTabId(GetLiveDrawPicRsp.LiveDrawPic pic) {
        if (tabId != -1 && tabId != -10001) pic.setTabId(tabId);
        return pic;
    }

    public void release() {
        if (keyingManager != null) {
            keyingManager.release();
        }
    }

    /**
     * build() passes this builder to the constructor, which sets this.listener.manager, so
     * setListener must be called before build().
     */
    public static class Builder extends AbsPreItemViewManager.Builder {

        private Listener listener;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public PreItemViewSkyingManager build() {
            return new PreItemViewSkyingManager(this);
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public static Builder create(Context ctx) {
            return new Builder(ctx);
        }
    }

    /**
     * isEnabled stays false until the manager has attached itself and reports itself initialized.
     * Only the three abstract callbacks must be implemented; the others default to no-ops.
     */
    public abstract static class Listener {
        AbsPreItemViewManager manager;

        public boolean isEnabled() {
            return manager != null && manager.initialized;
        }

        public abstract void onProgressChanged3(int process);

        public abstract void onClear();

        public abstract void onPicChanged(int mediaType, int drawId, String filePath);

        protected void onPicSelected(GetLiveDrawPicRsp.LiveDrawPic pic) {
        }

        protected void onItemRemoved(int position) {
        }

        protected void onRefresh() {
        }
    }

    /**
     * Assigns the adapter field as a side effect and highlights the store's current draw id
     * straight away.
     */
    private RecyclerView.Adapter createAdapter() {
        adapter = new KeyingAdapter(context, keyingManager, viewType);
        bindAdapterListeners();

        adapter.setSelectedDrawId(keyingManager.getCurrentDrawId());
        return adapter;
    }

    private void bindAdapterListeners() {
        adapter.setItemListener(new KeyingAdapter.ItemListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                handleLongClick(position);
            }

            @Override
            public void onItemClick(View view, int position) {
                // For viewType 2, clicks are refused while the media server reports a video
                // playing.
                if (viewType == 2 && KRoomMediaServer.getInstance().isVideoPlaying()) {
                    ToastUtil2.show(R.string.kroom_video_pip_item_error);
                    return;
                }

                if (!isItemLocked(position)) {
                    selectKeying(position);
                } else {
                    ToastUtil2.show(R.string.keying_pic_idle_notice);
                }
            }
        });
    }

    /**
     * The starting index depends on whether the adapter is in delete mode. A locked starting item
     * is not selected automatically.
     */
    private void selectInitialKeying() {
        int pos = keyingManager.getInitialIndex(adapter.isDeleteMode());
        if (!isItemLocked(pos)) {
            selectKeying(pos);
        }
    }

    /**
     * viewType 3, 2 and 5 each get their own store; every other value falls back to the default
     * store.
     */
    public static FilePaths createKeyingManager(int viewType, Context ctx) {
        if (viewType == 3) {
            return ImageKeyingManager.obtain(ctx);
        } else if (viewType == 2) {
            return DownloadDao.obtain(ctx);
        } else if (viewType == 5) {
            return CareGroupTable.obtain(ctx);
        } else {
            return DefaultKeyingManager.obtain(ctx);
        }
    }

    /**
     * Only the currently highlighted picture matters here. A null picture or a different draw id
     * does nothing; a match clears the highlight and applies the default picture.
     */
    public void handleDrawInvalid(GetLiveDrawPicRsp.LiveDrawPic pic) {
        boolean selected = pic != null && pic.drawId == adapter.selectedDrawId;
        logger.debug("onDrawInvalid " + selected);
        if (selected) {
            adapter.setSelectedDrawId(0);
            notifyCleared();
            selectDefaultPic();
        }
    }

    /**
     * Compares the current draw id with a freshly generated default picture's draw id. On a match
     * only the highlight is cleared; the listener is not called.
     */
    public void resetIfDefaultPic() {
        int drawId = keyingManager.getCurrentDrawId();
        GetLiveDrawPicRsp.LiveDrawPic pic = GetLiveDrawPicRsp.LiveDrawPic.genDefaultDrawPic();
        if (drawId == pic.drawId) {
            adapter.setSelectedDrawId(0);
            adapter.notifyDataSetChanged();
        }
    }

    public void pauseManager() {
        if (keyingManager != null) {
            keyingManager.pause();
        }
    }

    /**
     * Changing to a different tab empties the list before the new filter is set; setting the same
     * tab keeps the current items.
     */
    public void setTabId(int tabId) {
        if (tabId != this.tabId) {
            adapter.updateData(new ArrayList<>());
        }

        this.tabId = tabId;
        if (adapter != null) {
            adapter.setTabIdFilter(tabId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hiding the panel disables the seek bar and clears the highlight. Showing it only re-enables
     * the seek bar and does not restore the highlight.
     */
    public void setPanelVisible(boolean visible) {
        if (visible) {
            setSeekBarEnabled(true);
        } else {
            setSeekBarEnabled(false);
            adapter.setSelectedDrawId(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The seek bar stays disabled until a file is applied in selectCurKeying. The store is loaded
     * and its pictures pushed to the adapter before the initial selection is made.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSeekBarEnabled(false);
        keyingManager.load();
        if (adapter != null) {
            adapter.updateData(keyingManager.getPics());
        }
        selectInitialKeying();
    }

    /**
     * Creates the adapter as it sets up the list, with 3dp horizontal spacing between items and
     * over-scroll turned off.
     */
    @Override
    protected void setupContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        DensityUtil2.disableOverScroll(filterList);

        int space = DensityUtil.dipToPx(context, 3.0F);
        seekBarLayout.setVisibility(View.VISIBLE);
        filterList.setLayoutManager(layoutManager);
        filterList.addItemDecoration(new SpaceItemDecoration2(space, 0));
        filterList.setAdapter(createAdapter());
    }

    /**
     * Starts from the progress saved in beautyDataManager. Every change, whether from the user or
     * from code, is forwarded to the listener.
     */
    @Override
    protected void configureSeekBar() {
        super.configureSeekBar();
        if (seekBarLayout == null) return;
        seekBarLayout.setProgress(beautyDataManager.getProgress());
        seekBarLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged3(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The same list is handed to both the store and the adapter, if the adapter exists.
     */
    public void setPicList(List<GetLiveDrawPicRsp.LiveDrawPic> pics) {
        keyingManager.setPics(pics);
        if (adapter != null) {
            adapter.updateData(pics);
        }
    }

    /**
     * Does nothing without a listener. Otherwise it makes a generated default picture current and
     * reports its type, draw id and local path, then asks for a refresh.
     */
    public void selectDefaultPic() {
        if (listener != null) {
            GetLiveDrawPicRsp.LiveDrawPic pic = GetLiveDrawPicRsp.LiveDrawPic.genDefaultDrawPic();
            keyingManager.setCurrentPic(pic);
            listener.onPicChanged(pic.type, pic.getDrawId(), pic.getLocalFilePath());
            listener.onRefresh();
        }
    }

    private final String placeholderText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.prepare_record_mv_keying_layout;
    }

    /**
     * Writes straight into the store by index; it does not redraw the adapter.
     */
    public void saveFilePath(int index, String localPath) {
        keyingManager.setLocalPath(index, localPath);
    }
}
