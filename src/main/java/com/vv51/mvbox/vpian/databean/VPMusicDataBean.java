package com.vv51.mvbox.vpian.databean;

/** A music paragraph of a V-pian article. */
public class VPMusicDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    public VPMusicDataBean(int type) {
        super(type);
    }
}
