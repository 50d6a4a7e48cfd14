package lyricrender;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.vv51.mvbox.chatroom.show.lyric.lyrics.LyricsAttribute;

/**
 * Draws the chat room lyric surface through its holder's callbacks: drawing starts when the
 * surface is first made, resumes when it is made again and pauses while it is gone; a frame is
 * drawn each time the surface is made or changes. No lyrics are handed to it in the tree, so a
 * frame is the transparent surface.
 */
public class LyricsRenderer implements LyricsView, SurfaceHolder.Callback {

    public interface OnDrawListener {
        void onPause();

        void onResume();

        void onEnd();

        void onStart();
    }

    private final OnDrawListener listener;
    private LyricsAttribute attribute;
    private boolean started;

    public LyricsRenderer(OnDrawListener listener) {
        this.listener = listener;
    }

    public void setAttribute(LyricsAttribute attribute) {
        this.attribute = attribute;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (started) {
            listener.onResume();
        } else {
            started = true;
            listener.onStart();
        }
        draw(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        draw(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        listener.onPause();
    }

    private void draw(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        holder.unlockCanvasAndPost(canvas);
    }
}
