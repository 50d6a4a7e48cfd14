package com.vv51.mvbox.db2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * DaoBnService's record of the latest operations it was asked to run (one line each, made by
 * StringRes3), kept so that a failed task can be told together with what ran before it.
 */
public class CareGroupTable {

    private static final int MAX_RECORDS = 20;

    private final ArrayDeque<String> records = new ArrayDeque<>();

    public synchronized void add(String operation) {
        if (records.size() == MAX_RECORDS) {
            records.removeFirst();
        }
        records.addLast(operation);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
