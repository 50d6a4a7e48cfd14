/*
 * Holds a subheading's alignment, colour and font size as strings and can be serialized. Each
 * setter stores its value first. It then asks the PublishManager singleton for the main edit
 * master and, if one exists, marks the edit as changed and due for a database save. If there is no
 * master, only the field changes. The two parse helpers turn the stored strings into ints, falling
 * back to a caller-supplied default.
 */
package com.vv51.mvbox.vpian.databean;

import com.vv51.mvbox.vpian.master.VPMainEditMaster;
import com.vv51.mvbox.vpian.publish.PublishManager;

import logging.Logger;

import java.io.Serializable;

/**
 * vpian上的小标题信息bean
 */

public class VpSubheadingInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * 对齐方式
     */
    private String subHeadAlign;
    /**
     * 颜色
     */
    private String subHeadColor;
    /**
     * 大小
     */
    private String subHeadFontSize;

    /**
     * Being static, the logger is never part of the serialized state.
     */
    private static final transient Logger mLogger = Logger.getLogger("VpSubheadingInfo");

    public String getSubHeadAlign() {
        return subHeadAlign;
    }

    public String getSubHeadColor() {
        return subHeadColor;
    }

    public String getSubHeadFontSize() {
        return subHeadFontSize;
    }

    /**
     * For example, "2" returns 2, while "left" or a null value makes Integer.parseInt throw
     * NumberFormatException. That case is logged at info level and yields defValue.
     */
    public int parseSubHeadAlign(int defValue){
        try{
            return Integer.parseInt(getSubHeadAlign());
        }catch (NumberFormatException e){
            mLogger.i(e, "parseSubHeadAlign subHeadAlign=%s", getSubHeadAlign());
        }
        return defValue;
    }

    /**
     * Uses the same fallback as parseSubHeadAlign, so any non-numeric or null size returns
     * defValue.
     */
    public int parseSubHeadFontSize(int defValue){
        try{
            return Integer.parseInt(getSubHeadFontSize());
        }catch (NumberFormatException e){
            mLogger.i(e, "parseSubHeadFontSize subHeadFontSize=%s", getSubHeadFontSize());
        }
        return defValue;
    }

    public void setSubHeadAlign(String subHeadAlign) {
        // The field is assigned before the master lookup, so the value is kept even when no edit
        // master exists.
        this.subHeadAlign = subHeadAlign;
        VPMainEditMaster oVPMainEditMaster = PublishManager.getInstance().getMainEditMaster();
        if(null == oVPMainEditMaster){
            return;
        }
        oVPMainEditMaster.setChange(true);
        oVPMainEditMaster.setNeedSaveDB(true);
    }

    public void setSubHeadColor(String subHeadColor) {
        this.subHeadColor = subHeadColor;
        VPMainEditMaster oVPMainEditMaster = PublishManager.getInstance().getMainEditMaster();
        if(null == oVPMainEditMaster){
            return;
        }
        oVPMainEditMaster.setChange(true);
        oVPMainEditMaster.setNeedSaveDB(true);
    }

    public void setSubHeadFontSize(String subHeadFontSize) {
        this.subHeadFontSize = subHeadFontSize;
        VPMainEditMaster oVPMainEditMaster = PublishManager.getInstance().getMainEditMaster();
        if(null == oVPMainEditMaster){
            return;
        }
        oVPMainEditMaster.setChange(true);
        oVPMainEditMaster.setNeedSaveDB(true);
    }

}
