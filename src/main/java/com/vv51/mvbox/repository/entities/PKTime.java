/*
 * Holds one PK duration option (pktime, 0 until set) and whether it is currently selected.
 */
package com.vv51.mvbox.repository.entities;

public class PKTime {
    private boolean select;
    private int pktime;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public int getPktime() {
        return pktime;
    }

    public void setPktime(int pktime) {
        this.pktime = pktime;
    }
}
