/*
 * Reports a non-2xx POST reply as onError with status 0, so the listener does not receive the HTTP
 * code.
 */
package com.vv51.mvbox.kroom.master.proto;

class HttpErrorRunnable implements Runnable {

    final ProtoPostCallback owner;

    HttpErrorRunnable(ProtoPostCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onError(0, 0, null);
    }
}
