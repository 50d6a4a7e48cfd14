package com.vv51.mvbox.stat.module;

/**
 * The timing record that IFirebaseAnalytics.logTiming takes; nothing creates one or calls it.
 */
public class ContactTable {
}
