package com.vv51.mvbox.repository.entities;

/** One line of an automatic subtitle: its text and its time on the video (start and end, milliseconds). */
public class AutoSubtitleTextResult {
    private String text;
    private int start;
    private int end;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
