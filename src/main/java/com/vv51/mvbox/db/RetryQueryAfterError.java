/*
 * Scheduled when the batch request stream fails; queries the same batch again with one more
 * attempt counted.
 */
package com.vv51.mvbox.db;

class RetryQueryAfterError implements Runnable {
    final CopyrightQueryCallback callback;

    RetryQueryAfterError (CopyrightQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run () {
        callback.owner.querySongCopyrightCase(callback.batchIndex, callback.retryCount + 1);
    }
}
