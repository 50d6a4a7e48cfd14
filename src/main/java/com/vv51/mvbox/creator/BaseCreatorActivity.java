/*
 * Base activity for creator screens that calls the subclass hook updateState after each onPause
 * and onResume, once the superclass lifecycle work has run.
 */
package com.vv51.mvbox.creator;

import com.vv51.mvbox.svideo.core.BaseSVideoActivity;

public abstract class BaseCreatorActivity extends BaseSVideoActivity {
    @Override
    protected void onPause() {
        super.onPause();
        updateState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateState();
    }

    abstract void updateState();
}
