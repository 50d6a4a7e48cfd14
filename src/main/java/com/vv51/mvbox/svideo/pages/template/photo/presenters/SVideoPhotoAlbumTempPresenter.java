/*
 * Presents a template-based album picker and compiles the chosen media into a video. A template is
 * turned into an ordered list of slots, either an engine template through setTemplate or a smart
 * template through setSmartTemplate. addMedia and removeMedia fill and clear slots, keep
 * emptySlotIndex on the first free slot, and switch supportType to that slot's media kind.
 * compileVideo reads each chosen file's width and height on a background thread, writes path and
 * size into the template's matching replace clips, and then starts the engine compiler on the main
 * thread. Compile progress, results and a timeout stat go to the view and StatReporter4, and album
 * mode 1 also loads device media grouped by folder.
 */
package com.vv51.mvbox.svideo.pages.template.photo.presenters;

import album.AlbumItem;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.veltatix.engine.vv.VVTemplate;
import com.veltatix.engine.vv.VVTemplateReplaceClip;
import com.veltatix.engine.vv.VVTemplateCompiler;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.TemplateClipsInfo;
import com.vv51.mvbox.repository.entities.TemplateImageMattingClips;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.core.SVideoCore;
import com.vv51.mvbox.svideo.pages.template.photo.bean.SVideoTempMediaData;
import com.vv51.mvbox.svideo.utils.media.MediaData;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import photoalbum.AnonymousRelationshipTable;
import photoalbum.BeautyShapeItem;
import photoalbum.DownloadDao;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import schedulers.SchedulerProvider;

import mediastore.AlbumRepository;

public class SVideoPhotoAlbumTempPresenter extends AnonymousRelationshipTable implements BeautyShapeItem {

    /**
     * Media kind the picker accepts for the next empty slot. It is first set from the first
     * template clip, then from whichever slot is next to be filled.
     */
    public enum SupportType {
        // 同时支持图片和视频
        MIX,
        // 仅支持图片
        PHOTO,
        // 仅支持视频
        VIDEO
    }

    private final Logger logger = Logger.getLogger(SVideoPhotoAlbumTempPresenter.class.getSimpleName());

    private final DownloadDao view;

    // 图片还是视频，还是混合
    private SupportType supportType = SupportType.PHOTO;

    /**
     * Index of the first slot without media, or -1 when every slot is filled. addMedia writes to
     * this index without checking it, so it must not be -1 when slots exist and media is added.
     */
    private int emptySlotIndex = 0;
    /**
     * One entry per template clip, in template order. A slot is free when its mediaData is null,
     * and getTempMediaList hands out this same list object.
     */
    private final List<SVideoTempMediaData> tempMediaList = new ArrayList<>();
    // 已经选择的素材 ID列表，按照选择顺序
    private ArrayList<Integer> selectedMediaIds = new ArrayList<>();
    // 合成进度
    private int compileProgress = 0;
    /**
     * Set by setTemplate and read by startCompile, updateReplaceClip and reportStat. Only
     * reportStat checks it for null.
     */
    private VVTemplate template;
    /**
     * A new compiler is created on each startCompile, and cancelCompile acts on the latest one.
     */
    private VVTemplateCompiler compiler;

    /**
     * Bound to the main looper, so the compile timeout task runs on the UI thread and can be
     * removed from there.
     */
    private final Handler mainHandler;
    /**
     * Holds the background size-reading step of compileVideo, which is the only subscription that
     * unsubscribe cancels.
     */
    private Subscription mediaSubscription;
    /**
     * Tracks the album media load started in loadMediaAlbums. While that load is still active, a
     * second call reports failure instead of starting again.
     */
    private Subscription compileSubscription;
    /**
     * Set true in collectMediaSizes once any chosen media has a non-empty temp position list.
     * Nothing in this class resets it to false.
     */
    private boolean hasTempPosition;
    /**
     * Ends up holding the path of the last entity processed by collectMediaSizes.
     */
    private String mediaPath;

    /**
     * albumsLoaded starts false, so albums read as not ready until onAttach either loads them or
     * marks them loaded.
     */
    public SVideoPhotoAlbumTempPresenter(DownloadDao view) {
        super(view);
        this.view = view;
        this.albumsLoaded = false;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Translates an entry of the media's temp position list into a slot index. It returns -1 for
     * null data, a position outside that list, a stored index outside tempMediaList, or a slot
     * that is now empty. Example: with tempPosition [2], position 0 and slot 2 filled, it gives 2;
     * once slot 2 is cleared, it gives -1.
     */
    @Override
    public int getTempSlotIndex(MediaData data, int position) {
        if (data == null) {
            return -1;
        }
        List<Integer> tempPosition = data.getTempPosition();
        if (tempPosition == null || tempPosition.isEmpty() || position < 0 || position >= tempPosition.size()) {
            return -1;
        }
        int index = tempPosition.get(position);
        if (index < 0 || index >= tempMediaList.size()) {
            return -1;
        }
        if (tempMediaList.get(index).mediaData == null) {
            return -1;
        }
        return index;
    }

    @Override
    public void goBack() {
        view.goBack();
    }

    @Override
    public int getCompileProgress() {
        return compileProgress;
    }

    /**
     * Clears a slot and frees its media for reselection. The next free slot is found by scanning
     * from the start. So if slots 0 and 1 of three are filled and slot 0 is removed,
     * emptySlotIndex goes from 2 to 0 and supportType follows slot 0's type. An out-of-range index
     * is only logged.
     */
    @Override
    public void removeMedia(int mediaIndex) {
        if (mediaIndex < 0 || mediaIndex >= tempMediaList.size()) {
            logger.errorFormat("removeMedia: position %s out of range size %s", mediaIndex, tempMediaList.size());
        } else {
            SVideoTempMediaData tempData = tempMediaList.get(mediaIndex);
            // The slot may already be empty, and then there is no temp position or selected id to
            // drop.
            if (tempData.mediaData != null) {
                tempData.mediaData.clearTempPosition();
                removeSelectedMediaId(tempData.mediaData);
            }
            tempData.mediaData = null;
            int index = findEmptySlotIndex();
            this.emptySlotIndex = index;
            if (index != -1) {
                setSupportTypeFromString(tempMediaList.get(index).type);
            }
            view.refreshTempSlots();
        }
    }

    @Override
    public int getEmptySlotIndex() {
        return emptySlotIndex;
    }

    /**
     * When slots exist, the media goes into the current empty slot, the index moves to the next
     * free slot, and the id is recorded in selection order. With no slots, the media is handed
     * straight to the view.
     */
    @Override
    public void addMedia(MediaData mediaData) {
        if (!tempMediaList.isEmpty()) {
            // emptySlotIndex is read unchecked, so it must not be -1 here. isSelectionFull and
            // getChooseNotice expose the full state beforehand.
            SVideoTempMediaData tempData = tempMediaList.get(emptySlotIndex);
            tempData.mediaData = mediaData;
            int index = findEmptySlotIndex();
            this.emptySlotIndex = index;
            // Once every slot is filled, the index stays -1 and supportType keeps its last value.
            if (index != -1) {
                setSupportTypeFromString(tempMediaList.get(index).type);
            }
            selectedMediaIds.add(mediaData.getId());
            view.refreshTempSlots();
            view.onMediaAdded();
        } else {
            view.onMediaSelected(mediaData);
        }
    }

    @Override
    public boolean hasTempPosition() {
        return hasTempPosition;
    }

    /**
     * Counts filled slots directly instead of reading the size of selectedMediaIds.
     */
    @Override
    public int getSelectedCount() {
        int count = 0;
        for (SVideoTempMediaData tempMediaData : tempMediaList) {
            if (tempMediaData.mediaData != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Stops only a pending size-reading step. The album load and any running compiler are left
     * alone.
     */
    @Override
    public void unsubscribe() {
        if (mediaSubscription != null && !mediaSubscription.isUnsubscribed()) {
            mediaSubscription.unsubscribe();
        }
    }

    /**
     * Appends one slot per replace clip, copying its id, duration and text type. supportType comes
     * from the first clip, matching emptySlotIndex starting at 0. An empty replace list adds no
     * slots and leaves supportType at PHOTO.
     */
    @Override
    public void setTemplate(VVTemplate template) {
        this.template = template;
        List<VVTemplateReplaceClip> replaceClips = template.getReplaceList();
        if (replaceClips.size() > 0) {
            setSupportTypeFromString(replaceClips.get(0).getType());
        }
        for (VVTemplateReplaceClip replaceClip : replaceClips) {
            SVideoTempMediaData tempData = new SVideoTempMediaData();
            tempData.id = replaceClip.getId();
            tempData.duration = replaceClip.getDuration();
            tempData.type = replaceClip.getType();
            tempMediaList.add(tempData);
        }
    }

    /**
     * Album mode 1 loads device media. Any other mode needs no load, so albums are marked loaded
     * at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (view.getAlbumMode() == 1) {
            loadMediaAlbums();
        } else {
            albumsLoaded = true;
        }
    }

    @Override
    public SupportType getSupportType() {
        return supportType;
    }

    @Override
    public boolean isSelectEnabled() {
        return view.isSelectEnabled();
    }

    @Override
    public void cancelCompile() {
        // The timeout timer is removed first, so cancelling after 100% cannot later report a
        // CompileTimeout.
        removeCompileTimeoutReport2();
        if (compiler != null) {
            compiler.cancel();
        }
    }

    /**
     * Runs in two steps. applyTemplateInfo reads sizes on a background scheduler and fills the
     * replace clips, then startCompile runs on the main thread. If reading sizes throws, onError
     * gives the view errCode -1 with the generic failure text, and no compile starts.
     */
    @Override
    public void compileVideo(final Fragment fragment, final List<SVideoTempMediaData> templatePhotoEntities, final String outputPath) {
        unsubscribe();
        mediaSubscription = rx.Observable.just(true).map(aBoolean -> applyTemplateInfo(templatePhotoEntities, aBoolean))
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logger.errorFormat("compileVideo error=%s", logging.Logger.getStackTraceString(e));
                        logger.info(logging.Logger.getStackTraceString(e));
                        String errMsg = VVApplication.getApplicationLike().getApplication().getString(R.string.text_compile_failed);
                        view.onCompileFailed(-1, errMsg);
                    }

                    @Override
                    public void call(Boolean aBoolean) {
                        logger.info("compileVideo...");
                        startCompile(fragment, outputPath);
                    }
                });
    }

    /**
     * The incoming flag is ignored; the method only serves as the map step. Returning true lets
     * the single item from just(true) reach the subscriber.
     */
    private Boolean applyTemplateInfo(List<SVideoTempMediaData> templatePhotoEntities, Boolean aBoolean) {
        logger.info("templateSynthetic setTemplateInfo");
        collectMediaSizes(templatePhotoEntities);
        return true;
    }

    /**
     * Builds a fresh compiler on SVideoCore's engine and compile config, wires its callbacks to
     * the view and the stats, and compiles the template whose replace clips were just filled.
     */
    private void startCompile(final Fragment fragment, final String output) {
        reportStat("compile start", 0, "start");
        compiler = VVTemplateCompiler.create(SVideoCore.getEngine(), SVideoCore.getCompileConfig(false));
        compiler.setListener(new VVTemplateCompiler.Listener() {
            @Override
            public void onSize(int width, int height) {
                logger.infoFormat("onSize() width=%s, height=%s", width, height);
                view.onVideoSizeChanged(width, height);
            }

            @Override
            public void onProgress(int progress) {
                logger.info("onCompileProgress=" + progress);
                // Kept so that onFailed can report how far compiling got.
                compileProgress = progress;
                view.onCompileProgress(progress);
                // At 100% the result callback is still pending, so a 20 s timer starts. onCompleted, onFailed and
                // cancelCompile remove it; if none of them runs first, a CompileTimeout stat is
                // reported with progress 100.
                if (progress == 100) {
                    mainHandler.postDelayed(compileTimeoutTask, 20 * 1000L);
                }
            }

            @Override
            public void onCompleted(String output, boolean isSucceed) {
                removeCompileTimeoutReport2();
                view.onCompileCompleted(output);
                reportStat("CompileSuccess", 100, "CompileSuccess");
                logger.info("onCompileCompleted=" + output);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                removeCompileTimeoutReport2();
                view.onCompileFailed(errCode, errMsg);
                reportStat("compile start", compileProgress, "errCode=" + errCode + "--errMsg=" + errMsg);
                logger.error("onCompileFailed errCode=" + errCode + "--errMsg=" + errMsg);
            }

            // The compiler may keep working only while the host activity is not finishing.
            @Override
            public boolean isActive() {
                return !fragment.getActivity().isFinishing();
            }
        });
        // compile reads the template, so setTemplate and the clip updates made in compileVideo
        // must already have run.
        compiler.compile(template, output);
    }

    /**
     * removeCallbacks drops every pending post of compileTimeoutTask, so repeated progress-100
     * callbacks are all cleared by one call.
     */
    private void removeCompileTimeoutReport2() {
        logger.info("removeCompileTimeoutReport()");
        if (mainHandler != null) {
            mainHandler.removeCallbacks(compileTimeoutTask);
        }
    }

    /**
     * Held in a field so the same Runnable instance is both posted and removed.
     */
    private final Runnable compileTimeoutTask = () -> onCompileTimeout();

    private void onCompileTimeout() {
        logger.error("compileTimeoutRunable, 20s no result received");
        reportStat("CompileTimeout", 100, "20s no result received");
    }

    /**
     * Adds the template's uuid and name to each stat, or empty strings if no template is set.
     */
    private void reportStat(String statName, int progress, String descStr) {
        String uid = template == null ? "" : template.getUuid();
        String templateName = template == null ? "" : template.getName();
        StatReporter4.reportTemplateCompile(statName, progress, descStr, uid, templateName);
    }

    /**
     * Returns the first slot in list order without media, or -1 when every slot is filled or there
     * are no slots.
     */
    private int findEmptySlotIndex() {
        for (int i = 0; i < tempMediaList.size(); i++) {
            if (tempMediaList.get(i).mediaData == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Used for smart templates, where a slot's type is a numeric source type stored as text: 1
     * needs an image, 2 needs a video, and other values accept either. Returns a notice when the
     * media does not fit and null when it does. A video also fails if its duration is below the
     * slot duration divided by 1000; for example, slot 5000 and video 4 gives 4 < 5 and the
     * duration notice.
     */
    private String getChooseNoticeForIntType(MediaData data, SVideoTempMediaData tempData) {
        // parseInt throws NumberFormatException on non-numeric text, so this path depends on slots
        // built by setSmartTemplate.
        int tempType = Integer.parseInt(tempData.type);
        if (1 == tempType && data.getType() != MediaData.Type.Image) {
            return ResourceUtil.getString(R.string.svideo_photo_album_temp_choose_notice_photo);
        }

        if (2 == tempType && data.getType() != MediaData.Type.Video) {
            return ResourceUtil.getString(R.string.svideo_photo_album_temp_choose_notice_video);
        }

        if (data.getType() == MediaData.Type.Image) {
            return null;
        }

        // 视频时长不满足模板时长
        return data.getDuration() < tempData.duration / 1000
                ? ResourceUtil.getString(R.string.svideo_photo_album_temp_choose_notice_duration) : null;
    }

    /**
     * Runs the same checks for engine templates, whose slot type is the text image or video. Any
     * other type text accepts both kinds, so only the duration check can reject a video.
     */
    private String getChooseNoticeForStringType(MediaData data, SVideoTempMediaData tempData) {
        if ("image".equals(tempData.type) && data.getType() != MediaData.Type.Image) {
            return ResourceUtil.getString(R.string.svideo_photo_album_temp_choose_notice_photo);
        }

        if ("video".equals(tempData.type) && data.getType() != MediaData.Type.Video) {
            return ResourceUtil.getString(R.string.svideo_photo_album_temp_choose_notice_video);
        }

        if (data.getType() == MediaData.Type.Image) {
            return null;
        }

        // 视频时长不满足模板时长
        return data.getDuration() < tempData.duration / 1000
                ? ResourceUtil.getString(R.string.svideo_photo_album_temp_choose_notice_duration) : null;
    }

    /**
     * Runs one media load at a time. Each emitted batch is added whole to the album stored under
     * the null key. Each item is also filed under an album keyed by its parent folder's absolute
     * path; that album is created on first sight with the folder name, and albumsChanged is set.
     * albumsLoaded turns true after the first batch, and the view is told after every batch.
     */
    private void loadMediaAlbums() {
        if (compileSubscription == null || compileSubscription.isUnsubscribed()) {
            albumsLoaded = false;
            compileSubscription = AlbumRepository.getInstance().loadMedia()
                    .onBackpressureBuffer()
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<MediaData>>() {

                        @Override
                        public void onCompleted() {
                            if (view != null) {
                                view.onAlbumLoadCompleted();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.onAlbumLoadFailed();
                            }
                        }

                        @Override
                        public void onNext(List<MediaData> mediaDataList) {
                            // The album under the null key must already be in albumMap, because
                            // the batch is added to it without a check.
                            albumMap.get(null).addMediaList(mediaDataList);
                            for (MediaData data : mediaDataList) {
                                String path = data.getPath();
                                File file = new File(path);
                                File parentFile = file.getParentFile();
                                String parentPath = parentFile.getAbsolutePath();
                                AlbumItem albumItem = albumMap.get(parentPath);
                                if (albumItem == null) {
                                    albumItem = new AlbumItem();
                                    albumItem.setPath(parentPath);
                                    albumItem.setName(parentFile.getName());
                                    albumMap.put(parentPath, albumItem);
                                    albumsChanged = true;
                                }
                                albumItem.addMedia(data);
                            }
                            albumsLoaded = true;
                            if (view != null) {
                                view.onAlbumDataChanged();
                            }
                        }
                    });
        } else {
            // A load that is already running is reported as failed, while the running load carries
            // on.
            if (view != null) {
                view.onAlbumLoadFailed();
            }
        }

    }

    /**
     * Every entity must have mediaData set, since its path is read without a null check. Videos
     * are measured from metadata and anything else as an image. The size is then written into the
     * replace clip whose id matches the entity's slot id.
     */
    private void collectMediaSizes(List<SVideoTempMediaData> templatePhotoEntities) {
        for (SVideoTempMediaData templatePhotoEntity : templatePhotoEntities) {
            String path = templatePhotoEntity.mediaData.getPath();
            Pair2<Integer, Integer> size;
            if (templatePhotoEntity.mediaData.getTempPosition() != null && templatePhotoEntity.mediaData.getTempPosition().size() >= 1) {
                hasTempPosition = true;
            }
            if (MediaData.Type.Video == templatePhotoEntity.mediaData.getType()) {
                size = readVideoSize(path);
                logger.infoFormat("Video size height=%s , width=%s", size.getSecond(), size.getFirst());
            } else {
                size = readImageSize(path);
                logger.infoFormat("Image size height=%s , width=%s", size.getSecond(), size.getFirst());
            }
            this.mediaPath = path;
            updateReplaceClip(templatePhotoEntity.id, path, size);
        }
    }

    /**
     * Any text other than image or video, including null, maps to MIX.
     */
    private void setSupportTypeFromString(String type) {
        if ("image".equals(type)) {
            supportType = SupportType.PHOTO;
        } else if ("video".equals(type)) {
            supportType = SupportType.VIDEO;
        } else {
            supportType = SupportType.MIX;
        }
    }

    /**
     * Removes only the first matching id and keeps the order of the remaining selections.
     */
    private void removeSelectedMediaId(MediaData mediaData) {
        for (int i = 0; i < selectedMediaIds.size(); i++) {
            if (mediaData.getId() == selectedMediaIds.get(i)) {
                selectedMediaIds.remove(i);
                break;
            }
        }
    }

    /**
     * Pair2 holds width first and height second. Every replace clip with this id is updated, not
     * just the first.
     */
    private void updateReplaceClip(int id, String path, Pair2<Integer, Integer> size) {
        List<VVTemplateReplaceClip> replaceClips = template.getReplaceList();
        for (VVTemplateReplaceClip replaceClip : replaceClips) {
            if (replaceClip.getId() == id) {
                replaceClip.setFilePath(path);
                replaceClip.setHeight(size.getSecond());
                replaceClip.setWidth(size.getFirst());
            }
        }
    }

    /**
     * With inJustDecodeBounds set, only the header is read and no bitmap is built. On a decode
     * error, BitmapFactory leaves outWidth and outHeight at -1, and those values are passed on
     * unchanged.
     */
    private Pair2<Integer, Integer> readImageSize(String path) {
        // 只解析图片尺寸，不加载像素数据
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Pair2<>(options.outWidth, options.outHeight);
    }

    /**
     * Returns width and height as displayed: a 90 or 270 rotation swaps them, so a 1920x1080
     * recording with rotation 90 gives (1080, 1920). Missing width or height metadata gives (0,
     * 0). setDataSource throws for an unreadable path, which ends the compileVideo chain in
     * onError.
     */
    private Pair2<Integer, Integer> readVideoSize(String path) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(path);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (StringUtils.isEmpty(height) || StringUtils.isEmpty(width)) {
            return new Pair2<>(0, 0);
        }
        if (!StringUtils.isEmpty(rotation)) {
            if ("90".equals(rotation) || "270".equals(rotation)) {
                String temp = height;
                height = width;
                width = temp;
            }
        }
        return new Pair2<>(Integer.parseInt(width), Integer.parseInt(height));
    }

    /**
     * Returns the live slot list itself, so any change made by the caller affects the presenter's
     * slots.
     */
    @Override
    public List<SVideoTempMediaData> getTempMediaList() {
        return tempMediaList;
    }

    /**
     * Checks whether media may go into the next slot; a non-null result is the notice to show, and
     * null means accept. A full selection gives the max notice formatted with the slot count. No
     * slots gives null, so addMedia then passes the media to the view. The smart flag picks
     * numeric or text type checks to match how the slots were built.
     */
    @Override
    public String getChooseNotice(MediaData mediaData) {
        if (emptySlotIndex == -1) {
            return StringFormatUtil.format(ResourceUtil.getString(R.string.svideo_photo_album_temp_choose_notice_max), tempMediaList.size());
        }

        if (tempMediaList.isEmpty()) {
            return null;
        }

        SVideoTempMediaData tempData = tempMediaList.get(emptySlotIndex);
        if (view.isSmartTemplate()) {
            return getChooseNoticeForIntType(mediaData, tempData);
        } else {
            return getChooseNoticeForStringType(mediaData, tempData);
        }
    }

    /**
     * Looks the id up in the selection-order list, where contains compares boxed Integers by
     * equals.
     */
    @Override
    public boolean isSelected(MediaData mediaData) {
        return selectedMediaIds.contains(mediaData.getId());
    }

    @Override
    public boolean isLoadAlbumMode() {
        return view.getAlbumMode() == 1;
    }

    /**
     * True once no slot is free, which is exactly when emptySlotIndex is -1.
     */
    @Override
    public boolean isSelectionFull() {
        return emptySlotIndex == -1;
    }

    /**
     * Builds slots from the smart template's clips, taking each clip's id and formatted duration,
     * plus the source type of the origin clip at the same index stored as text. The origin list
     * must be at least as long as the clip list and hold TemplateImageMattingClips, or the get or
     * cast throws. supportType comes from the first origin clip.
     */
    @Override
    public void setSmartTemplate(SmartVideoTemplate template) {
        List<TemplateClipsInfo> templateClipsInfo = template.getClips();
        if (template.getOriginTemplateClips().size() > 0) {
            setSupportTypeFromInt(((TemplateImageMattingClips) template.getOriginTemplateClips().get(0)).getSourcetype());
        }
        for (int i = 0; i < templateClipsInfo.size(); i++) {
            TemplateClipsInfo clipsInfo = templateClipsInfo.get(i);
            SVideoTempMediaData tempData = new SVideoTempMediaData();
            tempData.id = clipsInfo.getId();
            tempData.duration = clipsInfo.getFormatDuration();
            tempData.type = String.valueOf(((TemplateImageMattingClips) template.getOriginTemplateClips().get(i)).getSourcetype());
            tempMediaList.add(tempData);
        }
    }

    /**
     * Source type 1 maps to PHOTO and 2 to VIDEO, matching the numeric slot checks in
     * getChooseNoticeForIntType.
     */
    private void setSupportTypeFromInt(int type) {
        if (type == 1) {
            supportType = SupportType.PHOTO;
        } else if (type == 2) {
            supportType = SupportType.VIDEO;
        } else {
            // 其他都标识为混合
            supportType = SupportType.MIX;
        }
    }
}
