/*
 * Wraps an optional popup description and answers whether it should be shown. isShowPopup needs
 * both a non-null activityPopups and a popupShow equal to SHOW_POPUP.
 */
package com.vv51.mvbox.repository.entities.http;

import java.io.Serializable;

/**
 * comments: 家族弹窗
 */
public class FamilyPopRsp extends Rsp {

    private final int SHOW_POPUP = 1;
    private ActivityPopups activityPopups;

    public static class ActivityPopups implements Serializable {

        /**
         * A fixed serialVersionUID keeps serialized ActivityPopups readable as long as the field
         * layout stays compatible.
         */
        private static final long serialVersionUID = 1L;
        private int type;
        private long familyID;//公会ID
        private int familyType;
        private String familyTypeName;//用户角色名称
        private int popupShow;//是否显示弹窗0不显示 1显示
        private String popupTip;//弹窗提示语
        private String popupDesc;//弹窗描述


        public long getFamilyID() {
            return familyID;
        }

        public int getFamilyType() {
            return familyType;
        }

        public String getFamilyTypeName() {
            return familyTypeName;
        }

        public String getPopupDesc() {
            return popupDesc;
        }

        public int getPopupShow() {
            return popupShow;
        }

        public String getPopupTip() {
            return popupTip;
        }

        public int getType() {
            return type;
        }

        public void setFamilyID(long familyID) {
            this.familyID = familyID;
        }

        public void setFamilyType(int familyType) {
            this.familyType = familyType;
        }

        public void setFamilyTypeName(String familyTypeName) {
            this.familyTypeName = familyTypeName;
        }

        public void setPopupDesc(String popupDesc) {
            this.popupDesc = popupDesc;
        }

        public void setPopupShow(int popupShow) {
            this.popupShow = popupShow;
        }

        public void setPopupTip(String popupTip) {
            this.popupTip = popupTip;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public ActivityPopups getActivityPopups() {
        return activityPopups;
    }

    /**
     * Returns false for a null activityPopups, so callers need no null check. popupShow 1 gives
     * true, while 0 or any other value, such as 2, gives false. It reads the nested private field
     * directly, which the enclosing class is allowed to do.
     */
    public boolean isShowPopup() {
        return null != activityPopups && SHOW_POPUP == activityPopups.popupShow;
    }

    /**
     * Setting null makes isShowPopup return false.
     */
    public void setActivityPopups(ActivityPopups activityPopups) {
        this.activityPopups = activityPopups;
    }
}
