package com.vv51.mvbox;

import android.widget.TabHost;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part (robolectric.properties names these shadows), so that the program's screens
 * run under Robolectric as on a device:
 * - MainActivity's tabs are child activities that a TabHost starts through its
 *   LocalActivityManager. Robolectric's own ShadowTabHost only keeps the tab specs in a list and
 *   never starts a tab's activity; {@link RealTabHost} and {@link RealTabSpec} let
 *   android.widget.TabHost run. On SDK 35 ActivityThread then asks its system context, which
 *   Robolectric has not, whether the embedded activity is an SDK-sandbox one; {@link NoSdkSandbox}
 *   answers as a device without the SDK runtime does.
 * - Robolectric's ShadowViewAnimator flips to the next child modulo the child count, which divides
 *   by zero when an auto-starting ViewFlipper has no children yet (the home page's rotating search
 *   words before they arrive); {@link RealViewAnimator} lets android.widget.ViewAnimator run.
 */
public final class HostShadows {

    private HostShadows() {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    @Implements(className = "com.android.sdksandbox.flags.Flags", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean sandboxActivitySdkBasedContext() {
            return false;
        }
    }
}
