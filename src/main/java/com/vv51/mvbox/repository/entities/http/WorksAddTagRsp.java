/*
 * Response returning a tag's text and its numeric id; tagId reads 0 when absent.
 */
package com.vv51.mvbox.repository.entities.http;

public class WorksAddTagRsp extends Rsp {
    private String tag;
    private long tagId;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
