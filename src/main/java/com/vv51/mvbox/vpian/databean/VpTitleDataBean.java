/*
 * Represents a subheading item in the editor, built on VPTextDataBean with the code 7 passed to
 * its constructor by both constructors. It adds a subheading id, a VpSubheadingInfo style object
 * and a custom layout image URL. Like VpSubheadingInfo, each setter flags the PublishManager edit
 * master as changed and needing a database save when a master is present.
 */
package com.vv51.mvbox.vpian.databean;

import com.vv51.mvbox.vpian.master.VPMainEditMaster;
import com.vv51.mvbox.vpian.publish.PublishManager;

public class VpTitleDataBean extends VPTextDataBean {
    private static final long serialVersionUID = 1L;

    private long subheadId;

    private VpSubheadingInfo subheadingInfo;

    /**
     * 小标题自定义排版图的图
     */
    private String subheadingUrl;

    public VpTitleDataBean() {
        super(7);
    }

    /**
     * Fields are assigned directly here, so building a bean never flags the edit master; only the
     * setters do.
     */
    public VpTitleDataBean(long subheadId, VpSubheadingInfo subheadingInfo) {
        super(7);
        this.subheadId = subheadId;
        this.subheadingInfo = subheadingInfo;
    }

    public long getSubheadId() {
        return subheadId;
    }

    public VpSubheadingInfo getSubheadingInfo() {
        return subheadingInfo;
    }

    public String getSubheadingUrl() {
        return subheadingUrl;
    }

    public void setSubheadId(long subheadId) {
        this.subheadId = subheadId;
        VPMainEditMaster oVPMainEditMaster = PublishManager.getInstance().getMainEditMaster();
        if(null == oVPMainEditMaster){
            return;
        }
        oVPMainEditMaster.setChange(true);
        oVPMainEditMaster.setNeedSaveDB(true);
    }

    /**
     * Only replacing the whole style object flags the master here. Later edits inside the object
     * are flagged by VpSubheadingInfo's own setters.
     */
    public void setSubheadingInfo(VpSubheadingInfo subheadingInfo) {
        this.subheadingInfo = subheadingInfo;
        VPMainEditMaster oVPMainEditMaster = PublishManager.getInstance().getMainEditMaster();
        if(null == oVPMainEditMaster){
            return;
        }
        oVPMainEditMaster.setChange(true);
        oVPMainEditMaster.setNeedSaveDB(true);
    }

    public void setSubheadingUrl(String subheadingUrl) {
        this.subheadingUrl = subheadingUrl;
        VPMainEditMaster oVPMainEditMaster = PublishManager.getInstance().getMainEditMaster();
        if(null == oVPMainEditMaster){
            return;
        }
        oVPMainEditMaster.setChange(true);
        oVPMainEditMaster.setNeedSaveDB(true);
    }
}
