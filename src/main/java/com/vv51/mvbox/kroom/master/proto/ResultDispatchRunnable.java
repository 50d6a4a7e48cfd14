/*
 * Delivers a parsed POST reply on the handler thread. A toast flag of 1 shows the forbidden
 * dialog, tagged with the request URL, instead of calling onSuccess; any other flag calls
 * onSuccess.
 */
package com.vv51.mvbox.kroom.master.proto;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

class ResultDispatchRunnable implements Runnable {

    private final ProtoPostCallback owner;
    final VVProtoRsp rsp;

    ResultDispatchRunnable(ProtoPostCallback owner, VVProtoRsp rsp) {
        this.owner = owner;
        this.rsp = rsp;
    }
    @Override
    public void run() {
        if (rsp.getToastFlag() == 1)
            owner.master.showForbiddenDialog(rsp,owner.tag);
        else
            owner.callback.onSuccess(rsp);
    }
}
