package com.vv51.messageav;

import android.view.SurfaceHolder;

/**
 * Follows the surface of a message chat video view and runs a MessageChatJniRenderer on it for
 * the player and mic it is bound to: the renderer starts on the surface once both are there and
 * stops when the surface goes or the binding is dropped.
 */
class SurfaceCallback implements SurfaceHolder.Callback {

    private MessageChatJniRenderer renderer;
    private SurfaceHolder holder;
    private MessageChatJniRenderer.RenderCallback renderCallback;

    private void restartRenderer() {
        if (renderer == null || holder == null)
            return;

        renderer.setRenderSurface(holder.getSurface());
        if (renderCallback != null)
            renderer.setCallback(renderCallback);
        renderer.stopRenderer();
        renderer.start();
    }

    public void bind(MessageChatPlayer player, int micIndex) {
        if (renderer != null)
            renderer.stopRenderer();

        renderer = new MessageChatJniRenderer(player, micIndex);
        if (holder != null)
            restartRenderer();
    }

    public void unbind() {
        if (renderer != null) {
            renderer.stopRenderer();
            renderer = null;
        }
    }

    public void setRenderCallback(MessageChatJniRenderer.RenderCallback callback) {
        renderCallback = callback;
        if (renderer != null)
            renderer.setCallback(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.holder = holder;
        restartRenderer();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (renderer != null)
            renderer.stopRenderer();
    }
}
