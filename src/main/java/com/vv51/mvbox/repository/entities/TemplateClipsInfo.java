/*
 * Serializable clip entry of a template with an int id and an int formatDuration; no
 * serialVersionUID is declared, so Java derives one from the class shape.
 */
package com.vv51.mvbox.repository.entities;

public class TemplateClipsInfo implements java.io.Serializable {
    private int id;
    private int formatDuration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFormatDuration() {
        return formatDuration;
    }

    public void setFormatDuration(int formatDuration) {
        this.formatDuration = formatDuration;
    }
}
