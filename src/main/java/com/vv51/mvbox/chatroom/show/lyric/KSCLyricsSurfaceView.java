/*
 * Hosts a LyricsRenderer on a transparent SurfaceView. The renderer is registered as the surface
 * holder callback, given lyric attributes read from XML when present, and exposed as a LyricsView
 * through getLyricsView. Draw lifecycle events from the renderer pass through a fixed internal
 * listener, which relays them to whatever OnDrawListener was set last. That listener may therefore
 * be null or replaced at any time.
 */
package com.vv51.mvbox.chatroom.show.lyric;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vv51.mvbox.chatroom.show.lyric.lyrics.LyricsAttribute;

import logging.Logger;

import lyricrender.LyricsRenderer;
import lyricrender.LyricsRenderer.OnDrawListener;
import lyricrender.LyricsView;

public class KSCLyricsSurfaceView extends SurfaceView {
    private Logger logger = Logger.of(KSCLyricsSurfaceView.class);
    private LyricsView lyricsView;
    private OnDrawListener drawListener;
    /**
     * Fixed at construction because the renderer is built with it. Each callback checks for null
     * since the outside listener is optional and may be set later.
     */
    private final OnDrawListener internalDrawListener = new OnDrawListener() {
        @Override
        public void onPause() {
            if(drawListener != null){
                drawListener.onPause();
            }
        }

        @Override
        public void onResume() {
            if(drawListener != null){
                drawListener.onResume();
            }
        }

        @Override
        public void onEnd() {
            if(drawListener != null){
                drawListener.onEnd();
            }
        }

        @Override
        public void onStart() {
            if(drawListener != null){
                drawListener.onStart();
            }
        }
    };

    public KSCLyricsSurfaceView(Context context) {
        super(context);
        initView(null);
    }

    public KSCLyricsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public KSCLyricsSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        logger.debug("init");
        // Without XML attributes, the default LyricsAttribute constructor is used.
        LyricsAttribute attribute = attrs != null ? new LyricsAttribute(getContext(), attrs) : new LyricsAttribute(getContext());
        SurfaceHolder holder = getHolder();
        // The transparent format together with setZOrderOnTop below places the surface above the
        // window, with undrawn areas showing what lies behind.
        holder.setFormat(PixelFormat.TRANSPARENT);
        LyricsRenderer renderer = new LyricsRenderer(internalDrawListener);
        lyricsView = renderer;
        renderer.setAttribute(attribute);
        holder.addCallback(renderer);
        setLayerType(SurfaceView.LAYER_TYPE_HARDWARE, null);
        setZOrderOnTop(true);

    }

    public LyricsView getLyricsView() {
        return lyricsView;
    }

    public void setOnDrawListener(OnDrawListener drawListener){
        this.drawListener = drawListener;
    }

}
