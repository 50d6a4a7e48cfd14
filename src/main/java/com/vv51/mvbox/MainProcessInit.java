package com.vv51.mvbox;

/**
 * The main process's last start step, run at the end of MvboxApplication.onCreate. What it ran is
 * not in the tree: it does nothing.
 */
public final class MainProcessInit {

    private MainProcessInit() {
    }

    public static void start() {
    }
}
