/*
 * Holds one list entry as either a Dynamics record or an AttentAdItem; type marks which field
 * applies, and isAd reads it, but the constructor leaves type at Dynamics.
 */
package com.vv51.mvbox.adapter.discover;

import com.vv51.mvbox.home.attention.AttentAdItem;
import com.vv51.mvbox.module.Dynamics;

public class AttentAdapterDataBean {
    public Dynamics dynamics = null;
    public AttentAdItem ad = null;

    public Type type = Type.Dynamics;

    public AttentAdapterDataBean(Dynamics dynamics) {
        this.dynamics = dynamics;
    }

    public boolean isAd() {
        return type == Type.Ad;
    }

    public enum Type {
        Dynamics, Ad
    }
}
