/*
 * The caller must call configure and then start before feeding frames through tryQueueInput. start
 * launches a drain thread that pulls decoded buffers and passes them on, so frames go in on the
 * caller's thread and come out on that one. The two threads share the codec, the volatile flags
 * and the cached output format, and stop ends the drain loop before it releases the codec. A
 * caller detects a new SPS with needsRestart and then calls restart, which rebuilds the codec from
 * the SPS that needsRestart stored. Failures are reported to the PlayControlCallback, if one is
 * set, under the ERROR_ codes.
 */
package com.vv51.vvlive.vvav.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The live engine's H.264 hardware decoder over MediaCodec: configured from the stream's SPS
 * frame (sent as csd-0), fed frame by frame through tryQueueInput, its decoded frames handed to
 * {@link ActionParams#onOutputBuffer} from a drain thread while the receiver's queue has room.
 */
public class AnonymousRelationshipTable {

    public static final int ERROR_CONFIGURE = 1;
    public static final int ERROR_START = 2;
    public static final int ERROR_DECODE = 3;

    private static final String MIME = "video/avc";
    /**
     * This is 10000 microseconds, or 10 ms, and it bounds the waits for both input and output
     * buffers. As a result, the drain loop checks stopped at least every 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    public interface ActionParams {
        void onOutputBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo, int trackIndex,
                            int eos, MediaFormat mediaFormat, int format);

        boolean isQueueFull();
    }

    private final int width;
    private final int height;
    private final ActionParams decoderCallback;
    private PlayControlCallback codecCallback;

    private MediaCodec codec;
    private byte[] sps;
    /**
     * These flags are volatile because the caller's thread writes them and the drain thread reads
     * them.
     */
    private volatile boolean configured;
    private volatile boolean started;
    private volatile boolean stopped;
    private Thread drainThread;
    private MediaFormat outputFormat;
    private int colorFormat;
    private int sliceSize;

    public AnonymousRelationshipTable(int width, int height, ActionParams decoderCallback) {
        this.width = width;
        this.height = height;
        this.decoderCallback = decoderCallback;
    }

    public void setCodecCallback(PlayControlCallback codecCallback) {
        this.codecCallback = codecCallback;
    }

    public boolean isConfigured() {
        return configured;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getColorFormat() {
        return colorFormat;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    /** Configures the codec with the SPS frame in buffer (its first size bytes). */
    public void configure(ByteBuffer buffer, int size) {
        // The SPS is copied from byte 0 regardless of the buffer's position. restart rebuilds the
        // codec from this copy, and needsRestart compares against it.
        sps = copy(buffer, size);
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
            codec = MediaCodec.createDecoderByType(MIME);
            // With no surface, decoded frames come out in byte buffers, which drain passes to
            // decoderCallback.
            codec.configure(format, null, null, 0);
            configured = true;
        } catch (Exception e) {
            configured = false;
            // On failure configured stays false, and restart then skips start.
            error(ERROR_CONFIGURE, e);
        }
    }

    public void start() {
        try {
            codec.start();
            started = true;
            // stopped is cleared before the thread starts; otherwise drain would exit at once
            // after an earlier stop.
            stopped = false;
            drainThread = new Thread(this::drain, "VideoHardDecoder");
            drainThread.start();
        } catch (Exception e) {
            error(ERROR_START, e);
        }
    }

    /** Whether an SPS frame differs from the one the codec was configured with. */
    public boolean needsRestart(ByteBuffer buffer, int size) {
        // The comparison is by the content of the first size bytes. An equal SPS leaves the stored
        // copy alone. A different one replaces it, so needsRestart must come before restart for
        // the new SPS to be used.
        byte[] next = copy(buffer, size);
        if (Arrays.equals(next, sps)) {
            return false;
        }
        sps = next;
        return true;
    }

    /** Stops the codec and starts it again with the last SPS frame. */
    public void restart() {
        // stop joins the drain thread and releases the old codec before configure creates a new
        // one.
        stop();
        configure(ByteBuffer.wrap(sps), sps.length);
        if (configured) {
            start();
        }
    }

    /** Queues one frame; false when the codec has no free input buffer yet. */
    public boolean tryQueueInput(ByteBuffer buffer, int size, long timestamp) {
        try {
            // A negative index means no input buffer became free within 10 ms. The frame is not
            // consumed, so the caller can offer it again.
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                return false;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            // A duplicate is used so the caller's buffer keeps its position and limit. Bytes 0 to
            // size are copied, whatever the caller's position was.
            ByteBuffer frame = buffer.duplicate();
            frame.position(0);
            frame.limit(size);
            input.put(frame);
            codec.queueInputBuffer(index, 0, size, timestamp, 0);
            return true;
        } catch (Exception e) {
            error(ERROR_DECODE, e);
            // After a queueing failure the decoder is stopped, so it needs configure and start
            // again before it can be used.
            stop();
            return false;
        }
    }

    public void stop() {
        stopped = true;
        started = false;
        Thread thread = drainThread;
        drainThread = null;
        // The join is skipped when stop runs on the drain thread itself, for example from inside
        // onOutputBuffer; a thread joining itself would never return.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so the caller can still see the interrupt after
                // the join was cut short.
                Thread.currentThread().interrupt();
            }
        }
        if (codec != null) {
            try {
                // A failing codec.stop is ignored, so release still runs and the codec reference
                // is cleared.
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
        configured = false;
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!stopped) {
            int index;
            try {
                index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            } catch (Exception e) {
                error(ERROR_DECODE, e);
                return;
            }
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                colorFormat = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                // If the codec gives no slice height, the picture height is used instead. For
                // example, a 360x640 stream without slice-height gets a sliceSize of 640.
                sliceSize = outputFormat.containsKey("slice-height")
                        ? outputFormat.getInteger("slice-height") : height;
            } else if (index >= 0) {
                // While the receiver's queue is full, the output buffer is held and polled every 5
                // ms. This applies back-pressure to the codec. An interrupt ends the drain thread.
                while (!stopped && decoderCallback.isQueueFull()) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // eos is 1 when the buffer carries the end-of-stream flag and 0 otherwise. The
                // track index passed on is always 0.
                int eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 ? 1 : 0;
                // Before any format-changed event, outputFormat is null, so the codec's current
                // format is read instead and colorFormat is still 0.
                decoderCallback.onOutputBuffer(codec.getOutputBuffer(index), info, 0, eos,
                        outputFormat != null ? outputFormat : codec.getOutputFormat(), colorFormat);
                // The buffer is released without rendering, since the codec has no surface.
                codec.releaseOutputBuffer(index, false);
            }
        }
    }

    private static byte[] copy(ByteBuffer buffer, int size) {
        // If size is more than the buffer holds from position 0, frame.get throws rather than
        // copying a short frame.
        byte[] bytes = new byte[size];
        ByteBuffer frame = buffer.duplicate();
        frame.position(0);
        frame.get(bytes, 0, size);
        return bytes;
    }

    private void error(int type, Exception e) {
        if (codecCallback != null) {
            // The second argument is always -1, and the message may be null when the exception has
            // none.
            codecCallback.onError(type, -1, e.getMessage());
        }
    }
}
