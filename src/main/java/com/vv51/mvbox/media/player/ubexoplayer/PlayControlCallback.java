/*
 * Draws each frame of a video's external texture as a quad that fills the view, using a small GL
 * program built once in initialize. processFrame reads the surface texture's transform into a
 * reused matrix, then binds that matrix and the texture before each draw. Until initialize has
 * run, or when there is no surface texture, frames are skipped. GL errors are rethrown as
 * unchecked exceptions.
 */
package com.vv51.mvbox.media.player.ubexoplayer;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.google.android.exoplayer2.util.GlProgram;
import com.google.android.exoplayer2.util.GlUtil;

/**
 * The frame processor of VideoProcessingGLSurfaceView: draws each video frame of the external
 * texture over the whole view, placed by the surface texture's transform.
 */
class PlayControlCallback implements VideoProcessingGLSurfaceView.FrameProcessor {

    /**
     * Maps each corner from clip space (-1..1) to texture space (0..1) before applying the surface
     * texture's transform, so the corner (-1,-1) becomes (0,0) and (1,1) becomes (1,1).
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aFramePosition;\n"
                    + "uniform mat4 uTexTransform;\n"
                    + "varying vec2 vTexCoords;\n"
                    + "void main() {\n"
                    + "  gl_Position = aFramePosition;\n"
                    + "  vTexCoords = (uTexTransform * vec4(aFramePosition.xy * 0.5 + 0.5, 0.0, 1.0)).xy;\n"
                    + "}\n";
    /**
     * Samples an external OES texture, which a plain sampler2D cannot read.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES uTexSampler;\n"
                    + "varying vec2 vTexCoords;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexSampler, vTexCoords);\n"
                    + "}\n";

    /**
     * Reused on every frame so that no matrix is allocated per draw; processFrame fills it from
     * the surface texture.
     */
    private final float[] transform = new float[16];
    private GlProgram program;

    @Override
    public void initialize(int viewWidth, int viewHeight, int width, int height, int rotation) {
        // Builds the program only once, and any later call returns at once.
        if (program != null) {
            return;
        }
        try {
            program = new GlProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        } catch (GlUtil.GlException e) {
            throw new RuntimeException(e);
        }
        // The four corners span the whole view, so each frame fills it, and four floats per vertex
        // match aFramePosition's vec4.
        program.setBufferAttribute("aFramePosition", GlUtil.getNormalizedCoordinateBounds(),
                GlUtil.HOMOGENEOUS_COORDINATE_VECTOR_SIZE);
    }

    @Override
    public void processFrame(int textureId, long timestampNs, SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null || program == null) {
            return;
        }
        // The transform can change with each frame the surface texture takes, so it is read again
        // before every draw.
        surfaceTexture.getTransformMatrix(transform);
        try {
            program.use();
            // Binds the texture to unit 0 for uTexSampler.
            program.setSamplerTexIdUniform("uTexSampler", textureId, 0);
            program.setFloatsUniform("uTexTransform", transform);
            program.bindAttributesAndUniforms();
            // Four vertices drawn as a triangle strip make the two triangles of the full quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GlUtil.checkGlError();
        } catch (GlUtil.GlException e) {
            throw new RuntimeException(e);
        }
    }
}
