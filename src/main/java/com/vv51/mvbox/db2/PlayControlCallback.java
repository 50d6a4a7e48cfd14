package com.vv51.mvbox.db2;

/**
 * How many database reads have been made through DaoBpServer since start, told in its logs when
 * the database binder has died.
 */
public final class PlayControlCallback {

    public static volatile int fetchCount;

    private PlayControlCallback() {
    }
}
