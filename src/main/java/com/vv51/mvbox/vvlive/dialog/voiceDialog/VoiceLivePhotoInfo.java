package com.vv51.mvbox.vvlive.dialog.voiceDialog;

/** A background picture of a voice live room, as the server lists them; checked when chosen. */
public class VoiceLivePhotoInfo {
    private int id;
    private String imgUrl;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
