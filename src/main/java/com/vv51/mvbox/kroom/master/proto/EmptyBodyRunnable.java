/*
 * Reports onError with status 0 when ProcessResponse could not read, inflate or verify a POST
 * reply.
 */
package com.vv51.mvbox.kroom.master.proto;

class EmptyBodyRunnable implements Runnable {

    final ProtoPostCallback owner;

    EmptyBodyRunnable(ProtoPostCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onError(0, 0, null);
    }
}
