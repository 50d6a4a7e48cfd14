package com.vv51.mvbox.status;

/** Whether a kind of network use may go ahead: no, yes, or after asking the user (mobile data). */
public enum NetUsable {
    eDisable,
    eEnable,
    ePrompt
}
