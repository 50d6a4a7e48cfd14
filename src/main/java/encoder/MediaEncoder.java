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

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        if (listener != null) {
            listener.onPrepared(this);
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
