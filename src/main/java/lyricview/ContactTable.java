package lyricview;

import com.vv51.mvbox.vvlive.show.lyric.lyrics.LyricsAttribute;

import vq.LyricsSurfaceRenderer;

/**
 * Draws the live room lyric surface through its holder's callbacks, as the K-room's renderer
 * does (a frame when the surface is made and each time it changes; no lyrics are handed to it in
 * the tree, so a frame is the transparent surface); the draw listener hears of each step.
 */
public class ContactTable extends LyricsSurfaceRenderer implements CareGroupTable {

    public interface OnDrawListener {
        void onPrepare();

        void onRefresh();

        void onEnd();

        void onStart();
    }

    private LyricsAttribute lyricsAttribute;

    public ContactTable(final OnDrawListener listener) {
        super(new LyricsSurfaceRenderer.OnDrawListener() {
            @Override
            public void onReady() {
                listener.onPrepare();
            }

            @Override
            public void onUpdate() {
                listener.onRefresh();
            }

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onEnd() {
                listener.onEnd();
            }
        });
    }

    public void setLyricsAttribute(LyricsAttribute lyricsAttribute) {
        this.lyricsAttribute = lyricsAttribute;
    }
}
