package com.vv51.mvbox.repository.entities.http;

/**
 * Text shown for the commented work where it has no cover: the work's own text info, or "" when
 * it has none.
 */
public final class DecTextInfoHelper {

    private DecTextInfoHelper() {
    }

    public static String getDecTextInfo(IRecvComment.ISubDataBean bean) {
        String text = bean.getTextInfo();
        return text == null ? "" : text;
    }
}
