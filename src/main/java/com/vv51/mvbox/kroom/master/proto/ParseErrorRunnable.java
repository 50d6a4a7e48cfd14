/*
 * Reports a POST reply that Gson could not turn into an object as onError with status 2.
 */
package com.vv51.mvbox.kroom.master.proto;

class ParseErrorRunnable implements Runnable {

    final ProtoPostCallback owner;

    ParseErrorRunnable(ProtoPostCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onError(2, 0, null);
    }
}
