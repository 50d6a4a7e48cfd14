package com.vv51.mvbox;

import android.app.Activity;

import feedback.UsersFeedBackDifference;

/** The Mvbox flavour shows the feedback screen as its layout has it. */
public class MvboxUsersFeedBackDifference implements UsersFeedBackDifference {

    @Override
    public void apply(Activity activity) {
    }
}
