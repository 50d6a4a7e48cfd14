/*
 * Supplies full-screen sizing for the live player. Canvas size, canvas offset and mic size are
 * delegated to MicSizeCalculator, and the view size comes from DensityUtil2. The video height is
 * derived from the screen width at a 4:3 or 16:9 ratio, with top margins taken from dimension
 * resources. The status bar height serves as the top offset.
 */
package com.vv51.mvbox.vvlive.player.sizestrategy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveAudienceMicLocationEntry;
import com.vv51.mvbox.vvlive.show.manager.mic.MicSizeCalculator;
import com.vv51.player.media.IjkVideoView;

import sizing.SizeStrategy;

public class LiveFullScreenSizeStrategy implements SizeStrategy {
    private final Context context;

    public LiveFullScreenSizeStrategy(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Pair2<Integer, Integer> getCanvasSize(LiveAudienceMicLocationEntry.Canvas canvas) {
        return MicSizeCalculator.getCanvasSize(canvas, context);
    }

    @Override
    public int[] getViewSize(View root) {
        // The context must be an Activity here; any other Context makes this cast throw
        // ClassCastException.
        return DensityUtil2.getViewSize(root, (Activity) context);
    }

    @Override
    public long getTopOffset() {
        return StatusBarUtil.getStatusBarHeight();
    }

    @NonNull
    @Override
    public FrameLayout.LayoutParams getLayoutParams4x3(IjkVideoView view) {
        // Edits the view's existing params object in place and returns it, so the view must
        // already hold FrameLayout.LayoutParams. Division happens before multiplication, so a 1080
        // px width gives 270 * 3 = 810.
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) view.getLayoutParams();
        lps.height = (DensityUtil2.getScreenWidth(context) / 4) * 3;
        lps.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lps.topMargin = (int) context.getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3);
        return lps;
    }

    @NonNull
    @Override
    public FrameLayout.LayoutParams getLayoutParams16x9(IjkVideoView view) {
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Truncating division comes first: a 1080 px width gives 1080 / 16 = 67, times 9 = 603,
        // rather than 607.5.
        lps.height = (DensityUtil2.getScreenWidth(context) / 16) * 9;
        lps.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lps.topMargin = (int) context.getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9);
        return lps;
    }

    @Override
    public int getCanvasOffset(LiveAudienceMicLocationEntry.Canvas canvas, Pair2<Integer, Integer> canvasSize) {
        // Only the first component of canvasSize reaches the calculator; the second is ignored.
        return MicSizeCalculator.getCanvasOffset(canvas, canvasSize.getFirst());
    }

    @Override
    public Pair2<Integer, Integer> getMicSize(LiveAudienceMicLocationEntry.Canvas canvas) {
        return MicSizeCalculator.getMicSize(context, canvas);
    }
}
