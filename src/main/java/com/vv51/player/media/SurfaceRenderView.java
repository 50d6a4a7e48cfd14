/*
 * Relays its SurfaceHolder's created, changed and destroyed events to every registered render
 * callback, passing one shared ISurfaceHolder that names this view. It remembers whether the
 * surface exists and its last size, so a callback added later can be told about the surface at
 * once. The callback list is copy-on-write, so a callback may add or remove callbacks while an
 * event is being relayed.
 */
package com.vv51.player.media;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A SurfaceView as a render view: it hands its surface's events to its render callbacks and
 * keeps the aspect-ratio mode and the id its player gives it.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {

    private final CopyOnWriteArrayList<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @NonNull
        @Override
        public IRenderView getRenderView() {
            return SurfaceRenderView.this;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return getHolder();
        }
    };
    private boolean created;
    private int width;
    private int height;
    /**
     * Stays -1 until the player gives the view an id.
     */
    private int surfaceViewID = -1;
    private int aspectRatio;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                created = true;
                for (IRenderCallback callback : callbacks) {
                    // Passes the last size seen in surfaceChanged, which is 0 x 0 until a first
                    // surfaceChanged has come.
                    callback.onSurfaceCreated(surfaceHolder, width, height);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                width = w;
                height = h;
                for (IRenderCallback callback : callbacks) {
                    callback.onSurfaceChanged(surfaceHolder, format, w, h);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                created = false;
                for (IRenderCallback callback : callbacks) {
                    callback.onSurfaceDestroyed(surfaceHolder);
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean getSurfaceViewCreated() {
        return created;
    }

    @Override
    public int getSurfaceViewID() {
        return surfaceViewID;
    }

    @Override
    public void setSurfaceViewID(int id) {
        surfaceViewID = id;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback, boolean notifyIfCreated) {
        callbacks.add(callback);
        // A late callback gets a created event, then a changed event with format 0 and the stored
        // size, as if it had been registered all along.
        if (created && notifyIfCreated) {
            callback.onSurfaceCreated(surfaceHolder, width, height);
            callback.onSurfaceChanged(surfaceHolder, 0, width, height);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.remove(callback);
    }
}
