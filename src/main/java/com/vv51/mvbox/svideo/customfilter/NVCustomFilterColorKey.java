/*
 * Acts as a custom video effect that runs each incoming frame texture through a masking PipRender
 * and puts the result in place of the frame's texture, then hands the frame on to a
 * PlayControlCallback. The lifecycle calls are passed on to that callback, and cleanup also stops
 * the PipRender. The render setup is rebuilt lazily, only when the frame size changes.
 */
package com.vv51.mvbox.svideo.customfilter;

import android.content.Context;
import android.opengl.GLES20;

import com.meicam.sdk.NvsCustomVideoFx;
import com.vv51.mvbox.vvfilters.PipRender;

import ka0.PlayControlCallback;

/**
 * 色键自定义滤镜
 */
public class NVCustomFilterColorKey implements NvsCustomVideoFx.Renderer {
    private PipRender pipRender = null;
    PlayControlCallback customRenderer;
    private Context context;

    public NVCustomFilterColorKey(Context context) {
        this.context = context.getApplicationContext();
        pipRender = new PipRender(this.context);
        pipRender.setEnableMask(true);
        pipRender.setReverseAlphaBlendTextureFlip(false);
        customRenderer = new PlayControlCallback();
    }

    private int[] fboIds = new int[1];

    @Override
    public void onCleanup() {
        customRenderer.onCleanup();
        pipRender.stopRender();
    }

    @Override
    public void onInit() {
        customRenderer.onInit();
    }

    @Override
    public void onPreloadResources() {
        customRenderer.onPreloadResources();
    }

    /**
     * These start at 0, so the first frame with a non-zero size always triggers setSize and
     * startRender.
     */
    private int lastWidth = 0, lastHeight = 0;

    @Override
    public void onRender(NvsCustomVideoFx.RenderContext renderContext) {
        // Saves the framebuffer bound by the host before PipRender draws, so it can be bound again
        // afterwards.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, fboIds, 0);
        if (renderContext.inputVideoFrame.width == 0 || renderContext.inputVideoFrame.height == 0) {// 避免报错
            return;
        }
        // The render is set up only on the first frame or after a size change. For example, frames
        // at 720x1280 followed by 1080x1920 restart the render once, at the switch.
        if (lastWidth != renderContext.inputVideoFrame.width ||
                lastHeight != renderContext.inputVideoFrame.height) {
            lastWidth = renderContext.inputVideoFrame.width;
            lastHeight = renderContext.inputVideoFrame.height;
            if (lastWidth == 0 || lastHeight == 0) {// 避免报错
                return;
            }
            pipRender.setSize(lastWidth, lastHeight);
            pipRender.startRender();
        }

        int originalTextureID = renderContext.inputVideoFrame.texId;
        int newTextureID = pipRender.draw(originalTextureID, lastWidth, lastHeight);
        // The texture is swapped only when draw returns a positive id. Otherwise the original
        // texture passes through unchanged.
        if (newTextureID > 0) {
            renderContext.inputVideoFrame.texId = newTextureID;
        }

        // 恢复
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[0]);

        // The callback receives the frame after the texture swap, so it sees the masked output.
        customRenderer.onRender(renderContext);
    }
}
