package com.vv51.mvbox.repository.entities;

public class TemplateClipsInfo implements java.io.Serializable {
    private int formatDuration;

    public int getFormatDuration() {
        return formatDuration;
    }

    public void setFormatDuration(int formatDuration) {
        this.formatDuration = formatDuration;
    }
}
