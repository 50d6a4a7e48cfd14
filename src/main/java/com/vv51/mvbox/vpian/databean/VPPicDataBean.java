package com.vv51.mvbox.vpian.databean;

/** A picture paragraph of a V-pian article. */
public class VPPicDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    public VPPicDataBean(int type) {
        super(type);
    }
}
