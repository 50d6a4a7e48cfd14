package com.valviza.unblock.free.accelerator.top.repository.entities;

/**
 * One API host of the accelerator: the host name, its type (1 is a fallback host) and its state as
 * ApiDomainManager tests it (1 usable, 2 in use, 3 failed).
 */
public class ApiDomain {
    private String domain;
    private int type;
    private int stateType;

    public ApiDomain() {
    }

    public ApiDomain(String domain, int type) {
        this.domain = domain;
        this.type = type;
    }

    public String getDomain() {
        return domain;
    }

    public int getType() {
        return type;
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    @Override
    public String toString() {
        return domain + " type=" + type + " state=" + stateType;
    }
}
