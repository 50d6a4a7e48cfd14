/*
 * Adds two ints, stick and dnd, to Rsp; both read 0 until set.
 */
package com.vv51.mvbox.repository.entities.http;

public class SystemMessagesDetailRsp extends Rsp {
    private int stick;
    private int dnd;

    public int getStick() {
        return stick;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public int getDnd() {
        return dnd;
    }

    public void setDnd(int dnd) {
        this.dnd = dnd;
    }
}
