/*
 * Both load methods go through loadShader, which creates, compiles and checks one shader of the
 * given type; createProgram links two shader handles. Each step checks GL's status and deletes its
 * own object on failure, so a 0 result leaves nothing from that call behind. Every call needs a GL
 * context that is current on the calling thread.
 */
package glutil;

import android.opengl.GLES20;

import logging.Logger;

/** Compiles GL ES 2 shaders and links them into a program; a failure is logged and answers 0. */
public final class ShaderUtil {

    private static final Logger logger = Logger.create(ShaderUtil.class);

    private ShaderUtil() {
    }

    public static int loadVertexShader(String source) {
        return loadShader(GLES20.GL_VERTEX_SHADER, source);
    }

    public static int loadFragmentShader(String source) {
        return loadShader(GLES20.GL_FRAGMENT_SHADER, source);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        // glCreateShader answers 0 when it fails, e.g. with no current context, and nothing is
        // logged then.
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // Status 0 means the compile failed; the info log is read before the delete, while the
        // shader still exists.
        if (status[0] == 0) {
            logger.error("compile shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** A program of the two shaders (the caller deletes them), or 0 when it does not link. */
    public static int createProgram(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Deleting the failed program leaves both shaders to the caller, as does a successful
        // link.
        if (status[0] == 0) {
            logger.error("link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
