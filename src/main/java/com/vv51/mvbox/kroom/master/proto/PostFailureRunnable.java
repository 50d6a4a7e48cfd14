/*
 * Reports a POST transport failure on the handler thread as onError with status 0, passing the
 * IOException along.
 */
package com.vv51.mvbox.kroom.master.proto;

import java.io.IOException;

class PostFailureRunnable implements Runnable {

    final ProtoPostCallback owner;
    final IOException exception;

    PostFailureRunnable(ProtoPostCallback owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.callback.onError(0, 0, exception);
    }
}
