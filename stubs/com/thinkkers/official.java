/*
 * Stand-in for com.thinkkers.official, a hook that a third party injected into the shipped APK
 * (called first in BaseFragmentActivity.onCreate); not the program's code and served by no
 * registry. Mod does nothing.
 */
package com.thinkkers;

import android.app.Activity;

public final class official {

    private official() {
    }

    public static void Mod(Activity activity) {
    }
}
