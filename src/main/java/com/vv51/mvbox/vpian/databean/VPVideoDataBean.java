package com.vv51.mvbox.vpian.databean;

/** A video paragraph of a V-pian article. */
public class VPVideoDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    public VPVideoDataBean(int type) {
        super(type);
    }
}
