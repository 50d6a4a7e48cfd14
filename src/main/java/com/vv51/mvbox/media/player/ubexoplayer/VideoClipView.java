package com.vv51.mvbox.media.player.ubexoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;

/**
 * The video background crop page's preview: the Exo player's view goes in it (the page's player
 * accessor names it as the view), and it cuts the chosen range out of the video file.
 */
public class VideoClipView extends FrameLayout {

    public VideoClipView(Context context) {
        super(context);
    }

    public VideoClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the tracks of [src] from [startMs] to [endMs] (from the key frame at or before the
     * start) into the MP4 [dst] without re-encoding. 0 when it worked, -1 when the file can't be
     * read or has no tracks, -2 when writing failed.
     */
    @SuppressLint("WrongConstant")
    public int clip(String src, String dst, int startMs, int endMs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            int count = extractor.getTrackCount();
            if (count == 0) {
                return -1;
            }
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] map = new int[count];
            int bufferSize = 1 << 20;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                map[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            long startUs = startMs * 1000L;
            long endUs = endMs * 1000L;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0 || extractor.getSampleTime() > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = extractor.getSampleTime();
                }
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime() - firstUs;
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return firstUs < 0 ? -2 : 0;
        } catch (Exception e) {
            return muxer == null ? -1 : -2;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                    // already stopped or never started
                }
            }
        }
    }
}
