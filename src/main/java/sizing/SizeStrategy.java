package sizing;

import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vvlive.show.manager.mic.LiveAudienceMicLocationEntry;
import com.vv51.player.media.IjkVideoView;

/** How the live room's video and mics are sized on one kind of screen (full screen, picture in picture). */
public interface SizeStrategy {
    Pair2<Integer, Integer> getCanvasSize(LiveAudienceMicLocationEntry.Canvas canvas);

    int[] getViewSize(View root);

    long getTopOffset();

    FrameLayout.LayoutParams getLayoutParams4x3(IjkVideoView view);

    FrameLayout.LayoutParams getLayoutParams16x9(IjkVideoView view);

    int getCanvasOffset(LiveAudienceMicLocationEntry.Canvas canvas, Pair2<Integer, Integer> canvasSize);

    Pair2<Integer, Integer> getMicSize(LiveAudienceMicLocationEntry.Canvas canvas);
}
