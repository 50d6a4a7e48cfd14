/*
 * Adds a user's entry to a WorkBillboardRecord: an av id, a name, a cover and a creation time. All
 * four are set and read through plain accessors with no checks, so unset values stay 0 or null.
 */
package com.vv51.mvbox.repository.entities;

public class UserBillboardRecord extends WorkBillboardRecord {
    private static final long serialVersionUID = 1L;
    private long avId;
    private String name;
    private String cover;
    private long createTime;

    public long getAvId() {
        return avId;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public void setAvId(long avId) {
        this.avId = avId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

}
