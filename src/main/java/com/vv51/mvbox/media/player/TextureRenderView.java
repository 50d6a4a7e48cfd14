package com.vv51.mvbox.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/** A TextureView a player draws into: its holder opens a Surface over the view's texture. */
public class TextureRenderView extends TextureView {

    private final SurfaceHolder surfaceHolder = new SurfaceHolder();

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public class SurfaceHolder {

        /** A Surface over the view's texture; null while the view has no texture yet. */
        public Surface openSurface() {
            SurfaceTexture texture = getSurfaceTexture();
            return texture == null ? null : new Surface(texture);
        }
    }
}
