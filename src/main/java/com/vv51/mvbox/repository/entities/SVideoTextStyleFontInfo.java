/*
 * Serializable description of a text-style font: ids, display name, package location with its MD5
 * string, version and state values, plus the isChecked selection flag. All members are plain
 * accessors with no checks or derived values.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

public class SVideoTextStyleFontInfo implements Serializable {
    //添加序列化版本号
    private static final long serialVersionUID = 1L;
    private int fontID;
    private String name;
    private String fontPacket;
    private String image;
    private int version;
    /**
     * Stored as given; nothing here compares it with downloaded data.
     */
    private String fontPacketMd5;
    private int state;
    /**
     * Boolean field named isSystem, so its accessors are isSystem and setSystem; isChecked follows
     * the same pattern.
     */
    private boolean isSystem;
    private long createTime;
    private long updateTime;
    private boolean isChecked;

    public int getFontID() {
        return fontID;
    }

    public void setFontID(int fontID) {
        this.fontID = fontID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFontPacket() {
        return fontPacket;
    }

    public void setFontPacket(String fontPacket) {
        this.fontPacket = fontPacket;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFontPacketMd5() {
        return fontPacketMd5;
    }

    public void setFontPacketMd5(String fontPacketMd5) {
        this.fontPacketMd5 = fontPacketMd5;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
