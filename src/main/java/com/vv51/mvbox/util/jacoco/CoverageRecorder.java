package com.vv51.mvbox.util.jacoco;

/**
 * Test-coverage recording of instrumented builds, told when the app goes to the background and
 * comes back. This build is not instrumented: there is nothing to record.
 */
public final class CoverageRecorder {

    private static final CoverageRecorder INSTANCE = new CoverageRecorder();

    private CoverageRecorder() {
    }

    public static CoverageRecorder getInstance() {
        return INSTANCE;
    }

    public void onBackground() {
    }

    public void onForeground() {
    }
}
