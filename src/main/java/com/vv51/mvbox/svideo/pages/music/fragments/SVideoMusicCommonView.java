/*
 * Displays one music entry in the short-video music library and routes the user's actions on it.
 * Construction inflates the item layout, adds an operation panel to the item row through the
 * overridable createOperateLayout, looks up the child views and registers this object as their
 * click listener. bindData fills the cover, title, subtitle, duration and favourite icon from a
 * MusicInfo, stores report fields, greys out entries that cannot be used, then redraws or resets
 * the play controls from the selected, playing and prepared flags that the owner sets. onClick
 * passes item, collect, cut and use actions to an ItemOperatingListener and to SVideoMusicReport.
 * Subclasses change the panel layout, the show and hide calls, and the view type.
 */
package com.vv51.mvbox.svideo.pages.music.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;
import logging.Logger;
import operate.ItemOperatingListener;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.player.RhythmAnimateView;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.pages.music.SVideoMusicReport;
import com.vv51.mvbox.svideo.pages.music.SVideoMusicReportData;
import com.vv51.mvbox.svideo.utils.DurationFormatter;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

public class SVideoMusicCommonView extends FrameLayout implements View.OnClickListener {

    protected static final Logger log = Logger.getLogger(SVideoMusicCommonView.class);

    private BaseSimpleDrawee coverView;
    private TextView titleView;
    private TextView nameView;
    protected ImageView cutButton;
    private ImageView collectionIcon;
    private TextView usedText;
    private ImageView playButton;
    private ProgressBar loadingBar;
    private TextView durationView;
    private View coverForeground;

    /**
     * Set through setMusicPageNum; when it is COLLECTION_SONG_WORKS, bindData wraps the singer
     * name in the publish-work string.
     */
    private SvideoMusicPageNum musicPageNum;
    /**
     * Report position used only when no view holder is attached and the entry is neither original
     * nor prop-recommended music; it is returned without the +1 added in the other cases.
     */
    protected int positionInVp;
    protected LinearLayout itemLayout;
    protected LinearLayout operateLayout;
    private boolean selected = false;
    /**
     * Lets showOperate and hideOperate call HandlerCallback only when the panel state actually
     * changes.
     */
    protected boolean operateShown = false;
    /**
     * Read only by updatePlayState together with prepared: playing shows the pause icon and rhythm
     * animation, prepared without playing hides the panel, and neither shows the loading spinner.
     */
    private boolean playing = false;
    private boolean prepared = false;
    protected ItemOperatingListener operatingListener;
    protected RecyclerView.ViewHolder viewHolder;
    private RhythmAnimateView playingView;
    /**
     * Static, so every instance shares it; 0 means not yet computed, and the first view built
     * fills it in.
     */
    private static int maxNameWidth=0;
    private MusicInfo musicInfo;
    private int singleMusicPosition;
    /**
     * Recomputed on each bind; it decides the animation argument passed to HandlerCallback when
     * showOperate runs and when resetPlayState hides the panel.
     */
    protected boolean isDifferentMusic = false;
    /**
     * Set by bindData; bind() reuses the stored value, so at least one bindData call must come
     * before any bind() or bindReportData dereferences null.
     */
    protected SVideoMusicReportData reportData;

    /**
     * The last-page flag is stored as a tag before initViews because createOperateLayout reads
     * isLastPage() to choose the panel margin.
     */
    public SVideoMusicCommonView(@NonNull Context context, boolean isLastPageItem) {
        super(context);
        setTag(R.id.flag_svideo_music_item_is_last_page, isLastPageItem);
        initViews();
    }

    /**
     * Without the tag, isLastPage() returns true, so this view uses the last-page margin.
     */
    public SVideoMusicCommonView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SVideoMusicCommonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SVideoMusicCommonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Also sets itemLayout as a side effect. The panel is 126dp wide with a negative end margin of
     * 57dp on the last page or 72dp otherwise. The cast requires the panel layout's root to be a
     * LinearLayout.
     */
    protected LinearLayout createOperateLayout() {
        itemLayout = findViewById(R.id.ll_svideo_music_item);
        View operateLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_item_svideo_music_common_operate, null, false);
        int w = DensityUtil2.dp2px(getContext(), 126);
        int left = -DensityUtil2.dp2px(getContext(), 57 + (isLastPage() ? 0 : 15));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, left, 0);
        itemLayout.addView(operateLayout, params);
        return (LinearLayout) operateLayout;
    }

    /**
     * Does nothing if the panel is already hidden; HandlerCallback receives the inverse of
     * useAnimator.
     */
    protected void hideOperate(boolean useAnimator) {
        if (!operateShown) {
            return;
        }
        operateShown = false;
        HandlerCallback.hide(operateLayout, isLastPage(), !useAnimator);
    }

    /**
     * Inflation must come first so the lookups find their views, and createOperateLayout runs
     * before them. Because this runs inside the constructor, overrides of it and of
     * createOperateLayout run before any subclass field initialisers.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_svideo_music_common_view_new, this, true);
        operateLayout = createOperateLayout();
        coverView = findViewById(R.id.iv_svideo_music_cover);
        coverForeground = findViewById(R.id.iv_svideo_music_item_cover_foreground);
        titleView = findViewById(R.id.iv_svideo_music_title);
        nameView = findViewById(R.id.iv_svideo_music_name);
        cutButton = findViewById(R.id.iv_svideo_music_cut);
        collectionIcon = findViewById(R.id.iv_svideo_music_collection);
        usedText = findViewById(R.id.tv_svideo_music_used);
        playButton = findViewById(R.id.iv_svideo_music_play);
        loadingBar = findViewById(R.id.pb_svideo_music_play_loading);
        durationView = findViewById(R.id.tv_svideo_music_item_duration);
        playingView = findViewById(R.id.iv_svideo_music_item_playing);
        // The rhythm view is given isItemHeightInvalid as its init strategy.
        playingView.setInitStrategy(SVideoMusicCommonView::isItemHeightInvalid);
        playButton.setTag(false);
        findViewById(R.id.ll_svideo_music_item).setOnClickListener(this);
        findViewById(R.id.iv_svideo_music_cut).setOnClickListener(this);
        findViewById(R.id.ll_svideo_music_item_btn_container).setOnClickListener(this);
        usedText.setOnClickListener(this);
        // The collection icon may be absent from the layout, so every use checks it for null.
        if (collectionIcon != null) {
            collectionIcon.setOnClickListener(this);
        }
        cutButton.setOnClickListener(this);
        computeNameMaxWidth();
    }

    /**
     * Returns true only for a non-null view whose item height is zero or negative.
     */
    private static boolean isItemHeightInvalid(RhythmAnimateView view) {
        return view != null && view.getItemHeight() <= 0;
    }

    /**
     * Example: a 1080px-wide screen at density 3 gives 1080 - 169*3 = 573px as the subtitle's
     * maximum width.
     */
    private void computeNameMaxWidth() {
        if (0 == maxNameWidth) {
            maxNameWidth = DensityUtil2.getScreenWidth(VVApplication.getApplicationLike()) - DensityUtil2.dp2px(VVApplication.getApplicationLike(), 169);
        }
    }

    /**
     * An empty tag means not a collection page. Otherwise the tag must equal the collection
     * string, or equal the song-works string while the keyword is "mycollection". Requires
     * reportData to be set.
     */
    private boolean isCollectionPage() {
        if (StringUtils.isEmpty(reportData.getTag())) {
            return false;
        }
        boolean isFromAppreciate = reportData.getTag().equals(ResourceUtil.getString(R.string.svideo_record_music_collection));
        boolean isFromCompose = reportData.getTag().equals(ResourceUtil.getString(R.string.svideo_record_music_song_works))
                && reportData.getKeyword().equals("mycollection");
        return isFromAppreciate || isFromCompose;
    }

    /**
     * A deleted entry counts as unusable only when it is shown on a collection page.
     */
    private boolean isDeletedInPage(MusicInfo musicInfo) {
        return musicInfo.isDeleted() && isCollectionPage();
    }

    private boolean isFavorite() {
        return musicInfo.getIsFavorite() == 1;
    }

    /**
     * Compares against the previously bound entry. A null on either side counts as different;
     * otherwise both the source ID and the source type must match for the entry to count as the
     * same.
     */
    private boolean isDifferentMusic(MusicInfo musicInfo) {
        if (this.musicInfo == null) {
            return true;
        }
        if (musicInfo == null) {
            return true;
        }
        if (musicInfo.getSourceID() != this.musicInfo.getSourceID()) {
            return true;
        }
        return musicInfo.getSourceType() != this.musicInfo.getSourceType();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // && binds tighter than ||, so the action is allowed when it is a collect click on a
        // favourited entry (letting the user un-collect a deleted one), or when the entry is
        // neither deleted on this page nor a private upload. Every other click shows the deleted
        // toast.
        if (id == R.id.iv_svideo_music_collection && isFavorite() ||
                !isDeletedInPage(musicInfo) && !musicInfo.isPrivateUpload()) {
            reportData.setCount(getPositionForReport());
            if (id == R.id.ll_svideo_music_item) { //点击音乐条目

                // Repeated taps on the row within the debounce window are dropped.
                if(DensityUtil.isFastClick(itemLayout))return;

                // Entries that cannot be viewed show a toast and are not selected.
                if (!musicInfo.isCanLook()) {
                    ToastUtil.show(R.string.can_not_use);
                    return;
                }

                if (null != reportData) {
                    // If building the log line throws, it is logged again with an empty module.
                    try {
                        log.info("\nFromModule : " + reportData.getKeyword() + "\nFromPage : " + reportData.getFromPage().getPageName() + "\nRefer : " + reportData.getTag() + "\nposition : " + getPositionForReport());
                    } catch (Exception e) {
                        log.info("\nFromModule : " + "" + "\nFromPage : " + reportData.getFromPage().getPageName() + "\nRefer : " + reportData.getTag() + "\nposition : " + getPositionForReport());
                    }
                }
                selectItem();

                SVideoMusicReport.reportClick(reportData);
            } else if (id == R.id.iv_svideo_music_collection) {//收藏
                // Two separate debounce checks must both pass before the animation runs.
                if (DensityUtil.isFastClickCollect())return;
                if (operatingListener != null) {
                    if (NetworkUtils.isFastClick()) {
                        return;
                    }

                    animateCollection();
                }
            } else if (id == R.id.iv_svideo_music_cut) {//剪切
                if (DensityUtil.isFastClickOperate())return;
                // An alpha of exactly 0 means the button is not visible, so the tap is ignored;
                // the same rule applies to the used text below.
                if (cutButton.getAlpha() == 0) {
                    return;
                }
                if (operatingListener != null) {
                    operatingListener.onCut(musicInfo);

                    SVideoMusicReport.reportCut(reportData);

                }
            } else if (id == R.id.tv_svideo_music_used) { //使用音乐
                if (DensityUtil.isFastClickOperate())return;
                if (usedText.getAlpha() == 0) {
                    return;
                }
                if (operatingListener != null) {
                    operatingListener.onUse(musicInfo);

                    SVideoMusicReport.reportUsed(reportData);
                }
            }
        } else {
            ToastUtil.showText(ResourceUtil.getString(R.string.article_delete));
        }
    }

    /**
     * Returns true when the tag is missing or is not a Boolean.
     */
    protected boolean isLastPage() {
        Object obj = getTag(R.id.flag_svideo_music_item_is_last_page);
        if (obj == null || !(obj instanceof Boolean)) {
            return true;
        }
        return (boolean) obj;
    }

    /**
     * isCollect is the favourite state before the tap, so un-collecting reports type 0 and
     * collecting reports type 1. This method does not change the favourite field itself.
     */
    private void onCollectChanged(boolean isCollect) {
        operatingListener.onCollect(musicInfo);
        int reportType = 1;
        if (isCollect) {
            reportType = 0;
        }
        SVideoMusicReport.reportCollect(this.reportData, reportType);
    }

    /**
     * The duration is in seconds and is converted to milliseconds for the formatter, so 95 becomes
     * 95000. A negative value shows "00:00".
     */
    private void setDurationText(MusicInfo musicInfo) {
        long duration = musicInfo.getDuration();
        if (duration < 0)
            durationView.setText("00:00");
        else
            durationView.setText(DurationFormatter.format(duration * 1000));
    }

    /**
     * onPreSelect runs before the selected flag is set. The entry is marked as selected on the
     * recommend page, and the adapter position is reported only when a view holder is attached.
     */
    private void selectItem() {
        if (operatingListener != null) {
            operatingListener.onPreSelect(musicInfo);
        }
        setIsSelected(true);
        if (operatingListener != null) {
            musicInfo.setSelectedInRecommendPage(true);
            operatingListener.onItemSelected(this, musicInfo);
            if (viewHolder != null) {
                operatingListener.onPositionSelected(viewHolder.getAdapterPosition());
            }
        }
    }

    /**
     * The panel is hidden with animation only when the new entry differs from the previous one.
     * The rhythm view is hidden but not stopped here.
     */
    protected void resetPlayState() {
        hideOperate(isDifferentMusic);
        playingView.setVisibility(GONE);
        playButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_videomusiclibrary_icon_play_nor));
        setLoadingState(false);
    }

    /**
     * The icon is switched at once to the state after the toggle. The listener call is delayed by
     * 160ms and uses the favourite state captured at tap time.
     */
    private void animateCollection() {
        if (collectionIcon == null) return;

        boolean isCollect = isFavorite();
        collectionIcon.setImageDrawable(ResourceUtil.getDrawable(
                isCollect ? R.drawable.ui_videomusiclibrary_icon_collection_nor
                        : R.drawable.ui_videomusiclibrary_icon_collection_pre));
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_svideo_music_collect_click);
        collectionIcon.startAnimation(anim);
        collectionIcon.postDelayed(() -> onCollectChanged(isCollect), 160);
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setItemOperatingListener(ItemOperatingListener operatingListener) {
        this.operatingListener = operatingListener;
    }

    public void setIsPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean getIsPlaying() {
        return this.playing;
    }

    public void setIsPrepare(boolean isPrepare) {
        this.prepared = isPrepare;
    }

    public boolean getIsPrepare() {
        return this.prepared;
    }

    public void setIsSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void setMusicPageNum(SvideoMusicPageNum musicPageNum) {
        this.musicPageNum = musicPageNum;
    }

    /**
     * Reuses the report data stored by the last bindData.
     */
    public void bind(MusicInfo info, ImageCallback imageCallback) {
        bindData(info, imageCallback, reportData);
    }

    /**
     * Returning USED stops bindData from dimming entries that cannot be viewed.
     */
    protected SVMusicViewType getMusicViewType(){
        return SVMusicViewType.COMMON;
    }


    public void bindData(MusicInfo info, ImageCallback imageCallback, SVideoMusicReportData reportData) {
        // Must run before musicInfo is replaced, because the comparison reads the previous entry.
        isDifferentMusic = isDifferentMusic(info);
        this.musicInfo = info;
        // Report data must be bound before isDeletedInPage below, which reads the tag and keyword.
        bindReportData(info, reportData);
        FrescoImageLoader.loadImage(coverView, info.getPicUrl(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG,imageCallback);

        titleView.setText(info.getName());

        setDurationText(info);

        // Subtitle order: the creation time for the user's own works, the formatted publish-work
        // text on the collection works page, otherwise the singer name.
        if (info.isFromUserOpus()) {
            nameView.setText(info.getCreateTimeByFormat());
        } else {
            if (musicPageNum == SvideoMusicPageNum.COLLECTION_SONG_WORKS) {
                nameView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.svideo_music_publish_work), info.getSingerName()));
            } else {
                nameView.setText(info.getSingerName());
            }
        }

        // Unusable entries get light grey text and a visible cover overlay.
        if (!isDeletedInPage(info) && !info.isPrivateUpload()) {
            titleView.setTextColor(ResourceUtil.getColor(R.color.color_222222));
            nameView.setTextColor(ResourceUtil.getColor(R.color.gray_999999));
            durationView.setTextColor(ResourceUtil.getColor(R.color.gray_999999));
            coverForeground.setVisibility(GONE);
        } else {
            titleView.setTextColor(ResourceUtil.getColor(R.color.gray_bcbcbc));
            nameView.setTextColor(ResourceUtil.getColor(R.color.gray_bcbcbc));
            durationView.setTextColor(ResourceUtil.getColor(R.color.gray_bcbcbc));
            coverForeground.setVisibility(VISIBLE);
        }

        nameView.setMaxWidth(maxNameWidth);
        if (collectionIcon != null) {
            if (info.getIsFavorite() == 1) {
                collectionIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_videomusiclibrary_icon_collection_pre));
            } else {
                collectionIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_videomusiclibrary_icon_collection_nor));
            }
        }
        // The selected flag is not changed by binding; the owner must set it, and the playing and
        // prepared flags, before binding.
        if (selected) {
            updatePlayState();
        } else {
            resetPlayState();
        }
        if (!info.isCanLook() && getMusicViewType() != SVMusicViewType.USED) {
            setAlpha(.5f);
        } else {
            setAlpha(1.f);
        }
    }

    /**
     * Replaces the stored report object with the given one, then records the entry's source type
     * as the sort type and its source ID as the position.
     */
    private void bindReportData(MusicInfo info, SVideoMusicReportData report) {
        reportData = report;
        reportData.setSortType(info.getSourceType());
        reportData.setPosition(info.getSourceID());
    }

    /**
     * Not playing and not prepared means loading: the panel is shown with the spinner. Prepared
     * but not playing hides the panel without animation and shows the play icon.
     */
    void updatePlayState() {
        if (playing) {
            showOperate();
            setLoadingState(false);
            playButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_videomusiclibrary_icon_suspend_nor));
            playingView.setVisibility(VISIBLE);
            playingView.start();
        } else {
            if (prepared) {
                hideOperate(false);
                setLoadingState(false);
                playButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_videomusiclibrary_icon_play_nor));
            } else {
                showOperate();
                setLoadingState(true);
            }
            playingView.stop();
            playingView.setVisibility(GONE);
        }
    }


    /**
     * The play button and the spinner are never visible together.
     */
    void setLoadingState(boolean loading) {
        playButton.setVisibility(loading ? GONE : VISIBLE);
        loadingBar.setVisibility(loading ? VISIBLE : GONE);
    }

    /**
     * Does nothing if the panel is already shown; animation depends on whether the entry changed
     * on the last bind.
     */
    protected void showOperate() {
        if (operateShown) {
            return;
        }
        operateShown = true;
        HandlerCallback.show(operateLayout, isLastPage(), !isDifferentMusic);
    }

    /**
     * Adapter positions start at 0 and are reported from 1, so position 0 becomes 1. Without a
     * holder, original or prop-recommended music uses singleMusicPosition + 1; other entries use
     * positionInVp as it is.
     */
    public int getPositionForReport() {
        if (viewHolder == null) {
            if (musicInfo.isOriginalMusic() || musicInfo.isPropRecommend()) {
                return singleMusicPosition + 1;
            }
            return positionInVp;
        } else {
            return viewHolder.getAdapterPosition() + 1;
        }
    }

    public void setFrom(int from) {

    }

    public void setSingleMusicPosition(int singleMusicPosition) {
        this.singleMusicPosition = singleMusicPosition;
    }

    public void setPositionInVp(int position) {
        this.positionInVp = position;
    }
}
