/*
 * Hosts the QRCodeReader renderer on an OpenGL ES 2.0 surface that draws only when a render is
 * requested. The constructor builds the renderer and configures the surface. The view's lifecycle
 * calls and the read listener are then passed straight through to the renderer.
 */
package com.vv51.mvbox.my.newspace.scan.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import logging.Logger;

public class QRCodeReaderView extends GLSurfaceView
{
    private Logger logger = Logger.createLogger(getClass());
    private QRCodeReader renderer = null;
    private Context context;

    public QRCodeReaderView(Context context)
    {
        this(context,null);
    }


    public QRCodeReaderView(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        // The renderer is given the application context, not the view's context.
        this.context = context.getApplicationContext();
        setupRenderer();
    }

    private void setupRenderer()
    {
        this.renderer = new QRCodeReader(context,this);
        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer.
        setEGLContextClientVersion(2);
        // 8 bits each for RGBA, a 16-bit depth buffer and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this.renderer);
        // A frame is drawn only when a render is requested.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public QRCodeReader getRenderer() {
        return renderer;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The surface is paused first, then the renderer.
        renderer.pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        renderer.resume();
    }

    public void setOnQRCodeReadListener(QRCodeReader.OnQRCodeReadListener listener)
    {
        renderer.setOnQRCodeReadListener(listener);
    }
}
