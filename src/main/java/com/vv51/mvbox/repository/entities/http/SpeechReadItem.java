/*
 * Groups a type number, a SpeechTextInfo and a ReciteInfo for one entry of a read list. Of the
 * three, only the SpeechTextInfo has a getter; all three have setters.
 */
package com.vv51.mvbox.repository.entities.http;

public class SpeechReadItem {
    private int type;
    private SpeechTextInfo speechTextInfo;
    private ReciteInfo reciteInfo;

    public void setType(int type) {
        this.type = type;
    }

    public void setSpeechTextInfo(SpeechTextInfo speechTextInfo) {
        this.speechTextInfo = speechTextInfo;
    }

    public SpeechTextInfo getSpeechTextInfo() {
        return speechTextInfo;
    }

    public void setReciteInfo(ReciteInfo reciteInfo) {
        this.reciteInfo = reciteInfo;
    }
}
