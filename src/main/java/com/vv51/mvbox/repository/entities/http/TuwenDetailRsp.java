package com.vv51.mvbox.repository.entities.http;

/**
 * A dynamic's detail: the dynamic ("tuwen") or, for a shared one, the share ("tuwenShare", the
 * name the share's praise and comment results use).
 */
public class TuwenDetailRsp extends Rsp {
    private TuwenBean tuwen;
    private TuwenShareBean tuwenShare;

    public TuwenBean getTuwen() {
        return tuwen;
    }

    public void setTuwen(TuwenBean tuwen) {
        this.tuwen = tuwen;
    }

    public TuwenShareBean getTuwenShare() {
        return tuwenShare;
    }

    public void setTuwenShare(TuwenShareBean tuwenShare) {
        this.tuwenShare = tuwenShare;
    }
}
