/*
 * Feeds H.264 frames from native code into a hardware decoder and hands decoded YUV output back to
 * native code. init allocates one direct buffer and registers its address with the native object,
 * so native code writes each frame there and queueinput receives only the size and timestamp.
 * queueinput drops frames until one starting with an SPS arrives. It uses that frame to configure
 * and start the decoder, restarts the decoder when a later SPS calls for it, then retries until
 * the frame is accepted. Decoder output and errors come back through two callbacks that forward to
 * native methods with the same nativeptr.
 */
package com.vv51.vvlive.vvav.decoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import com.vv51.vvlive.vvav.AVLogger;

import java.nio.ByteBuffer;

/**
 * 视频硬解码器
 */
public class VideoHardDecoder {
    private static final AVLogger _log = new AVLogger(VideoHardDecoder.class.getName());

    /**
     * Capacity of the shared input buffer: 1920 * 1080 * 3 = 6,220,800 bytes. queueinput sets the
     * limit to the frame size, so a larger frame makes ByteBuffer.limit throw
     * IllegalArgumentException.
     */
    private static final int H264_MAX_SIZE = 1920 * 1080 * 3;
    /**
     * Optional MediaFormat keys read by getDecodedWidth and getDecodedHeight; when present and
     * positive they replace the plain width and height.
     */
    private static final String KEY_STRIDE = "stride";
    private static final String KEY_SLICE_HEIGHT = "slice-height";

    /**
     * codec回调
     */
    private PlayControlCallback mCodecCallback = new PlayControlCallback() {
        @Override
        public void onError(int errorType, int errorCode, String errorMsg) {
            _log.error("decode error: errcode " + errorCode + " " + errorMsg);
            // A null message becomes an empty string before it is passed to native code.
            nativeOnCodecError(errorCode, errorMsg == null ? "" : errorMsg, nativeptr);
        }
    };

    /**
     * 解码回调
     */
    private AnonymousRelationshipTable.ActionParams mDecoderCallback = new AnonymousRelationshipTable.ActionParams() {

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onOutputBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo,
                                   int trackIndex, int eos, MediaFormat mediaFormat, int format) {
            // Width and height sent to native code are the stride and slice height when the output
            // format has positive values for them, else KEY_WIDTH and KEY_HEIGHT; the buffer
            // offset, color format and slice size are passed along as the decoder reports them.
            nativePushYUVData(byteBuffer, bufferInfo.size, bufferInfo.presentationTimeUs,
                    trackIndex, eos, getDecodedWidth(mediaFormat), getDecodedHeight(mediaFormat)
                    , format, nativeptr, bufferInfo.offset
                    , mDecoder.getColorFormat()
                    , mDecoder.getSliceSize());
        }

        @Override
        public boolean isQueueFull() {
            // Asks native code, through the same native pointer, whether its video queue is full.
            return nativeisVQueueFull(nativeptr);
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int getDecodedWidth(MediaFormat mediaFormat) {
        // The fallback covers a stride that is absent, zero or negative. An absent key counts as
        // zero.
        int mDecWidth = mediaFormat.containsKey(KEY_STRIDE) ? mediaFormat.getInteger(KEY_STRIDE) : 0;
        if (mDecWidth <= 0) {
            mDecWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        }
        return mDecWidth;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int getDecodedHeight(MediaFormat mediaFormat) {
        // Same fallback as the width: slice-height 1088 with height 1080 yields 1088, while
        // slice-height 0 or no key yields 1080.
        int mDecHeight = mediaFormat.containsKey(KEY_SLICE_HEIGHT)
                ? mediaFormat.getInteger(KEY_SLICE_HEIGHT) : 0;
        if (mDecHeight <= 0) {
            mDecHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        }
        return mDecHeight;
    }


    /**
     * Field initializers run before this body, so mDecoderCallback already exists when it is
     * handed to the decoder; nativeptr is set first because every callback passes it to native
     * code.
     */
    public VideoHardDecoder(int width, int height, long nativeptr) {
        this.nativeptr = nativeptr;
        mDecoder = new AnonymousRelationshipTable(width, height, mDecoderCallback);
        mDecoder.setCodecCallback(mCodecCallback);
    }

    /***
     * 判断h264buffer帧头是否有sps标志
     */
    private boolean isSps(ByteBuffer byteBuffer) {
        boolean bSPS = false;
        // Fewer than 5 bytes can't hold a 4-byte start code plus the NAL header, so the check
        // stops before it reads index 4.
        if (byteBuffer.limit() < 5) {
            return bSPS;
        }

        byte type;
        // Byte 2 equal to 1 means a 3-byte start code 00 00 01 with the NAL header at index 3;
        // otherwise a 4-byte start code is assumed and the header sits at index 4. The low 5 bits
        // are the NAL unit type, and 7 is SPS; for example 00 00 00 01 67 gives 0x67 & 0x1F = 7.
        if (byteBuffer.get(2) == (byte) 1) {
            type = (byte) (byteBuffer.get(3) & 0x1F);
            if (type == (byte) 7) {
                bSPS = true;
            }
        } else {
            type = (byte) (byteBuffer.get(4) & 0x1F);
            if (type == (byte) 7) {
                bSPS = true;
            }
        }
        return bSPS;
    }

    /**
     * 判断h264buffer帧是否关键帧
     */
    private boolean isKeyFrame(ByteBuffer byteBuffer) {
        boolean bKeyframe = false;

        byte type;
        // Same start-code rule as isSps, testing for NAL type 5, an IDR slice; there is no length
        // check here, so the buffer must reach index 3 or 4.
        if (byteBuffer.get(2) == (byte) 1) {
            type = (byte) (byteBuffer.get(3) & 0x1F);
            if (type == (byte) 5) {
                bKeyframe = true;
            }
        } else {
            type = (byte) (byteBuffer.get(4) & 0x1F);
            if (type == (byte) 5) {
                bKeyframe = true;
            }
        }

        return bKeyframe;
    }

    /**
     * Null until init and again after stop; queueinput dereferences it, so calls must fall between
     * those two.
     */
    private ByteBuffer mH264Buffer = null;

    private transient long nativeptr = 0;
    private AnonymousRelationshipTable mDecoder;

    /**
     * 初始化h264 buffer内存
     */
    public void init() {

        // A direct buffer is needed so native code can address its memory and write frames into it
        // without copying through Java.
        mH264Buffer = ByteBuffer.allocateDirect(H264_MAX_SIZE);

        nativeCacheDirectBufferAddress(mH264Buffer, nativeptr);
        mH264Buffer.position(0);
    }

    /**
     * 接收上层传下来的数据帧
     *
     * @param buffersize 帧长度
     * @param timestamp  帧时间戳
     */
    public boolean queueinput(int buffersize, long timestamp) {
        // The frame bytes are already in mH264Buffer; position 0 and limit buffersize frame
        // exactly those bytes for the SPS check and the decoder.
        mH264Buffer.position(0);
        mH264Buffer.limit(buffersize);
        // Until the decoder is configured, non-SPS frames are dropped with false, and the first
        // SPS frame is passed to configure.
        if (!mDecoder.isConfigured()) {
            if (!isSps(mH264Buffer)) {
                _log.debug(String.format("read %d h264 data, but not set sps pps, ignore", buffersize));
                return false;
            }
            mDecoder.configure(mH264Buffer, buffersize);
        }
        if ((mDecoder.isConfigured() == true)
                && !mDecoder.isStarted() && isSps(mH264Buffer)) {
            mDecoder.start();
        }

        // A zero size or a decoder that has not started skips queueing but still returns true.
        if (buffersize > 0 && mDecoder.isStarted() == true) {
            // A later SPS goes to needsRestart, and the decoder restarts when that returns true.
            if (isSps(mH264Buffer) && mDecoder.needsRestart(mH264Buffer, buffersize)
                    && mDecoder.isStarted()) {
                mDecoder.restart();
            }
            // 一直重试，直到数据送入解码器或解码器已停止
            while (!mDecoder.isStopped() && !this.mDecoder.tryQueueInput(mH264Buffer, buffersize, timestamp)) {
            }
        }

        // true only means the frame wasn't dropped for lacking an SPS, not that it reached the
        // decoder.
        return true;
    }

    public void stop() {
        // The buffer is dropped whether or not the decoder was started, so init must run again
        // before the next queueinput.
        if (mDecoder.isStarted()) {
            mDecoder.stop();
        }
        mH264Buffer = null;
    }

    /**
     * 通知native层缓存java层分配的buffer地址，复用以减少jni调用
     *
     * @param buffer    数据包的首地址
     * @param nativePtr 当前native对象指针
     */
    private native void nativeCacheDirectBufferAddress(ByteBuffer buffer, long nativePtr);

    /**
     * 设置解码器延时计数
     */
    private native void nativesetDecoderDelayCount(int millisecond, long nativePtr);


    /**
     * video-decoder 视频解码出错
     */
    private native void nativeOnCodecError(int error, String errorMsg, long nativeptr);

    /**
     * 当解码完成后pushYUV
     */
    private native void nativePushYUVData(ByteBuffer buffer, int size, long timestamp,
                                          int trackIndex, int eos, int width, int height
            , int format, long nativeptr, int offset, int color, int alignheight);

    /**
     * 视频解码完成后,判断native层队列是否已经满
     */
    private native boolean nativeisVQueueFull(long nativeptr);
}
