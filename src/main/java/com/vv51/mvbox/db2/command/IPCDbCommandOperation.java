package com.vv51.mvbox.db2.command;

/**
 * Hands one AbstractDbCommandOperation to the database service (DataBaseOpera.executeDbCommand and
 * friends), which runs it on its worker.
 */
public class IPCDbCommandOperation {

    private final AbstractDbCommandOperation<?> operation;

    public IPCDbCommandOperation(AbstractDbCommandOperation<?> operation) {
        this.operation = operation;
    }

    public AbstractDbCommandOperation<?> getOperation() {
        return operation;
    }
}
