/*
 * Extends Rsp with an int result and an alert string, each with a getter and setter; they start as
 * 0 and null.
 */
package com.vv51.mvbox.repository.entities.http;

public class FamilyApplyRsp extends Rsp {
    private int result;
    private String alert;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
