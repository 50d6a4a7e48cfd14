package encoder;

/**
 * An encoder of the recorder's muxer: it is prepared, started and stopped with the muxer and
 * tells its listener when it is ready for frames, when it has stopped and when it failed.
 */
public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);

        void onErrored(MediaEncoder encoder, int err, Throwable e);
    }

    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;
    protected volatile boolean recording;
    private boolean autoStart;

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    /** Whether the encoder starts on its own once prepared, instead of with the muxer's start. */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    void prepare() {
        if (listener != null) {
            listener.onPrepared(this);
        }
        if (autoStart) {
            startRecording();
        }
    }

    void startRecording() {
        recording = true;
    }

    void stopRecording() {
        recording = false;
        if (listener != null) {
            listener.onStopped(this);
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
