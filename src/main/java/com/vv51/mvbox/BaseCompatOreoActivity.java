package com.vv51.mvbox;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.OrientationHelper2;

public class BaseCompatOreoActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept ahead of super.onCreate so the helper acts before the activity is created.
        // Orientation requests made later still go through the canSetOrientation check below.
        OrientationHelper2.beforeCreate(this);
        super.onCreate(savedInstanceState);
    }

    // The orientation is only applied when the helper allows it for this activity
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (OrientationHelper2.canSetOrientation(this)) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

}
