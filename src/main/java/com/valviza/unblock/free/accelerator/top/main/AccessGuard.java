package com.valviza.unblock.free.accelerator.top.main;

import android.os.Handler;
import android.os.Looper;

import checker.ForbiddenChecker;

/**
 * Whether the user may use the accelerator: isForbidden is the stored user's ban
 * (ForbiddenChecker). validInTenSeconds runs the check ten seconds later on the main thread
 * (guess from its name: the user is fetched meanwhile).
 */
public class AccessGuard {

    public static final AccessGuard Companion = new AccessGuard();

    public boolean isForbidden() {
        return ForbiddenChecker.instance.isForbidden();
    }

    public static void validInTenSeconds(Runnable check) {
        new Handler(Looper.getMainLooper()).postDelayed(check, 10000L);
    }
}
