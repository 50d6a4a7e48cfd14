package com.vv51.mvbox.status;

/** Whether a headset is plugged in (eInsert) or was pulled out (ePullOut). */
public enum HeadsetState {
    eInsert,
    ePullOut
}
