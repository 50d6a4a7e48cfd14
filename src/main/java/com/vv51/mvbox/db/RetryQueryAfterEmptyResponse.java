/*
 * Scheduled when a batch reply is unparsable or null; queries the same batch again with one more
 * attempt counted.
 */
package com.vv51.mvbox.db;

class RetryQueryAfterEmptyResponse implements Runnable {
    final CopyrightQueryCallback callback;

    RetryQueryAfterEmptyResponse (CopyrightQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run () {
        callback.owner.querySongCopyrightCase(callback.batchIndex, callback.retryCount + 1);
    }
}
