package com.vv51.mvbox.util.jacoco;

/**
 * Writes the test coverage of instrumented builds before the process ends. This build is not
 * instrumented: there is nothing to write.
 */
public final class CoverageDumper {

    private static final CoverageDumper INSTANCE = new CoverageDumper();

    private CoverageDumper() {
    }

    public static CoverageDumper getInstance() {
        return INSTANCE;
    }

    public void dump() {
    }
}
