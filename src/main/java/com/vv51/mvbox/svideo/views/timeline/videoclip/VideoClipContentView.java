/*
 * Lays out the horizontally scrolling body of a video clip timeline inside its parent
 * VideoClipTimelineView. A VideoClipTimelineBitmapLayout holds clip views at even child indices
 * and dividers at odd ones, and transition buttons are floated over the gaps between clips. A
 * range seek bar and a frame view sit over the selected clip, together with a mask for the time
 * past the maximum duration, a base line and an optional duration label. Clip clicks,
 * position-based selection and transition-button clicks set the three drag flags, which the next
 * onLayout reads in scrollToSelectedClip to pick the scroll target. The add* builders must run
 * before the first measure, because onMeasure and onLayout use the timeline, mask, seek bar, frame
 * view and base line without null checks.
 */
package com.vv51.mvbox.svideo.views.timeline.videoclip;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.DurationFormatter;
import com.vv51.mvbox.svideo.utils.MaxDurationUtils;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.utils.SVideoIconGenerator;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.VideoEditorTransitionButton;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timescale.TimeScaleHelper;
import je0.VideoClipViewHelper;

public class VideoClipContentView extends ViewGroup implements View.OnClickListener {

    private final Logger logger = Logger.create(VideoClipContentView.class);
    private VideoClipTimelineBitmapLayout mixTimeLine;
    private VideoClipExceededTimeMaskView exceededTimeMaskView;
    private VideoClipRangeSeekBar rangeSeekBar;
    private VideoClipFrameView videoClipFrameView;
    private View timeBaseLine;
    private int viewWidth = 0;
    private TextView timeTextView = null;
    /**
     * Read from resources once at construction; topBottomMargin insets the timeline vertically and
     * seekBarBorderWidth lets the seek bar extend past it above and below.
     */
    private final int topBottomMargin = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_content_top_bottom_margin);
    private final int seekBarBorderWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_border_width);
    /**
     * Half of the inner border width, subtracted from an x position so the base line is centred on
     * it.
     */
    private final int innerBorderWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_inner_border_width) / 2;
    private boolean showTimeTextView = false;

    //拖拽相关变量
    private boolean clickScrollPending = false;  //是否在延迟处理点击后的滚动
    private boolean isVideoClipClicked = false;  //点击是否切换了选中的分镜
    private boolean seekBarDragSuspended = false; //拖拽已暂停

    /**
     * -1 means no transition button is selected; while one is, clip clicks are ignored in onClick.
     */
    private int floatBtnSelectedIndex = -1; //当前被选中的浮动按钮序号
    /**
     * Pool of buttons removed by recycleFloatBtns; addFloatBtn pops from it before asking the
     * adapter for a new one.
     */
    private final LinkedList<VideoEditorTransitionButton> recycledButtons = new LinkedList<>();
    /**
     * Button i sits between the clips at timeline child indices 2i and 2i+2, and its tag holds i
     * for onFloatBtnClick.
     */
    private final List<VideoEditorTransitionButton> floatButtons = new ArrayList<>();

    public VideoClipContentView(Context context) {
        super(context);
    }

    public VideoClipContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoClipContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Measures the exceeded-time mask as the timeline width past the maximum duration, and returns
     * the selected timeline child so onMeasure can size the seek bar to it.
     */
    private View measureExceededMask(int heightSpec, VideoClipTimelineBitmapLayout mixTimelineInLayout) {
        VideoClipExceededTimeMaskView vmaskView = getExceededTimeMaskView();
        View nowSelectItem = mixTimelineInLayout.getChildAt(mixTimelineInLayout.getSelectedClipViewIndex());
        // A hidden mask, or a selection that is not a clip, gets zero width.
        if (vmaskView.getVisibility() == GONE || !(nowSelectItem instanceof VideoClipView)) {
            measureChild(vmaskView, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY));
            return nowSelectItem;
        }

        int mixLayoutWidth = mixTimelineInLayout.getMeasuredWidth();
        long maxDuration = MaxDurationUtils.getMaxDuration();  //最大时长
        long forerunnerDuration = 0;  //已遍历分镜的标准时长
        long selectDuration = 0; //未超时部分的原始时长

        //找到超出最大时长的分镜
        int selectIndex = -1;
        int clipWidth = 0;  //分割线宽度
        // Adds up standard durations until they reach the maximum, while selectDuration collects
        // the original durations that fit. E.g. max 60000, clip A standard/original 40000/40000,
        // clip B 30000/60000 at child index 2: after A, selectDuration is 40000; at B the
        // remaining 20000 of standard time scales to 20000*60000/30000 = 40000, giving 80000.
        for (int i = 0; i < mixTimelineInLayout.getChildCount(); i++) {
            View view = mixTimelineInLayout.getChildAt(i);
            if (view instanceof VideoClipView) {
                VideoClipView clipView = (VideoClipView) view;
                forerunnerDuration += clipView.getStandardDuration();
                if (forerunnerDuration >= maxDuration) {
                    selectIndex = i;
                    selectDuration += (maxDuration - (forerunnerDuration - clipView.getStandardDuration())) * clipView.getOriginalDuration() / clipView.getStandardDuration();
                    break;
                } else {
                    selectDuration += clipView.getOriginalDuration();
                }
            } else {
                // Any non-clip child is a divider; the last one seen gives the divider width.
                clipWidth = view.getMeasuredWidth();
            }
        }

        int theDistanse = 0;
        if (selectIndex != -1) {
            // selectIndex is a timeline child index, so selectIndex/2 is the number of dividers
            // before that clip. If no clip reaches the maximum, the mask stays at zero width.
            theDistanse = mixLayoutWidth - TimeScaleHelper.getInstance(getContext()).durationToPx(selectDuration) - clipWidth * selectIndex / 2;
        }
        //遮罩宽度 = 时间线宽度 - 未超时部分的宽度 - 其前面分割线的宽度

        theDistanse = Math.max(0, theDistanse);
        measureChild(vmaskView, MeasureSpec.makeMeasureSpec(theDistanse, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY));
        return nowSelectItem;
    }

    /**
     * Runs only when post is true (onLayout passes its changed flag). Removing the pending
     * runnable before reposting means a burst of layouts gives one thumbnail update 300 ms after
     * the last one; a detached view has no handler and skips it.
     */
    private void postUpdateThumbs(boolean post) {
        if (!post) {
            return;
        }
        Handler handler = getHandler();
        if (null == handler) {
            return;
        }
        handler.removeCallbacks(updateThumbRunnable);
        handler.postDelayed(updateThumbRunnable, 300);
    }

    private void cancelUpdateThumbs() {
        Handler handler = getHandler();
        if (null == handler) {
            return;
        }
        handler.removeCallbacks(updateThumbRunnable);
    }

    /**
     * Out-of-range indices, including the -1 "none" value, are ignored.
     */
    private void setFloatBtnSelected(int index, boolean selected) {
        if (index >= 0 && index < floatButtons.size()) {
            floatButtons.get(index).setSelected(selected);
        }
    }

    /**
     * More than two children means at least clip, divider, clip, so child 1 is the first divider;
     * otherwise there is no divider and 0 is returned.
     */
    private int getClipDividerWidth() {
        //第一个分割线的宽度
        if (getMixTimeLine().getChildCount() > 2) {
            return getMixTimeLine().getChildAt(1).getMeasuredWidth();
        } else {
            return 0;
        }
    }

    /**
     * Gives the child index of the frame view; new transition buttons go right after it, so they
     * draw above the children added before it. Returns 0 if there is no frame view.
     */
    private int getFirstRangeSeekBarIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof VideoClipFrameView) {
                return i;
            }
        }
        return 0;
    }

    private View getTimeBaseLine() {
        return timeBaseLine;
    }

    /**
     * Splits the clip at positionX, given in timeline coordinates, and reports both sides as
     * durations. E.g. clip spanning 100..300 with x=180 reports widthToDuration(80) and
     * widthToDuration(120).
     */
    private void notifyClipRangeChanged(VideoClipView selectedClip, int positionX) {
        VideoClipTimelineView clipTimeLineView = (VideoClipTimelineView) getParent();

        BaseVideoTimeLineView.TimeLineCallback callback = clipTimeLineView.getCallBack();
        if (callback != null) {
            int lengthL = positionX - selectedClip.getLeft();
            int lengthR = selectedClip.getRight() - positionX;
            long durationL = selectedClip.widthToDuration(lengthL);
            long durationR = selectedClip.widthToDuration(lengthR);
            callback.onRangeChanged(durationL, durationR);
        }
    }

    private boolean hasFloatBtnSelected() {
        return floatBtnSelectedIndex != -1;
    }

    /**
     * Kept as one instance so removeCallbacks can match what postDelayed queued.
     */
    private final Runnable updateThumbRunnable = this::runUpdateThumbs;

    private void runUpdateThumbs() {
        updateThumbImages(false);
    }

    private final View.OnClickListener floatBtnClickListener = this::onFloatBtnClick;

    private void onFloatBtnClick(View view) {

        // The tag is the button's index among the gaps, set in addFloatBtn and bindFloatBtns.
        int btnIndex = (Integer) view.getTag();

        if (btnIndex == floatBtnSelectedIndex) {
            return;
        }

        // The clips on either side of gap i are timeline children 2i and 2i+2.
        VideoClipView clip1 = (VideoClipView) getMixTimeLine().getChildAt(btnIndex * 2);
        long duration1 = clip1.getStandardDuration();

        VideoClipView clip2 = (VideoClipView) getMixTimeLine().getChildAt((btnIndex + 1) * 2);
        long duration2 = clip2.getStandardDuration();

        VideoClipTimelineView clipTimeLineView = getClipTimeLineView();
        boolean handleMove = false;
        BaseVideoTimeLineView.TimeLineCallback callback = clipTimeLineView.getCallBack();
        if (callback != null) {
            handleMove = callback.onClipMoved(btnIndex, duration1, btnIndex + 1, duration2);
        }
        // The selection only changes when a callback exists and accepts the move in onClipMoved.
        if (!handleMove) {
            return;
        }

        setFloatBtnSelected(floatBtnSelectedIndex, false);
        setFloatBtnSelected(btnIndex, true);
        floatBtnSelectedIndex = btnIndex;

        // While a transition is selected, the clip seek bar and frame are hidden;
        // resetFloatBtnSelection restores them.
        getRangeSeekBar().setVisibility(INVISIBLE);
        getVideoClipFrameView().setVisibility(INVISIBLE);

        callback.onClipSelected(btnIndex);

    }

    /**
     * Centres each button vertically in this view and horizontally on the middle of its gap, then
     * shifts it by the timeline's left offset. E.g. prevRight 200, nextLeft 206, width 40 gives x
     * = 183 plus the timeline left.
     */
    private void layoutFloatBtns(VideoClipTimelineBitmapLayout mixTimeLine) {
        int layoutY = getMeasuredHeight() / 2;
        for (int i = 0; i < floatButtons.size(); i++) {
            View view = floatButtons.get(i);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int prevRight = mixTimeLine.getChildAt(i * 2).getRight();
            int nextLeft = mixTimeLine.getChildAt((i + 1) * 2).getLeft();
            int layoutX = (prevRight + nextLeft) / 2 - w / 2;
            layoutX += mixTimeLine.getLeft();
            int top = layoutY - h / 2;
            view.layout(layoutX, top, layoutX + w, top + h);
        }
    }

    /**
     * childCenter equals the timeline's left offset when dragging is off, so clipLeft is the
     * selected clip's left edge in this view. Taking the max with scrollX keeps the label at the
     * viewport's left edge once the clip edge has scrolled off.
     */
    private void updateTimeTextPosition() {
        int childCenter = viewWidth / 2;
        HorizontalScrollView scrollView = (VideoClipTimelineView) getParent();
        int clipLeft = getMixTimeLine().getSelectedClipLeft() + childCenter;
        int scrollX = scrollView.getScrollX();
        layoutTimeText(Math.max(clipLeft, scrollX));
    }

    private void layoutTimeText(int left) {
        BaseVideoClipTimeLineView timeLineView = getClipTimeLineView();
        // timeTextView is only created in CLIP mode (see addTimeTextView), so other modes return
        // here.
        if (timeLineView.mode != BaseVideoClipTimeLineView.Mode.CLIP) {
            return;
        }
        int top = topBottomMargin;
        timeTextView.layout(left, top, left + timeTextView.getMeasuredWidth(),
                top + timeTextView.getMeasuredHeight());
    }

    /**
     * Run after a clip click; clickScrollPending makes the next onLayout scroll to the clicked
     * clip, and the drag suspension from selectClipAt is cleared.
     */
    public void enableClipDragging() {
        seekBarDragSuspended = false;
        clickScrollPending = true;
        setRangeSeekBarEnableDragging(true);
    }

    public void selectClip(VideoClipView clipView, int index) {
        // Reselecting the current clip clears isVideoClipClicked, so the pending click scroll does
        // nothing.
        if (getMixTimeLine().getSelectedClipViewIndex() == index) {
            isVideoClipClicked = false;
            return;
        }
        isVideoClipClicked = true;

        // Set by selectClipAt, so a selection made by position turns dragging off.
        if (seekBarDragSuspended) {
            setRangeSeekBarEnableDragging(false);
        }

        getMixTimeLine().setSelectedClipViewIndex(index);

        VideoClipRangeSeekBar seekBar = getRangeSeekBar();
        seekBar.setOnRangeSeekBarChangeListener(clipView);

        // In CUT mode the seek bar stays hidden; in CLIP mode dragging is re-enabled only if the
        // seek bar is already showing.
        if (getClipTimeLineView().mode == BaseVideoClipTimeLineView.Mode.CUT) {
            seekBar.setVisibility(INVISIBLE);
        } else if (getClipTimeLineView().mode == BaseVideoClipTimeLineView.Mode.CLIP) {
            logger.logFormat("onClipSelectChanged: selectedClipIndex = %s", index);
            if (getRangeSeekBar().getVisibility() == VISIBLE) {
                setRangeSeekBarEnableDragging(true);
            }
        }

        // The new selection changes the seek bar width and position, and onLayout then calls
        // scrollToSelectedClip.
        requestLayout();

        VideoClipTimelineView clipTimeLineView = (VideoClipTimelineView) getParent();
        BaseVideoTimeLineView.TimeLineCallback callback = clipTimeLineView.getCallBack();
        if (showTimeTextView) {
            updateTimeText();
        }
        if (callback != null) {
            callback.onDragFinished();
        }
    }

    /**
     * With clickScrollPending off and the suspended flag set, the next scrollToSelectedClip only
     * resumes dragging and does not scroll.
     */
    public void suspendClipDragging() {
        clickScrollPending = false;
        seekBarDragSuspended = true;
    }

    /**
     * CUT mode never shows the seek bar and toggles the frame view instead; CLIP mode toggles the
     * seek bar and keeps dragging in step with it.
     */
    public void updateSeekBarVisibility(boolean hidden) {
        if (getClipTimeLineView().mode == BaseVideoClipTimeLineView.Mode.CUT) {
            getRangeSeekBar().setVisibility(INVISIBLE);
            getVideoClipFrameView().setVisibility(hidden ? INVISIBLE : VISIBLE);
        } else if (getClipTimeLineView().mode == BaseVideoClipTimeLineView.Mode.CLIP) {
            getRangeSeekBar().setVisibility(hidden ? INVISIBLE : VISIBLE);
            setRangeSeekBarEnableDragging(!hidden);
        }
    }

    /**
     * Rebuilds the icon generator's helper list from the current clips. Only helpers of type
     * ClipViewHelper are added, and the list is cleared even when there is no timeline.
     */
    public void registerClipHelpers() {
        SVideoIconGenerator ig = SVideoIconGenerator.getInstance();
        if (ig == null) {
            return;
        }
        ig.clearHelpers();
        VideoClipTimelineBitmapLayout ll = mixTimeLine;
        if (ll == null) {
            return;
        }
        for (int i = 0; i < ll.getChildCount(); i++) {
            View clip = ll.getChildAt(i);
            if (clip instanceof VideoClipView) {
                VideoClipViewHelper h = ((VideoClipView) clip).getVideoClipViewHelper();
                if (h instanceof SVideoIconGenerator.ClipViewHelper) {
                    ig.addHelper((SVideoIconGenerator.ClipViewHelper) h);
                }
            }
        }
    }

    /**
     * Renumbers each tag to its list position and lets the adapter rebind the button.
     */
    public void bindFloatBtns(BaseVideoTimeLineView.TimeLineAdapter adapter) {
        for (int i = 0; i < floatButtons.size(); i++) {
            floatButtons.get(i).setTag(i);
            adapter.onItemClick(i, floatButtons.get(i));
        }
    }

    /**
     * Detaches all buttons and pools them for addFloatBtn; the list is left empty.
     */
    public void recycleFloatBtns() {
        for (int i = 0; i < floatButtons.size(); i++) {
            VideoEditorTransitionButton btn = floatButtons.get(i);
            removeView(btn);
            recycledButtons.push(btn);
        }
        floatButtons.clear();
    }

    /**
     * One clip fewer means one gap fewer, so the first button in the list is dropped. Then the
     * layout removes the selected clip and returns its width, and the seek bar listener is rebound
     * to whatever now sits at the selected index, or null if that is not a clip.
     */
    public int deleteSelectedClip(boolean isDeleteWithAnim) {
        VideoClipTimelineBitmapLayout ll = getMixTimeLine();

        if (floatButtons.size() > 0) {
            VideoEditorTransitionButton btn = floatButtons.remove(0);
            removeView(btn);
        }

        int selectedClipWidth = ll.removeSelectedClip(isDeleteWithAnim);

        VideoClipRangeSeekBar seekBar = getRangeSeekBar();
        seekBar.setVisibility(INVISIBLE);

        View view = ll.getChildAt(ll.getSelectedClipViewIndex());
        if (view instanceof VideoClipView) {
            seekBar.setOnRangeSeekBarChangeListener((VideoClipView) view);
        } else {
            seekBar.setOnRangeSeekBarChangeListener(null);
        }

        showFloatBtns();

        return selectedClipWidth;
    }

    public void refreshClipHelpers() {
        SVideoIconGenerator ig = SVideoIconGenerator.getInstance();
        if (ig == null) {
            return;
        }
        VideoClipTimelineBitmapLayout ll = mixTimeLine;
        if (ll == null) {
            return;
        }
        for (int i = 0; i < ll.getChildCount(); i++) {
            View clip = ll.getChildAt(i);
            if (clip instanceof VideoClipView) {
                VideoClipViewHelper h = ((VideoClipView) clip).getVideoClipViewHelper();
                if (h != null) {
                    h.refresh();
                }
            }
        }
    }

    /**
     * getChildAt returns null for an index out of range, and the null check covers that.
     * timeTextView exists only in CLIP mode, so this is used when showTimeTextView is set.
     */
    void updateTimeText() {
        VideoClipView clipView = (VideoClipView) getMixTimeLine().getChildAt(getMixTimeLine().getSelectedClipViewIndex());
        if (clipView != null) {
            timeTextView.setText(DurationFormatter.formatDuration(clipView.getStandardClipDuration()));
        }
    }

    public void showFloatBtns() {
        for (int i = 0; i < floatButtons.size(); i++) {
            floatButtons.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the transition selection and restores the seek bar or frame view for the current
     * mode.
     */
    public void resetFloatBtnSelection() {
        setFloatBtnSelected(floatBtnSelectedIndex, false);
        floatBtnSelectedIndex = -1;
        updateSeekBarVisibility(false);
    }

    /**
     * Cancels any delayed update first, so this direct call replaces the one queued by
     * postUpdateThumbs.
     */
    public void updateThumbImages(boolean isFastScroll) {
        logger.logFormat("updateThumbImages: isFastScroll = %s", isFastScroll);
        cancelUpdateThumbs();
        VideoClipTimelineBitmapLayout ll = mixTimeLine;
        if (ll == null) {
            return;
        }
        for (int i = 0; i < ll.getChildCount(); i++) {
            View clip = ll.getChildAt(i);
            if (!(clip instanceof VideoClipView)) {
                continue;
            }
            VideoClipViewHelper h = ((VideoClipView) clip).getVideoClipViewHelper();
            if (h != null) {
                h.updateThumbs(isFastScroll);
            }
        }
    }

    /**
     * Without an adapter divider, a 2dp wide, full-height view is used. Clip i is at child 2i and
     * its divider at 2i+1, e.g. index 1 goes to 3; an index past the end is appended instead.
     */
    public void addClipDivider(int index, View divider) {
        //add divider
        if (null == divider) {
            divider = new View(getContext());
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 2f), ViewGroup.LayoutParams.MATCH_PARENT);
            divider.setLayoutParams(lp);
        }
        index = index * 2 + 1;
        if (index >= mixTimeLine.getChildCount()) {
            mixTimeLine.addView(divider);
        } else {
            mixTimeLine.addView(divider, index);
        }
    }

    void addExceededTimeMask() {
        exceededTimeMaskView = new VideoClipExceededTimeMaskView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exceededTimeMaskView.setLayoutParams(lp);
        addView(exceededTimeMaskView);
    }

    /**
     * The tag is the list position the button is about to take. It is inserted just after the
     * frame view in child order; if the adapter returns null, nothing is added.
     */
    public void addFloatBtn(int index, BaseVideoTimeLineView.TimeLineAdapter adapter) {
        VideoEditorTransitionButton btn;
        if (recycledButtons != null && !recycledButtons.isEmpty()) {
            btn = recycledButtons.pop();
        } else {
            //add float items
            btn = adapter.createTransitionButton(this);
        }

        if (btn == null) {
            return;
        }

        btn.setVisibility(VISIBLE);
        btn.setTag(floatButtons.size());
        btn.setOnClickListener(floatBtnClickListener);

        addView(btn, getFirstRangeSeekBarIndex() + 1);
        adapter.onItemClick(index, btn);
        floatButtons.add(btn);
    }

    void addRangeSeekBar() {
        rangeSeekBar = new VideoClipRangeSeekBar(getContext());
        rangeSeekBar.setNotifyWhileDragging(true);
        addView(rangeSeekBar);
        rangeSeekBar.setVisibility(VISIBLE);
    }

    void addTimeBaseLine() {
        Context context = getContext();
        timeBaseLine = LayoutInflater.from(context).inflate(R.layout.view_video_clip_time_base_line, this, false);
        addView(timeBaseLine);
    }

    public VideoClipTimelineView getClipTimeLineView() {
        return (VideoClipTimelineView) getParent();
    }

    /**
     * Width of the first non-clip child of the timeline, or -1 when there is only one clip or
     * none.
     */
    int getDividerWidth() {
        LinearLayout layout = getMixTimeLine();
        View view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            view = layout.getChildAt(i);
            if (!(view instanceof VideoClipView)) {
                return view.getMeasuredWidth();
            }
        }
        return -1;
    }

    public VideoClipExceededTimeMaskView getExceededTimeMaskView() {
        return exceededTimeMaskView;
    }

    public int getFloatBtnSelectedIndex() {
        return floatBtnSelectedIndex;
    }

    protected VideoClipTimelineBitmapLayout getMixTimeLine() {
        return mixTimeLine;
    }

    public VideoClipRangeSeekBar getRangeSeekBar() {
        return rangeSeekBar;
    }

    public VideoClipFrameView getVideoClipFrameView() {
        return videoClipFrameView;
    }

    /**
     * Only built in CLIP mode; needs the parent to be set already, since the mode is read from it.
     */
    void addTimeTextView() {
        BaseVideoClipTimeLineView timeLineView = getClipTimeLineView();
        if (timeLineView.mode != BaseVideoClipTimeLineView.Mode.CLIP) {
            return;
        }
        Context ctx = getContext();
        int p = ScreenUtils.dp2px(ctx, 3f);
        timeTextView = new TextView(ctx);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setBackgroundResource(R.drawable.shape_video_clip_time_text);
        timeTextView.setTextColor(ResourceUtil.getColor(R.color.white));
        timeTextView.setTextSize(11);
        timeTextView.setText(ResourceUtil.getString(R.string.native_svideo_base_time));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeTextView.setPadding(p, 0, p, 0);
        addView(timeTextView, lp);
    }

    void addMixTimeLine() {
        mixTimeLine = new VideoClipTimelineBitmapLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mixTimeLine.setLayoutParams(lp);
        addView(mixTimeLine);
    }

    /**
     * Starts GONE; updateSeekBarVisibility shows it in CUT mode.
     */
    public void addFrameView() {
        videoClipFrameView = new VideoClipFrameView(getContext());
        addView(videoClipFrameView);
        videoClipFrameView.setVisibility(GONE);
    }

    /**
     * The clip goes in at child 2*index. Every clip but the last gets a divider and a transition
     * button after it, e.g. three clips give clip0, divider, clip1, divider, clip2 and buttons 0
     * and 1.
     */
    VideoClipView addClipView(int clipViewIndex, final BaseVideoTimeLineView.TimeLineAdapter adapter) {
        VideoClipView videoClipView = new VideoClipView(getContext());
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoClipView.setLayoutParams(lp);
        videoClipView.setOnClickListener(this);
        mixTimeLine.addView(videoClipView, clipViewIndex * 2);
        videoClipView.setFrameWidth(adapter.getFrameWidth());
        videoClipView.setMinWidth(adapter.getHalfFrameWidth());
        adapter.updateClip(clipViewIndex, videoClipView);
        // 不是最后一个分镜时，在其后添加分割线和转场按钮
        if (clipViewIndex != adapter.getClipCount() - 1) {
            addClipDivider(clipViewIndex, adapter.getHeaderView());
            addFloatBtn(clipViewIndex, adapter);
        }
        return videoClipView;
    }

    /**
     * x is a timeline position and lastClickX the previous one. The probe is pushed half a divider
     * in the direction of movement, so a point on a divider picks the clip being moved toward,
     * e.g. divider 6 and x=203 moving right probes 206. The probe is clamped at 0.
     */
    public void selectClipAt(int x, int lastClickX) {
        int dividerWidth = getClipDividerWidth();
        int viewPosX;
        LinearLayout mixTimeLine = getMixTimeLine();
        for (int i = 0, count = mixTimeLine.getChildCount(); i < count; i++) {
            View view = mixTimeLine.getChildAt(i);
            if (view instanceof VideoClipView) {
                if (x > lastClickX) {
                    viewPosX = x + dividerWidth / 2;
                } else {
                    viewPosX = x - dividerWidth / 2;
                }
                viewPosX = Math.max(0, viewPosX);
                if (viewPosX >= view.getLeft() && viewPosX <= view.getRight()) {
                    VideoClipView selectClipView = (VideoClipView) view;
                    notifyClipRangeChanged(selectClipView, x);
                    suspendClipDragging();
                    selectClip(selectClipView, i);
                    break;
                }
            }
        }
    }

    public void clearClickScroll() {
        clickScrollPending = false;
    }

    public void resumeClipDragging() {
        seekBarDragSuspended = false;
    }

    /**
     * Picks the scroll target in priority order: a pending clip removal, then a pending click
     * scroll, then a suspended drag (resumed without scrolling), then nothing while dragging is
     * on, then the locked or selectable state when layout changed. With dragging off, scrollX
     * equal to a clip edge puts that edge under the viewport centre, since the timeline starts
     * half a view width in.
     */
    public void scrollToSelectedClip(VideoClipTimelineBitmapLayout mixTimeLine, boolean isNeedScrollToSelectedClip) {
        if (mixTimeLine.isPendingRemove()) {
            logger.log("doScroll: isNeedScrollToSelectedClip");
            mixTimeLine.clearPendingRemove();
            VideoClipTimelineView scrollView = (VideoClipTimelineView) getParent();
            // After a removal, the clip that follows is aligned by its left edge; if there is
            // none, the selection is aligned by its right edge.
            if (mixTimeLine.isHasNextClip()) {
                scrollView.scrollTo(mixTimeLine.getSelectedClipLeft(), 0);
            } else {
                scrollView.scrollTo(mixTimeLine.getSelectedClipRight(), 0);
            }
            return;
        }

        if (clickScrollPending) {
            clearClickScroll();
            if (!isVideoClipClicked) {
                return;
            }
            logger.log("doScroll: isVideoClipClicked");
            VideoClipTimelineView scrollView = (VideoClipTimelineView) getParent();
            int scrollX = scrollView.getScrollX();
            int targetLeft = mixTimeLine.getSelectedClipLeft();
            int targetRight = mixTimeLine.getSelectedClipRight();
            // If the clicked clip's left edge is at or right of the current scroll, its left edge
            // is centred; otherwise its right edge is.
            if (targetLeft >= scrollX) {
                scrollView.scrollTo(targetLeft, 0);
            } else {
                scrollView.scrollTo(targetRight, 0);
            }
            return;
        }

        if (seekBarDragSuspended) {
            resumeClipDragging();
            return;
        }

        VideoClipRangeSeekBar seekBar = getRangeSeekBar();
        // isNeedScrollToSelectedClip is the changed flag from onLayout.
        if (seekBar.isEnableDragging()) {
            return;
        }

        if (!isNeedScrollToSelectedClip) {
            return;
        }

        VideoClipTimelineView scrollView = (VideoClipTimelineView) getParent();
        if (mixTimeLine.isSelectedClipLocked()) {
            logger.log("doScroll: left move");
            scrollView.scrollTo(mixTimeLine.getSelectedClipLeft(), 0);
        } else if (mixTimeLine.isSelectedClipSelectable()) {
            logger.log("doScroll: right move");
            scrollView.scrollTo(mixTimeLine.getSelectedClipRight(), 0);
        } else {
            logger.log("doScroll: no move");
        }
    }

    @Override
    public void onClick(View view) {
        // Clip clicks do nothing while a transition button is selected. Otherwise the clip is
        // selected and dragging is enabled, which queues the click scroll.
        if (view instanceof VideoClipView) {
            if (hasFloatBtnSelected()) {
                return;
            }
            VideoClipView videoClipView = (VideoClipView) view;
            int index = videoClipView.getIndexInParent();
            selectClip(videoClipView, index);
            enableClipDragging();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        logger.logFormat("onLayout: changed=%s, l=%s, t=%s, r=%s, b=%s", changed, l, t, r, b);
        VideoClipTimelineBitmapLayout mixTimeLine = getMixTimeLine();
        // The timeline starts half a view width in, so its first and last clips can be scrolled
        // under the centre line. When dragging is on, the timeline's left point is added.
        int spaceW = viewWidth / 2;
        VideoClipRangeSeekBar seekBar = getRangeSeekBar();
        boolean allowDrag = seekBar.isEnableDragging();
        if (allowDrag) {
            spaceW += mixTimeLine.getLeftPoint();
        }
        int timelineLeft = spaceW;
        int timelineTop = topBottomMargin;
        int timelineRight = timelineLeft + mixTimeLine.getMeasuredWidth();
        int timelineBottom = timelineTop + mixTimeLine.getMeasuredHeight();
        mixTimeLine.layout(timelineLeft, timelineTop, timelineRight, timelineBottom);
        VideoClipExceededTimeMaskView maskView = getExceededTimeMaskView();
        timelineRight = mixTimeLine.getRight();
        // The mask keeps its measured width but is shifted left by getMaskWidth, so that many
        // pixels overlap the end of the timeline.
        int maskRight = timelineRight + (maskView.getMeasuredWidth() - maskView.getMaskWidth());
        maskView.layout(timelineRight - maskView.getMaskWidth(), timelineTop, maskRight, timelineTop + maskView.getMeasuredHeight());

        // The seek bar starts one thumb width left of the selected clip and is as wide as the clip
        // from onMeasure; the frame view gets the same rectangle.
        int seekBarLeft = timelineLeft + mixTimeLine.getSelectedClipLeft() - seekBar.getThumbWidth();
        int seekBarTop = topBottomMargin - seekBarBorderWidth;
        seekBar.layout(seekBarLeft, seekBarTop, seekBarLeft + seekBar.getMeasuredWidth(), seekBarTop + seekBar.getMeasuredHeight());
        getVideoClipFrameView().layout(seekBarLeft, seekBarTop, seekBarLeft + seekBar.getMeasuredWidth(), seekBarTop + seekBar.getMeasuredHeight());

        // The base line follows the selected clip's left edge when it is locked, and its right
        // edge otherwise.
        int clipLockX = mixTimeLine.isSelectedClipLocked() ? mixTimeLine.getSelectedClipLeft() : mixTimeLine.getSelectedClipRight();
        layoutTimeBaseLine(allowDrag, mixTimeLine.isSelectedClipLocked(), timelineLeft + clipLockX);
        layoutFloatBtns(mixTimeLine);
        scrollToSelectedClip(mixTimeLine, changed);

        postUpdateThumbs(changed);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int thisWidth = MeasureSpec.getSize(widthMeasureSpec);
        int thisHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = thisWidth;
        // A width of 0 falls back to the screen width, so the half-width padding below is never
        // zero.
        if (thisWidth == 0) {
            this.viewWidth = thisWidth = ScreenUtils.getScreenWidth(getContext());
        }
        int childHeight = thisHeight - topBottomMargin * 2;

        VideoClipTimelineBitmapLayout mixTimeLine = getMixTimeLine();
        // The timeline is measured with the parent's width spec and the height minus the top and
        // bottom margins.
        measureChild(mixTimeLine, widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec)));
        MarginLayoutParams lp = (MarginLayoutParams) mixTimeLine.getLayoutParams();
        int childWidth = mixTimeLine.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

        View item = measureExceededMask(childHeight, mixTimeLine);
        int halfWidth = item == null ? 0 : item.getMeasuredWidth();

        VideoClipRangeSeekBar seekBar = getRangeSeekBar();

        // Seek bar and frame view take the selected child's width, and are 2*seekBarBorderWidth
        // taller than the timeline so their border surrounds it.
        measureChild(seekBar, MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight + seekBarBorderWidth * 2, MeasureSpec.EXACTLY));
        measureChild(getVideoClipFrameView(), MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight + seekBarBorderWidth * 2, MeasureSpec.EXACTLY));
        measureChild(getTimeBaseLine(), widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < floatButtons.size(); i++) {
            View v = floatButtons.get(i);
            measureChild(v, widthMeasureSpec, heightMeasureSpec);
        }

        // Own width is the timeline plus one view width (half on each side), plus another view
        // width while dragging. E.g. view 1080, timeline 3000: 4080, or 5160 when dragging.
        int selfWidth = childWidth;
        if (seekBar.isEnableDragging()) {
            selfWidth += thisWidth;
        }
        selfWidth += thisWidth;
        setMeasuredDimension(selfWidth, thisHeight);

        if (showTimeTextView) {
            // The label is measured to exactly its text width plus horizontal padding.
            float totalPaddingX = timeTextView.getPaint().measureText(timeTextView.getText().toString()) +
                    timeTextView.getPaddingLeft() + timeTextView.getPaddingRight();
            measureChild(timeTextView, MeasureSpec.makeMeasureSpec((int) totalPaddingX, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

    }

    /**
     * setRangeSeekBarEnableDragging passes index-1 and index so the buttons next to the selected
     * clip are hidden; indices that match no button hide nothing.
     */
    public void updateFloatBtnVisibility(int index1, int index2) {
        for (int i = 0; i < floatButtons.size(); i++) {
            View child = floatButtons.get(i);
            child.setVisibility((i == index1 || i == index2) ? INVISIBLE : VISIBLE);
        }
    }

    public void releaseClipHelpers() {
        VideoClipTimelineBitmapLayout ll = mixTimeLine;
        if (ll == null) {
            return;
        }
        for (int i = 0; i < ll.getChildCount(); i++) {
            View clip = ll.getChildAt(i);
            if (!(clip instanceof VideoClipView)) {
                continue;
            }
            VideoClipViewHelper h = ((VideoClipView) clip).getVideoClipViewHelper();
            if (h != null) {
                h.release();
            }
        }
    }

    /**
     * When appending the new last clip, the previous last clip has no divider or button after it
     * yet. Both are appended first, and addClipView then adds the clip at the end with no divider.
     * E.g. clip0, divider, clip1 plus index 2: the divider goes to child 3 and the clip to 4.
     */
    void appendClip(int clipViewIndex, final BaseVideoTimeLineView.TimeLineAdapter adapter) {
        if (clipViewIndex == adapter.getClipCount() - 1) {
            addClipDivider(clipViewIndex, adapter.getHeaderView());
            addFloatBtn(clipViewIndex, adapter);
        }
        VideoClipView clipView = addClipView(clipViewIndex, adapter);
        VideoClipViewHelper h = clipView.getVideoClipViewHelper();
        if (h != null) {
            h.prepare(true);
        }
    }

    /**
     * In CUT mode the seek bar is shown only while dragging. Enabling dragging hides the buttons
     * beside the selected clip; disabling it shows all buttons again.
     */
    void setRangeSeekBarEnableDragging(boolean enableDragging) {
        VideoClipRangeSeekBar seekBar = getRangeSeekBar();
        seekBar.setEnableDragging(enableDragging);
        if (getClipTimeLineView().mode == BaseVideoClipTimeLineView.Mode.CUT) {
            getRangeSeekBar().setVisibility(enableDragging ? VISIBLE : INVISIBLE);
        }
        if (enableDragging) {
            int index = getMixTimeLine().getSelectedClipIndex();
            updateFloatBtnVisibility(index - 1, index);
        } else {
            showFloatBtns();
        }
    }

    void setShowTimeTextView(boolean showTimeTextView) {
        this.showTimeTextView = showTimeTextView;
    }

    /**
     * While dragging, the base line sits at lockX (in this view's coordinates) and the label
     * follows it only if the clip is locked. Otherwise the line is fixed at the viewport centre,
     * scrollX plus half the view width, and the label tracks the clip's left edge.
     */
    public void layoutTimeBaseLine(boolean isTransTimesLine, boolean isSelectedClipLocked, int lockX) {

        View view = getTimeBaseLine();
        if (isTransTimesLine) {
            int x = lockX - innerBorderWidth;
            view.layout(x, 0, x + view.getMeasuredWidth(), view.getMeasuredHeight());
            if (isSelectedClipLocked) {
                layoutTimeText(x);
            }
        } else {
            HorizontalScrollView scrollView = (HorizontalScrollView) getParent();
            int x = scrollView.getScrollX() + viewWidth / 2 - innerBorderWidth;
            view.layout(x, 0, x + view.getMeasuredWidth(), view.getMeasuredHeight());
            updateTimeTextPosition();
        }
    }

}
