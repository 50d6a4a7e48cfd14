/*
 * Wraps a string that is already in memory as an OkHttp ResponseBody. The text is encoded as UTF-8
 * both for the length and for the byte stream, and the media type is returned exactly as it was
 * given.
 */
package httpbody;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/** Response bodies the app makes itself; a text body carries an answer that is already text. */
public final class ResponseBodies {
    private ResponseBodies() {
    }

    public static final class TextBody extends ResponseBody {
        private final String mText;
        private final MediaType mContentType;

        public TextBody(String text, MediaType contentType) {
            mText = text;
            mContentType = contentType;
        }

        public String getText() {
            return mText;
        }

        @Override
        public MediaType contentType() {
            return mContentType;
        }

        @Override
        public long contentLength() {
            // Counts UTF-8 bytes, not chars: "é" is 1 char but 2 bytes.
            return mText.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        }

        @Override
        public BufferedSource source() {
            // Each call fills a new buffer, so the body can be read again.
            return new Buffer().writeUtf8(mText);
        }
    }
}
