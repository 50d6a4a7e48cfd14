/*
 * Scheduled after a parsed batch reply; queries the next batch with the attempt count reset to 0.
 */
package com.vv51.mvbox.db;

class QueryNextBatch implements Runnable {
    final CopyrightQueryCallback callback;

    QueryNextBatch (CopyrightQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run () {
        callback.owner.querySongCopyrightCase (callback.batchIndex + 1, 0);
    }
}
