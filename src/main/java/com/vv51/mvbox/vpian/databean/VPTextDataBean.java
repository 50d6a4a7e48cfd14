package com.vv51.mvbox.vpian.databean;

/** A text paragraph of a V-pian article (subheadings are text paragraphs too). */
public class VPTextDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private String showContent;

    public VPTextDataBean(int type) {
        super(type);
    }

    @Override
    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }
}
