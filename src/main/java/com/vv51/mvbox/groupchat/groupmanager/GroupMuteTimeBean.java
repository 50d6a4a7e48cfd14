/*
 * Holds one mute duration option: a number, a unit and display text marked @Localized.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import com.vv51.mvbox.vvbase.IUnProguard;

import localization.Localized;

public class GroupMuteTimeBean implements IUnProguard {

    private int muteTimeNum;

    private int muteTimeUnit;

    @Localized
    private String muteTimeText;

    public int getMuteTimeNum() {
        return muteTimeNum;
    }

    public String getMuteTimeText() {
        return muteTimeText;
    }

    public int getMuteTimeUnit() {
        return muteTimeUnit;
    }

    /**
     * Two options match when number and unit are equal, whatever their text; a null argument never
     * matches.
     */
    public boolean isSame(GroupMuteTimeBean bean) {
        return bean != null && this.muteTimeNum == bean.getMuteTimeNum() && this.muteTimeUnit == bean.getMuteTimeUnit();
    }

    public void setMuteTimeNum(int muteTimeNum) {
        this.muteTimeNum = muteTimeNum;
    }

    public void setMuteTimeText(String muteTimeText) {
        this.muteTimeText = muteTimeText;
    }

    public void setMuteTimeUnit(int muteTimeUnit) {
        this.muteTimeUnit = muteTimeUnit;
    }
}
