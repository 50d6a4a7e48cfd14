/*
 * Ties a set of encoders to one output path. Each MediaEncoder registers itself from its
 * constructor through addEncoder, then prepare, start and stop fan out to the encoders in
 * registration order. On stop, every encoder stops and tells its own listener before the muxer's
 * listener hears that the file is closed.
 */
package encoder;

import java.util.ArrayList;
import java.util.List;

/** The recorder's output file and the encoders that feed it, prepared, started and stopped together. */
public class MediaMuxerWrapper {

    private final String outputPath;
    /**
     * Kept in registration order; the same encoder added twice is called twice.
     */
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean started;
    private MediaMuxerListener listener;

    /** Hears that the output file is closed. */
    public interface MediaMuxerListener {
        void onStopped();
    }

    public MediaMuxerWrapper(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setListener(MediaMuxerListener listener) {
        this.listener = listener;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void start() {
        started = true;
        for (MediaEncoder encoder : encoders) {
            encoder.startRecording();
        }
    }

    public void stop() {
        started = false;
        for (MediaEncoder encoder : encoders) {
            encoder.stopRecording();
        }
        // The listener may be unset; stop still stops every encoder.
        if (listener != null) {
            listener.onStopped();
        }
    }

    public boolean isStarted() {
        return started;
    }
}
