/*
 * Hosts a VideoRecordRender in a GLSurfaceView, creating it on the first attach to a window and
 * forwarding render settings and surface lifecycle to it. Render type and page are cached, so
 * values set before the renderer exists are applied when it is installed. Cover percentage and
 * red/blue settings are dropped until then.
 */
package com.vv51.mvbox.videorecorder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import logging.Logger;

public class VVGLSurfaceRenderView extends GLSurfaceView
{
    protected Logger log = Logger.getLogger(getClass());
    private int renderType = 0;
    private int renderPage = 0;
    private VideoRecordRender render;
    private boolean hasSurface = false;
    private boolean isReady = false;
    private Context context;

    public VVGLSurfaceRenderView(Context context)
    {
        super(context);
        // Keeps the application context, which initRenderer later hands to the renderer, so this
        // field never refers to an Activity.
        this.context = context.getApplicationContext();
    }

    public VVGLSurfaceRenderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context.getApplicationContext();
    }

    protected void initRenderer(Context context)
    {
        // GLSurfaceView throws if setRenderer is called twice, so a later reattach must skip
        // setup.
        if(render != null)
        {
            return;
        }

        if(render == null)
        {
            render = new VideoRecordRender(context);
        }

        // The client version and config chooser must be set before setRenderer; the config asks
        // for 8-bit RGBA, a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(render);
        // Frames are drawn only when requested, not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        render.setSurfaceView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }

    public VideoRecordRender getRender()
    {
        return render;
    }

    @Override
    protected void onAttachedToWindow()
    {
        log.print("onAttachedToWindow");
        // Runs before super so the renderer is installed before GLSurfaceView handles the attach.
        initRenderer(context);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        log.print("onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause()
    {
        log.print("onPause");
        super.onPause();
    }

    @Override
    public void onResume()
    {
        log.print("onResume");
        super.onResume();
    }

    @Override
    public void queueEvent(Runnable r)
    {
        super.queueEvent(r);
    }

    public void setCoverPercentage(float percentage)
    {
        if(render == null)
        {
            return;
        }

        render.setCoverPercentage(percentage);
    }

    public void setRenderPage(int renderPage)
    {
        this.renderPage = renderPage;

        if(render == null)
        {
            return;
        }

        render.setRenderPage(renderPage);
    }

    public void setRenderRedAndBlue(int redAndBlue)
    {
        if(render == null)
        {
            return;
        }

        render.setRenderRedAndBlue(redAndBlue);
    }

    public void setRenderType(int renderType)
    {
        this.renderType = renderType;

        if(render == null)
        {
            return;
        }

        render.setRenderType(renderType);
    }

    @Override
    public void setRenderer(Renderer renderer)
    {
        // Uses the render field rather than the argument, so it relies on initRenderer having
        // assigned render first; this is where the cached type and page reach the renderer.
        render.setRenderType(renderType);
        render.setRenderPage(renderPage);

        super.setRenderer(renderer);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        log.print("surfaceChanged");
        super.surfaceChanged(holder, format, w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        log.print("surfaceCreated");
        super.surfaceCreated(holder);

        if(render != null)
        {
            // Resumes the renderer only after the base class has handled the new surface; on
            // destroy the order is reversed, pausing the renderer before the base class runs.
            render.onResume();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        log.print("surfaceDestroyed");

        if(render != null)
        {
            render.onPause();
        }

        super.surfaceDestroyed(holder);
    }
}
