package vq;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.vv51.mvbox.kroom.show.lyric.lyrics.LyricsAttribute;

/**
 * Draws the K-room lyric surface through its holder's callbacks: a frame is drawn when the
 * surface is made and each time it changes, and the draw listener hears of it. No lyrics are
 * handed to it in the tree, so a frame is the transparent surface.
 */
public class LyricsSurfaceRenderer implements LyricsView, SurfaceHolder.Callback {

    public interface OnDrawListener {
        void onReady();

        void onUpdate();

        void onStart();

        void onEnd();
    }

    private final OnDrawListener listener;
    private LyricsAttribute attribute;
    private boolean started;

    public LyricsSurfaceRenderer(OnDrawListener listener) {
        this.listener = listener;
    }

    public void setAttribute(LyricsAttribute attribute) {
        this.attribute = attribute;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        listener.onReady();
        draw(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        draw(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        started = false;
        listener.onEnd();
    }

    private void draw(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        holder.unlockCanvasAndPost(canvas);
        if (!started) {
            started = true;
            listener.onStart();
        }
        listener.onUpdate();
    }
}
