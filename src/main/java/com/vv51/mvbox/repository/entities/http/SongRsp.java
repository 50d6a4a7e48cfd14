package com.vv51.mvbox.repository.entities.http;

public class SongRsp extends Rsp {
    private boolean available;
    private String KSCLink;
    private String kscLinkMd5;
    private int original_state;
    private int accompaniment_state;
    private int copyright;
    private int reading;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getKSCLink() {
        return KSCLink;
    }

    public void setKSCLink(String KSCLink) {
        this.KSCLink = KSCLink;
    }

    public String getKscLinkMd5() {
        return kscLinkMd5;
    }

    public void setKscLinkMd5(String kscLinkMd5) {
        this.kscLinkMd5 = kscLinkMd5;
    }

    public int getOriginal_state() {
        return original_state;
    }

    public void setOriginal_state(int original_state) {
        this.original_state = original_state;
    }

    public int getAccompaniment_state() {
        return accompaniment_state;
    }

    public void setAccompaniment_state(int accompaniment_state) {
        this.accompaniment_state = accompaniment_state;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int isReading() {
        return reading;
    }

    public void setReading(int reading) {
        this.reading = reading;
    }
}
