/*
 * Response that carries a single url string beside the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

public class PhotoUploadRsp extends Rsp {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
