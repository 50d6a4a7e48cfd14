package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.module.Dynamics;

import java.util.List;

/** A dynamic found by a search, with the runs of its name that match the keyword. */
public class HighLightDynamic {
    private Dynamics dynamics;
    private List<int[]> hightIndex;

    public Dynamics getDynamics() {
        return dynamics;
    }

    public void setDynamics(Dynamics dynamics) {
        this.dynamics = dynamics;
    }

    public List<int[]> getHightIndex() {
        return hightIndex;
    }

    public void setHightIndex(List<int[]> hightIndex) {
        this.hightIndex = hightIndex;
    }
}
