/*
 * Result of composing a template: an int result code, an int duration and the saved video's name,
 * kept in plain fields.
 */
package com.vv51.mvbox.repository.entities;

public class TemplateComposeResult {
    /**
     * No result-code values are named here; any int is stored as given.
     */
    private int resultCode;
    private int duration;
    private String saveVideoName;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSaveVideoName() {
        return saveVideoName;
    }

    public void setSaveVideoName(String saveVideoName) {
        this.saveVideoName = saveVideoName;
    }
}
