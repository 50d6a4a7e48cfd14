package com.vv51.mvbox.util;

/**
 * A page part (a ChorusView) that holds what must go before its page finishes (a player, a scan):
 * the page releases it on leaving, ahead of the controller's own teardown, so release runs safely twice.
 */
public interface ReleasableChorusView {
    void release();
}
