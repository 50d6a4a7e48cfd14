package com.vv51.mvbox.repository.entities.http;

public class PhotosRsp extends Rsp {
    private int type;
    /** The photo's address on the CDN (the JSON name is the getter's, a guess). */
    private String CDNPicLink;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCDNPicLink() {
        return CDNPicLink;
    }

    public void setCDNPicLink(String CDNPicLink) {
        this.CDNPicLink = CDNPicLink;
    }
}
