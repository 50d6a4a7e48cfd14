package com.vv51.mvbox.repository.entities.http;

/** A shared dynamic: the sharer's words and the dynamic they share. */
public class TuwenShareBean extends BaseTuwenBean {
    private long shareId;
    private String title;
    private TuwenBean tuwen;

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TuwenBean getTuwen() {
        return tuwen;
    }

    public void setTuwen(TuwenBean tuwen) {
        this.tuwen = tuwen;
    }

    /** A share can be shown while the dynamic it shares can. */
    public boolean isTuwenShareValid() {
        return tuwen != null && tuwen.isTuwenValid();
    }
}
