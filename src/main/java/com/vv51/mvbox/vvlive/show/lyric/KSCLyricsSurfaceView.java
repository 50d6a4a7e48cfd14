/*
 * Sets up a transparent SurfaceView, placed on top of its window, whose drawing is done by a
 * ContactTable registered as the SurfaceHolder callback. The line layout comes from a
 * LyricsAttribute, which is read from XML attributes when they are present. Draw events from the
 * ContactTable pass through a fixed forwarding listener to whichever OnDrawListener was last set,
 * so that listener can be swapped or cleared after construction.
 */
package com.vv51.mvbox.vvlive.show.lyric;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vv51.mvbox.vvlive.show.lyric.lyrics.LyricsAttribute;

import logging.Logger;

import lyricshow.AnonymousRelationshipTable;

import lyricview.CareGroupTable;
import lyricview.ContactTable;

public class KSCLyricsSurfaceView extends SurfaceView {
    private Logger log = Logger.create(KSCLyricsSurfaceView.class);

    private CareGroupTable lyricsView;
    private AnonymousRelationshipTable showLyric;
    private ContactTable.OnDrawListener onDrawListener;
    /**
     * Created once and handed to ContactTable in init; each callback reads onDrawListener at call
     * time and does nothing while it is null.
     */
    private final ContactTable.OnDrawListener forwardListener = new ContactTable.OnDrawListener() {
        @Override
        public void onPrepare() {
            if (onDrawListener != null) {
                onDrawListener.onPrepare();
            }
        }

        @Override
        public void onRefresh() {
            if (onDrawListener != null) {
                onDrawListener.onRefresh();
            }
        }

        @Override
        public void onEnd() {
            if (onDrawListener != null) {
                onDrawListener.onEnd();
            }
        }

        @Override
        public void onStart() {
            if (onDrawListener != null) {
                onDrawListener.onStart();
            }
        }
    };

    public KSCLyricsSurfaceView(Context context) {
        super(context);
        init(null);
    }

    public KSCLyricsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public KSCLyricsSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * All three constructors end here; the context-only constructor passes null, which selects
     * LyricsAttribute's defaults.
     */
    private void init(AttributeSet attrs) {
        log.info("init");
        LyricsAttribute lyricsAttribute =
                attrs != null ? new LyricsAttribute(getContext(), attrs) : new LyricsAttribute(getContext());
        SurfaceHolder holder = getHolder();
        // The transparent format lets whatever is behind the view show through wherever nothing is
        // drawn on the surface.
        holder.setFormat(PixelFormat.TRANSPARENT);

        ContactTable view = new ContactTable(forwardListener);
        this.lyricsView = view;
        view.setLyricsAttribute(lyricsAttribute);
        // Registering ContactTable as the holder callback lets it receive the surface created,
        // changed and destroyed events.
        holder.addCallback(view);

        setLayerType(SurfaceView.LAYER_TYPE_HARDWARE, null);
        // With its Z-order on top, the surface sits above the window, so views laid over this one
        // do not cover it.
        setZOrderOnTop(true);
    }

    /**
     * Returns the ContactTable created in init, typed as CareGroupTable.
     */
    public CareGroupTable getLyricsView() {
        return lyricsView;
    }

    public void setOnDrawListener(ContactTable.OnDrawListener listener) {
        this.onDrawListener = listener;
    }

    public void setShowLyricView(final AnonymousRelationshipTable view) {
        showLyric = view;
    }
}
