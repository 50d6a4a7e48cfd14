/*
 * Holds one int sourcetype for a matting clip, stored without any check.
 */
package com.vv51.mvbox.repository.entities;

public class TemplateImageMattingClips {
    private int sourcetype;

    public int getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(int sourcetype) {
        this.sourcetype = sourcetype;
    }
}
