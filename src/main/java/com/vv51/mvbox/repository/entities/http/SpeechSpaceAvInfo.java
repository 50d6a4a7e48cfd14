package com.vv51.mvbox.repository.entities.http;

public class SpeechSpaceAvInfo {
    private String textContent;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
