package com.vv51.mvbox.open_api.word;

/** The share-word dialog's send row was pressed: confirm (with the word typed) or cancel. */
public class SendShareWorkEvent {

    private final boolean confirm;
    private final String shareword;

    public SendShareWorkEvent(boolean confirm, String shareword) {
        this.confirm = confirm;
        this.shareword = shareword;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public String getShareword() {
        return shareword;
    }
}
