/*
 * Logs the timing of a command batch. begin starts the batch clock, each operation's log line
 * gives the time since its onOperationStart, and finish logs the batch size, whether onSuccess was
 * called, and the total time.
 */
package com.vv51.mvbox.db2;

import logging.Logger;

/**
 * Times one batch of command operations that DaoBnService runs in a transaction and logs how each
 * operation went.
 */
public class NewFindDataTable {

    private static final Logger logger = Logger.create(NewFindDataTable.class);

    private final boolean inForeground;
    private long beginTime;
    private long operationStart;
    private boolean success;

    public NewFindDataTable(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public void begin() {
        beginTime = System.currentTimeMillis();
    }

    public void onOperationStart(int pos, Object operation) {
        // Only one start time is kept, so operations must be reported one at a time, in start/end
        // pairs.
        operationStart = System.currentTimeMillis();
    }

    public void onOperationEnd(int pos, Object operation, int result) {
        logger.info("executeDbCommand pos=" + pos + " result=" + result + " time=" + (System.currentTimeMillis() - operationStart) + " " + operation);
    }

    public void onSuccess() {
        // success is never reset, so each batch needs a new instance.
        success = true;
    }

    public void finish(int size) {
        logger.info("executeDbCommand size=" + size + " success=" + success + " time=" + (System.currentTimeMillis() - beginTime) + " foreground=" + inForeground);
    }
}
