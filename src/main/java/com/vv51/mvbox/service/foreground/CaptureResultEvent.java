package com.vv51.mvbox.service.foreground;

import android.content.Intent;

/** The screen-capture permission's result (request code, result code, data) that CaptureScreenService posts. */
public class CaptureResultEvent {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public CaptureResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
