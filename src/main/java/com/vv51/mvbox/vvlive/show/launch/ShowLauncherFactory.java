/*
 * Builds a launcher whose only work is start; pause, resume and destroy do nothing. The activity's
 * listener must be set before start, since start calls it unconditionally.
 */
package com.vv51.mvbox.vvlive.show.launch;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Makes the launcher for ShowLauncherActivity's extras: it opens the live room screen
 * (/businessFeed/LiveShowActivity) with them, then the launcher page goes.
 */
public final class ShowLauncherFactory {
    private ShowLauncherFactory() {
    }

    public static ShowLauncher create(Activity activity, Bundle extras) {
        return new ShowLauncher() {
            private ActionParams listener;

            @Override
            public void setListener(ActionParams listener) {
                this.listener = listener;
            }

            @Override
            public void start() {
                // Navigates with the same extras, then reports started and asks the activity to
                // dismiss right away. It does not wait for the room to load, and error is never
                // called here.
                ARouter.getInstance().build("/businessFeed/LiveShowActivity").with(extras).navigation(activity);
                listener.onStarted();
                listener.dismiss();
            }

            @Override
            public void pause() {
            }

            @Override
            public void resume() {
            }

            @Override
            public void destroy() {
            }
        };
    }
}
