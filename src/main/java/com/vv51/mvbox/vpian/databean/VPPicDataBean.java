package com.vv51.mvbox.vpian.databean;

/** A picture paragraph of a V-pian article. */
public class VPPicDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private long compatMediaWidth;
    private long compatMediaHeight;
    private String photoDevice;

    public VPPicDataBean(int type) {
        super(type);
    }

    /** The picture's size as sent with the article. */
    public long getCompatMediaWidth() {
        return compatMediaWidth;
    }

    public void setCompatMediaWidth(long compatMediaWidth) {
        this.compatMediaWidth = compatMediaWidth;
    }

    public long getCompatMediaHeight() {
        return compatMediaHeight;
    }

    public void setCompatMediaHeight(long compatMediaHeight) {
        this.compatMediaHeight = compatMediaHeight;
    }

    /** The device the photo was taken with. */
    public String getPhotoDevice() {
        return photoDevice;
    }

    public void setPhotoDevice(String photoDevice) {
        this.photoDevice = photoDevice;
    }
}
