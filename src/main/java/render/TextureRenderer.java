/*
 * Copies part of an input texture into a texture the renderer owns. setRegion stores the region as
 * offset and scale in texture coordinates, and draw passes them to the vertex shader. draw binds
 * the owned frame buffer, draws a four-vertex strip, then binds frame buffer 0 again. The output
 * texture is reused while the size stays the same. It is deleted when the size changes or on
 * release, so a returned id is valid only until then.
 */
package render;

import android.opengl.GLES20;

import com.google.android.exoplayer2.util.GlProgram;
import com.google.android.exoplayer2.util.GlUtil;

/**
 * Draws a region of a 2D texture into a texture of its own (an off-screen frame buffer), on the
 * caller's GL context: the whole frame (setupFullFrame / setFullFrameParams / renderFullFrame) or
 * a crop of it (setupCrop / setCropParams / renderCrop). The render calls return the output
 * texture.
 */
public class TextureRenderer {

    private static final String VERTEX_SHADER =
            "attribute vec4 aFramePosition;\n"
                    + "uniform vec2 uTexOffset;\n"
                    + "uniform vec2 uTexScale;\n"
                    + "varying vec2 vTexCoords;\n"
                    + "void main() {\n"
                    + "  gl_Position = aFramePosition;\n"
                    + "  vTexCoords = uTexOffset + (aFramePosition.xy * 0.5 + 0.5) * uTexScale;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D uTexSampler;\n"
                    + "varying vec2 vTexCoords;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexSampler, vTexCoords);\n"
                    + "}\n";

    private GlProgram program;
    private int outputTexture = -1;
    private int frameBuffer = -1;
    private int outputWidth;
    private int outputHeight;
    private final float[] texOffset = {0f, 0f};
    private final float[] texScale = {1f, 1f};

    /** Builds the drawing program; the output is made by setupFullFrame or setupCrop. */
    public void init(int width, int height) {
        // The program is built once, so calling init again does nothing until release.
        if (program != null) {
            return;
        }
        try {
            program = new GlProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        } catch (GlUtil.GlException e) {
            throw new RuntimeException(e);
        }
        // The vertices are the corners of the whole clip-space square, so every draw fills the
        // output.
        program.setBufferAttribute("aFramePosition", GlUtil.getNormalizedCoordinateBounds(),
                GlUtil.HOMOGENEOUS_COORDINATE_VECTOR_SIZE);
    }

    public void setupFullFrame(int width, int height) {
        setupOutput(width, height);
    }

    /** The frame is the width x height corner of a texture of imgoutWidth x imgoutHeight. */
    public void setFullFrameParams(int width, int height, int imgoutWidth, int imgoutHeight) {
        setRegion(0, 0, width, height, imgoutWidth, imgoutHeight);
    }

    public int renderFullFrame(int textureId, int width, int height) {
        return draw(textureId, width, height);
    }

    public void setupCrop(int width, int height) {
        setupOutput(width, height);
    }

    /** The crop is the cropWidth x cropHeight box at (left, top) of a width x height texture. */
    public void setCropParams(int cropWidth, int cropHeight, int width, int height, int left, int top) {
        setRegion(left, top, cropWidth, cropHeight, width, height);
    }

    public int renderCrop(int textureId, int width, int height) {
        return draw(textureId, width, height);
    }

    public void release() {
        try {
            deleteOutput();
            if (program != null) {
                program.delete();
                program = null;
            }
        } catch (GlUtil.GlException e) {
            throw new RuntimeException(e);
        }
    }

    private void setRegion(int left, int top, int width, int height, int textureWidth, int textureHeight) {
        // A texture size of zero or less leaves the previous region in place, which avoids
        // dividing by zero.
        if (textureWidth <= 0 || textureHeight <= 0) {
            return;
        }
        // Example: a 360x640 crop at (60,0) of a 480x640 texture gives offset (0.125, 0) and scale
        // (0.75, 1). Output x from -1 to 1 then samples texture x from 0.125 to 0.875.
        texOffset[0] = (float) left / textureWidth;
        texOffset[1] = (float) top / textureHeight;
        texScale[0] = (float) width / textureWidth;
        texScale[1] = (float) height / textureHeight;
    }

    /** (Re)makes the output texture and its frame buffer when the size changes. */
    private void setupOutput(int width, int height) {
        // The output is kept only if it exists and has the same size, so resizing the output
        // deletes and remakes both objects.
        if (outputTexture != -1 && outputWidth == width && outputHeight == height) {
            return;
        }
        try {
            deleteOutput();
            outputTexture = GlUtil.createTexture(width, height, false);
            frameBuffer = GlUtil.createFboForTexture(outputTexture);
            outputWidth = width;
            outputHeight = height;
        } catch (GlUtil.GlException e) {
            throw new RuntimeException(e);
        }
    }

    private int draw(int textureId, int width, int height) {
        if (program == null) {
            // Without a program (before init or after release), the input texture is returned
            // unchanged.
            return textureId;
        }
        // Output size follows each draw's width and height, which may differ from the setup call.
        setupOutput(width, height);
        try {
            GlUtil.focusFramebufferUsingCurrentContext(frameBuffer, width, height);
            program.use();
            program.setSamplerTexIdUniform("uTexSampler", textureId, 0);
            program.setFloatsUniform("uTexOffset", texOffset);
            program.setFloatsUniform("uTexScale", texScale);
            program.bindAttributesAndUniforms();
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            // Binding frame buffer 0 again sends later drawing by the caller back to the default
            // target, not into this output.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlUtil.checkGlError();
        } catch (GlUtil.GlException e) {
            throw new RuntimeException(e);
        }
        return outputTexture;
    }

    private void deleteOutput() throws GlUtil.GlException {
        // The frame buffer is deleted before the texture attached to it. Each id is reset to -1 so
        // a second call deletes nothing.
        if (frameBuffer != -1) {
            GlUtil.deleteFbo(frameBuffer);
            frameBuffer = -1;
        }
        if (outputTexture != -1) {
            GlUtil.deleteTexture(outputTexture);
            outputTexture = -1;
        }
    }
}
