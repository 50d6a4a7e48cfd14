/*
 * Detects a double tap that starts a combo, then treats each finger release as a praise tap. Each
 * tap spawns a floating hit view at the touch point and reports a random icon index and a
 * milestone flag to a TapListener. A main-looper handler ends the combo 500 ms after the last
 * release, or after the double tap if no release follows. Ending the combo resets the counters and
 * reports the count to ShowMaster once it reaches the threshold from ClipboardHelper.
 * numAnimPlaying is shared with the hit views, so only one count label animates at a time.
 */
package com.vv51.mvbox.vvlive.show.fragment.praiseanim;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import praise.PraiseIcons;

import java.util.Random;

public class LivePraiseAnimationView extends FrameLayout {
    /**
     * Converted from dp to pixels once, when the class loads: a horizontal shift to centre the hit
     * view on the finger, and a vertical lift that is taller when a count label is shown.
     */
    private static final int hitOffsetX = DensityUtil2.dpToPx(VVApplication.getApplicationLike(), 40f);
    private static final int normalBottomOffset = DensityUtil2.dpToPx(VVApplication.getApplicationLike(), 95f);
    private static final int tallBottomOffset = DensityUtil2.dpToPx(VVApplication.getApplicationLike(), 128f);
    /** 连点重置間隔*/
    private final SHandler handler;
    private final GestureDetector gestureDetector;
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);

    @Nullable
    private FrameLayout praiseContainer;
    @Nullable
    private TapListener tapListener;

    /**
     * True for the length of a combo; while set, every touch event is consumed here instead of
     * going to the gesture detector.
     */
    private boolean tapLocked = false;
    /**
     * Taps in the current combo. The ACTION_UP of the second tap of the double tap is the first
     * one counted, because tapLocked is already true by then.
     */
    private int tapCount = 0;
    /**
     * Zero at the start of a combo, so the first interval equals the current time and picks the
     * slowest label speed.
     */
    private long lastTapTime = 0;
    private boolean numAnimPlaying = false;

    public LivePraiseAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public LivePraiseAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs on the main looper, so the end-of-combo reset happens on the same thread as the
        // touch handling that reads these fields.
        handler = new SHandler(Looper.getMainLooper(), this::handleDelayedMessage);
        gestureDetector = createGestureDetector(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tapLocked) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 松手时重新计时并在触点处播放点赞动画
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0, 500);
                onPraiseTap(event);
                return false;
            }
            // DOWN and MOVE events during a combo are consumed without action; only the release
            // counts as a tap.
            return true;
        }
        // Outside a combo, events go to the detector first so a double tap can be recognised.
        if (gestureDetector.onTouchEvent(event)) return true;
        return super.onTouchEvent(event);
    }

    private GestureDetector createGestureDetector(@NonNull Context context) {
        return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture, which
                // it needs to recognise the second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only the first double-tap callback starts the timer; later ones during a combo
                // would not reach the detector anyway.
                if (!tapLocked) {
                    tapLocked = true;
                    handler.sendEmptyMessageDelayed(0, 500);
                }
                return true;
            }
        });
    }

    private void onPraiseTap(MotionEvent event) {
        tapCount++;
        // A new Random each tap picks any index of PraiseIcons.icons.
        int idx = new Random().nextInt(PraiseIcons.icons.length);
        spawnHitAnim(event, idx);
        // The milestone is computed after the increment, so taps 10, 20, 30 and so on are flagged.
        if (tapListener != null) tapListener.onTap(idx, isMilestone());
    }

    private void spawnHitAnim(MotionEvent event, int idx) {
        if (praiseContainer == null) return;
        Integer[] icons = PraiseIcons.icons;
        LivePraiseHitAnimView hitAnimView = new LivePraiseHitAnimView(getContext());
        hitAnimView.setRootView(this);
        hitAnimView.setIcon(icons[idx]);
        // Example: at the first tap of a combo lastTapTime is 0, so mnp is huge and the label runs
        // for 500 ms; a tap 200 ms after the previous one gives 400 ms.
        long mnp = System.currentTimeMillis() - lastTapTime;  // millis between presses
        lastTapTime = System.currentTimeMillis();
        // setNum runs before addHitView, so isNumVisible already reflects this tap when the
        // vertical lift is chosen.
        hitAnimView.setNum(tapCount, mnp);
        addHitView(event, hitAnimView);
    }

    private void addHitView(MotionEvent event, LivePraiseHitAnimView hitAnimView) {
        MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Positions the hit view relative to the touch point, shifted left by hitOffsetX and up by
        // the normal or tall offset.
        mlp.setMargins((int) event.getX() - hitOffsetX, (int) event.getY() - getBottomOffset(hitAnimView.isNumVisible()), 0, 0);
        praiseContainer.addView(hitAnimView, mlp);
    }

    private boolean isMilestone() {
        return tapCount % 10 == 0;
    }

    private int getBottomOffset(boolean milestone) {
        return milestone ? tallBottomOffset : normalBottomOffset;
    }

    private boolean handleDelayedMessage(Message msg) {
        // Reports before the reset so the full combo count is used. Returning false leaves the
        // message to the handler's default handling.
        reportLightUp(tapCount);
        tapLocked = false;
        tapCount = 0;
        lastTapTime = 0;
        return false;
    }

    private void reportLightUp(int count) {
        // A threshold of 0 or less turns reporting off. Example: with a threshold of 30, a combo
        // of 29 is not reported and a combo of 35 reports 35.
        long total = ClipboardHelper.getLightUpThreshold();
        if (total <= 0) return;
        if (count < total) return;
        showMaster.clientLightUpEndReq(count);
    }

    public void setPraiseAnimContainer(FrameLayout praiseAnimContainer) {
        praiseContainer = praiseAnimContainer;
    }

    public void setOnTapListener(@Nullable TapListener tapListener) {
        this.tapListener = tapListener;
    }

    /** 回调被点中的图标序号，以及连击数是否为 10 的倍数*/
    public interface TapListener {
        boolean onTap(int iconIdx, boolean isMilestone);
    }

    public boolean isNumAnimPlaying() {
        return numAnimPlaying;
    }

    public void setIsNumAnimPlaying(boolean isNumAnimPlaying) {
        this.numAnimPlaying = isNumAnimPlaying;
    }

    public void destroy() {
        // Called from the layer view's release; it ends use of the handler that times the combo.
        handler.destroy();
    }
}
