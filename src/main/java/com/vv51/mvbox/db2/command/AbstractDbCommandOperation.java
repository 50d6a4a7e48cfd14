package com.vv51.mvbox.db2.command;

import java.util.List;

import database.DatabaseWrapper;

/**
 * One database operation that DaoBnService runs on its worker for a caller (runDbCommand, a batch
 * in one transaction, or query). Operation types 1 and 2 write rows: their table is created first
 * with getCreateTableSql when it is missing. execute answers 0 on failure.
 */
public abstract class AbstractDbCommandOperation<T> {

    public abstract String getTableName();

    public abstract int getOperationType();

    public abstract String getCreateTableSql();

    public abstract int execute(DatabaseWrapper db);

    public abstract List<T> query(DatabaseWrapper db);
}
