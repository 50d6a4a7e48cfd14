/*
 * Holds three strings for one work: its text content, its avid and its textId. Each has a getter
 * and a setter, and each is null until set.
 */
package com.vv51.mvbox.repository.entities.http;

public class SpeechSpaceAvInfo {
    private String textContent;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    private String avid;

    public String getAvid() {
        return avid;
    }

    public void setAvid(String avid) {
        this.avid = avid;
    }

    private String textId;

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }
}
