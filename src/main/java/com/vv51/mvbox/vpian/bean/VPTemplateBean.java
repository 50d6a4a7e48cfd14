package com.vv51.mvbox.vpian.bean;

/** An article's template: its type (the template id) and its conf (the layout format). */
public class VPTemplateBean {
    private long templateType;
    private int templateConf;

    public VPTemplateBean(long templateType, int templateConf) {
        this.templateType = templateType;
        this.templateConf = templateConf;
    }

    public long getTemplateType() {
        return templateType;
    }

    public void setTemplateType(long templateType) {
        this.templateType = templateType;
    }

    public int getTemplateConf() {
        return templateConf;
    }

    public void setTemplateConf(int templateConf) {
        this.templateConf = templateConf;
    }
}
