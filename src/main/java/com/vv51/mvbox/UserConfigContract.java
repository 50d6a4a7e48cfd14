package com.vv51.mvbox;

/**
 * The screen side of the user-config presenter: MainActivity reports whether it is switching
 * tabs and whether the home (big plate) style is shown.
 */
public interface UserConfigContract {

    interface ConfigView {
        boolean isSwitching();

        boolean isInHomeMode();
    }
}
