/*
 * Response type that extends the common Rsp with an auto-subtitle result. It overrides the
 * inherited toast accessors so they read and write this class's own toastMsg field.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

public class AutoSubtitleInfo extends Rsp {

    private AutoSubtitleResult result;
    private String toastMsg;

    public AutoSubtitleResult getResult() {
        return result;
    }

    public void setResult(AutoSubtitleResult result) {
        this.result = result;
    }

    @Override
    public String getToastMsg() {
        return toastMsg;
    }

    @Override
    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }
}
