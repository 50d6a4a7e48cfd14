package com.vv51.mvbox.db2;

import java.util.List;

/**
 * What DaoBnService.selectWithFunc does with each page of rows before it hands them back, chosen
 * by the caller's mode. No mode changes the rows: each page is handed back as read.
 */
public final class PicsTable {

    private static final PicsTable ROWS_AS_READ = new PicsTable();

    private PicsTable() {
    }

    public static PicsTable forMode(int mode) {
        return ROWS_AS_READ;
    }

    public List<IPCContentValues> convert(List<IPCContentValues> rows) {
        return rows;
    }
}
