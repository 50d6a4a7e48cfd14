/*
 * Wraps another request body and reports upload progress as it is written, passing type and length
 * through unchanged.
 */
package com.vv51.mvbox.vvlive.master.proto;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** A request body that tells the upload callback, in percent, how much of it has been written. */
class ProgressRequestBody extends RequestBody {
    private final RequestBody mBody;
    private final ProtoMaster.UploadProgressCallback mCallback;

    ProgressRequestBody(RequestBody body, ProtoMaster.UploadProgressCallback callback) {
        mBody = body;
        mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        // A fresh counting sink is made for each writeTo call, so a repeated write starts again
        // from 0. Progress is written bytes times 100 over the total: 250 of 1000 bytes gives 25.
        Sink counting = new ForwardingSink(sink) {
            private long mWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mWritten += byteCount;
                // A length of 0 or -1 (unknown) gives no progress calls, which also avoids
                // dividing by zero.
                if (mCallback != null && total > 0) {
                    mCallback.onUploadProgress((int) (mWritten * 100 / total));
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mBody.writeTo(buffered);
        // Flushing pushes the last buffered bytes through the counting sink, so they are counted
        // and passed on before writeTo returns.
        buffered.flush();
    }
}
