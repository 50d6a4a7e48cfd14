/*
 * Carries a tip shown before closing: a type, a show state, a tip text and a guide text, each with
 * a plain getter and setter; only getTipTxt replaces null with an empty string.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvbase.IUnProguard;

public class BeforeCloseTip implements IUnProguard {

    /**
     * TIPS_SHOW and TIPS_TYPE_UN_FINISH are both 1, so a check against the other field's constant
     * still matches for that value.
     */
    public static final int TIPS_NO_SHOW = 0;
    public static final int TIPS_SHOW = 1;
    public static final int TIPS_TYPE_UN_FINISH = 1;
    public static final int TIPS_TYPE_FINISH = 2;

    private int tipType;
    private int tipState;
    private String tipTxt;
    private String guideTxt;

    public String getGuideTxt() {
        return guideTxt;
    }

    public int getTipState() {
        return tipState;
    }

    public String getTipTxt() {
        return tipTxt == null ? "" : tipTxt;
    }

    public int getTipType() {
        return tipType;
    }

    public void setGuideTxt(String guideTxt) {
        this.guideTxt = guideTxt;
    }

    public void setTipState(int tipState) {
        this.tipState = tipState;
    }

    public void setTipTxt(String tipTxt) {
        this.tipTxt = tipTxt;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }
}
