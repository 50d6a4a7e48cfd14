package com.vv51.mvbox;

import dataclear.DataClearDifference;

/** The Mvbox flavour keeps its data: nothing to clear, so the action runs at once. */
public class MvboxDataClearDifference implements DataClearDifference {

    @Override
    public void clear() {
    }

    @Override
    public void runWhenCleared(Runnable action) {
        action.run();
    }
}
