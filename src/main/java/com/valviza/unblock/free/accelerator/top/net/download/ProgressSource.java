package com.valviza.unblock.free.accelerator.top.net.download;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * The source of a download's body: after each read the task's listener gets the bytes read so
 * far and the body's length (-1 when the server sent none), and onFinish at the end of the body.
 */
public final class ProgressSource extends ForwardingSource {
    private final SomeFileDownUpTask.DelegatingResponseBody body;
    private long totalRead;

    public ProgressSource(SomeFileDownUpTask.DelegatingResponseBody body, Source source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long readCount = super.read(sink, byteCount);
        SomeFileDownUpTask.TaskInfo info = body instanceof ProgressResponseBody ? ((ProgressResponseBody) body).info : null;
        if (info == null || info.listener == null) {
            return readCount;
        }
        if (readCount == -1) {
            info.listener.onFinish();
        } else {
            totalRead += readCount;
            info.listener.onProgress(totalRead, body.contentLength());
        }
        return readCount;
    }
}
