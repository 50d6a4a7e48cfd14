/*
 * Supplies picture-in-picture sizing for the live player from values held by the MicScreenHelper
 * singleton rather than from the measured view. The view size is that helper's width and height,
 * and the top offset is zero. Both video ratios share the helper's top margin. Canvas size, canvas
 * offset and mic size are delegated to MicPositionHelper with the stored context.
 */
package com.vv51.mvbox.vvlive.player.sizestrategy;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveAudienceMicLocationEntry;
import com.vv51.mvbox.vvlive.show.manager.mic.MicPositionHelper;
import com.vv51.mvbox.vvlive.show.manager.mic.MicScreenHelper;
import com.vv51.player.media.IjkVideoView;

import sizing.SizeStrategy;

public class LivePipSizeStrategy implements SizeStrategy {
    private final Context context;

    public LivePipSizeStrategy(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Pair2<Integer, Integer> getCanvasSize(LiveAudienceMicLocationEntry.Canvas canvas) {
        return MicPositionHelper.getCanvasSize(canvas, context);
    }

    @Override
    public int[] getViewSize(View root) {
        // root is ignored; the result reflects whatever the singleton holds at call time, read
        // once for each dimension.
        return new int[]{MicScreenHelper.getInstance().getWidth(), MicScreenHelper.getInstance().getHeight()};
    }

    @Override
    public long getTopOffset() {
        // Unlike the full-screen strategy, no status bar height is added here.
        return 0;
    }

    @NonNull
    @Override
    public FrameLayout.LayoutParams getLayoutParams4x3(IjkVideoView view) {
        // Mutates and returns the view's own params, which must already be
        // FrameLayout.LayoutParams. With getScreenHeight() returning 720, the height becomes 180 *
        // 3 = 540.
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) view.getLayoutParams();
        lps.height = (getScreenHeight() / 4) * 3;
        lps.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lps.topMargin = MicScreenHelper.getInstance().getTopMargin();
        return lps;
    }

    @NonNull
    @Override
    public FrameLayout.LayoutParams getLayoutParams16x9(IjkVideoView view) {
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Division first truncates: 720 / 16 = 45, times 9 = 405.
        lps.height = (getScreenHeight() / 16) * 9;
        lps.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lps.topMargin = MicScreenHelper.getInstance().getTopMargin();
        return lps;
    }

    @Override
    public int getCanvasOffset(LiveAudienceMicLocationEntry.Canvas canvas, Pair2<Integer, Integer> canvasSize) {
        // Only the first component of canvasSize is passed on.
        return MicPositionHelper.getCanvasOffset(canvas, canvasSize.getFirst());
    }

    @Override
    public Pair2<Integer, Integer> getMicSize(LiveAudienceMicLocationEntry.Canvas canvas) {
        return MicPositionHelper.getMicSize(context, canvas);
    }

    private int getScreenHeight() {
        return MicScreenHelper.getInstance().getWidth();
    }
}
