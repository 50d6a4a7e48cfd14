/*
 * Draws animated lyric text into a transparent GL texture view, one frame per render request. The
 * AnimTextDrawer paints the current lyric time range onto a 1080x1920 off-screen bitmap, which is
 * uploaded as a texture on each frame and drawn as a full-view quad by a plain texture shader.
 * setAnimText and setTimeRange update shared state and request a render: the drawer is swapped on
 * the GL thread through queueEvent, and the two times are volatile because another thread writes
 * them while the renderer reads them. Draw failures are logged, or reported to statistics when
 * three minutes have passed since the last report.
 */
package com.vv51.mvbox.player.record.save.template.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vv51.mvbox.animtext.AnimTextDrawer;
import com.vv51.mvbox.animtext.bean.AnimTextLyricInfo;
import com.vv51.mvbox.animtext.bean.AnimTextModel;
import com.vv51.mvbox.stat.StatReporter3;

import glutil.ShaderUtil;
import glutil.TextureUtil;
import logging.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RecordSaveLyricSurfaceView extends GLTextureView {

    private final Logger logger = Logger.createLogger(RecordSaveLyricSurfaceView.class.getSimpleName());
    private LyricRenderer renderer;
    private AnimTextDrawer animText;

    private volatile long lyricStartTime;
    private volatile long lyricEndTime;
    /**
     * Time of the last reported draw error, or 0 when none has been reported for the current
     * drawer.
     */
    private long lastErrorTime;

    public RecordSaveLyricSurfaceView(Context context) {
        this(context, null);
    }

    public RecordSaveLyricSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGl();
    }

    private void initGl() {
        setEGLContextClientVersion(2);
        // RGBA with eight bits per channel, a 16-bit depth buffer and no stencil; together with
        // setOpaque(false), the alpha channel lets the lyrics show over the views beneath.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setOpaque(false);
        setRenderer(renderer = new LyricRenderer());
        // render only on request
        setRenderMode(0);
    }

    /**
     * May still reflect the previous drawer until the assignment queued by setAnimText has run on
     * the GL thread.
     */
    public boolean hasNoAnimText() {
        return animText == null;
    }

    public void setTimeRange(long lyricStartTime, long lyricEndTime) {
        this.lyricStartTime = lyricStartTime;
        this.lyricEndTime = lyricEndTime;
        // Requests a frame so that the new range is drawn at once, because frames are drawn only
        // on request.
        requestRender();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            // Clears the drawer, recycles the bitmap and deletes the shader program; a later draw
            // finds no drawer and only clears the view.
            renderer.release();
        }
    }

    public void setAnimText(@Nullable AnimTextDrawer model) {
        // Resets the throttle so that the first failure of the new drawer is reported.
        lastErrorTime = 0;
        logger.info("setAnimText: %s", model == null ? null : model.getClass().getSimpleName());
        // The assignment runs on the GL thread, in order with rendering; the render request
        // follows, so the new drawer is used on the next frame.
        queueEvent(() -> setAnimTextField(model));
        requestRender();
    }

    private void setAnimTextField(AnimTextDrawer model) {
        this.animText = model;
    }

    private class LyricRenderer implements GLTextureView.Renderer {
        private final float[] vertexData = new float[16];
        private FloatBuffer vertexBuffer;
        private int program;
        private int positionLocation;
        private int texCoordLocation;
        private int uniformTextureLocation;
        private Canvas canvas;
        private Bitmap bitmap;

        LyricRenderer() {
        }

        void release() {
            animText = null;
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            GLES20.glDisableVertexAttribArray(positionLocation);
            GLES20.glDisableVertexAttribArray(texCoordLocation);
            GLES20.glDeleteProgram(program);
        }

        @Override
        public void onDrawFrame(GL10 gl10) {
            // Clears to transparent on every frame, so the view is empty when no drawer is set.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            drawAnimText();
        }

        private void drawAnimText() {
            if (animText == null) {
                return;
            }
            // Created lazily at a fixed 1080x1920, then stretched by the quad to whatever size the
            // viewport has. It is made again after release has recycled it.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }
            // Erases the previous frame's pixels, because the bitmap is reused across frames.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            try {
                animText.draw(canvas, lyricStartTime, lyricEndTime);
                // A new texture is uploaded and deleted within each frame, so no texture is kept
                // between frames.
                TextureUtil.Texture texture = TextureUtil.loadTexture(bitmap);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
                GLES20.glUniform1i(uniformTextureLocation, 0);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDeleteTextures(1, new int[]{texture.getTextureId()}, 0);
            } catch (Exception e) {
                final long now = System.currentTimeMillis();
                // check limit
                if (now - lastErrorTime < (3 * 60 * 1000)) {
                    logger.error(e, "draw anim text error!");
                    return;
                }
                lastErrorTime = now;
                // The report reads the lyric content and effect name from the drawer's model, so
                // the model and its cover and effect parts must be non-null here.
                final AnimTextModel model = animText.getModel();
                final AnimTextLyricInfo lyricInfo = model.getCoverAnimTextModel().getAnimTextLyricInfo();
                StatReporter3.of("p").reportAnimTextError(Logger.stackTraceToString(e), lyricInfo.getLyricContent(), lyricStartTime, lyricEndTime, model.getAnimTextEffectModel().getEffectName());
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
            // The viewport covers the whole surface, so the quad fills the view whatever its
            // aspect ratio.
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
            // createProgram also makes the program current, which must happen before the attribute
            // and uniform locations are read and the vertex pointers are set up below.
            program = createProgram();
            positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
            texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoord");
            uniformTextureLocation = GLES20.glGetUniformLocation(program, "u_Texture");

            // Holds 16 floats of 4 bytes each in a direct native-order buffer, which GLES20 needs
            // for client-side vertex data.
            vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            fillVertexData();
            vertexBuffer.position(0);
            // The stride of 16 bytes covers the four floats of one vertex. From position 0 the
            // pointer reads x,y; from position 2 it reads the texture coordinates.
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
            GLES20.glEnableVertexAttribArray(positionLocation);
            vertexBuffer.position(2);
            GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
            GLES20.glEnableVertexAttribArray(texCoordLocation);

            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glEnable(GLES20.GL_BLEND);
            // Blends with ONE and ONE_MINUS_SRC_ALPHA, which suits the premultiplied alpha of
            // Android bitmaps, so the lyrics composite over the transparent clear colour.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        /**
         * Compiles both shaders, links them and leaves the program in use. The shader objects are
         * deleted right away, which only flags them, because they stay attached to the program
         * until it is deleted.
         */
        private int createProgram() {
            final String fragmentCode = "precision mediump float;\n" +
                    "uniform sampler2D u_Texture;\n" +
                    "varying vec2 v_TexCoord;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(u_Texture, v_TexCoord);\n" +
                    "}";
            final String vertexCode = "attribute mediump vec2 a_Position;\n" +
                    "attribute mediump vec2 a_TexCoord;\n" +
                    "varying mediump vec2 v_TexCoord;\n" +
                    "void main() {\n" +
                    "    v_TexCoord = a_TexCoord;\n" +
                    "    gl_Position = vec4(a_Position, 0, 1);\n" +
                    "}";
            int fragmentShaderId = ShaderUtil.loadFragmentShader(fragmentCode);
            int vertexShaderId = ShaderUtil.loadVertexShader(vertexCode);
            int program = ShaderUtil.createProgram(vertexShaderId, fragmentShaderId);
            GLES20.glUseProgram(program);
            GLES20.glDeleteShader(fragmentShaderId);
            GLES20.glDeleteShader(vertexShaderId);
            return program;
        }

        private void fillVertexData() {
            // 坐标x，坐标y，纹理x，纹理y
            vertexData[0] = -1;
            vertexData[1] = 1;
            vertexData[2] = 0;
            vertexData[3] = 0;

            vertexData[4] = -1;
            vertexData[5] = -1;
            vertexData[6] = 0;
            vertexData[7] = 1;

            vertexData[8] = 1;
            vertexData[9] = 1;
            vertexData[10] = 1;
            vertexData[11] = 0;

            vertexData[12] = 1;
            vertexData[13] = -1;
            vertexData[14] = 1;
            vertexData[15] = 1;

            vertexBuffer.position(0);
            vertexBuffer.put(vertexData);
        }
    }
}
