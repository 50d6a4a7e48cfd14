/*
 * A transparent SurfaceView that draws lyrics through a LyricsSurfaceRenderer, which init builds
 * and registers as the surface holder's callback so it follows the surface lifecycle. Lyric
 * attributes are read from the XML attributes when they are given, and defaults are used
 * otherwise. The renderer reports draw events to one fixed internal callback, which forwards each
 * event to whichever OnDrawListener is currently set. Because of that, the listener can be
 * replaced or cleared at any time after construction.
 */
package com.vv51.mvbox.kroom.show.lyric;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.vv51.mvbox.kroom.show.lyric.lyrics.LyricsAttribute;

import logging.Logger;

import vq.LyricsSurfaceRenderer;
import vq.LyricsView;

public class KSCLyricsSurfaceView extends SurfaceView {
    private Logger logger = Logger.create(KSCLyricsSurfaceView.class);
    private LyricsView lyricsView;
    private LyricsSurfaceRenderer.OnDrawListener drawListener;
    /**
     * Handed to the renderer once in init. Each method forwards only while drawListener is
     * non-null, so a missing listener simply drops the event.
     */
    private final LyricsSurfaceRenderer.OnDrawListener callback = new LyricsSurfaceRenderer.OnDrawListener() {
        @Override
        public void onReady() {
            if (drawListener != null) {
                drawListener.onReady();
            }
        }

        @Override
        public void onUpdate() {
            if (drawListener != null) {
                drawListener.onUpdate();
            }
        }

        @Override
        public void onStart() {
            if (drawListener != null) {
                drawListener.onStart();
            }
        }

        @Override
        public void onEnd() {
            if (drawListener != null) {
                drawListener.onEnd();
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

    private void init(AttributeSet attrs) {
        logger.info("init");
        LyricsAttribute lyricsAttr = attrs == null ? new LyricsAttribute(getContext())
                : new LyricsAttribute(getContext(), attrs);
        SurfaceHolder holder = getHolder();
        // A transparent pixel format together with setZOrderOnTop lets the lyrics draw over the
        // window content, instead of the surface hiding it.
        holder.setFormat(PixelFormat.TRANSPARENT);
        LyricsSurfaceRenderer renderer = new LyricsSurfaceRenderer(callback);
        // The renderer itself is the LyricsView that getLyricsView returns, so callers drive the
        // same object that draws.
        lyricsView = renderer;
        renderer.setAttribute(lyricsAttr);
        holder.addCallback(renderer);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setZOrderOnTop(true);
    }

    public LyricsView getLyricsView() {
        return lyricsView;
    }

    /**
     * Can be called before or after the surface is created, because events are looked up through
     * the field each time they arrive.
     */
    public void setOnDrawListener(LyricsSurfaceRenderer.OnDrawListener listener) {
        this.drawListener = listener;
    }
}
