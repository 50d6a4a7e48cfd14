/*
 * Lists ad platforms, each carrying a fixed string that getValue returns.
 */
package com.dalbemex.top.ad;

public enum AdType {

    AD_MOB("admob"),

    MEDIA_TOM("mediaTom"),

    DEFAULT("default");


    private String mValue;

    AdType(String type){
        this.mValue=type;
    }

    public String getValue() {
        return mValue;
    }
}
