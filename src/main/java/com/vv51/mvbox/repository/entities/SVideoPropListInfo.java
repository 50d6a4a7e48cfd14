package com.vv51.mvbox.repository.entities;

public class SVideoPropListInfo {
    private long propID;
    private String propPacketUuid;
    private String image;
    private String name;

    public long getPropID() {
        return propID;
    }

    public void setPropID(long propID) {
        this.propID = propID;
    }

    public String getPropPacketUuid() {
        return propPacketUuid;
    }

    public void setPropPacketUuid(String propPacketUuid) {
        this.propPacketUuid = propPacketUuid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
