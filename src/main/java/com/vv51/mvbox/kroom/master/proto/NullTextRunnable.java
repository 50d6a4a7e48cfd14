/*
 * Reports a POST reply whose bytes could not be decoded as UTF-8 as onError with status 2.
 */
package com.vv51.mvbox.kroom.master.proto;

class NullTextRunnable implements Runnable {

    final ProtoPostCallback owner;

    NullTextRunnable(ProtoPostCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onError(2, 0, null);
    }
}
