package com.veltatix.engine.vv;

import com.meicam.sdk.NvsStreamingContext;

import java.io.File;
import java.util.Hashtable;

/**
 * Compiles a template whose replace clips are filled into a video file on the effects engine and
 * tells its listener the output size, the progress and the end. The engine here is the SDK
 * stand-in, which has no encoder: a compile that starts ends as failed, with the output size of
 * the first filled clip told first.
 */
public class VVTemplateCompiler {

    /** A compile's events (in the order they come). */
    public interface Listener {
        void onSize(int width, int height);

        void onProgress(int progress);

        void onCompleted(String output, boolean isSucceed);

        void onFailed(int errCode, String errMsg);

        /** False once the page that started the compile has gone: nothing more is told. */
        boolean isActive();
    }

    public static final int ERROR_NO_TEMPLATE = -2;
    public static final int ERROR_NO_ENCODER = -3;

    private final NvsStreamingContext engine;
    private final Hashtable<String, Object> config;
    private Listener listener;
    private boolean cancelled;

    private VVTemplateCompiler(NvsStreamingContext engine, Hashtable<String, Object> config) {
        this.engine = engine;
        this.config = config;
    }

    public static VVTemplateCompiler create(NvsStreamingContext engine, Hashtable<String, Object> config) {
        return new VVTemplateCompiler(engine, config);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void compile(VVTemplate template, String output) {
        cancelled = false;
        if (template == null || output == null) {
            fail(ERROR_NO_TEMPLATE, "no template or output");
            return;
        }
        for (VVTemplateReplaceClip clip : template.getReplaceList()) {
            if (clip.getFilePath() != null && clip.getWidth() > 0 && clip.getHeight() > 0) {
                if (isListening()) {
                    listener.onSize(clip.getWidth(), clip.getHeight());
                }
                break;
            }
        }
        new File(output).delete();
        fail(ERROR_NO_ENCODER, "no encoder in the engine stand-in");
    }

    /** Stops a running compile: its listener hears nothing more. */
    public void cancel() {
        cancelled = true;
        if (engine != null) {
            engine.stop();
        }
    }

    private void fail(int errCode, String errMsg) {
        if (isListening()) {
            listener.onFailed(errCode, errMsg);
        }
    }

    private boolean isListening() {
        return listener != null && !cancelled && listener.isActive();
    }
}
