package com.vv51.player.media;

import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;

/** A view a player draws its video on, telling its callbacks when its surface comes and goes. */
public interface IRenderView {

    View getView();

    /** Whether the view's surface exists now. */
    boolean getSurfaceViewCreated();

    int getSurfaceViewID();

    void setSurfaceViewID(int id);

    void setAspectRatio(int aspectRatio);

    /** Adds the callback; with notifyIfCreated it hears at once of a surface that exists already. */
    void addRenderCallback(@NonNull IRenderCallback callback, boolean notifyIfCreated);

    void removeRenderCallback(@NonNull IRenderCallback callback);

    /** The surface of a render view, with the view it belongs to. */
    interface ISurfaceHolder {

        @NonNull
        IRenderView getRenderView();

        SurfaceHolder getSurfaceHolder();
    }

    interface IRenderCallback {

        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }
}
