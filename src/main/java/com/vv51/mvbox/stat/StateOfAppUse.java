package com.vv51.mvbox.stat;

import java.util.List;

/**
 * One app use event for Conf.getStateOfAppUse (its parameters evt, prf, mobileType): the event
 * type, the profile (none is sent) and the mobile type, "android" as AppLogInOutRecord sends it.
 */
public class StateOfAppUse {

    public enum EEvtType {
        eAppStart
    }

    private int eventType;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public List<Object> fillEvents(List<Object> params) {
        params.add(eventType);
        params.add("");
        params.add("android");
        return params;
    }
}
