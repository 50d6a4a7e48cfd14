/*
 * Drives the save-screen preview using three views it creates itself: a PAG animation for the
 * template background, a lyric surface above it, and a mask image on top that covers the preview
 * until playback starts. Callers set the record bean and song info, attach the views to a
 * container, then call display(). display() checks the data, loads the PAG composition, builds the
 * animated lyric and applies the playing flag. PagListener writes the user's pictures into the
 * composition's editable image slots. On the first frame after each display(), it reapplies
 * playback and hides the mask. The playing flag, pagReady and displayPending are shared between
 * these steps.
 */
package com.vv51.mvbox.player.record.save.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.animtext.AnimText;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.record.save.NativeSongDao;
import com.vv51.mvbox.player.record.save.template.widget.RecordSaveLyricSurfaceView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGLayer;
import org.libpag.PAGView;

import listener.AnimationListener;

public class RecordSaveDisplayViewHelper {

    /**
     * pag画面
     */
    @NonNull
    private final PAGView pagView;

    /**
     * 歌词预览
     */
    @NonNull
    private final RecordSaveLyricSurfaceView lyricView;

    /**
     * 遮罩图
     */
    @NonNull
    private final BaseSimpleDrawee maskView;

    private final logging.Logger logger = logging.Logger.create(RecordSaveDisplayViewHelper.class);

    /**
     * An empty value leaves the mask transparent and does not change its visibility.
     */
    private String maskUrl;

    /**
     * The listener currently on pagView; kept so it can be removed before a new one is added and
     * when the template is cleared.
     */
    private PagListener pagListener;

    // 是否加载好bg
    private boolean pagReady;

    /**
     * 是否正在播放
     */
    private boolean playing;

    /**
     * 延迟显示的标志
     */
    private final AtomicBoolean displayPending = new AtomicBoolean();

    // 动画回调
    private AnimationListener animationListener;

    private String singer;

    private String song;

    /**
     * Source of the PAG path, picture paths and template package. clearTemplateInfo sets it to
     * null, after which display() stops at isDataReady until a new bean is set.
     */
    private NativeSongDao recordSaveBean;

    private String enterFrom;

    private KscDocument kscDocument;

    public RecordSaveDisplayViewHelper(Context context) {
        pagView = new PAGView(context);
        lyricView = new RecordSaveLyricSurfaceView(context);
        maskView = new BaseSimpleDrawee(context);
    }

    /**
     * Puts view into viewGroup with the group's own width and height, so each preview view is
     * sized like the container. A view already inside that group is left in place.
     */
    private void attachView(ViewGroup viewGroup, @NonNull View view) { // 如果找不到合适的viewGroup就丢弃旧的view
        if (viewGroup == null) {
            detachView(view);
            return;
        }
        ViewParent parent = view.getParent();
        if (viewGroup == parent) {
            return;
        }

        detachView(view);

        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // Only width and height are copied, into a new object, so the child never shares the
        // container's params instance.
        ViewGroup.LayoutParams copy = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
        view.setLayoutParams(copy);

        viewGroup.addView(view);
    }

    private void detachView(@NonNull View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Replaces any earlier listener with one for the newly loaded file. With no picture paths no
     * listener is attached, so PagListener's first-frame step (mask hiding and start notice) does
     * not run for this composition.
     */
    private void setPagListener(PAGFile file) {
        if (pagListener != null) {
            pagView.removeListener(pagListener);
        }
        String[] picArr = recordSaveBean.getPicPaths();
        if (picArr == null || picArr.length == 0) {
            logger.error("setPagListener: picArr is null!");
            return;
        }
        pagListener = new PagListener(file, recordSaveBean);
        pagListener.setListener(animationListener);
        pagView.addListener(pagListener);
    }

    private void configPagBackground() {
        pagReady = false;
        if (StringUtils.isEmpty(recordSaveBean.getPagPath())) {
            logger.error("configPagBackground: pag path is empty!");
            return;
        }
        PAGFile pagFile = PAGFile.Load(recordSaveBean.getPagPath());
        if (pagFile == null) {
            logger.error("configPagBackground: create pag fiel failed!");
            return;
        }

        // The listener is built before setComposition, and its constructor already writes pictures
        // into the file's slots, so they are in place when the file becomes the view's
        // composition.
        setPagListener(pagFile);
        pagView.setRepeatCount(-1);
        pagView.setComposition(pagFile);

        // Only reached when the file loaded; updatePlayback does nothing while this flag is false.
        pagReady = true;
    }

    private void configLyric() {
        // The lyric animation is rebuilt on every display() from the template package, KSC
        // document, singer, song and entry point.
        AnimText linePlayResult = AnimTextFactory.create(
                recordSaveBean.getTempPackageBean(),
                kscDocument,
                singer,
                song,
                enterFrom);

        lyricView.setAnimText(linePlayResult);
    }

    /**
     * pag动画的监听器
     */
    private class PagListener implements PAGView.PAGViewListener {

        private final logging.Logger logger = logging.Logger.create(PagListener.class);

        /**
         * Editable image indices of the background, in order. The first and last entries drive
         * computeTimes and the picture swaps.
         */
        private final int[] replaceIndex;
        private final PAGFile pagFile;
        private final String patName;

        /**
         * Running counter into images that is never reset, so the picture assignment keeps
         * rotating across loops.
         */
        private int picIndex = 0;
        /**
         * True once the current loop has passed lastPicTime and every slot but the last has been
         * refilled.
         */
        private boolean lastPicShown;
        private long firstPicTime;
        private long lastPicTime;

        private AnimationListener listener;

        /**
         * Computes the times, then loads the pictures and fills every slot once. After
         * construction, picIndex equals the number of replace indices. The background must be
         * non-null and replaceIndex non-empty, since computeTimes reads its first entry.
         */
        public PagListener(PAGFile pagFile, NativeSongDao recordSaveBean) {
            this.pagFile = pagFile;
            TempPackageBean.Background bg = recordSaveBean.getTempPackageBean().getBg();
            patName = bg.getFileName();
            replaceIndex = bg.getReplaceIndex();

            computeTimes();
            loadImages(recordSaveBean);
            applyImages();

            logger.debugFormat("MyPagViewListener: patName = %s, replaceIndex = %s, pagFile = %s",
                    recordSaveBean.getTempPackageBean().getBg().getFileName(),
                    Arrays.toString(replaceIndex),
                    pagFile.path()
            );

        }

        private PAGImage[] images;

        private int lastIndex() {
            return replaceIndex.length - 1;
        }

        /**
         * Creates one PAGImage per picture path, in order. Paths with the asset marker are read
         * through the app's AssetManager by their bare name; all others are read from the file
         * system.
         */
        private void loadImages(NativeSongDao recordSaveBean) {
            String[] paths = recordSaveBean.getPicPaths();
            images = new PAGImage[paths.length];
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                PAGImage pagImage;
                if (PagAssets.isAssetPath(path)) {
                    pagImage = PAGImage.FromAssets(
                            PagAssets.assetManager(),
                            PagAssets.assetName(path)
                    );
                } else {
                    pagImage = PAGImage.FromPath(path);
                }
                images[i] = pagImage;
            }
        }

        private void applyImages() {
            replaceAllButLast(pagFile);
            replaceLast(pagFile);
        }

        /**
         * Both times stay 0 when neither end index matched an image layer, and this turns off the
         * swaps in onAnimationUpdate.
         */
        private boolean noTimeRange() {
            return firstPicTime == 0 && lastPicTime == 0;
        }

        @Override
        public void onAnimationStart(PAGView view) {
            logger.infoFormat("onAnimationStart: %s", Thread.currentThread().getName());
        }

        @Override
        public void onAnimationUpdate(PAGView view) {
            // display() sets displayPending, so this branch runs on the first update after each
            // display(); compareAndSet clears the flag so later frames skip the branch.
            if (displayPending.get()) {
                logger.infoFormat("onAnimationUpdate: progress = %s, %s", view.getProgress(), Thread.currentThread().getName());
                displayPending.compareAndSet(true, false);

                // Playback is reapplied at once. 100 ms later the start is reported and the mask
                // hidden. Both steps are posted to the mask view, so they run on the main thread.
                maskView.post(RecordSaveDisplayViewHelper.this::updatePlayback);
                maskView.postDelayed(() -> notifyStart(view), 100);
            }

            if (listener != null) {
                listener.onAnimationUpdate(view);
            }

            // With fewer than two slots there is no separate last picture to alternate, so only
            // the forwarding above applies.
            if (replaceIndex.length < 2) {
                return;
            }

            if (noTimeRange()) {
                return;
            }

            // Position inside the composition, taken as progress times duration and compared
            // against the layer times from computeTimes.
            double current = view.getProgress() * view.duration();

            // Example with replaceIndex {3, 7, 9} and four pictures: construction fills slots 3,
            // 7, 9 with pictures 0, 1, 2. Crossing lastPicTime refills slots 3 and 7 with pictures
            // 3 and 0. On the next loop, passing firstPicTime while still before lastPicTime
            // refills slot 9 with picture 1.
            if (current >= lastPicTime) {
                if (!lastPicShown) {
                    lastPicShown = true;
                    replaceAllButLast(pagFile);
                }

            } else {
                if (current >= firstPicTime && lastPicShown) {
                    lastPicShown = false;
                    replaceLast(pagFile);
                }
            }
        }

        private void notifyStart(PAGView view) {
            if (listener != null) {
                listener.onAnimationStart(view);
            }
            hideMask();
        }

        @Override
        public void onAnimationEnd(PAGView view) {
            logger.infoFormat("onAnimationEnd: %s", Thread.currentThread().getName());
            if (listener != null) {
                listener.onAnimationEnd(view);
            }
        }

        @Override
        public void onAnimationCancel(PAGView view) {
            logger.infoFormat("onAnimationCancel: %s", Thread.currentThread().getName());
            if (listener != null) {
                listener.onAnimationCancel(view);
            }
        }

        @Override
        public void onAnimationRepeat(PAGView view) {
            logger.infoFormat("onAnimationRepeat: %s", Thread.currentThread().getName());
            if (listener != null) {
                listener.onAnimationRepeat(view);
            }
        }

        /**
         * Fills every slot except the last with the next pictures in rotation; with a single index
         * it does nothing.
         */
        private void replaceAllButLast(PAGFile pagFile) {
            for (int i = 0; i < lastIndex(); i++) {
                pagFile.replaceImage(replaceIndex[i], nextImage());
            }
        }

        private void replaceLast(PAGFile pagFile) {
            // 替换最后一个占位符的图
            pagFile.replaceImage(replaceIndex[lastIndex()], nextImage());

        }

        /**
         * Sets each time to the midpoint of a matching image layer: the earliest layer for the
         * first editable index and the latest layer for the last index. For example, a layer
         * starting at 1,000,000 with duration 2,000,000 gives 2,000,000. A time stays 0 when no
         * layer matches.
         */
        private void computeTimes() {
            int editableIndex;
            int layerType = 5; // 5 为图片图层
            Comparator<PAGLayer> comparator = (layer1, layer2) -> (int) (layer1.startTime() - layer2.startTime());

            // 找到一开始的图片
            {
                PAGLayer[] layers;

                editableIndex = replaceIndex[0];
                layers = pagFile.getLayersByEditableIndex(editableIndex, layerType);
                if (layers.length > 0) {
                    Arrays.sort(layers, comparator);
                    PAGLayer first = layers[0];
                    // 起始时间 + 持续时间一半的地方为停留时间
                    firstPicTime = first.startTime() + first.duration() / 2;
                }
            }

            // 找到最后的图片
            {
                PAGLayer[] layers;
                editableIndex = replaceIndex[lastIndex()];
                layers = pagFile.getLayersByEditableIndex(editableIndex, layerType);
                if (layers.length > 0) {
                    Arrays.sort(layers, comparator);
                    PAGLayer last = layers[layers.length - 1];
                    lastPicTime = last.startTime() + last.duration() / 2;
                }
            }

            if (noTimeRange()) {
                logger.errorFormat("saveFirstAndLastPicTime: pagName = %s, replaceIndexArr = %s", patName, Arrays.toString(replaceIndex));
            }
        }

        /**
         * Returns pictures round-robin: with 3 images, five calls return images 0, 1, 2, 0, 1.
         * images is non-empty here because setPagListener builds this listener only when picture
         * paths exist.
         */
        private PAGImage nextImage() {
            int len = images.length;
            int index = picIndex % len;
            logger.debugFormat("takePicPath: %s", index);
            PAGImage image = images[index];
            picIndex++;
            return image;
        }

        public void setListener(AnimationListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Resets the mask to transparent, then shows it and loads maskUrl when one is set. The mask
     * stays visible until the first-frame handler hides it.
     */
    private void refreshMask() {
        maskView.setImageForResource(R.color.transparent);
        if (StringUtils.isEmpty(maskUrl)) {
            return;
        }
        maskView.setVisibility(View.VISIBLE);
        FrescoImageLoader.loadImage(maskView, maskUrl);
    }

    private void hideMask() {
        maskView.setVisibility(View.GONE);
    }

    /**
     * Adds the views back to front (PAG animation, lyrics, mask), so the mask covers the other
     * two. A null group detaches all three.
     */
    public void attach(@Nullable ViewGroup viewGroup) {
        logger.info("attachViewGroup: ");
        attachView(viewGroup, pagView);
        attachView(viewGroup, lyricView);
        attachView(viewGroup, maskView);
    }

    /**
     * Stores the flag and applies it at once if a composition is ready.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        updatePlayback();
    }

    /**
     * Until the composition loads this only records the state. display() calls this again once it
     * has loaded, and the first-frame handler applies it once more.
     */
    private void updatePlayback() {
        if (!pagReady) {
            return;
        }
        if (playing) {
            pagView.play();
        } else {
            pagView.stop();
        }
    }

    /**
     * Shows the mask again if a URL is set, and stops and removes any loaded composition. It also
     * clears the lyric animation and drops the bean, so display() needs a new bean afterwards.
     */
    public void clearTemplateInfo() {
        logger.info("clearTemplateInfo: ");

        refreshMask();

        if (pagListener != null) {
            pagView.stop();
            pagView.removeListener(pagListener);
            pagView.setComposition(null);
        }
        lyricView.setAnimText(null);
        recordSaveBean = null;
    }

    /**
     * Requires the bean, its template package, the package's lyric info and a song name; singer,
     * KSC document and entry point are not checked.
     */
    private boolean isDataReady() {
        if (recordSaveBean == null) {
            logger.error("isDataReady: mRecordSaveDisplayBean is null!");
            return false;
        }

        TempPackageBean tempPackageBean = recordSaveBean.getTempPackageBean();
        if (tempPackageBean == null) {
            logger.error("isDataReady: tempPackageBean is null!");
            return false;
        }

        if (tempPackageBean.getLyric() == null) {
            logger.error("isDataReady: lyric info is null!");
            return false;
        }

        if (song == null) {
            logger.info("isDataReady: mSong is null!");
            return false;
        }

        return true;
    }

    /**
     * Stops the current animation and marks the display as pending, so the next frame of the new
     * composition triggers the start handling in PagListener.
     */
    public void display() {
        logger.info("display: ");
        if (!isDataReady()) {
            return;
        }

        displayPending.set(true);
        pagView.stop();

        refreshMask();
        configPagBackground();
        configLyric();
        updatePlayback();
    }

    public void onPause() {
        logger.info("onPause: ");
        lyricView.pauseRender();
    }

    public void setLyricTimeRange(long start, long end) {
        lyricView.setTimeRange(start, end);
    }

    /**
     * Rebuilds the whole preview when the lyric view has no animation, for example after
     * clearTemplateInfo or before the first successful display().
     */
    public void onResume() {
        logger.info("onResume: ");
        lyricView.resumeRender();
        if (lyricView.hasNoAnimText()) {
            display();
        }
    }

    public void setMaskUrl(String url) {
        logger.infoFormat("setMaskUrl: url = %s", url);
        maskUrl = url;
        refreshMask();
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public void setRecordSaveBean(NativeSongDao bean) {
        this.recordSaveBean = bean;
    }

    /**
     * Only stores the values; they take effect on the next display(), and a null song keeps
     * display() from running.
     */
    public void setSongInfo(@Nullable KscDocument kscDocument, String song, String singer, String enterFrom) {
        this.kscDocument = kscDocument;
        this.singer = singer;
        this.song = song;
        this.enterFrom = enterFrom;
    }

    /**
     * Marks asset files with a "pag_asset:" prefix, so a picture path can point either into the
     * app's assets or to the file system.
     */
    public static class PagAssets {

        public static boolean isAssetPath(String path) {
            // Uses contains, so the marker is found anywhere in the path, not only at its start.
            return !StringUtils.isEmpty(path) && path.contains("pag_asset:");
        }

        public static String defaultPicPath() {
            return assetPath("pag_default_pic.webp");
        }

        public static String assetPath(String assetName) {
            return StringFormatUtil.format("pag_asset:%s", assetName);
        }

        public static AssetManager assetManager() {
            return VVApplication.getApplicationLike().getAssets();
        }

        /**
         * Returns the text between the first and second colon: "pag_asset:a.webp" gives "a.webp".
         * An empty path, or one without a colon, gives an empty string.
         */
        public static String assetName(String assetPath) {
            if (!StringUtils.isEmpty(assetPath)) {
                String[] split = assetPath.split(":");
                if (split.length > 1) {
                    return split[1];
                }
            }
            return "";
        }

    }

}
